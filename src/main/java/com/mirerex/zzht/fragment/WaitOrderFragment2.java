/*
 * Shows the user's orders with status 1 as a paged list, fetching ten at a time from the shop
 * orders endpoint with a bearer token. getData stores each parsed page in list and sends the
 * handler message 0 for the first page (startNum 0) or 1 for later pages. The handler copies or
 * appends list into list1, which backs the adapter, and sets the footer and empty-view state.
 * Scrolling near the end, pulling to refresh, returning from an order screen and tapping the empty
 * view each call getData, with isPrepared, isEnd and isTF guarding against overlapping or
 * pointless requests.
 */
package com.mirerex.zzht.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.myactivity.UserLookMerchantsActivity;
import com.mirerex.zzht.activity.myactivity.WaitPostActivity2;
import com.mirerex.zzht.adapter.AllOrderAdapter3;
import com.mirerex.zzht.bean.MyOrderAllBean2;
import com.mirerex.zzht.fragment.liveandpre.LazyFragment;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WaitOrderFragment2 extends LazyFragment implements PullToRefreshLayout.OnRefreshListener{

    private View view;
    private PullableListView listView;
    private AllOrderAdapter3 adapter;
    /**
     * Becomes true once a first or later page has been handled; onRefresh only runs while it is
     * true and clears it, so a second pull while a request is outstanding is ignored.
     */
    private boolean isTF = false;
    /**
     * Set when an order row is tapped; onResume checks it to reload page one after coming back.
     */
    private boolean onclick = false;
    /**
     * Once true, each first-page result also ends the pull-to-refresh animation.
     */
    private boolean reloadTF = false;
    private ImageView mIvEmpty;

    private PullToRefreshLayout refreshableView;

    private LinearLayout linListNo;

    private TextView textBomVG;
    private LinearLayout linFootView;
    private ProgressBar progressBar;
    private View footView;
    private Dialog proDialog;

    private Intent intent;

    /**
     * list holds only the most recently fetched page and is replaced on each success; list1
     * accumulates every page shown and is the adapter's backing list, so click positions index
     * into list1.
     */
    private List<MyOrderAllBean2> list = new ArrayList<>();
    private List<MyOrderAllBean2> list1 = new ArrayList<>();
    /**
     * Offset and page size sent as start and amount; startNum 0 selects the first-page path in the
     * handler, and each scroll-triggered load adds 10.
     */
    private int startNum = 0;
    private int amountNum = 10;
    /**
     * True once a short page or an empty first page arrives; blocks scroll loading until a refresh
     * or resume resets it.
     */
    private boolean isEnd = false;
    /**
     * Set in onCreateView and while a scroll-triggered page is loading; the scroll listener only
     * requests more while it is false, and the handler clears it.
     */
    private boolean isPrepared = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // initEvent must run before the request because the callbacks and handler use the views
        // and adapter it sets up.
        initEvent();
        getData();
    }

    /**
     * 初始化控件
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_all_order, container,false);
        // Stays true until the first page is handled, so the scroll listener cannot start paging
        // before then.
        isPrepared =true;
        lazyLoad();
        return view;
    }

    private void initEvent(){
        // The dialog shown here is dismissed by either getData callback.
        proDialog = new Dialog(getActivity(), R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        proDialog.show();

        mIvEmpty= (ImageView) view.findViewById(R.id.iv_empty_img);
        mIvEmpty.setBackgroundResource(R.mipmap.icon_wait_send_empty);

        refreshableView = (PullToRefreshLayout)view.findViewById(R.id.wait_pulltorefreshlayout);

        listView = (PullableListView)view.findViewById(R.id.wait_pullablelistView);

        refreshableView.setOnRefreshListener(this);

        // The footer holds the "no more" text and a progress bar; it is added to the list before
        // setAdapter.
        footView = LayoutInflater.from(getActivity()).inflate(R.layout.live_list_footview, null);

        textBomVG	=	(TextView) footView.findViewById(R.id.live_bom_vg_text);
        progressBar = (ProgressBar) footView.findViewById(com.jcodecraeer.xrecyclerview.R.id.listview_foot_progress);
        linFootView = (LinearLayout) footView.findViewById(R.id.listview_foot_lin);


        linListNo = (LinearLayout)view.findViewById(R.id.allorder_list_no);
        // Tapping the empty view hides it and retries the request with the current startNum.
        linListNo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                linListNo.setVisibility(View.GONE);
                if(proDialog!=null){
                    proDialog.show();
                }
                getData();//请求购买数据
            }
        });
        adapter = new AllOrderAdapter3(getActivity(),list1);

        listView.addFooterView(footView);
        listView.setAdapter(adapter);

        adapter.setOnItemAllOrderClickLitener(new AllOrderAdapter3.OnItemAllOrderClickLitener() {
            @Override
            public void onItemAllOrderClick(View view, int position) {
                // Marks that onResume should reset paging and reload from offset 0.
                onclick = true;
                Intent intent=new Intent(getActivity(),WaitPostActivity2.class);
                intent.putExtra("waitorder",list1.get(position).getOrderId());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_remain);
            }
        });

        adapter.setOnItemflOrderClickLitener(new AllOrderAdapter3.OnItemflOrderClickLitener() {
            @Override
            public void onItemflOrderClick(View view, int position) {
                onclick = true;
                Intent intent=new Intent(getActivity(),WaitPostActivity2.class);
                intent.putExtra("waitorder",list1.get(position).getOrderId());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_remain);
            }
        });

        adapter.setOnItemCivClickLitener(new AllOrderAdapter3.OnItemCivClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the seller's page, passing the seller id both as the lookUserId extra and
                // as the current host ID.
                intent=new Intent(mContext, UserLookMerchantsActivity.class);
                intent.putExtra("lookUserId", String.valueOf(list1.get(position).getSeller().getUserId()));
                CurLiveInfo.setHostID(""+list1.get(position).getSeller().getUserId());
                ((Activity) mContext).overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                startActivity(intent);
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last visible row is within three of the total, which counts the
                // footer: with 10 rows plus footer, total 11, first 0 and 8 visible gives 8 >= 8.
                // More is requested only if the last page was full, the end is not reached and no
                // page load is pending.
                if(firstVisibleItem+visibleItemCount>=totalItemCount-3){
                    if(list.size()==10 && isEnd != true && isPrepared != true){//判断还有更多数据
                        isPrepared= true;
                        reloadTF =true;
                        startNum +=10;
                        getData();//请求购买数据
                    }
                }
            }
        });


    }

    //获取数据
    private void getData(){
        RequestParams rparams = new RequestParams();
        rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        // Asks for status 1 and type 0, amountNum rows starting at offset startNum.
        String url = "https://"+ ZzhtConstants.ZZHTWAI+"/zzht/v1/api/shop/orders/"+ MySelfInfo.getInstance().getId()+"?status=1&type=0&start="+startNum+"&amount="+amountNum;
        JsonRes.getInstance(getActivity()).getServiceRes(rparams, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    // list is emptied first; on a res_code other than 200 it stays empty and no
                    // handler message is sent, only a toast.
                    list.clear();
                    if(proDialog!=null && proDialog.isShowing()){
                        proDialog.dismiss();
                    }
                    JSONObject obj = new JSONObject(string);
                    if (obj.getInt("res_code") == 200) {
                        JSONArray ary = obj.getJSONArray("datas");
                        list = JSON.parseArray(ary.toString(),MyOrderAllBean2.class);
                        // The offset decides whether the handler replaces list1 or appends to it.
                        if(startNum == 0){
                            handler.sendEmptyMessage(0);
                        }else{
                            handler.sendEmptyMessage(1);
                        }

                    }else{
                        ToastUtils.showShort(getActivity());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                Log.i("sssd",code+"---getData() fail--"+string);
                if(proDialog!=null && proDialog.isShowing()){
                    proDialog.dismiss();
                }
                ToastUtils.showShort(getActivity());

            }
        });
    }

    //更新UI
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Page one: list1 is rebuilt from list, then the footer follows the page size. For
            // example, 0 rows shows the empty view, 7 rows shows the "no more" footer without the
            // spinner, 2 rows hides the footer, and all three set isEnd; 10 rows shows the footer
            // and leaves paging open.
            if(msg.what == 0){//第一页数据
                isTF = true;
                list1.clear();
                isPrepared = false;
                for (int i = 0; i < list.size(); i++) {
                    list1.add(list.get(i));
                }
                if(list.size() != 0){
                    if(listView != null){
                        listView.setVisibility(View.VISIBLE);
                    }
                    if(linListNo != null){
                        linListNo.setVisibility(View.GONE);
                    }
                }

                if(list.size() == 0 ){
                    isEnd = true;
                    if(linFootView.getVisibility() == View.VISIBLE){
                        linFootView.setVisibility(View.GONE);
                    }
                    if(adapter != null){
                        adapter.notifyDataSetChanged();
                    }
                    if(listView != null){
                        listView.setVisibility(View.GONE);
                    }
                    if(linListNo != null){
                        linListNo.setVisibility(View.VISIBLE);
                    }
                }else if(list.size() < 10){
                    if(list.size()>=3){
                        if(textBomVG!=null){
                            textBomVG.setText(R.string.str_no_more);
                        }if(progressBar!=null){
                            progressBar.setVisibility(View.GONE);
                        }if(linFootView !=null){
                            linFootView.setVisibility(View.VISIBLE);
                        }
                    }else{
                        if(linFootView != null){
                            linFootView.setVisibility(View.GONE);
                        }
                    }
                    if(adapter != null){
                        adapter.notifyDataSetChanged();
                    }
                    isEnd = true; // 判断已经没有更多数据了
                }else if(list1.size() == 10){
                    if(adapter != null){
                        adapter.notifyDataSetChanged();
                    }
                    if(linFootView != null){
                        linFootView.setVisibility(View.VISIBLE);
                    }
                }

                // Ends the pull animation only once a refresh or scroll load has set reloadTF.
                if(reloadTF){
                    if(refreshableView != null) {
                        refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }

            }else if(msg.what == 1){
                // Later page: exactly 10 rows reopens scrolling, while a shorter page marks the
                // end and shows "no more" without the spinner; either way its rows are appended to
                // list1.
                isTF = true;
                if(list.size() != 0 && list.size() >= 10){
                    if(list.size() == 10){
                        isPrepared = false;// 判断还有更多数据
                        isEnd = false;
                    }
                }else{
                    isPrepared = false;
                    textBomVG.setText(R.string.str_no_more);
                    isEnd = true;
                    progressBar.setVisibility(View.GONE);
                }

                for(int i =0; i<list.size();i++){//把list放在list1里
                    list1.add(list.get(i));
                }

                adapter.notifyDataSetChanged();
            }
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // Only after an order tap: resets paging to page one and reloads without the progress
        // dialog; with more than two rows showing, the footer is hidden until the handler decides
        // again.
        if (onclick) {
            onclick = false;
            startNum = 0;
            amountNum = 10;
            isEnd = false;
            if(list1.size()>2){
                linFootView.setVisibility(View.GONE);
            }
            getData();
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Resets offset, page size and end flag so the handler takes the first-page path and
        // rebuilds list1.
        if(isTF){
            isTF = false;
            reloadTF=true;
            amountNum = 10;
            startNum = 0;
            isEnd = false;
            if(list1.size()>2){
                linFootView.setVisibility(View.GONE);
            }
            getData();
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops messages still queued so they are not handled after the fragment is destroyed.
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }
    }


}

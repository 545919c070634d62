/*
 * Shows the signed-in user's completed shop orders (status=3) in a pull-to-refresh list, fetched
 * ten at a time. getData builds the request from startNum and amountNum and parses the "datas"
 * array into list. It then posts message 0 for the first page or message 1 for a later page to
 * handler, which copies list into list1 (the adapter's data) and manages the footer and end flags.
 * Scrolling near the bottom, pulling to refresh or load, tapping the empty view and returning from
 * a detail screen all reset or advance startNum before calling getData.
 */
package com.mirerex.zzht.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.myactivity.AccomplisthActivity;
import com.mirerex.zzht.activity.myactivity.MyZbAllLivePerActivity2;
import com.mirerex.zzht.adapter.AllOrderAdapter2;
import com.mirerex.zzht.bean.MyOrderAllBean;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccomplishFragment  extends BaseFragment implements PullToRefreshLayout.OnRefreshListener {
    private Dialog proDialog;   //获取数据加载框
    private View view;
    private PullToRefreshLayout refreshableView;
    private PullableListView listView;
    /**
     * Set true once a response has been handled by the handler or by onFailure; onRefresh and
     * onLoadMore act only while it is true and clear it, so further pulls are ignored until the
     * current request finishes.
     */
    private boolean isTF=false;
    /**
     * Set when a detail screen is opened; onResume uses it to reload from the first page after the
     * user comes back.
     */
    private boolean onclick=false;
    private LinearLayout linListNo;
    /**
     * Once true, every later response finishes the pull-to-refresh animation; scroll paging,
     * refresh and load-more set it, and nothing here resets it.
     */
    private boolean reloadTF=false;
    private View footView;
    private LinearLayout linFootView;
    private TextView textBomVG;
    /**
     * list holds only the page parsed from the latest response, while list1 accumulates every page
     * and is the list the adapter displays.
     */
    private List<MyOrderAllBean> list=new ArrayList<MyOrderAllBean>();
    private List<MyOrderAllBean> list1=new ArrayList<MyOrderAllBean>();
    private AllOrderAdapter2 adapter;
    /**
     * Offset sent as "start"; each further page adds 10, so the third page requests
     * start=20&amount=10.
     */
    private int startNum=0;
    private int amountNum=10;
    private ProgressBar progressBar;
    /**
     * isEnd stops scroll paging after an empty first page or a page shorter than ten. isPrepared
     * blocks another scroll-triggered request until message 1 clears it.
     */
    private boolean isEnd=false;
    private boolean isPrepared =false;
    private Intent intent;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                view = inflater.inflate(R.layout.fragment_accomplish_order, container, false);

                initEvent();
                getData();
        return view;
    }

    private void initEvent(){
        // The dialog is shown at once because onCreateView calls getData right after initEvent;
        // both response paths dismiss it.
        proDialog = new Dialog(getActivity(), R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        proDialog.show();

        refreshableView= (PullToRefreshLayout) view.findViewById(R.id.acc_pulltorefreshlayout);
        listView= (PullableListView) view.findViewById(R.id.acc_pullablelistView);
        refreshableView.setOnRefreshListener(this);
        //列表底部视图
        footView= LayoutInflater.from(getActivity()).inflate(R.layout.live_list_footview,null);
        textBomVG= (TextView) footView.findViewById(R.id.live_bom_vg_text);
        progressBar= (ProgressBar) footView.findViewById(com.jcodecraeer.xrecyclerview.R.id.listview_foot_progress);
        linFootView= (LinearLayout) footView.findViewById(R.id.listview_foot_lin);

        linListNo=(LinearLayout) view.findViewById(R.id.accmplish_list_no);
        // Tapping the empty view hides it and requests again with the current offset.
        linListNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linListNo.setVisibility(View.GONE);
                getData();
            }
        });

        adapter=new AllOrderAdapter2(getActivity(),list1);
        listView.setAdapter(adapter);

        // The adapter's item callback and the ListView click open the same detail screen with the
        // order passed as Serializable, and both set onclick so the list reloads on return.
        adapter.setOnItemClickLitener(new AllOrderAdapter2.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                onclick=true;
                Intent intent=new Intent(getActivity(), AccomplisthActivity.class);
                intent.putExtra("accomplisth", (Serializable) list1.get(position));
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_remain);
            }
        });
        adapter.setOnItemCivClickLitener(new AllOrderAdapter2.OnItemCivClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                intent=new Intent(getActivity(), MyZbAllLivePerActivity2.class);
                intent.putExtra("strZBType","ygzb");
                // The seller's id is stored as the current host as a string and also passed as the
                // "userid" extra.
                CurLiveInfo.setHostID(""+list1.get(position).getSeller().getUserId());
                intent.putExtra("userid",list1.get(position).getSeller().getUserId());
                startActivity(intent);

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()  {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onclick=true;
                Intent intent=new Intent(getActivity(), AccomplisthActivity.class);
                intent.putExtra("accomplisth", (Serializable) list1.get(position));
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_remain);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last visible row is within three of the end, the last page was
                // full, paging has not ended and no scroll request is pending. For example, with
                // first=4, visible=4 and total=10, 8 >= 7, so the next request is start=10.
                if ((visibleItemCount + firstVisibleItem >= totalItemCount - 3) && list.size()==10 && !isEnd && !isPrepared){
                    isPrepared = true;
                    reloadTF=true;
                    startNum+=10;
                    getData();
                }
            }
        });
    }
    private void getData(){
        RequestParams rparams = new RequestParams();
        // The bearer token authorizes the request, and the URL carries the user id, the
        // completed-status filter and the paging window.
        rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        HttpRequest.get("https://"+ ZzhtConstants.ZZHTWAI+"/zzht/v1/api/shop/orders/" + MySelfInfo.getInstance().getId()+"?status=3&type=0&start="+startNum+"&amount="+amountNum, rparams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    proDialog.dismiss();
                    // The old page is cleared first; on a non-200 code list stays empty and no
                    // message is sent.
                    list.clear();
                    JSONObject obj = new JSONObject(s);
                    if (obj.getInt("res_code") == 200) {
                        JSONArray ary= obj.getJSONArray("datas");
                        list=JSON.parseArray(ary.toString(),MyOrderAllBean.class);
                        // Offset 0 means a fresh load, so message 0 replaces list1; any other
                        // offset sends message 1, which appends.
                        if(startNum==0){
                            handler.sendEmptyMessage(0);
                        }else{
                            handler.sendEmptyMessage(1);
                        }
                    } else {
                        Toast.makeText(getActivity(), "网络不佳！", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                proDialog.dismiss();
                Toast.makeText(getActivity(), "请求失败！", Toast.LENGTH_LONG).show();
                // isTF is set so the user can retry by pulling, and an animation started by a pull
                // is finished.
                isTF=true;
                if(reloadTF){
                    refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                }




            }
        });
    }

    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // First page: list1 is rebuilt from list. Empty shows the empty view and ends paging.
            // One to nine items end paging, and the "no more" footer is added only when there are
            // at least three, so 5 items show it but 2 do not. Exactly ten adds the footer with
            // its spinner for further pages.
            if(msg.what==0){
                isTF=true;
                list1.clear();
                for(int i=0;i<list.size();i++){
                    list1.add(list.get(i));
                }
                if (list1.size()==0){
                    isEnd=true;
                    linListNo.setVisibility(View.VISIBLE);
                }else if (list.size()<10){
                    if (list.size()>=3) {
                        textBomVG.setText("没有更多了");
                        progressBar.setVisibility(View.GONE);
                        listView.addFooterView(footView);
                    }
                    adapter.notifyDataSetChanged();
                    linFootView.setVisibility(View.VISIBLE);
                    isEnd=true;
                }else if (list1.size()==10){
                    listView.addFooterView(footView);
                    adapter.notifyDataSetChanged();
                    linFootView.setVisibility(View.VISIBLE);
                }
                if(reloadTF){
                    refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
            }else if(msg.what==1){
                isTF=true;
                // A short appended page switches the footer to "no more" and paging stops.
                // isPrepared is reset here.
                isPrepared = false;
                if (list.size()<10) {
                    textBomVG.setText("没有更多了");
                    isEnd=true;
                    progressBar.setVisibility(View.GONE);
                }
                // The page is appended after the end check, so a short final page is still
                // displayed.
                for(int i=0;i<list.size();i++){
                    list1.add(list.get(i));
                }
                adapter.notifyDataSetChanged();
                if(reloadTF){
                    refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
            }
        }
    };
    @Override
    public void onResume() {
        super.onResume();
        // Returning from a detail screen reloads from offset 0; the footer is removed because
        // message 0 may add it again.
        if(onclick){
            onclick=false;
            startNum=0;
            amountNum=10;
            isEnd=false;
            listView.removeFooterView(footView);
            getData();
        }

    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Refresh restarts at offset 0 and clears isEnd so scroll paging can resume.
        if(isTF){
            isTF=false;
            reloadTF=true;
            amountNum=10;
            startNum=0;
            isEnd=false;
            listView.removeFooterView(footView);
            getData();
        }

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        if(isTF){
            isTF=false;
            reloadTF=true;
            amountNum=10;
            // Load-more advances the offset by ten whether or not isEnd is set, and the response
            // goes through message 1 because startNum is then above zero.
            startNum+=10;
            getData();
        }
    }
}

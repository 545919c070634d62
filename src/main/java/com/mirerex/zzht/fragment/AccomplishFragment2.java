/*
 * Shows the user's completed shop orders in a pull-to-refresh list and loads them from the server
 * ten at a time. getData requests one page at offset startNum; its callback puts the page in list
 * and posts message 0 (the first page replaces what is shown) or message 1 (a later page is
 * appended) to handler. The handler copies pages into list1, which backs the adapter, and sets the
 * flags isEnd, isPrepared and isTF that decide whether scrolling or pulling may start the next
 * request. An EventBus event, returning from a detail or evaluate screen, and pull-to-refresh each
 * reset startNum to 0 and reload.
 */
package com.mirerex.zzht.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.myactivity.AccomplisthActivity2;
import com.mirerex.zzht.activity.myactivity.LogisticsQueryActivity;
import com.mirerex.zzht.activity.myactivity.UserLookMerchantsActivity;
import com.mirerex.zzht.activity.preview.activity.EvaluateActivity;
import com.mirerex.zzht.adapter.AllOrderAdapter3;
import com.mirerex.zzht.bean.DeliveryToAccomplishOrderBean;
import com.mirerex.zzht.bean.MyOrderAllBean2;
import com.mirerex.zzht.fragment.liveandpre.LazyFragment;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于接收订单返回的状态：已完成
 */

public class AccomplishFragment2 extends LazyFragment implements PullToRefreshLayout.OnRefreshListener{


    private View view;
    private AllOrderAdapter3 adapter;
    private LinearLayout linFootView;
    private TextView textBomVG;
    private ProgressBar progressBar;
    private LinearLayout linListNo;//空订单
    /**
     * True once the handler has shown a response; onRefresh acts only while this is true and
     * clears it, so a second pull is ignored until the current reload has been shown.
     */
    private boolean isTF=false;
    private Intent intent;
    /**
     * Set when a row opens the detail or evaluate screen, so that onResume reloads from the first
     * page when the user comes back.
     */
    private boolean  onclick=false;
    //是否显示为上次加载更多
    private boolean reloadTF=false;
    /**
     * Progress dialog shown while the first request runs; it is dismissed on both success and
     * error.
     */
    private Dialog proDialog;
    /**
     * Holds only the most recent page returned by the server; a size of exactly 10 means more
     * pages may exist.
     */
    private List<MyOrderAllBean2> list =new ArrayList<>();
    /**
     * All rows shown so far; the adapter reads this list, so it is changed in place rather than
     * replaced.
     */
    private List<MyOrderAllBean2> list1=new ArrayList<>();
    private PullToRefreshLayout refreshableView;
    private PullableListView listView;
    /**
     * Server offset of the next request; it grows by 10 for each appended page, e.g. 0, 10, 20.
     */
    private int startNum=0;
    private int amountNum=10;//一次加载的数量
    private View footView;
    /**
     * Set when a page comes back with fewer than 10 rows, which stops the scroll listener from
     * asking for more.
     */
    private boolean isEnd=false;
    /**
     * Doubles as the guard for loading more: onCreateView sets it true, and the scroll listener
     * only fires while it is false. Only a full page of 10 clears it, so at most one load-more
     * request is in flight.
     */
    private boolean isPrepared =false;
    /**
     * Reused buffer for the goods of the order being evaluated; it is cleared before each use.
     */
    private List<MyOrderAllBean2.PayGoodsInfoBean> list_goods=new ArrayList<>();
    /**
     * 执行刷新布局的操作
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreDate(DeliveryToAccomplishOrderBean bean){
        // Resets paging and hides the empty view before reloading, so the reply is handled as a
        // first page (message 0) and replaces the list.
        if (bean.isRefreshDate()){
            startNum=0;
            isEnd=false;
            if (linListNo!=null){
                linListNo.setVisibility(View.GONE);
            }
            getData();
        }
    }

    /**
     * 注册订阅者
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration has to happen before the event can be delivered; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    /**
     * 注销订阅者
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops queued page messages so that none reach the views after the fragment is destroyed.
        if (handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void initData() {
        // The views and listeners must exist before getData runs, because the handler writes to
        // the adapter and footer.
        initEvent();
        getData();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_accomplish_order, container, false);
        // Blocks scroll-triggered paging until the first full page arrives and the handler clears
        // this flag.
        isPrepared=true;
        lazyLoad();
        return view;
    }

    /**
     * 初始化布局
     */
    private void initEvent() {
        proDialog=new Dialog(getActivity(), R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        // Shown before the first request; the success and error callbacks of getData dismiss it.
        proDialog.show();
        refreshableView= (PullToRefreshLayout) view.findViewById(R.id.acc_pulltorefreshlayout);
        listView= (PullableListView) view.findViewById(R.id.acc_pullablelistView);
        refreshableView.setOnRefreshListener(this);
        footView =LayoutInflater.from(getActivity()).inflate(R.layout.live_list_footview,null);
        textBomVG=(TextView) footView.findViewById(R.id.live_bom_vg_text);
        progressBar= (ProgressBar) footView.findViewById(com.jcodecraeer.xrecyclerview.R.id.listview_foot_progress);
        linFootView=(LinearLayout) footView.findViewById(R.id.listview_foot_lin);
        linListNo= (LinearLayout) view.findViewById(R.id.accmplish_list_no);
        // Tapping the empty view retries with the current startNum.
        linListNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linListNo.setVisibility(View.GONE);
                proDialog.show();
                getData();
            }
        });
        // The footer is added before setAdapter; older ListView versions do not accept a footer
        // after the adapter is set.
        listView.addFooterView(footView);
        adapter =new AllOrderAdapter3(getActivity(),list1);
        listView.setAdapter(adapter);
        adapter.setOnItemAllOrderClickLitener(new AllOrderAdapter3.OnItemAllOrderClickLitener() {
            @Override
            public void onItemAllOrderClick(View view, int position) {
                // Only this row click, and not the one below, marks that the list should be
                // reloaded when the user returns.
                onclick=true;
                Intent intent=new Intent(getActivity(),AccomplisthActivity2.class);
                intent.putExtra("accomplisth",list1.get(position).getOrderId());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
            }
        });
        adapter.setOnItemflOrderClickLitener(new AllOrderAdapter3.OnItemflOrderClickLitener() {
            @Override
            public void onItemflOrderClick(View view, int position) {
                Intent intent=new Intent(getActivity(),AccomplisthActivity2.class);
                intent.putExtra("accomplisth",list1.get(position).getOrderId());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
            }
        });
        adapter.setOnItemCivClickLitener(new AllOrderAdapter3.OnItemCivClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The seller's user id goes both into the intent and into CurLiveInfo as the host
                // id.
                intent=new Intent(mContext, UserLookMerchantsActivity.class);
                intent.putExtra("lookUserId",String.valueOf(list1.get(position).getSeller().getUserId()));
                CurLiveInfo.setHostID(list1.get(position).getSeller().getUserId()+"");
                ((Activity)mContext).overridePendingTransition(R.anim.base_slide_right_in,
                        R.anim.base_slide_remain);
                mContext.startActivity(intent);
            }
        });
        adapter.setOnItemEvaluateClickLitener(new AllOrderAdapter3.OnItemEvaluateClickLitener() {
            @Override
            public void onItemEvaluateClick(View view, int position) {
                // Evaluating is offered only for orders whose comment flag is 0; for other orders
                // the tap does nothing.
                if (list1.get(position).getIsComment()==0){
                    onclick=true;
                    list_goods.clear();
                    for (int ii=0;ii<list1.get(position).getPayGoodsInfo().size();ii++){
                        list_goods.add(list1.get(position).getPayGoodsInfo().get(ii));
                    }
                    intent=new Intent(getActivity(), EvaluateActivity.class);
                    // The cast holds because list_goods is an ArrayList, which is Serializable.
                    intent.putExtra("goodsList",(Serializable)list_goods);
                    CurLiveInfo.setHostID(list1.get(position).getSellerId()+"");
                    startActivity(intent);
                }
            }
        });
        adapter.setOnItemLogisticsQuery(new AllOrderAdapter3.OnItemLogisticsQuery() {
            @Override
            public void onItemLogisticsQuery(View view, int position) {
                intent=new Intent(getActivity(),LogisticsQueryActivity.class);
                intent.putExtra("orderId",list1.get(position).getOrderId()+"");
                // Missing tracking data is sent as an empty string, so the logistics screen always
                // receives non-null extras.
                if (list1.get(position).getTrackingNumber()==null){
                    intent.putExtra("logistics_number","");
                }else {
                    intent.putExtra("logistics_number",list1.get(position).getTrackingNumber()+"");
                }
                if (list1.get(position).getExpressCompany()==null){
                    intent.putExtra("logistics_company","");
                }else {
                    intent.putExtra("logistics_company",list1.get(position).getExpressCompany()+"");
                }
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last visible row is within 3 of the total count, e.g. first 5 +
                // visible 5 = 10 >= 11 - 3, with the footer counted in the total. It also needs a
                // full last page, isEnd false and isPrepared false, and it sets isPrepared at once
                // so that more scroll events do not send duplicate requests.
                if (visibleItemCount+firstVisibleItem>=totalItemCount-3&&list.size()==10&&isEnd==false&&isPrepared==false){
                    isPrepared=true;
                    reloadTF=true;
                    startNum=startNum+10;
                    getData();
                }
            }
        });
    }
    /**
     * 获取数据
     */
    private void getData() {
        RequestParams rparams = new RequestParams();
        // The server authorizes the call with the user's token as a Bearer header.
        rparams.addHeader("Authorization","Bearer "+MySelfInfo.getInstance().getToken());
        // status=3, is_comment=0 and type=0 are fixed filters; start and amount page through the
        // results.
        String url="https://"+ ZzhtConstants.ZZHTWAI+"/zzht/v1/api/shop/orders/"+MySelfInfo.getInstance().getId()+"?status=3&is_comment=0&type=0&start="+startNum+"&amount="+amountNum;
        JsonRes.getInstance(getActivity()).getServiceRes(rparams, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    if (proDialog!=null&&proDialog.isShowing()){
                        proDialog.dismiss();
                    }
                    // The previous page is cleared first, so a reply without code 200 leaves list
                    // empty, and the scroll listener's size check then stops further paging.
                    list.clear();
                    JSONObject obj=new JSONObject(string);
                    if (obj.getInt("res_code")==200){
                        JSONArray ary=obj.getJSONArray("datas");
                        // fastjson creates a new list, so list now refers to the parsed page and
                        // not to the cleared one.
                        list = JSON.parseArray(ary.toString(), MyOrderAllBean2.class);
                        // An offset of 0 means a first load or a reload, so the shown rows are
                        // replaced; any other offset appends.
                        if (startNum==0){
                            handler.sendEmptyMessage(0);
                        }else {
                            handler.sendEmptyMessage(1);
                        }
                    }else {
                        // A code other than 200 leaves list1 and the flags unchanged apart from
                        // the cleared page.
                        ToastUtils.showShort(getActivity());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                if (proDialog!=null&&proDialog.isShowing()){
                    proDialog.dismiss();
                }
                ToastUtils.showShort(getActivity());
            }
        });
    }
    /**
     * 处理数据显示在界面上
     */
    Handler handler=new Handler(){
        // Created with no Looper argument, the handler runs on the thread that constructed the
        // fragment, and all list and view updates go through it.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // First page: list1 is rebuilt from list, then the footer and end state depend on how
            // many rows came back.
            if(msg.what==0){//第一次加载请求的数据
                isTF=true;
                list1.clear();
                for (int i=0;i<list.size();i++){
                    list1.add(list.get(i));
                }
                // No orders: paging ends and the empty view is shown; tapping it retries.
                if (list1.size()==0){
                    isEnd=true;
                    if (textBomVG!=null){
                        textBomVG.setText(R.string.str_no_more);
                    }
                    if (progressBar!=null){
                        progressBar.setVisibility(View.GONE);
                    }
                    if (linListNo!=null){
                        linListNo.setVisibility(View.VISIBLE);
                    }
                    if (adapter!=null){
                        adapter.notifyDataSetChanged();
                    }
                }else if (list1.size()<10){
                    // With fewer than 3 rows the "no more" footer is hidden; from 3 to 9 rows it
                    // is shown.
                    if (list.size()>=3){
                        if (textBomVG!=null){
                            textBomVG.setText(R.string.str_no_more);
                        }
                        if (progressBar!=null){
                            progressBar.setVisibility(View.GONE);
                        }
                        if (linFootView!=null){
                            linFootView.setVisibility(View.VISIBLE);
                        }
                    }else {
                        if (linFootView!=null){
                            linFootView.setVisibility(View.GONE);
                        }
                    }
                    if (adapter!=null){
                        adapter.notifyDataSetChanged();
                    }
                    isEnd=true;
                }else if (list1.size()==10){
                    isPrepared=false;
                    if (adapter!=null){
                        adapter.notifyDataSetChanged();
                    }
                    if (linFootView!=null){
                        linFootView.setVisibility(View.VISIBLE);
                    }
                }
                // Closes the pull-to-refresh header once a refresh or load-more reply has been
                // shown.
                if (reloadTF){
                    if (refreshableView!=null){
                        refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }
            }else if (msg.what==1){
                isTF=true;
                // A short page ends paging; a full page keeps isEnd false so the scroll listener
                // can request the next offset.
                if (list.size()==0||list.size()<10){
                    isPrepared=false;
                    isEnd=true;
                    if (textBomVG!=null){
                        textBomVG.setText(R.string.str_no_more);
                    }
                    if (progressBar!=null){
                        progressBar.setVisibility(View.GONE);
                    }
                }else if (list.size()==10){
                    isPrepared=false;
                    isEnd=false;
                }
                // Appended after the flags are set, then one notifyDataSetChanged redraws the
                // grown list.
                for (int i=0;i<list.size();i++){
                    list1.add(list.get(i));
                }
                if (adapter!=null){
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only after a screen that set onclick returns, since such a screen may have
        // changed or evaluated the order.
        if (onclick){
            onclick=false;
            startNum=0;
            amountNum=10;
            isEnd=false;
            // The footer is hidden while reloading, but only when more than 2 rows are shown.
            if (list1.size()>2){
                linFootView.setVisibility(View.GONE);
            }
            getData();
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Resets paging to the first page of 10 and reloads; reloadTF makes the handler finish the
        // refresh animation.
        if (isTF){
            isTF=false;
            reloadTF=true;
            amountNum=10;
            startNum=0;
            isEnd=false;
            if (list1.size()>2&&linFootView!=null){
                linFootView.setVisibility(View.GONE);
            }
            getData();
        }
    }
    /**
     * Left empty: loading more is driven by the list's scroll listener instead.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }
}

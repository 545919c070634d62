/*
 * Shows the signed-in user's shop orders fetched with status=2 as a paged list, with
 * pull-to-refresh, scroll-triggered paging and per-order actions: confirm receipt, extend the
 * receipt deadline, query logistics, open the order detail or open the seller's page. getData
 * fetches one page into `list`, and its callback posts message 0 (first page) or 1 (later page) to
 * `handler`, which copies the rows into `list1`, the list the adapter draws. Confirm and extend
 * both go through the shared confirmation dialog from showDialog, then a network call, then
 * handler messages that update `list1` and the views on the handler's thread. Paging state
 * (startNum, amountNum, isEnd) and the flags isPrepared, isTF and reloadTF are shared between the
 * scroll listener, onRefresh, onResume and the handler, and they must stay in step.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.myactivity.DeliveryOrderActivity2;
import com.mirerex.zzht.activity.myactivity.LogisticsQueryActivity;
import com.mirerex.zzht.activity.myactivity.UserLookMerchantsActivity;
import com.mirerex.zzht.adapter.AllOrderAdapter3;
import com.mirerex.zzht.bean.DeliveryToAccomplishOrderBean;
import com.mirerex.zzht.bean.DeliveryToAllOrderBean;
import com.mirerex.zzht.bean.MyOrderAllBean2;
import com.mirerex.zzht.fragment.liveandpre.LazyFragment;
import com.mirerex.zzht.utils.DialogCallBack;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonLogUtils;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.TwoBtnBoxDialog;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryOrderFragment2 extends LazyFragment implements PullToRefreshLayout.OnRefreshListener {

    private View view;
    private PullToRefreshLayout refreshableView;
    private PullableListView listView;
    private LinearLayout linFootView;
    private TextView textBomVG;
    private ProgressBar progressBar;
    private AllOrderAdapter3 adapter;
    /**
     * Set to true by the handler once a page has been handled; onRefresh does nothing until then,
     * so a pull before the first load completes triggers no second request.
     */
    private boolean isTF = false;
    private View footView;
    /**
     * Set when the user leaves for the order detail screen; onResume then reloads from offset 0,
     * so the list reflects any change made there.
     */
    private boolean onclick = false;
    /**
     * Holds only the most recently fetched page; getData replaces it on each success. Its size
     * tells the handler and the scroll listener whether the page was full (10 rows).
     */
    private List<MyOrderAllBean2> list = new ArrayList<>();
    /**
     * All rows shown so far. This is the adapter's backing list, so every click position indexes
     * into it.
     */
    private List<MyOrderAllBean2> list1 = new ArrayList<>();
    private Dialog proDialog;
    /**
     * Offset sent as `start`. It grows by 10 per scroll-triggered page and is reset to 0 on
     * refresh or resume.
     */
    private int startNum = 0;
    private int amountNum = 10;
    private boolean isEnd = false;
    /**
     * Doubles as a busy guard for scroll paging. It is true from view creation until the first
     * page is handled, and again while a next page is in flight. It also stays true after a short
     * last page, which stops further paging.
     */
    private boolean isPrepared = false;
    private LinearLayout linListNo;
    /**
     * Once true, every first-page result also calls refreshFinish on the pull layout; it is set by
     * a pull-to-refresh or by scroll paging.
     */
    private boolean reloadTF = false;
    private Dialog sure_dialog;
    private TextView tv_title, tv_content, tv_sure, tv_cancel;
    private Dialog resultDialog;
    private TextView result;
    /**
     * Shared by the seller and logistics click handlers, and overwritten on each click.
     */
    private Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        initEvent();
        getData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in `view` because initEvent looks up all child views from it
        // later.
        view = inflater.inflate(R.layout.fragment_delivery_order, container, false);
        // Marks the view as built before lazyLoad runs. The scroll listener also reads this flag
        // and pages only when it is false.
        isPrepared  = true;
        lazyLoad();
        return view;
    }

    private void initEvent() {
        // This progress dialog stays up until getData's callback dismisses it on success or on
        // error.
        proDialog = new Dialog(getActivity(), R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        proDialog.show();

        refreshableView = (PullToRefreshLayout)view.findViewById(R.id.deli_pulltorefreshlayout);
        listView = (PullableListView) view.findViewById(R.id.deli_pullablelistView);
        refreshableView.setOnRefreshListener(this);
        //添加footView
        footView = LayoutInflater.from(getActivity()).inflate(R.layout.live_list_footview, null);
        textBomVG = (TextView) footView.findViewById(R.id.live_bom_vg_text);
        progressBar = (ProgressBar) footView.findViewById(com.jcodecraeer.xrecyclerview.R.id.listview_foot_progress);
        linFootView = (LinearLayout) footView.findViewById(R.id.listview_foot_lin);
        linListNo = (LinearLayout) view.findViewById(R.id.delivery_list_no);
        // The empty-state view acts as a retry button: it hides itself, shows the progress dialog
        // and requests the current offset again.
        linListNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linListNo.setVisibility(View.GONE);
                proDialog.show();
                getData();
            }
        });

        // The adapter is given `list1` itself, so the handler's in-place clear/add/remove plus
        // notifyDataSetChanged is what refreshes the rows.
        adapter = new AllOrderAdapter3(getActivity(), list1);
        listView.addFooterView(footView);
        listView.setAdapter(adapter);
        adapter.setOnItemAllOrderClickLitener(new AllOrderAdapter3.OnItemAllOrderClickLitener() {
            @Override
            public void onItemAllOrderClick(View view, int position) {
                onclick = true;//手动刷新
                Intent intent = new Intent(getActivity(), DeliveryOrderActivity2.class);
                intent.putExtra("deliveryorder", list1.get(position).getOrderId());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_remain);
            }
        });
        adapter.setOnItemflOrderClickLitener(new AllOrderAdapter3.OnItemflOrderClickLitener() {
            @Override
            public void onItemflOrderClick(View view, int position) {
                onclick = true;//手动刷新
                Intent intent = new Intent(getActivity(), DeliveryOrderActivity2.class);
                intent.putExtra("deliveryorder", list1.get(position).getOrderId());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_remain);
            }
        });

        adapter.setOnItemCivClickLitener(new AllOrderAdapter3.OnItemCivClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                intent = new Intent(mContext,UserLookMerchantsActivity.class);
                // The seller's user id goes both into the intent extra and into CurLiveInfo's host
                // id, so the next screen can read it from either place.
                intent.putExtra("lookUserId",String.valueOf(list1.get(position).getSeller().getUserId()));
                CurLiveInfo.setHostID(""+list1.get(position).getSeller().getUserId());
                ((Activity)mContext).overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_remain);
                startActivity(intent);
            }
        });
        //确认收货
        adapter.setOnItemMakeSureClickLitener(new AllOrderAdapter3.OnItemMakeSureClickLitener() {
            @Override
            public void onItemMakeSureClick(View view, int position) {
                /**
                 * 确认收货
                 */
                showMakcSure(position);

            }
        });

        //延长收货
        adapter.setOnItemExtensionClickLitener(new AllOrderAdapter3.OnItemExtensionClickLitener() {
            @Override
            public void onItemExtensionClick(View view, int position) {

                // If getIsDelay() is 0, no delay request is made. The message JSON is built and
                // TwoBtnBoxDialog opens at once, the same path the handler takes for result
                // 203003. Otherwise the user confirms first and extendRequest runs.
                if(list1.get(position).getIsDelay()==0){
                    initJsonData(list1.get(position));
                    TwoBtnBoxDialog dialog_ask = new TwoBtnBoxDialog(getActivity(),R.style.floag_dialog, list1.get(position));
                    dialog_ask.show();
                }else{
                    showExtendDialog(position);
                }

            }
        });

        adapter.setOnItemLogisticsQuery(new AllOrderAdapter3.OnItemLogisticsQuery() {
            @Override
            public void onItemLogisticsQuery(View view, int position) {
                intent = new Intent(getActivity(),LogisticsQueryActivity.class);

                intent.putExtra("orderId",list1.get(position).getOrderId()+"");
                // A null tracking number or company is sent as an empty string, so the logistics
                // screen always receives a non-null extra.
                if (list1.get(position).getTrackingNumber()==null) {
                    intent.putExtra("logistics_number","");
                } else {
                    intent.putExtra("logistics_number",list1.get(position).getTrackingNumber()+"");
                }
                if (list1.get(position).getExpressCompany()==null) {
                    intent.putExtra("logistics_company","");
                } else {
                    intent.putExtra("logistics_company",list1.get(position).getExpressCompany()+"");
                }
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_remain);
            }
        });
        //监听上拉加载的滑动监听
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last visible row is within 3 of the end. For example, 10 rows
                // plus the footer make 11; with firstVisibleItem 2 and 6 visible, 8 >= 11 - 3, so
                // a load is due.
                if(visibleItemCount + firstVisibleItem >= totalItemCount -3){

                    // Pages only after a full page of 10, when the end is not reached and no load
                    // is in flight. Setting isPrepared first blocks the repeated onScroll calls
                    // that arrive before the response.
                    if(list.size()==10 &&!isEnd && !isPrepared){
                        isPrepared =true;
                        reloadTF = true;
                        //进行下一次的请求
                        startNum =startNum+10;
                        getData();
                    }
                }
            }
        });


    }

    /**
     * Builds {"MsgType":"22","data":{...}} from the order's seller and first paid item and stores
     * the string in MySelfInfo via setStrData. The caller then opens TwoBtnBoxDialog with the same
     * order.
     */
    private void initJsonData(MyOrderAllBean2 bean){


        JSONObject jsonMsg = new JSONObject();
        JSONObject jsonData = new JSONObject();
        try {
            jsonMsg.put("MsgType", "22");
            jsonData.put("userId",bean.getSellerId()+"");
            jsonData.put("userIcon", GlideUtils.inspectImgUrl(bean.getSeller().getIcon()));
            jsonData.put("userName",bean.getSeller().getNickname()+"");
            // With no paid goods, "data" is never attached, so the stored string carries only
            // MsgType.
            if (bean.getPayGoodsInfo()!=null&&bean.getPayGoodsInfo().size()!=0) {
                jsonData.put("goodId",bean.getPayGoodsInfo().get(0).getGoodsId());
                // goodIcon is optional; the other item fields are put even when null.
                if (bean.getPayGoodsInfo()!=null&&bean.getPayGoodsInfo().get(0).getImage()!=null) {
                    jsonData.put("goodIcon", GlideUtils.inspectImgUrl(bean.getPayGoodsInfo().get(0).getImage()));
                }
                jsonData.put("goodTitle",bean.getPayGoodsInfo().get(0).getName());
                jsonData.put("orderId",bean.getOrderId()+"");
                jsonData.put("orderStatus","2");
                jsonMsg.put("data", jsonData);
            }
            // This runs whether or not "data" was added, so any earlier stored string is always
            // replaced.
            MySelfInfo.getInstance().setStrData(jsonMsg.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * One confirmation dialog is created lazily and reused. Later calls only retext its four
     * views, and neither button dismisses it, so each DialogCallBack must call
     * sure_dialog.dismiss() itself.
     */
    private void showDialog(int title, int content, int str_sure, int str_cancel, final DialogCallBack callBack) {
        if (sure_dialog != null) {
            tv_title.setText(title);
            tv_content.setText(content);
            tv_sure.setText(str_sure);
            tv_cancel.setText(str_cancel);
        } else {
            sure_dialog = new Dialog(getActivity(), R.style.floag_dialog);
            sure_dialog.setContentView(R.layout.two_title_dialog);
            tv_title = (TextView) sure_dialog.findViewById(R.id.dialog_title);
            tv_title.setText(title);
            tv_content = (TextView) sure_dialog.findViewById(R.id.dialog_content);
            tv_content.setText(content);
            tv_sure = (TextView) sure_dialog.findViewById(R.id.dialog_sure);
            tv_sure.setText(str_sure);
            tv_cancel = (TextView) sure_dialog.findViewById(R.id.dialog_cancel);
            tv_cancel.setText(str_cancel);
        }
        sure_dialog.show();
        // The listeners are replaced on every call, so the buttons always act for the most recent
        // callback and position.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onSure();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onCancel();
            }
        });
    }

    /**
     * Requests one page for the current user using startNum and amountNum, with the bearer token
     * from MySelfInfo. View updates happen in the handler, keyed on whether startNum is 0.
     */
    private void getData() {
        RequestParams rparams = new RequestParams();
        rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/orders/" + MySelfInfo.getInstance().getId() + "?status=2&type=0&start="+startNum+"&amount="+amountNum;
        JsonRes.getInstance(getActivity()).getServiceRes(rparams, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    // The previous page is dropped before parsing. If res_code is not 200 or
                    // parsing throws, `list` stays empty, and no handler message is sent.
                    list.clear();
                    if (proDialog!=null&& proDialog.isShowing()){
                        proDialog.dismiss();
                    }
                    JSONObject obj = new JSONObject(string);
                    if (obj.getInt("res_code") == 200) {
                        JSONArray ary = obj.getJSONArray("datas");
                        // fastjson maps each element of "datas" to MyOrderAllBean2; this replaces
                        // the list object rather than filling the cleared one.
                        list = JSON.parseArray(ary.toString(), MyOrderAllBean2.class);
                        // startNum, not a separate flag, picks the message: offset 0 rebuilds the
                        // list (0), any other offset appends (1).
                        if(startNum==0){
                            //初次加载
                            handler.sendEmptyMessage(0);
                        }else{
                            //上拉加载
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
                Log.i("sssd", code + "--dai shou huo ---" + string);
                if (proDialog!=null&& proDialog.isShowing()){
                    proDialog.dismiss();
                }
                ToastUtils.showShort(getActivity());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("sssd","onresume---");
        // Only a return from the detail screen forces a reload; an ordinary resume keeps the
        // current rows.
        if(onclick){
            //强制更新数据
            onclick =false;
            startNum =0;
            amountNum =10;
            isEnd =false;
            // The footer is hidden only when more than 2 rows are showing. With fewer rows the
            // footer was never made visible by the first-page branch.
            if(list1.size()>2){
                linFootView.setVisibility(View.GONE);
            }
            getData();
        }
    }



    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Ignored until a page has been handled. reloadTF makes the first-page branch call
        // refreshFinish so the pull indicator closes.
        if(isTF){
            isTF = false;
            reloadTF = true;
            amountNum = 10;
            startNum =0;
            isEnd =false;
            if(list1.size()>2){
                linFootView.setVisibility(View.GONE);
            }
            startNum =0;
            getData();
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler!=null){
            // Drops queued messages so a late network callback cannot update views after the
            // fragment is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
   }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the fragment. All view changes requested by network callbacks go through it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Replaces `list1` with the new page and re-enables scroll paging and
                // pull-to-refresh.
                case 0://第一次加载
                    isPrepared = false;
                    isTF = true;
                    list1.clear();
                    for (int i =0;i< list.size();i++){
                        list1.add(list.get(i));
                    }
                    // An empty first page hides the list and shows the tappable empty view.
                    if(list1.size()==0){
                        isEnd =true;
                        if(linFootView != null && linFootView.getVisibility() == View.VISIBLE){
                            linFootView.setVisibility(View.GONE);
                        }
                        if(listView!=null){
                            listView.setVisibility(View.GONE);
                        }
                        if(linListNo!=null){
                            linListNo.setVisibility(View.VISIBLE);
                        }
                    }else{
                            if(listView!=null){
                                listView.setVisibility(View.VISIBLE);
                            }
                            if(linListNo!=null){
                                linListNo.setVisibility(View.GONE);
                            }
                            // A short first page ends paging. For 3 to 9 rows the footer shows "no
                            // more" without the spinner; for 1 or 2 rows the footer visibility is
                            // not changed.
                            if(list.size()<10){
                               if(list.size()>=3){
                                   if(textBomVG!=null){
                                       textBomVG.setText(R.string.str_no_more);
                                   }
                                   if(progressBar!=null){
                                       progressBar.setVisibility(View.GONE);
                                   }
                                   if(linFootView!=null){
                                       linFootView.setVisibility(View.VISIBLE);
                                   }
                               }
                                if(adapter!=null){
                                    adapter.notifyDataSetChanged();
                                }
                                isEnd =true;
                            }else if(list1.size()==10){
                                if(adapter!=null){
                                    adapter.notifyDataSetChanged();
                                }
                                if(linFootView!=null){
                                    linFootView.setVisibility(View.VISIBLE);
                                }
                            }
                    }
                    if(reloadTF){
                        if (refreshableView!=null) {
                            refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                        }

                    }
                    break;
                case 1:
                    isTF = true;
                    // A short or empty page marks the end and leaves isPrepared true, so the
                    // scroll listener does not request again.
                    if(list.size()==0 ||list.size()<10){
                        isPrepared = true;
                        textBomVG.setText(R.string.str_no_more);
                        //底部数据请求完即结束
                        isEnd =true;
                        progressBar.setVisibility(View.GONE);

                    }else if(list.size()==10){
                        isPrepared =false;
                        isEnd =false;
                    }
                    // Rows are appended after the end check, so a short last page is still shown.
                    for(int i=0;i<list.size();i++){
                        list1.add(list.get(i));
                    }
                    adapter.notifyDataSetChanged();
                    break;
                // Posted by makeSure on success. arg1 is the row position captured when the
                // confirm dialog was opened.
                case 200:
                    //确认收货
                    EventBus.getDefault().post(new DeliveryToAllOrderBean(true));
                    EventBus.getDefault().post(new DeliveryToAccomplishOrderBean(true));
                    int num = msg.arg1;
                    list1.remove(num);
                    adapter.notifyDataSetChanged();
                    // Removing the last row switches to the empty view, the same as an empty first
                    // page.
                    if(list1.size()<=0){
                        if(linFootView.getVisibility()==View.VISIBLE){
                            linFootView.setVisibility(View.GONE);
                        }
                        listView.setVisibility(View.GONE);
                        linListNo.setVisibility(View.VISIBLE);
                    }

                    break;
                // Posted by extendRequest on success. obj holds the new deadline from "datas" as a
                // long, which is 0 if the field was absent.
                case 202:
                    //延长收货
                    int position_num = msg.arg1;
                    long data_time = (long)msg.obj;
                    list1.get(position_num).setLatestReceivingTime(data_time);
                    // setFirstClick(true) is set on the same row as the new deadline before the
                    // result dialog shows.
                    list1.get(position_num).setFirstClick(true);
                    if (resultDialog!=null) {
                        result.setText(R.string.str_postpone_succeed);
                    }else{
                        resultDialog = new Dialog(getActivity(),R.style.report_dlg);
                        resultDialog.setContentView(R.layout.util_dialog_result);
                        result = (TextView)resultDialog .findViewById(R.id.dialog_result);
                        result.setText(R.string.str_postpone_succeed);
                    }
                    resultDialog.show();
                    // A one-off Handler dismisses the shared result dialog about 1000 ms after it
                    // is shown.
                    new Handler(){
                        @Override
                        public void handleMessage(Message msg) {
                            resultDialog.dismiss();
                        }
                    }.sendEmptyMessageDelayed(0, 1000);
                    break;
                // Also used for any unlisted res_code from the delay request; only a generic toast
                // is shown.
                case 500:
                    ToastUtils.showShort(getActivity());
                    break;
                // This server result takes the same path as a click with getIsDelay() of 0: build
                // the message JSON, then open TwoBtnBoxDialog for that row.
                case 203003:
                    int position_ = msg.arg1;
                    initJsonData(list1.get(position_));
                        TwoBtnBoxDialog dialog_ask = new TwoBtnBoxDialog(getActivity(), R.style.floag_dialog, list1.get(position_));
                        dialog_ask.show();

                    break;
                case 203004:
                    showTip();
                    break;
            }
        }
    };

    /**
     * Sends a PUT to the order status endpoint with userId, orderId and type 1. Only res_code 200
     * reaches the handler; any other code or a transport error shows the failure toast.
     */
    private void makeSure(int orderId, final int positions) {
        RequestParams rp = new RequestParams();
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        rp.addFormDataPart("userId", MySelfInfo.getInstance().getId());
        rp.addFormDataPart("orderId", orderId);
        rp.addFormDataPart("type", 1);
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/order/status";
        JsonRes.getInstance(getActivity()).putServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    JSONObject obj = new JSONObject(string);
                    int code = obj.getInt("res_code");
                    // The progress dialog shown by showMakcSure is dismissed before the code is
                    // checked, so it closes on every parsed reply.
                    if (proDialog!=null&& proDialog.isShowing()){
                        proDialog.dismiss();
                    }
                    if (code == 200) {
                        Message msg = new Message();
                        msg.what = 200;
                        msg.arg1 = positions;
                        handler.sendMessage(msg);
                    } else {
                        ToastUtils.showShort(getActivity(),R.string.str_make_sure_goods_fail);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int code, String string) {
                Log.i("sssd", code + "--make sure goods fail--" + string);
                if (proDialog!=null&& proDialog.isShowing()){
                    proDialog.dismiss();
                }
                ToastUtils.showShort(getActivity(),R.string.str_make_sure_goods_fail);
            }
        });
    }

    /**
     * Opens the shared confirmation dialog. Sure reuses or creates the progress dialog, then sends
     * the order id and position to makeSure; cancel only closes the dialog.
     */
    private void showMakcSure(final int position) {
        showDialog(R.string.str_make_sure_goods_title, R.string.str_sure_price_to_seller, R.string.str_make_sure_goods, R.string.str_cancel, new DialogCallBack() {
            @Override
            public void onSure() {
                sure_dialog.dismiss();
                if (proDialog != null) {
                    proDialog.show();
                } else {
                    proDialog = new Dialog(getActivity(), R.style.peogress_dialog);
                    proDialog.setContentView(R.layout.progress_dialog);
                    proDialog.show();
                }
                makeSure(list1.get(position).getOrderId(), position);
            }

            @Override
            public void onCancel() {
                sure_dialog.dismiss();
            }
        });
    }

    /**
     * Reuses the same result dialog as the extend-success message and retexts it, then closes it
     * after about 1000 ms.
     */
    private void showTip(){
        if (resultDialog!=null) {
            result.setText(R.string.str_auto_sure_time);
        }else{
            resultDialog = new Dialog(getActivity(),R.style.report_dlg);
            resultDialog.setContentView(R.layout.util_dialog_result);
            result = (TextView)resultDialog .findViewById(R.id.dialog_result);
            result.setText(R.string.str_auto_sure_time);
        }
        resultDialog.show();
        new Handler(){
            @Override
            public void handleMessage(Message msg) {
                resultDialog.dismiss();
            }
        }.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Sends a POST to the delay endpoint with the row's buyer id and order id. Each res_code maps
     * to a handler message: 200 to 202, 203003 and 203004 to themselves, and 500 or any other code
     * to 500.
     */
    private void extendRequest(final int position_id){//userId: 买家ID orderId: 订单
                RequestParams params = new RequestParams();
        params.addFormDataPart("Content-Type","application/x-www-form-urlencoded");
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        params.addFormDataPart("userId", list1.get(position_id).getBuyerId());
        params.addFormDataPart("orderId", list1.get(position_id).getOrderId());
        String url="https://"+ZzhtConstants.ZZHTWAI+"/zzht/v1/api/shop/order/delay";
        JsonRes.getInstance(getActivity()).postServiceRes(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    JSONObject obj = new JSONObject(string);
                    // optInt and optLong give 0 for missing fields, so a reply without res_code
                    // falls to the last branch.
                    int res_code = obj.optInt("res_code");
                    JsonLogUtils.i("sssd",string);
                    if(proDialog!=null&&proDialog.isShowing()){
                        proDialog.dismiss();
                    }
                    if(res_code==200){
                        long data_time = obj.optLong("datas",0);
                        Message message = new Message();
                        message.what = 202;
                        message.obj = data_time;
                        message.arg1 = position_id;
                        handler.sendMessage(message);
                    }else if(res_code==500){
                        handler.sendEmptyMessage(500);
                    }else if(res_code==203003){
                        Message msg = new Message();
                        msg.what = 203003;
                        msg.arg1 = position_id;
                        handler.sendMessage(msg);

                    }else if(res_code==203004){
                        handler.sendEmptyMessage(203004);
                    }else {
                        handler.sendEmptyMessage(500);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                Log.i("sssd",code+"yan chang shou huo fail"+string);
                if (proDialog!=null&& proDialog.isShowing()){
                    proDialog.dismiss();
                }
                ToastUtils.showShort(getActivity());
            }
        });
    }

    /**
     * Same dialog pattern as showMakcSure, except that confirming calls extendRequest for the row
     * position.
     */
    private void showExtendDialog(final int position_id){
        showDialog(R.string.str_take_goods_title,R.string.str_postpone_num_day,R.string.str_confirm,R.string.str_cancel, new DialogCallBack() {
            @Override
            public void onSure() {
                sure_dialog.dismiss();
                if (proDialog != null) {
                    proDialog.show();
                }else{
                    proDialog = new Dialog(getActivity(), R.style.peogress_dialog);
                    proDialog.setContentView(R.layout.progress_dialog);
                    proDialog.show();
                }
                extendRequest(position_id);

            }

            @Override
            public void onCancel() {
                sure_dialog.dismiss();

            }
        });
    }


}

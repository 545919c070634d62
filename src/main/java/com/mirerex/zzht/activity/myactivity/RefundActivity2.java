/*
 * Shows the signed-in buyer's refund requests in a pull-to-refresh list, fetched ten at a time,
 * and lets the buyer cancel a request. getData builds a paged GET whose start offset comes from
 * startNum. It hands each parsed page to the Handler: message 0 replaces the adapter's rows and
 * message 1 appends them. Scrolling near the bottom advances startNum, while pull-to-refresh and
 * onResume reset it to 0. The flags isTF, isPrepared, isEnd and reloadTF gate these paths so only
 * one load runs at a time. Cancelling goes through a confirmation dialog, then a PUT request, and
 * on success message 200 removes the row.
 */
package com.mirerex.zzht.activity.myactivity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.adapter.RefundAdapter2;
import com.mirerex.zzht.bean.BuyerRefundBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.BackDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for clicks on its own back button and empty-list view, and for pull-to-refresh events on
 * the list container.
 */
public class RefundActivity2 extends BaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {
    private ImageView refund_btn_back;
    private PullableListView listView;
    private PullToRefreshLayout refreshableView;
    private TextView textBomVG;
    /**
     * Set true once a load finishes, successfully or not, and cleared when onResume or onRefresh
     * starts a new one. It stays false during the first load from onCreate, so the onResume that
     * follows does not request the same page again.
     */
    private boolean isTF = false;
    private RefundAdapter2 adapter;
    /**
     * Holds only the most recently fetched page; the JSON parse replaces it with a new list on
     * every successful request.
     */
    private List<BuyerRefundBean> list = new ArrayList<>();
    /**
     * Backing list handed to the adapter; it accumulates every page shown, so it must only be
     * changed before notifyDataSetChanged in the Handler.
     */
    private List<BuyerRefundBean> list1 = new ArrayList<>();
    /**
     * Offset sent as the start query parameter; it advances in steps of 10, e.g. 0, 10, 20.
     */
    private int startNum = 0;
    private int amountNum = 10;
    private View footView;
    private ProgressBar progressBar;
    /**
     * True once a page came back with fewer than 10 rows, which stops further scroll loading.
     */
    private boolean isEnd = false;
    /**
     * True while a scroll-triggered load is in flight; onLoadFailed uses it to tell that startNum
     * must be rolled back.
     */
    private boolean isPrepared = false;
    /**
     * Makes the first-page branch and onLoadFailed call refreshFinish, so the pull-to-refresh
     * header is closed.
     */
    private boolean reloadTF = false;
    private LinearLayout linFootView;
    private LinearLayout linListNo;
    private Dialog proDialog;
    /**
     * Blocks a second cancel confirmation until the current one is dismissed or its request
     * finishes.
     */
    private boolean  isClick=false;
    private BackDialog proxyDialog;
    private Intent intent;


    /**
     * The dismiss of proDialog below runs for every message type, so each load or cancel result
     * hides the progress dialog.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            proDialog.dismiss();
            // First page, from startNum 0: rebuild the displayed rows from scratch so a refresh
            // does not duplicate entries.
            if (msg.what == 0) {
                list1.clear();
                for (int i = 0; i < list.size(); i++) {
                    list1.add(list.get(i));
                }
                // With no rows, the empty view is shown. Tapping it retries the load through
                // onClick.
                if (list1.size() == 0) {
                    linListNo.setVisibility(View.VISIBLE);
                    isTF = true;
                } else {
                    // A short first page means there are no more rows. The no-more text only
                    // appears when at least 5 rows were returned; with 3 rows the footer text is
                    // left unchanged.
                    if (list.size() < 10) {
                        if (list.size() >= 5) {
                            textBomVG.setText(R.string.str_no_more);
                            progressBar.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                        isEnd = true;
                        isTF = true;
                    } else if (list.size() == 10) {
                        adapter.notifyDataSetChanged();
                        linFootView.setVisibility(View.VISIBLE);
                        isEnd = false;
                        isTF = true;
                    }

                }
                if (reloadTF) {
                    refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                }

            } else if (msg.what == 1) {
                if (list.size() == 0) {
                    isPrepared = false;
                    textBomVG.setText(R.string.str_no_more);
                    isEnd = true;
                    progressBar.setVisibility(View.GONE);
                } else if (list.size() < 10) {
                    isPrepared = false;
                    textBomVG.setText(R.string.str_no_more);
                    isEnd = true;
                    progressBar.setVisibility(View.GONE);
                } else if (list.size() == 10) {
                    isPrepared = false;
                    isEnd = false;

                }
                // Appends the new page after the rows already shown instead of replacing them.
                for (int i = 0; i < list.size(); i++) {
                    list1.add(list.get(i));
                }
                isTF = true;
                adapter.notifyDataSetChanged();
            } else if(msg.what==200){
                if(proDialog!=null&&proDialog.isShowing()){
                    proDialog.dismiss();
                }
                int position=msg.arg1;
                list1.remove(position);
                adapter.notifyDataSetChanged();
                isClick=false;
            }
        }
    };

    /**
     * Shows the progress dialog and starts the first load, for startNum 0, as soon as the views
     * are wired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund2);
        initEvent();

        getData();

    }

    /**
     * Builds the progress dialog and wires the list, footer, adapter callbacks and scroll paging.
     * It must run before getData, because the Handler dereferences proDialog, adapter and the
     * footer views.
     */
    private void initEvent() {
        proDialog = new Dialog(this, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        proDialog.show();

        refund_btn_back = (ImageView) findViewById(R.id.refund_btn_back);
        refund_btn_back.setOnClickListener(this);
        refreshableView = (PullToRefreshLayout) findViewById(R.id.refund_pulltorefreshlayout);
        listView = (PullableListView) findViewById(R.id.refund_pullablelistView);

        refreshableView.setOnRefreshListener(this);

        // The footer holds the loading spinner and the no-more text that the Handler updates.
        footView = LayoutInflater.from(this).inflate(R.layout.live_list_footview, null);
        textBomVG = (TextView) footView.findViewById(R.id.live_bom_vg_text);
        progressBar = (ProgressBar) footView.findViewById(com.jcodecraeer.xrecyclerview.R.id.listview_foot_progress);
        linFootView = (LinearLayout) footView.findViewById(R.id.listview_foot_lin);

        linListNo = (LinearLayout) findViewById(R.id.refund_lin_no);
        linListNo.setOnClickListener(this);

        listView.addFooterView(footView);

        // The adapter is bound to list1, not to list, so it keeps its rows while each new page is
        // fetched.
        adapter = new RefundAdapter2(RefundActivity2.this, list1);
        listView.setAdapter(adapter);

        //列表点击事件
        adapter.setOnItemllClickLitener(new RefundAdapter2.OnItemllClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the refund detail screen, keyed by the refund id of the tapped row.
                Intent intent = new Intent(RefundActivity2.this, TuiKuanOrderXiangqing2.class);
                intent.putExtra("xiangqing", list1.get(position).getRefundId());
                startActivity(intent);
            }
        });
        //进入买手店首页
        adapter.setOnItemCivClickLitener(new RefundAdapter2.OnItemCivClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                //点击头像事件
                Intent intent = new Intent(RefundActivity2.this, UserLookMerchantsActivity.class);
                intent.putExtra("lookUserId", String.valueOf(list1.get(position).getSeller().getUserId()));
                intent.putExtra("strZBType", "ygzb");
                // Stores the seller's id, nickname and avatar in the shared CurLiveInfo before
                // opening the seller's page.
                CurLiveInfo.setHostID(list1.get(position).getSeller().getUserId() + "");
                CurLiveInfo.setHostName(list1.get(position).getSeller().getNickname());
                if (list1.get(position).getSeller().getIcon().indexOf("http://") == -1) {
                    CurLiveInfo.setHostAvator(ZzhtConstants.ZZHT_URL_TEST + list1.get(position).getSeller().getIcon());
                } else {
                    CurLiveInfo.setHostAvator(list1.get(position).getSeller().getIcon());
                }
                intent.putExtra("userid", list1.get(position).getSeller().getUserId());
                startActivity(intent);


            }
        });

        //取消退款
        adapter.setOnCancelRefundListener(new RefundAdapter2.onCancelRefundListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(!isClick){
                    isClick=true;
                    // The confirmation dialog is created once and reused. Its button listeners are
                    // set again on every tap, so they capture the current position.
                    if(proxyDialog==null){
                        proxyDialog = new BackDialog(RefundActivity2.this, R.style.dialog,0, "是否取消该订单的退款申请？",getString(R.string.str_cancel), getString(R.string.str_confirm));
                    }
                    proxyDialog.show();
                    TextView cancle = (TextView) proxyDialog.findViewById(R.id.dig_back_left);
                    cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            proxyDialog.dismiss();
                            isClick=false;
                        }
                    });

                    TextView ok = (TextView) proxyDialog.findViewById(R.id.dig_back_right);
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            proxyDialog.dismiss();
                            if(proDialog==null){
                                proDialog = new Dialog(RefundActivity2.this, R.style.peogress_dialog);
                                proDialog.setContentView(R.layout.progress_dialog);
                            }
                            proDialog.show();
                            // Sends the order id and goods id of the tapped row; position is
                            // passed through so the Handler can remove that row on success.
                            cancelRefund(list1.get(position).getOrder().getOrderId(),list1.get(position).getGoodsId(),position);
                        }
                    });
                }
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Loads the next page when the last visible item is within 3 of the total, the
                // footer included. Example: 10 rows plus the footer give 11, so the load fires
                // once items 0 to 7 are visible (8 ≥ 8). It only fires if the last page was full
                // and no load is pending.
                if ((visibleItemCount + firstVisibleItem) >= (totalItemCount - 3) && list.size() == 10 && !isEnd && !isPrepared) {
                    isPrepared = true;
                    reloadTF = true;
                    startNum = startNum + 10;
                    getData();
                }
            }
        });
    }

    /**
     * Requests one page for the current user (type 0) with the current startNum and amountNum. The
     * result is routed to the Handler as message 0 for the first page and 1 for later pages;
     * failures go to onLoadFailed.
     */
    private void getData() {

        RequestParams rparams = new RequestParams();
        rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/order/refunds?"
                + "userId=" + MySelfInfo.getInstance().getId() + "&type=" + 0 + "&start=" + startNum + "&amount=" + amountNum;
        JsonRes.getInstance(this).getServiceRes(rparams, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                Log.i("sssd", string.toString() + "--RefundActivity2 getData() success");
                try {
                    JSONObject obj = new JSONObject(string);
                    // Only res_code 200 is treated as success; any other code is handled like a
                    // network error.
                    if (obj.getInt("res_code") == 200) {
                        JSONArray ary = obj.getJSONArray("datas");
                        list.clear();
                        // The parsed page replaces list. The Handler then reads its size to decide
                        // whether paging has ended.
                        list = JSON.parseArray(ary.toString(), BuyerRefundBean.class);
                        if (startNum == 0) {
                            handler.sendEmptyMessage(0);
                        } else {
                            handler.sendEmptyMessage(1);
                        }
                    } else {
                        ToastUtils.showShort(RefundActivity2.this);
                        onLoadFailed();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onLoadFailed();
                }
            }

            @Override
            public void onError(int code, String string) {
                Log.i("sssd", code + "--RefundActivity2 getData() fail-" + string.toString());
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                ToastUtils.showShort(RefundActivity2.this);
                onLoadFailed();

            }
        });

    }

    /**
     * Shared failure path: it hides the progress dialog and sets isTF, so a later refresh or
     * onResume can reload.
     */
    private void onLoadFailed() {
        if (proDialog != null && proDialog.isShowing()) {
            proDialog.dismiss();
        }
        // A failed scroll load undoes the offset step taken in onScroll, so the same page is
        // requested again next time. Example: startNum 20 goes back to 10.
        if (isPrepared) {
            isPrepared = false;
            startNum = startNum - 10;
        } else if (reloadTF) {
            refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
        }
        isTF = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page each time the screen returns to the foreground, but only
        // when no load is running. This makes changes made on the detail screen show up.
        if (isTF) {
            isTF = false;
            startNum = 0;
            amountNum = 10;
            getData();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refund_btn_back:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            // Retry from the empty view, using the current startNum.
            case R.id.refund_lin_no:
                linListNo.setVisibility(View.GONE);
                proDialog.show();
                getData();
                break;
        }

    }

    /**
     * Pull-to-refresh restarts from offset 0. It is ignored while another load is still running,
     * which is when isTF is false.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        if (isTF) {
            isTF = false;
            reloadTF = true;
            amountNum = 10;
            startNum = 0;
            getData();
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }


    /***
     * 取消退款
     */
    private void cancelRefund(int orderId,int goodsId,int position) {
        // Cancels the refund for one order item with a form-encoded PUT. Success is signalled to
        // the Handler as message 200; a non-200 code or an error clears isClick and shows a toast.
        RequestParams rp = new RequestParams();
        rp.addFormDataPart("orderId", orderId);
        rp.addFormDataPart("goodsId",goodsId);

        rp.addHeader("Content-Type", "application/x-www-form-urlencoded");
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/order/refund";
        Log.i("sssd", "取消退款："+orderId+"--"+goodsId+"--" + url);

        JsonRes.getInstance(this).putServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                Log.i("sssd", "取消订单成功"+string.toString());
                try {

                    // optInt returns 0 when res_code is missing, so a body without it takes the
                    // failure branch.
                    int res_code=new JSONObject(string).optInt("res_code");

                    isClick=false;
                    if(res_code==200){
                        Message msg=new Message();
                        msg.arg1=position;
                        msg.what=200;
                        handler.sendMessage(msg);

                    }else{
                        if(proDialog!=null&&proDialog.isShowing()){
                            proDialog.dismiss();
                        }
                        isClick=false;
                        ToastUtils.showShort(RefundActivity2.this,"取消退款失败");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The network failure leaves the row in the list; only the progress dialog and the
            // isClick guard are reset.
            @Override
            public void onError(int code, String string) {
                Log.i("sssd", code + "---取消订单失败--" + string.toString());
                isClick=false;
                if(proDialog!=null&&proDialog.isShowing()){
                    proDialog.dismiss();
                }
                ToastUtils.showShort(RefundActivity2.this,"取消退款失败，请稍后重试");
            }
        });
    }
}

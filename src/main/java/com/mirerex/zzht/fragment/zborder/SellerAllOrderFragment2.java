/*
 * Shows a seller's orders as a paged list with pull-to-refresh and scroll-triggered loading.
 * getData requests one page from the shop orders endpoint, and the callback stores it in list. It
 * then posts message 0, which replaces the shown rows in list1, or message 1, which appends them;
 * the adapter renders list1. Flags shared between the scroll listener, the refresh callbacks and
 * the handler stop a new load from starting while one is still running. Tapping an order opens a
 * screen chosen by its status, and coming back reloads the first page.
 */
package com.mirerex.zzht.fragment.zborder;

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
import com.tencent.TIMConversationType;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.imactivity.ChatActivity;
import com.mirerex.zzht.activity.myactivity.SellerAccomplisthActivity2;
import com.mirerex.zzht.activity.myactivity.SellerWaitPostActivity2;
import com.mirerex.zzht.activity.preview.activity.WaitPaySellerActivity;
import com.mirerex.zzht.adapter.SellerOrderAdapter2;
import com.mirerex.zzht.bean.SellerOrderAllBean2;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.SellerUpdatePriceDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SellerAllOrderFragment2 extends BaseFragment implements PullToRefreshLayout.OnRefreshListener {
    /**
     * Request code for the wait-pay screen; when that screen returns with this code,
     * onActivityResult reloads the orders.
     */
    public static final int REQUEST_REFRESH_CODE = 100;
    private View view;
    private SellerOrderAdapter2 adapter;
    private PullToRefreshLayout refreshableView;
    private PullableListView listView;

    /**
     * Set true when a load ends, either by the handler or by onError; onRefresh does nothing
     * unless it is true, so two pull-refresh loads cannot overlap.
     */
    private boolean isTF = false;
    /**
     * Set by the order click listeners so that onResume reloads from the first page after the
     * opened screen closes.
     */
    private boolean onclick = false;
    /**
     * Set by pull-refresh and scroll loading; while it is true, a handled first page or an error
     * closes the pull-to-refresh indicator.
     */
    private boolean reloadTF = false;

    private SellerUpdatePriceDialog sellerUpdatePriceDialog;
    private Dialog proDialog;

    private LinearLayout linListNo;
    private View footView;
    private ProgressBar progressBar;
    private TextView textBomVG;
    private LinearLayout linFootView;


    private Intent intent;

    /**
     * Holds only the most recently fetched page; getData replaces it on each successful response.
     */
    private List<SellerOrderAllBean2> list = new ArrayList<SellerOrderAllBean2>();
    /**
     * Holds every order row on screen and backs the adapter; the handler fills it by copying from
     * list.
     */
    private List<SellerOrderAllBean2> list1 = new ArrayList<SellerOrderAllBean2>();

    /**
     * Offset sent as start; the scroll listener adds 10 to it, and every reset sets it back to 0.
     */
    private int startNum = 0;
    private int amountNum = 10;

    /**
     * Set once a page comes back with fewer than 10 rows (or no rows), which stops further scroll
     * loading until a reset.
     */
    private boolean isEnd = false;
    /**
     * Guards scroll loading: set when a next-page request starts, cleared when message 1 is
     * handled or on reset.
     */
    private boolean isPrepared = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_seller_all_order2, container, false);
        initEvent();
        // initEvent must run before this first request, because the callbacks and the handler use
        // the views and adapter it creates.
        getData();
        return view;
    }

    private void initEvent() {
        // The progress dialog is shown at once and stays up until getData's callback dismisses it.
        proDialog = new Dialog(getActivity(), R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        proDialog.show();

        ((ImageView) view.findViewById(R.id.iv_order_empty)).setBackgroundResource(R.mipmap.icon_orders_empty);

        refreshableView = (PullToRefreshLayout) view.findViewById(R.id.wait_pulltorefreshlayout);
        listView = (PullableListView) view.findViewById(R.id.wait_pullablelistView);

        refreshableView.setOnRefreshListener(this);

        footView = LayoutInflater.from(getActivity()).inflate(R.layout.live_list_footview, null);
        textBomVG = (TextView) footView.findViewById(R.id.live_bom_vg_text);
        // The progress bar id comes from the xrecyclerview library's R class, not the app's own.
        progressBar = (ProgressBar) footView.findViewById(com.jcodecraeer.xrecyclerview.R.id.listview_foot_progress);
        linFootView = (LinearLayout) footView.findViewById(R.id.listview_foot_lin);

        linListNo = (LinearLayout) view.findViewById(R.id.allorder_list_no);

        // Tapping the empty-state layout retries: it hides that layout, shows the dialog again and
        // requests the current offset.
        linListNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linListNo.setVisibility(View.GONE);
                if (proDialog != null) {
                    proDialog.show();
                }
                getData();
            }
        });

        adapter = new SellerOrderAdapter2(getActivity(), list1);
        listView.addFooterView(footView);
        listView.setAdapter(adapter);

        // The order-body click opens a screen based on status: 1 and 2 open the wait-post screen,
        // 3 opens the accomplished screen, and 0 opens the wait-pay screen for a result.
        adapter.setOnItemAllOrderClickLitener(new SellerOrderAdapter2.OnItemAllOrderClickLitener() {
            @Override
            public void onItemAllOrderClick(View view, int position) {

                onclick = true;

                int status = list1.get(position).getStatus();

                if (status == 1) {
                    Intent intent = new Intent(getActivity(), SellerWaitPostActivity2.class);
                    // Integer.valueOf makes the extra an Integer, so the receiving screen must
                    // read it as an int extra under this key.
                    intent.putExtra("sellerwaitorder", Integer.valueOf(list1.get(position).getOrderId()));
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                } else if (status == 2) {
                    Intent intent = new Intent(getActivity(), SellerWaitPostActivity2.class);
                    intent.putExtra("sellerwaitorder", Integer.valueOf(list1.get(position).getOrderId()));
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                } else if (status == 3) {
                    Intent intent = new Intent(getActivity(), SellerAccomplisthActivity2.class);
                    intent.putExtra("selleraccomplisth", Integer.valueOf(list1.get(position).getOrderId()));
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                } else if (status == 0) {
                    SellerOrderAllBean2 allBean2 = list1.get(position);

                    Intent intent = new Intent(getActivity(), WaitPaySellerActivity.class);
                    intent.putExtra("seller_wait_pay_id",allBean2.getOrderId());
                    // Started for a result so that onActivityResult can reload the list when the
                    // wait-pay screen returns.
                    startActivityForResult(intent,REQUEST_REFRESH_CODE);
                }
            }
        });

        // The second button on a row routes statuses 1 to 3 the same way as a row click, but for
        // status 0 it opens the price-update dialog instead.
        adapter.setOnItemflOrderClickLitener(new SellerOrderAdapter2.OnItemflOrderClickLitener() {
            @Override
            public void onItemflOrderClick(View view, int position) {

                onclick = true;

                if (list1.get(position).getStatus() == 1) {
                    Intent intent = new Intent(getActivity(), SellerWaitPostActivity2.class);
                    intent.putExtra("sellerwaitorder", Integer.valueOf(list1.get(position).getOrderId()));
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                } else if (list1.get(position).getStatus() == 2) {
                    Intent intent = new Intent(getActivity(), SellerWaitPostActivity2.class);
                    intent.putExtra("sellerwaitorder", Integer.valueOf(list1.get(position).getOrderId()));
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                } else if (list1.get(position).getStatus() == 3) {
                    Intent intent = new Intent(getActivity(), SellerAccomplisthActivity2.class);
                    intent.putExtra("selleraccomplisth", Integer.valueOf(list1.get(position).getOrderId()));
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                } else if (list1.get(position).getStatus() == 0) {

                    // The dialog gets the order id and the current amount; when the update
                    // succeeds, the list reloads from offset 0 so the new price shows.
                    sellerUpdatePriceDialog = new SellerUpdatePriceDialog(getActivity(), R.style.floag_dialog,
                            list1.get(position).getOrderId(), list1.get(position).getAmount(), new JsonCallback() {
                        @Override
                        public void onSuccess(String string) {
                            startNum = 0;
                            getData();
                        }

                        @Override
                        public void onError(int code, String string) {

                        }
                    });
                    sellerUpdatePriceDialog.show();
                }
            }
        });

        // Tapping the buyer avatar opens a one-to-one chat, passing the buyer's user id as a
        // string along with their icon and nickname.
        adapter.setOnItemCivClickLitener(new SellerOrderAdapter2.OnItemCivClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("identify", list1.get(position).getBuyer().getUserId() + "");
                intent.putExtra("type", TIMConversationType.C2C);
                intent.putExtra("leftImg", list1.get(position).getBuyer().getIcon());
                intent.putExtra("nickname", list1.get(position).getBuyer().getNickname());
                startActivity(intent);
            }
        });


        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

                // totalItemCount includes the footer view; with 10 rows plus the footer, total is
                // 11, so first 5 with 6 visible gives 11 >= 8 and triggers loading.
                if ((visibleItemCount + firstVisibleItem) >= totalItemCount - 3) {

                    // Only a full last page (exactly 10 rows) suggests more data; isPrepared stops
                    // repeated scroll events from sending duplicate requests.
                    if (list.size() == 10 && !isEnd) {
                        if (!isPrepared) {
                            isPrepared = true;
                            reloadTF = true;
                            startNum += 10;
                            getData();
                        }
                    }
                }
            }
        });
    }

    private void getData() {
        RequestParams rparams = new RequestParams();
        // Every request carries the logged-in user's token as a bearer Authorization header.
        rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        // The user id goes in the path, with start and amount as the page window and type=1 as the
        // order type; for example, start=10 and amount=10 asks for rows 11 to 20.
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/orders/" + MySelfInfo.getInstance().getId() + "?type=1&start=" + startNum + "&amount=" + amountNum + "&app_version=" + JsonRes.getVersionName(getActivity());

        JsonRes.getInstance(getActivity()).getServiceRes(rparams, url, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.i("sssd", "SellerAllOrderFragment2 order all datas:" + s.toString());
                try {

                    // Clears the previous page before parsing, so that when res_code is 200 list
                    // holds only this response's rows.
                    list.clear();
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    JSONObject obj = new JSONObject(s);
                    if (obj.getInt("res_code") == 200) {
                        JSONArray ary = obj.getJSONArray("datas");
                        // fastjson maps each element of datas to a SellerOrderAllBean2.
                        list = JSON.parseArray(ary.toString(), SellerOrderAllBean2.class);

                        // Offset 0 means a first page or a reset, which replaces the shown rows;
                        // any other offset appends to them.
                        if (startNum == 0) {
                            handler.sendEmptyMessage(0);
                        } else {
                            handler.sendEmptyMessage(1);
                        }

                    } else {
                        // A response whose res_code is not 200 only shows a toast; no handler
                        // message is sent.
                        ToastUtils.showShort(getActivity());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int i, String s) {
                Log.i("sssd", i + "---SellerAllOrderFreamnet2 getData() fail--" + s.toString());
                // Allows pull-refresh again after a failed load.
                isTF = true;
                if (reloadTF && refreshableView != null) {
                    refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                ToastUtils.showShort(getActivity());
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the result code is, using the current startNum.
        if(requestCode == REQUEST_REFRESH_CODE){//卖家类型 待支付
            getData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the paging state to the first page only when an order screen was opened from this
        // list.
        if (onclick) {
            onclick = false;
            isPrepared = false;
            startNum = 0;
            amountNum = 10;
            isEnd = false;
            // The footer is hidden before the reload when more than 2 rows are shown; the handler
            // shows it again if the new first page needs it.
            if (list1.size() > 2) {
                linFootView.setVisibility(View.GONE);
            }
            getData();
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Starts a full reload only when the previous load has ended; otherwise the pull gesture
        // is ignored.
        if (isTF) {
            isTF = false;
            isPrepared = false;
            reloadTF = true;
            amountNum = 10;
            startNum = 0;
            isEnd = false;
            if (list1.size() > 2) {
                linFootView.setVisibility(View.GONE);
            }
            getData();
        }
    }

    /**
     * Loading more is driven by the scroll listener instead, so this callback does nothing.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    // what 0: first page loaded, replaces the shown list; what 1: next page, appended
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                isTF = true;
                list1.clear();
                for (int i = 0; i < list.size(); i++) {
                    list1.add(list.get(i));
                }

                // An empty first page marks the end, shows the empty-state layout and hides the
                // list.
                if (list1.size() == 0) {
                    isEnd = true;
                    if (linListNo != null) {
                        linListNo.setVisibility(View.VISIBLE);
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    if (listView != null) {
                        listView.setVisibility(View.GONE);
                    }
                } else {
                    if (listView != null) {
                        listView.setVisibility(View.VISIBLE);
                    }
                    // A first page with fewer than 10 rows is the last one.
                    if (list.size() < 10){

                        // The "no more" footer appears only when at least 3 rows are shown; for
                        // example, 2 rows leave the footer as it was.
                        if (list.size() >= 3){
                            if (textBomVG != null){
                                textBomVG.setText(R.string.str_no_more);
                            }
                            if (progressBar != null){
                                progressBar.setVisibility(View.GONE);
                            }
                            if (linFootView != null){
                                linFootView.setVisibility(View.VISIBLE);
                            }
                        }

                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                        isEnd = true;
                    } else {
                        // list1 was just copied from list, so this checks for a full first page;
                        // the footer stays visible so that scrolling can load the next one.
                        if (list1.size() == 10){
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            if (linFootView != null) {
                                linFootView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                if (reloadTF) {
                    if (refreshableView != null) {
                        refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }
            } else if(msg.what == 1) {
                isTF = true;
                // A short or empty next page ends paging and turns the footer into "no more" text
                // without a spinner; exactly 10 rows clears isPrepared so the next scroll can load
                // again.
                if (list.size() == 0 || list.size() < 10) {
                    isPrepared = false;
                    textBomVG.setText(R.string.str_no_more);
                    isEnd = true;
                    progressBar.setVisibility(View.GONE);

                } else if (list.size() == 10) {
                    isPrepared = false;
                    isEnd = false;
                }
                // Next-page rows are appended after the rows already shown, so positions in list1
                // keep matching the adapter for click lookups.
                for (int i = 0; i < list.size(); i++) {
                    list1.add(list.get(i));
                }

                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (handler!= null){
            // Drops pending page messages so that none are handled after the fragment is
            // destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }
}

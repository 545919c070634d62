/*
 * Lists the seller's status=2, type=1 shop orders in a pull-to-refresh list, ten per page, and
 * loads more as the user scrolls near the bottom. getData sends the request through JsonRes with
 * the bearer token. A parsed page reaches handler as message 0 when startNum is 0, replacing
 * list1, or as message 1 otherwise, appending to it; errors roll the offset back. Flags coordinate
 * this: isTF gates pull-to-refresh, isPrepared and isEnd gate scroll paging, reloadTF lets
 * completions end the pull animation, and onclick makes onResume reload after an order detail was
 * opened.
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
import com.mirerex.zzht.activity.myactivity.SellerWaitPostActivity2;
import com.mirerex.zzht.adapter.SellerOrderAdapter2;
import com.mirerex.zzht.bean.SellerOrderAllBean2;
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

/**
 * 卖家订单列表（status=2）的fragment
 */
public class SellerDeliveryOrderFragment2 extends BaseFragment implements PullToRefreshLayout.OnRefreshListener {

    private View view;
    private SellerOrderAdapter2 adapter;
    private PullToRefreshLayout refreshableView;
    private PullableListView listView;
    /**
     * Opened when a page is handled or an error arrives; onRefresh only acts while it is true and
     * closes it first.
     */
    private boolean isTF = false;
    /**
     * Set by the two order click listeners so that onResume reloads from the first page on return;
     * chat clicks leave it unset.
     */
    private boolean onclick = false;
    /**
     * Latest page from the server, replaced on each parse; onScroll reads its size to judge
     * whether another page may exist.
     */
    private List<SellerOrderAllBean2> list = new ArrayList<>();
    /**
     * Rows shown by the adapter, which holds this same list, so it is only cleared and appended.
     */
    private List<SellerOrderAllBean2> list1 = new ArrayList<>();
    private int startNum = 0;
    private int amountNum = 10;
    private View footView;
    private TextView textBomVG;
    private ProgressBar progressBar;
    private LinearLayout linFootView, linListNo;
    /**
     * True once a page comes back with fewer than ten orders; it stops scroll paging until a
     * refresh or resume clears it.
     */
    private boolean isEnd = false;
    /**
     * True while a scroll-triggered page is in flight, so onScroll does not fire again; cleared by
     * handler message 1 or by onError.
     */
    private boolean isPrepared = false;
    /**
     * Set by scroll paging and by pull-to-refresh; once set, completions call refreshFinish on
     * refreshableView.
     */
    private boolean reloadTF = false;
    private Dialog proDialog;
    private Intent intent;

    public SellerDeliveryOrderFragment2() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_seller_delivery_order2, container, false);
        initEvent();
        getData();
        return view;
    }


    /**
     * 加载控件
     */
    private void initEvent() {
        // The dialog is shown before the first request and dismissed in either callback of
        // getData.
        proDialog = new Dialog(getActivity(), R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        proDialog.show();
        ImageView ivEmpty = (ImageView) view.findViewById(R.id.iv_order_empty);
        refreshableView = (PullToRefreshLayout) view.findViewById(R.id.deli_pulltorefreshlayout);
        ivEmpty.setBackgroundResource(R.mipmap.icon_wait_confirm_empty);
        listView = (PullableListView) view.findViewById(R.id.deli_pullablelistView);
        refreshableView.setOnRefreshListener(this);
        // The footer holds the no-more text and a progress bar; it is added before setAdapter,
        // which older ListView versions require.
        footView = LayoutInflater.from(getActivity()).inflate(R.layout.live_list_footview, null);
        textBomVG = (TextView) footView.findViewById(R.id.live_bom_vg_text);
        // This progress bar id comes from the XRecyclerView library's resources rather than the
        // app's.
        progressBar = (ProgressBar) footView.findViewById(com.jcodecraeer.xrecyclerview.R.id.listview_foot_progress);
        linFootView = (LinearLayout) footView.findViewById(R.id.listview_foot_lin);
        linListNo = (LinearLayout) view.findViewById(R.id.delivery_list_no);
        linListNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the empty view shows the dialog again and reloads with the current
                // offset.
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
        adapter.setOnItemAllOrderClickLitener(new SellerOrderAdapter2.OnItemAllOrderClickLitener() {
            @Override
            public void onItemAllOrderClick(View view, int position) {
                onclick = true;
                Intent intent = new Intent(getActivity(), SellerWaitPostActivity2.class);
                // Both order listeners open the same detail screen with the order id as an Integer
                // extra, and they set onclick so the list reloads on return.
                intent.putExtra("sellerwaitorder", Integer.valueOf(list1.get(position).getOrderId()));
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
            }
        });

        adapter.setOnItemflOrderClickLitener(new SellerOrderAdapter2.OnItemflOrderClickLitener() {
            @Override
            public void onItemflOrderClick(View view, int position) {
                onclick = true;
                Intent intent = new Intent(getActivity(), SellerWaitPostActivity2.class);
                intent.putExtra("sellerwaitorder", Integer.valueOf(list1.get(position).getOrderId()));
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
            }
        });
        adapter.setOnItemCivClickLitener(new SellerOrderAdapter2.OnItemCivClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                intent = new Intent(getActivity(), ChatActivity.class);
                // The buyer's user id is sent as a string identity for a one-to-one chat; onclick
                // stays unset, so returning from chat does not reload.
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
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fetches the next page when the last visible row is within three of the end and
                // the last page was full. Example: ten orders plus the footer give totalItemCount
                // 11, so firstVisibleItem 0 with 8 visible rows (8 >= 11 - 3) triggers a load at
                // start 10.
                if (visibleItemCount + firstVisibleItem >= totalItemCount - 3 && list.size() == 10) {
                    if (!isEnd && !isPrepared) {
                        // isPrepared blocks repeat triggers from further scroll events until the
                        // page returns; reloadTF makes the completion call refreshFinish.
                        isPrepared = true;
                        reloadTF = true;
                        startNum = startNum + 10;
                        getData();
                    }
                }
            }
        });
    }

    /**
     * 获取网络数据
     */
    private void getData() {
        RequestParams rparams = new RequestParams();
        rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        // start is the paging offset and amount is amountNum, which is only ever set to 10 in this
        // class.
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/orders/" + MySelfInfo.getInstance().getId() +
                "?status=2&type=1&start=" + startNum + "&amount=" + amountNum;
        JsonRes.getInstance(getActivity()).getServiceRes(rparams, url, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    Log.i("sssd", s + "--SellerDeliveryOrderFragment2 getData() success--");
                    // list is emptied first, so a body that fails to parse leaves onScroll seeing
                    // an empty page, and it then triggers no further paging.
                    list.clear();
                    if (proDialog != null) {
                        if (proDialog.isShowing()) {
                            proDialog.dismiss();
                        }
                    }
                    JSONObject obj = new JSONObject(s);
                    int codea = obj.getInt("res_code");
                    if (codea == 200) {// 请求成功
                        JSONArray ary = obj.getJSONArray("datas");
                        list = JSON.parseArray(ary.toString(), SellerOrderAllBean2.class);
                        // The offset decides whether handler replaces the shown rows (message 0)
                        // or appends to them (message 1).
                        if (startNum == 0) {
                            handler.sendEmptyMessage(0);
                        } else {
                            handler.sendEmptyMessage(1);
                        }
                    } else {
                        // A non-200 code only shows a toast; no handler message is sent, so the
                        // flags keep their values.
                        ToastUtils.showShort(getActivity());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                Log.i("sssd", errorCode + "--SellerDeliveryOrderFragment2 getData() fail--" + msg);
                isTF = true;
                // A failed scroll page reverts its offset. Example: after scrolling moves startNum
                // to 20 and that request fails, it goes back to 10, so the next scroll asks for 20
                // again. Offsets under 10 are left alone.
                if (isPrepared) {
                    isPrepared = false;
                    if (startNum >= 10) {
                        startNum = startNum - 10;
                    }
                }
                // Ends the pull animation whenever a scroll load or a refresh has set reloadTF.
                if (reloadTF && refreshableView != null) {
                    refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
                if (proDialog != null) {
                    if (proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                }
                ToastUtils.showShort(getActivity());
            }
        });
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 means a first page, which replaces list1; the list view is made visible
            // before the code decides whether to hide it for an empty result.
            if (msg.what == 0) {
                isTF = true;
                list1.clear();
                if (listView != null) {
                    listView.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < list.size(); i++) {
                    list1.add(list.get(i));
                }
                // No orders: paging ends and the empty view takes the list's place.
                if (list1.size() == 0) {
                    isEnd = true;
                    if (listView != null) {
                        listView.setVisibility(View.GONE);
                    }
                    if (linListNo != null) {
                        linListNo.setVisibility(View.VISIBLE);
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else if (list.size() < 10) {
                    if (list.size() >= 3) {
                        if (textBomVG != null) {
                            textBomVG.setText(R.string.str_no_more);
                        }
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        if (linFootView != null) {
                            linFootView.setVisibility(View.VISIBLE);
                        }
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    isEnd = true;
                } else if (list1.size() == 10) {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    if (linFootView != null) {
                        linFootView.setVisibility(View.VISIBLE);
                    }
                }
                if (reloadTF) {
                    if (refreshableView != null) {
                        refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }
            } else if (msg.what == 1) {
                isTF = true;
                // The condition means at least ten orders. A page of exactly ten reopens paging,
                // while 0 to 9 orders mark the end, show the no-more text and hide the spinner.
                // Example: a third page of 4 orders sets isEnd, so onScroll stops fetching.
                if (!(list.size() == 0) && !(list.size() < 10)) {
                    if (list.size() == 10) {
                        isPrepared = false;
                        isEnd = false;
                    }
                } else {
                    isPrepared = false;
                    textBomVG.setText(R.string.str_no_more);
                    isEnd = true;
                    progressBar.setVisibility(View.GONE);
                }
                // Later pages are appended after the rows already shown.
                for (int i = 0; i < list.size(); i++) {
                    list1.add(list.get(i));
                }
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        Log.i("sssd", "onresume---");
        // Acts only after an order detail was opened: reloads from offset 0 with paging reopened.
        // The footer is hidden when more than two rows are shown, and message 0 decides whether it
        // reappears.
        if (onclick) {
            onclick = false;
            startNum = 0;
            amountNum = 10;
            isEnd = false;
            if (list1.size() > 2) {
                linFootView.setVisibility(View.GONE);
            }
            getData();
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Ignored until the previous response has been handled; otherwise it resets to the first
        // page and marks reloadTF so that handler ends the pull animation.
        if (isTF) {
            isTF = false;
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

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued handler messages so none of them is handled after the fragment is
        // destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}

/*
 * Shows the signed-in user's orders that are waiting to be shared in a pull-to-refresh list,
 * loaded ten at a time. getData requests a page at offset startNum and parses it into list. It
 * then sends message 0 (first page) or 1 (later page) to handler, which copies rows into list1,
 * the list the adapter draws, and switches the footer or the empty view. The scroll listener asks
 * for the next page. A pull-down refresh, or coming back from a screen an item opened, reloads
 * from offset 0. The flags isTF, isPrepared, isEnd and onclick are shared by these paths and keep
 * them from sending overlapping requests.
 */
package com.mirerex.zzht.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import com.tencent.TIMConversationType;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.PtPaySuccessdActivity;
import com.mirerex.zzht.activity.imactivity.ChatActivity;
import com.mirerex.zzht.activity.myactivity.UserLookMerchantsActivity;
import com.mirerex.zzht.activity.myactivity.WaitPostActivity2;
import com.mirerex.zzht.adapter.AllOrderAdapter3;
import com.mirerex.zzht.bean.BuyListBean;
import com.mirerex.zzht.bean.GoodsSizesEntity;
import com.mirerex.zzht.bean.LogToMainBean;
import com.mirerex.zzht.bean.MyOrderAllBean2;
import com.mirerex.zzht.bean.imbean.CustomerServiceBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的页面--待分享页面
 */
public class TobeShareFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener {

    private Context mContext;
    private View view;
    private PullableListView listView;//列表
    private AllOrderAdapter3 adapter;
    private PullToRefreshLayout to_be_paid_prlayout;//下拉刷新布局控件
    private View footView;
    private LinearLayout linFootView;//底部主布局
    private Dialog proDialog;//等待框
    private Intent intent;//跳转页面
    private TextView textBomVG;//底部显示底部布局文字
    private ProgressBar progressBar;//底部进度条
    /**
     * Set true once a response has been handled, in the handler for success or in onError;
     * onRefresh only starts a reload while this is true, so a pull during a pending request is
     * ignored.
     */
    private boolean isTF = false;
    /**
     * Set by item clicks that open another screen; it blocks repeat taps until onResume clears it,
     * and onResume then reloads the list from the first page.
     */
    private boolean onclick = false;
    /**
     * When true, the response paths call refreshFinish so the pull-down header stops its
     * animation.
     */
    private boolean reloadTF = false;

    /**
     * Holds only the most recently fetched page, replaced on each success; list1 accumulates every
     * page shown and is the adapter's backing list.
     */
    private List<MyOrderAllBean2> list = new ArrayList<>();
    private List<MyOrderAllBean2> list1 = new ArrayList<>();
    /**
     * Paging offset sent as start; the scroll listener advances it by 10 and the refresh paths
     * reset it to 0, while amountNum is the page size sent as amount.
     */
    private int startNum = 0;
    private int amountNum = 10;
    private boolean isEnd = false;//是否加载完毕
    /**
     * Set when the scroll listener fires a next-page request and cleared in handler case 1, so a
     * second page request is not sent while one is pending.
     */
    private boolean isPrepared = false;//是否上拉进行中
    private BuyListBean buyListBean = null;
    private List<GoodsSizesEntity> goodsSizesList = null;
    private ArrayList<BuyListBean> buyList = new ArrayList<>();
    private LinearLayout ll_to_be_paid_no;
    private TextView tobepaid_list_no;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached activity context, used by the seller-avatar click to start the merchant screen.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_tobe_share_fragment2, container, false);

        // initEvent has to run before getData, because the response handling dismisses proDialog
        // and changes the list, footer and empty views that initEvent creates.
        initEvent();

        getData();

        return view;
    }

    private void initEvent() {
        // Loading dialog shown for the first load; onSuccess and onError both dismiss it if it is
        // still showing.
        proDialog = new Dialog(getActivity(), R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        proDialog.show();

        to_be_paid_prlayout = (PullToRefreshLayout) view.findViewById(R.id.to_be_paid_prlayout);
        listView = (PullableListView) view.findViewById(R.id.to_be_paid_listview);
        to_be_paid_prlayout.setOnRefreshListener(TobeShareFragment.this);

        //创建脚布局
        footView = LayoutInflater.from(getActivity()).inflate(R.layout.live_list_footview, null);
        // The footer holds the "no more" text and a progress bar; the handler shows or hides its
        // container depending on how many rows a page returned.
        textBomVG = (TextView) footView.findViewById(R.id.live_bom_vg_text);
        // The progress bar id comes from the xrecyclerview library's R class, not the app's.
        progressBar = (ProgressBar) footView.findViewById(com.jcodecraeer.xrecyclerview.R.id.listview_foot_progress);
        linFootView = (LinearLayout) footView.findViewById(R.id.listview_foot_lin);

        ll_to_be_paid_no = (LinearLayout) view.findViewById(R.id.ll_to_be_paid_no);
        tobepaid_list_no = (TextView) view.findViewById(R.id.tobepaid_list_no);
        // The empty-state link posts LogToMainBean(0) on the default EventBus and finishes the
        // host activity, leaving any EventBus subscriber to react to the event.
        tobepaid_list_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new LogToMainBean(0));
                getActivity().finish();
            }
        });

        // The adapter is built on list1 itself, so the handler changes rows by editing list1 and
        // then calling notifyDataSetChanged.
        adapter = new AllOrderAdapter3(getActivity(), list1);

        //创建列表的脚布局
        listView.addFooterView(footView);
        // The footer is added before setAdapter, which older ListView versions require for footers
        // to appear.
        listView.setAdapter(adapter);

        adapter.setOnItemAllOrderClickLitener(new AllOrderAdapter3.OnItemAllOrderClickLitener() {
            @Override
            public void onItemAllOrderClick(View view, int position) {
                if (!onclick) {
                    onclick = true;
                    //跳转到详情页面
                    intent = new Intent(getActivity(), WaitPostActivity2.class);
                    intent.putExtra("order_type", 1);
                    // Opens the order detail screen with order_type 1 and the order id as an
                    // Integer extra named waitorder.
                    intent.putExtra("waitorder", Integer.valueOf(list1.get(position).getOrderId()));

                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);

                }
            }
        });

        // Second click target on the row; it opens the same detail screen with the same extras as
        // the item click.
        adapter.setOnItemflOrderClickLitener(new AllOrderAdapter3.OnItemflOrderClickLitener() {
            @Override
            public void onItemflOrderClick(View view, int position) {
                if (!onclick) {
                    onclick = true;
                    //跳转到详情页面
                    intent = new Intent(getActivity(), WaitPostActivity2.class);
                    intent.putExtra("order_type", 1);
                    intent.putExtra("waitorder", Integer.valueOf(list1.get(position).getOrderId()));
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
            }
        });

        // The avatar click does not set onclick, so returning from the merchant screen does not
        // reload the list; it also stores the seller id as the global CurLiveInfo host id.
        adapter.setOnItemCivClickLitener(new AllOrderAdapter3.OnItemCivClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                //跳转到主播信息
                intent = new Intent(mContext, UserLookMerchantsActivity.class);
                intent.putExtra("lookUserId", String.valueOf(list1.get(position).getSeller().getUserId()));
                CurLiveInfo.setHostID(list1.get(position).getSeller().getUserId() + "");

                ((Activity) mContext).overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                startActivity(intent);
            }
        });

        // The share button opens the share screen through toShareDetails and sets onclick, so the
        // list reloads on return.
        adapter.setOnItemShare(new AllOrderAdapter3.onItemShare() {
            @Override
            public void onItemShareClick(View view, int position) {
                if (!onclick) {
                    onclick = true;
                    toShareDetails(String.valueOf(list1.get(position).getOrderId()));
                }
            }
        });

        adapter.setOnItemContactTheSeller(new AllOrderAdapter3.onItemContactTheSeller() {
            @Override
            public void onItemContactTheSeller(View view, int position) {
                // Chat opens only if the seller and its nickname and icon are all non-null;
                // otherwise the tap does nothing.
                if (list1.get(position).getSeller() != null && list1.get(position).getSeller().getNickname() != null && list1.get(position).getSeller().getIcon() != null) {
                    String zbIdTemp = String.valueOf(list1.get(position).getSellerId());
                    String zbImgUrlStrTemp = list1.get(position).getSeller().getIcon();
                    String zbNameStrTemp = list1.get(position).getSeller().getNickname();
                    //与自营店联系
                    if ("1".equals(MySelfInfo.getInstance().own_store_off) && MySelfInfo.getInstance().own_store.contains(zbIdTemp)) {
                        zbIdTemp = MySelfInfo.getInstance().service_Id;
                        CustomerServiceBean mServiceBean = MySelfInfo.getInstance().mServiceBean;
                        if (mServiceBean != null) {
                            zbImgUrlStrTemp = mServiceBean.getServiceImgUrl();
                            zbNameStrTemp = "示例客服";
                        }
                    }
                    // No chat is opened when the target id equals the current user's own id.
                    if (!zbIdTemp.equals(MySelfInfo.getInstance().getId())) {
                        intent = new Intent(getActivity(), ChatActivity.class);
                        intent.putExtra("identify", zbIdTemp);
                        intent.putExtra("type", TIMConversationType.C2C);
                        intent.putExtra("nickname", zbNameStrTemp);
                        intent.putExtra("leftImg", zbImgUrlStrTemp);
                        getActivity().startActivity(intent);
                    }

                }
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //剩最后3个条目时开始允许加载下一页数据
                if (visibleItemCount + firstVisibleItem >= totalItemCount - 3) {
                    // A next page is asked for only if the last page came back full (10 rows),
                    // paging has not ended and no page request is pending.
                    if (list.size() == 10 && !isEnd && !isPrepared) {
                        isPrepared = true;
                        reloadTF = true;
                        // The offset advances by a fixed 10, not by amountNum; for example the
                        // second request asks for start=10.
                        startNum = startNum + 10;
                        getData();

                    }

                }
            }
        });

    }

    /**
     * 进入订单分享页面
     */
    private void toShareDetails(String orderId) {
        // Opens the share screen for one order, passing its id as a String extra orderId.
        Intent intent = new Intent(getActivity(), PtPaySuccessdActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }


    private void getData() {
        final RequestParams rparams = new RequestParams();
        // Each request carries the current user's token as a Bearer Authorization header.
        rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());

        // Requests the current user's orders with status=10 and type=0; for the first page this
        // ends in start=0&amount=10.
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/orders/" + MySelfInfo.getInstance().getId() + "?status=10&type=0&start=" + startNum + "&amount=" + amountNum;

        JsonRes.getInstance(getActivity()).getServiceRes(rparams, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    // The previous page is dropped before parsing, so list holds only the rows
                    // from this response.
                    list.clear();
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    JSONObject obj = new JSONObject(string);
                    if (obj.getInt("res_code") == 200) {
                        JSONArray ary = obj.getJSONArray("datas");
                        // The parsed page replaces list; startNum then chooses message 0, which
                        // replaces what list1 shows, or message 1, which appends to it.
                        list = JSON.parseArray(ary.toString(), MyOrderAllBean2.class);
                        if (startNum == 0) {
                            handler.sendEmptyMessage(0);
                        } else {
                            handler.sendEmptyMessage(1);
                        }
                    } else {
                        // A res_code other than 200 only shows a toast; the handler gets no
                        // message and the rows stay as they were.
                        ToastUtils.showShort(getActivity());
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged; no handler message is sent, so the list is
                    // left unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // Stops the pull-down animation after a failed refresh, then sets isTF so the user
                // can pull again.
                if (reloadTF && null != to_be_paid_prlayout) {
                    to_be_paid_prlayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
                isTF = true;
                ToastUtils.showShort(getActivity());
            }
        });
    }

    /**
     * The Handler is created with the fragment instance; the handler code touches views, so it has
     * to run on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // First page: list1 is rebuilt from list, replacing any rows shown before.
                case 0:
                    isTF = true;
                    list1.clear();
                    for (int i = 0; i < list.size(); i++) {
                        list1.add(list.get(i));
                    }
                    // An empty first page ends paging, hides the footer and the list, and shows
                    // the empty-state layout.
                    if (list.size() == 0) {

                        isEnd = true;
                        if (null != linFootView && linFootView.getVisibility() == View.VISIBLE) {
                            linFootView.setVisibility(View.GONE);
                        }

                        if (null != listView) {
                            listView.setVisibility(View.GONE);
                        }
                        if (null != ll_to_be_paid_no) {
                            ll_to_be_paid_no.setVisibility(View.VISIBLE);
                        }
                        if (null != adapter) {
                            adapter.notifyDataSetChanged();
                        }
                    } else if (list.size() < 10) {
                        if (list.size() >= 3) {
                            if (null != textBomVG) {
                                textBomVG.setText(R.string.str_no_more);
                            }
                            if (null != progressBar) {
                                progressBar.setVisibility(View.GONE);
                            }
                            if (null != linFootView) {
                                linFootView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (null != linFootView) {
                                linFootView.setVisibility(View.GONE);
                            }
                        }
                        if (null != adapter) {
                            adapter.notifyDataSetChanged();
                        }
                        isEnd = true;
                    } else if (list1.size() == 10) {
                        if (null != adapter) {
                            adapter.notifyDataSetChanged();
                        }
                        if (null != linFootView) {
                            linFootView.setVisibility(View.VISIBLE);
                        }
                    }
                    if (reloadTF && null != to_be_paid_prlayout) {
                        to_be_paid_prlayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                    break;
                // Later page: the rows are appended to list1, and a page with fewer than 10 rows
                // switches the footer to "no more" and ends paging.
                case 1:
                    isTF = true;
                    if (list.size() == 0 || list.size() < 10) {
                        isPrepared = false;
                        textBomVG.setText(R.string.str_no_more);
                        isEnd = true;
                        progressBar.setVisibility(View.GONE);
                    } else if (list.size() == 10) {
                        isPrepared = false;
                        isEnd = false;
                    }
                    for (int i = 0; i < list.size(); i++) {
                        list1.add(list.get(i));
                    }

                    if (null != adapter) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                // Message 10005 removes the row whose index is in arg1; if that empties the list,
                // the footer and list are hidden and the empty-state layout is shown.
                case 10005:
                    int delete_position = msg.arg1;
                    list1.remove(delete_position);
                    if (null != adapter) {
                        adapter.notifyDataSetChanged();
                    }
                    if (list1.size() <= 0) {
                        if (linFootView.getVisibility() == View.VISIBLE) {
                            linFootView.setVisibility(View.GONE);
                        }
                        listView.setVisibility(View.GONE);
                        ll_to_be_paid_no.setVisibility(View.VISIBLE);
                    }

                    break;
            }
        }

        ;
    };

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when an item click opened another screen, so the list reflects changes made
        // there; paging state is reset to the first page.
        if (onclick) {
            onclick = false;
            startNum = 0;
            amountNum = 10;
            isEnd = false;
            // The footer is hidden before reloading when more than two rows are shown; the
            // first-page handler then decides whether it comes back.
            if (list1.size() > 2) {
                if (linFootView != null) {
                    linFootView.setVisibility(View.GONE);
                }
            }
            getData();
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A refresh starts only when no request is pending (isTF true); it resets paging and
        // reloads from offset 0.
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

    /**
     * Left empty: more pages are loaded by the scroll listener, not by a pull-up in the layout.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removes every pending handler message so that a response arriving late cannot update
            // views after the fragment is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }
}

/*
 * Shows the signed-in user's unpaid orders in a pull-to-refresh list and loads them ten at a time
 * from the shop order endpoint, fetching the next page when the list is scrolled near its end.
 * Each network response puts its page in `list` and posts to `handler`. `handler` then copies the
 * page into `list1`, the adapter's rows: message 0 replaces the rows with a first page, 1 appends
 * a later page, and 10005 removes a cancelled order. Opening the detail or payment screens sets
 * `onclick`, so `onResume` reloads from the first page on return. `isTF` gates pull-to-refresh,
 * while `isPrepared` and `isEnd` gate scroll paging.
 */
package com.mirerex.zzht.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import com.tencent.TIMConversationType;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.imactivity.ChatActivity;
import com.mirerex.zzht.activity.myactivity.UserLookMerchantsActivity;
import com.mirerex.zzht.activity.myactivity.WaitPayActivity;
import com.mirerex.zzht.activity.preview.activity.PayListActivity;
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
import com.mirerex.zzht.utils.ui.CancelOrderDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全部订单，待付款
 */

public class TobePaidFragment2 extends BaseFragment implements PullToRefreshLayout.OnRefreshListener {

    private Context mContext;
    private View view;
    private PullToRefreshLayout to_be_paid_prlayout;
    private PullableListView listView;
    /**
     * Adapter bound to `list1`, so every change to `list1` must be followed by
     * `notifyDataSetChanged` for the rows to update.
     */
    private AllOrderAdapter3 adapter;
    /**
     * False until a response has been handled; while false, a pull-to-refresh ends at once instead
     * of sending a second request.
     */
    private boolean isTF = false;
    /**
     * Set when one of the order screens is launched; it blocks repeated taps until `onResume`
     * clears it and reloads.
     */
    private boolean onclick = false;//每次点击状态
    /**
     * When true, a handled response also ends the pull-to-refresh animation.
     */
    private boolean reloadTF = false;
    /**
     * Holds only the most recently received page; it is replaced on every successful response.
     */
    private List<MyOrderAllBean2> list = new ArrayList<>();
    /**
     * All rows currently shown, built up from successive pages.
     */
    private List<MyOrderAllBean2> list1 = new ArrayList<>();
    /**
     * Offset sent as `start`; it grows by 10 for each scroll-triggered page and is reset to 0 by
     * refresh and resume.
     */
    private int startNum = 0;
    /**
     * Page size sent as `amount`; a full page is exactly this many rows.
     */
    private int amountNum = 10;
    /**
     * Set once a page comes back with fewer than 10 rows, which stops further scroll paging.
     */
    private boolean isEnd = false;
    /**
     * True while a scroll-triggered page request is in flight; `handler` case 1 clears it.
     */
    private boolean isPrepared = false;
    private Intent intent;
    private View footView;
    private TextView textBomVG;
    private ProgressBar progressBar;
    private LinearLayout linFootView;
    /**
     * Loading dialog shown while the first request runs; success and error callbacks dismiss it if
     * it is still showing.
     */
    private Dialog proDialog;
    private BuyListBean buyListBean = null;
    private List<GoodsSizesEntity> goodsSizesList = null;
    /**
     * Rebuilt by `getBuyList` each time an order screen is opened.
     */
    private ArrayList<BuyListBean> buyList = new ArrayList<>();
    private LinearLayout ll_to_be_paid_no;
    private TextView tobepaid_list_no;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are inflated and wired before the first request, so `handler` finds them in
        // place when the response arrives.
        view = inflater.inflate(R.layout.fragment_tobe_paid_fragment2, container, false);
        initEvent();
        // `startNum` is 0 here, so the response goes to `handler` case 0.
        getData();//请求数据
        return view;
    }

    private void initEvent() {

        // The dialog is shown before any request is sent and stays up until the first response or
        // error.
        proDialog = new Dialog(getActivity(), R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        proDialog.show();

        to_be_paid_prlayout = (PullToRefreshLayout) view.findViewById(R.id.to_be_paid_prlayout);
        listView = (PullableListView) view.findViewById(R.id.to_be_paid_listview);
        // Pull-down calls `onRefresh`; this fragment does not page through `onLoadMore`.
        to_be_paid_prlayout.setOnRefreshListener(this);

        // The footer shows a progress bar while more pages may follow, and a "no more" text once
        // paging has ended.
        footView = LayoutInflater.from(getActivity()).inflate(R.layout.live_list_footview, null);
        textBomVG = (TextView) footView.findViewById(R.id.live_bom_vg_text);
        progressBar = (ProgressBar) footView.findViewById(com.jcodecraeer.xrecyclerview.R.id.listview_foot_progress);
        linFootView = (LinearLayout) footView.findViewById(R.id.listview_foot_lin);

        ll_to_be_paid_no = (LinearLayout) view.findViewById(R.id.ll_to_be_paid_no);
        tobepaid_list_no = (TextView) view.findViewById(R.id.tobepaid_list_no);
        // The empty-state link posts `LogToMainBean(0)` on EventBus and closes the host activity.
        tobepaid_list_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new LogToMainBean(0));
                getActivity().finish();
            }
        });

        // The adapter wraps `list1` itself, not a copy, so the handler's in-place edits reach it.
        adapter = new AllOrderAdapter3(getActivity(), list1);
        // The footer is added before `setAdapter`, which older ListView versions require.
        listView.addFooterView(footView);
        listView.setAdapter(adapter);

        //到跳订单详情
        adapter.setOnItemAllOrderClickLitener(new AllOrderAdapter3.OnItemAllOrderClickLitener() {
            @Override
            public void onItemAllOrderClick(View view, int position) {
                // Until `onResume` runs, the guard lets only the first tap through, so repeated
                // taps cannot start several screens.
                if (!onclick) {
                    onclick = true;
                    // Converts the order into `buyList` before the screen is launched.
                    getBuyList(list1.get(position));
                    intent = new Intent(getActivity(), WaitPayActivity.class);
                    MyOrderAllBean2 myOrderAllBean = list1.get(position);
                    intent.putExtra("goodsPrice", myOrderAllBean.getAmount());
                    // The order id is passed as a string under `wait_pay_id`, with `strType`
                    // "order" and the shipping address.
                    intent.putExtra("wait_pay_id", String.valueOf(myOrderAllBean.getOrderId()));
                    intent.putExtra("strType", "order");
                    intent.putExtra("strAddress", myOrderAllBean.getAddress());
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in,
                            R.anim.base_slide_remain);
                }
            }
        });

        //到跳付款界面
        adapter.setOnItemflOrderClickLitener(new AllOrderAdapter3.OnItemflOrderClickLitener() {
            @Override
            public void onItemflOrderClick(View view, int position) {
                if (!onclick) {
                    onclick = true;
                    getBuyList(list1.get(position));
                    intent = new Intent(getActivity(), PayListActivity.class);
                    Bundle bundle = new Bundle();
                    // The order's payment methods go in a bundle as a Serializable; the cast fails
                    // at runtime if the list type is not Serializable.
                    bundle.putSerializable("payList", (Serializable) list1.get(position).getPayWays());
                    intent.putExtra("goodsPrice", list1.get(position).getAmount());
                    intent.putExtra("orderId", "" + list1.get(position).getOrderId());
                    intent.putExtra("strType", "order");
                    intent.putExtra("strAddress", list1.get(position).getAddress());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in,
                            R.anim.base_slide_remain);
                }
            }
        });

        //店铺跳转
        adapter.setOnItemCivClickLitener(new AllOrderAdapter3.OnItemCivClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the seller's store page; this handler does not set `onclick`, so returning
                // from it does not reload the list.
                intent = new Intent(mContext, UserLookMerchantsActivity.class);
                intent.putExtra("lookUserId", String.valueOf(list1.get(position).getSeller().getUserId()));
                // The global host id is set to the seller before the store page opens.
                CurLiveInfo.setHostID("" + list1.get(position).getSeller().getUserId());
                ((Activity) mContext).overridePendingTransition(R.anim.base_slide_right_in,
                        R.anim.base_slide_remain);
                startActivity(intent);
            }
        });
        //立即付款
        adapter.setOnItemImmediatePayment(new AllOrderAdapter3.onItemImmediatePayment() {
            @Override
            public void onItemImmediatePayment(View view, int position) {
                // Same flow as the payment tap above, plus the group-buy flag.
                if (!onclick) {
                    onclick = true;
                    getBuyList(list1.get(position));
                    intent = new Intent(getActivity(), PayListActivity.class);
                    Bundle bundle = new Bundle();
                    MyOrderAllBean2 myOrderAllBean = list1.get(position);
                    bundle.putSerializable("payList", (Serializable) myOrderAllBean.getPayWays());
                    intent.putExtra("goodsPrice", myOrderAllBean.getAmount());
                    intent.putExtra("orderId", String.valueOf(myOrderAllBean.getOrderId()));
                    intent.putExtra("strType", "order");
                    intent.putExtra("strAddress", myOrderAllBean.getAddress());
                    // `ispt` is 0 when `cohereId` is 0, and 1 for any other value.
                    intent.putExtra("ispt", myOrderAllBean.getCohereId() == 0 ? 0 : 1);//是否为拼团订单
                    intent.putExtras(bundle);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in,
                            R.anim.base_slide_remain);
                }
            }
        });
        //取消订单
        adapter.setOnItemICancelTheOrder(new AllOrderAdapter3.onItemCancelTheOrder() {
            @Override
            public void onItemCancelTheOrder(View view, int position) {
                // Passes the row position along so that a successful cancel can remove that same
                // row.
                showCancelDialog(list1.get(position).getOrderId(), position);
            }
        });
        //联系卖家
        adapter.setOnItemContactTheSeller(new AllOrderAdapter3.onItemContactTheSeller() {
            @Override
            public void onItemContactTheSeller(View view, int position) {
                //跳转聊天页面
                if (list1.get(position).getSeller() != null && list1.get(position).getSeller().getNickname() != null && list1.get(position).getSeller().getIcon() != null) {
                    String zbIdTemp = String.valueOf(list1.get(position).getSellerId());
                    String zbImgUrlStrTemp = list1.get(position).getSeller().getIcon();
                    String zbNameStrTemp = list1.get(position).getSeller().getNickname();
                    //自营判断
                    if ("1".equals(MySelfInfo.getInstance().own_store_off) && MySelfInfo.getInstance().own_store.contains(zbIdTemp)) {
                        zbIdTemp = MySelfInfo.getInstance().service_Id;
                        CustomerServiceBean mServiceBean = MySelfInfo.getInstance().mServiceBean;
                        // Without service details the service id is still used, but with the
                        // seller's icon and name.
                        if (mServiceBean != null) {
                            zbImgUrlStrTemp = mServiceBean.getServiceImgUrl();
                            zbNameStrTemp = "示例客服";
                        }
                    }
                    // The chat is skipped when the resolved target is the signed-in user.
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
                // 判断滑动到底部
                if (firstVisibleItem + visibleItemCount >= totalItemCount - 3 && list.size() == 10) {
                    // `isPrepared` stops a second load while this one is pending, since `onScroll`
                    // fires many times per gesture.
                    if (!isEnd && !isPrepared) {
                        isPrepared = true;//判断加载状态
                        reloadTF = true;//是否刷新
                        // The offset grows by a fixed 10, matching the page size; 0 becomes 10,
                        // then 20.
                        startNum = startNum + 10;
                        // Because `startNum` is now non-zero, the response goes to `handler` case
                        // 1 and is appended.
                        getData();
                    }
                }
            }
        });
    }

    // 请求待付款状态的订单数据
    private void getData() {
        RequestParams rparams = new RequestParams();
        rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        // `status=0&type=0` selects the orders this screen lists; `start` and `amount` set the
        // page window.
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/orders/" + MySelfInfo.getInstance().getId()
                + "?status=0&type=0&start=" + startNum + "&amount=" + amountNum;

        JsonRes.getInstance(getActivity()).getServiceRes(rparams, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    // `list` is cleared first, so a response that fails to parse leaves no stale
                    // page behind.
                    list.clear();

                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }

                    JSONObject obj = new JSONObject(string);
                    // `getInt` throws JSONException when `res_code` is missing, and the catch
                    // below swallows it without reaching `handler`.
                    int res_code = obj.getInt("res_code");

                    if (res_code == 200) {
                        JSONArray ary = obj.getJSONArray("datas");
                        // fastjson maps each element of `datas` to `MyOrderAllBean2` and replaces
                        // `list` with the new list.
                        list = JSON.parseArray(ary.toString(), MyOrderAllBean2.class);

                        // The offset decides the handler case: 0 replaces the rows, and any other
                        // offset appends.
                        if (startNum == 0) {
                            handler.sendEmptyMessage(0);
                        } else {
                            handler.sendEmptyMessage(1);
                        }
                    } else {
                        ToastUtils.showShort(getActivity());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int code, String string) {
                Log.i("sssd", code + "---getData() fail--" + string);
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // Setting `isTF` on failure keeps pull-to-refresh usable after a failed request.
                isTF = true;
                if (reloadTF && to_be_paid_prlayout != null) {
                    to_be_paid_prlayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
                ToastUtils.showShort(getActivity());
            }
        });
    }

    /**
     * Created on the thread that builds the fragment, so its cases run there and may touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    isTF = true;
                    // The first page replaces whatever rows were shown before.
                    list1.clear();
                    for (int i = 0; i < list.size(); i++) {
                        list1.add(list.get(i));
                    }

                    if (listView != null) {
                        listView.setVisibility(View.VISIBLE);
                    }
                    if (ll_to_be_paid_no != null) {
                        ll_to_be_paid_no.setVisibility(View.GONE);
                    }

                    // An empty first page hides the list and footer and shows the empty-state
                    // view.
                    if (list.size() == 0) {
                        isEnd = true;
                        if (linFootView != null && linFootView.getVisibility() == View.VISIBLE) {
                            linFootView.setVisibility(View.GONE);
                        }
                        if (listView != null) {
                            listView.setVisibility(View.GONE);
                        }

                        if (ll_to_be_paid_no != null) {
                            ll_to_be_paid_no.setVisibility(View.VISIBLE);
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

                        } else {
                            if (linFootView != null) {
                                linFootView.setVisibility(View.GONE);//footview时刻处于不显示状态，除非条目满足3条后以上再显示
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

                    // Ends the pull animation for refresh-triggered loads; the first load from
                    // `onCreateView` leaves `reloadTF` false.
                    if (reloadTF && to_be_paid_prlayout != null) {
                        to_be_paid_prlayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }

                    break;
                case 1:
                    isTF = true;
                    // Any page shorter than 10, including an empty one, ends paging and switches
                    // the footer to "no more".
                    if (list.size() == 0 || list.size() < 10) {
                        isPrepared = false;//取消加载标识位
                        textBomVG.setText(R.string.str_no_more);
                        isEnd = true;//暂时所有数据加载完毕
                        progressBar.setVisibility(View.GONE);
                    } else if (list.size() == 10) {
                        isPrepared = false;//取消加载标识位
                        isEnd = false;//暂时所有数据加载完毕,但没有真正加载完毕
                    }

                    // Later pages are appended after the rows already shown.
                    for (int i = 0; i < list.size(); i++) {
                        list1.add(list.get(i));
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 10005:
                    // Position of the cancelled row, taken from when its dialog was opened.
                    int delete_position = msg.arg1;
                    list1.remove(delete_position);
                    if (adapter != null)
                        adapter.notifyDataSetChanged();

                    // Once the last row is removed, the screen switches to the empty-state view.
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
    };

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only after returning from a screen opened by a detail or payment tap, where the
        // order may have been paid or changed.
        if (onclick) {
            onclick = false;
            startNum = 0;
            amountNum = 10;
            isEnd = false;

            // With more than two rows the footer is hidden until the fresh first page sets it
            // again.
            if (list1.size() > 2 && linFootView != null) {
                linFootView.setVisibility(View.GONE);
            }

            // `startNum` is 0, so the response replaces the rows in case 0.
            getData();
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A refresh starts only when the previous request has been handled; otherwise the
        // animation is ended right away.
        if (isTF) {
            isTF = false;
            reloadTF = true;
            // Resets paging so the refresh refetches the first page and may page again.
            amountNum = 10;
            startNum = 0;
            isEnd = false;

            if (list1.size() > 2) {
                linFootView.setVisibility(View.GONE);
            }

            getData();
        } else {
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }


    /**
     * Builds one `BuyListBean` per goods entry. It pairs `getGoods()` and `getPayGoodsInfo()` by
     * index, so the pay info list must be at least as long as goods.
     */
    private void getBuyList(MyOrderAllBean2 buy_bean) {
        // Cleared first, so `buyList` holds only the order most recently opened.
        buyList.clear();
        for (int i = 0; i < buy_bean.getGoods().size(); i++) {
            buyListBean = new BuyListBean();
            buyListBean.setDelete_orderid(buy_bean.getOrderId());
            // Without a seller, the icon and nickname stay unset rather than falling back to
            // defaults.
            if (buy_bean.getSeller() != null) {
                if (buy_bean.getSeller().getIcon() != null) {
                    buyListBean.setLeftImg("" + buy_bean.getSeller().getIcon());
                } else {
                    buyListBean.setLeftImg(ZzhtConstants.DEFAULT_ICON);
                }

                if (buy_bean.getSeller().getNickname() != null) {
                    buyListBean.setNickname("" + buy_bean.getSeller().getNickname());
                } else {
                    buyListBean.setNickname("");
                }
            }
            buyListBean.setKucun(buy_bean.getGoods().get(i).getInventory());
            buyListBean.setStatus(buy_bean.getGoods().get(i).getStatus());
            buyListBean.setName(buy_bean.getGoods().get(i).getName());
            buyListBean.setGoodsid(buy_bean.getPayGoodsInfo().get(i).getGoodsId());
            buyListBean.setNum(buy_bean.getPayGoodsInfo().get(i).getNum());
            buyListBean.setExpressCost(buy_bean.getGoods().get(i).getExpressCost());
            // Every item of the order is marked as selected.
            buyListBean.setIscheck(true);

            // The first goods image becomes the picture; a missing or blank name falls back to
            // `DEFAULT_ICON`.
            if (buy_bean.getGoods() != null && buy_bean.getGoods().size() > 0
                    && buy_bean.getGoods().get(i).getGoodsImages() != null && buy_bean.getGoods().get(i).getGoodsImages().size() > 0) {
                if (StringUtils.isBlank(buy_bean.getGoods().get(i).getGoodsImages().get(0).getImgName())) {
                    buyListBean.setImgurl(ZzhtConstants.DEFAULT_ICON);
                } else {
                    buyListBean.setImgurl(buy_bean.getGoods().get(i).getGoodsImages().get(0).getImgName());
                }
            } else {
                buyListBean.setImgurl(ZzhtConstants.DEFAULT_ICON);
            }

            // A new size list for each item, so items never share size entries.
            goodsSizesList = new ArrayList<>();

            if (buy_bean.getGoods() != null && buy_bean.getGoods().size() > 0 && buy_bean.getGoods().get(i).getGoodsSizes() != null && buy_bean.getGoods().get(i).getGoodsSizes().size() > 0) {
                //筛选中选中的商品尺码的index
                for (int k = 0; k < buy_bean.getGoods().get(i).getGoodsSizes().size(); k++) {

                    // Finds the paid size by name. Example: sizes S, M, L and paid size M give
                    // `checknum` 1, `checksize` "M" and M's size id. If no name matches, these
                    // stay unset.
                    if (buy_bean.getGoods().get(i).getGoodsSizes().get(k).getName().equals(buy_bean.getPayGoodsInfo().get(i).getSize())) {
                        buyListBean.setChecknum(k);
                        if (StringUtils.isBlank(buy_bean.getGoods().get(i).getGoodsSizes().get(k).getName())) {
                            buyListBean.setChecksize("");
                        } else {
                            buyListBean.setChecksize(buy_bean.getGoods().get(i).getGoodsSizes().get(k).getName());
                        }
                        buyListBean.setChecksizeid(buy_bean.getGoods().get(i).getGoodsSizes().get(k).getSizeId());
                    }
                    //获取商品尺码列表
                    GoodsSizesEntity goodsSizesEntity = new GoodsSizesEntity();
                    if (StringUtils.isBlank(buy_bean.getGoods().get(i).getGoodsSizes().get(k).getName())) {
                        goodsSizesEntity.setName("");
                    } else {
                        goodsSizesEntity.setName(buy_bean.getGoods().get(i).getGoodsSizes().get(k).getName());
                    }
                    goodsSizesEntity.setGoodsId(buy_bean.getGoods().get(i).getGoodsSizes().get(k).getGoodsId());
                    goodsSizesEntity.setSizeId(buy_bean.getGoods().get(i).getGoodsSizes().get(k).getSizeId());
                    goodsSizesEntity.setPrice(buy_bean.getGoods().get(i).getGoodsSizes().get(k).getPrice());
                    goodsSizesEntity.setInventory(buy_bean.getGoods().get(i).getGoodsSizes().get(k).getInventory());
                    goodsSizesList.add(goodsSizesEntity);
                }
            } else {
                // An item without sizes gets an empty size name and size id 0.
                buyListBean.setChecksize("");
                buyListBean.setChecksizeid(0);
            }
            buyListBean.setGoodsSizesEntities(goodsSizesList);
            buyList.add(buyListBean);
        }
    }

    private void showCancelDialog(final int orderId, final int position) {
        // Returns without a dialog when the order has no cancel reasons.
        if (list1 == null) {
            return;
        }
        List<MyOrderAllBean2.OrderCancelReason> list = list1.get(position).getOrderCancelReasons();
        if (list == null || list.size() <= 0) {
            return;
        }
        CancelOrderDialog mDialog = new CancelOrderDialog(mContext, R.style.dialog, list);
        mDialog.show();
        mDialog.setOnItemSelectListener(new CancelOrderDialog.OnItemSelectListener() {
            @Override
            public void onSelect(int mode) {
                // Whichever reason is chosen, the same cancel request is sent; the selected `mode`
                // is not passed on.
                deleteOrder_(orderId, position);
            }
        });
    }

    //取消订单
    private void deleteOrder_(int orderId, final int position) {
        View.inflate(mContext, android.R.layout.simple_list_item_single_choice, null);
        RequestParams rp = new RequestParams();
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        rp.addFormDataPart("orderId", orderId);
        // The user id string is parsed as an int; a non-numeric id throws NumberFormatException
        // before the request is sent.
        rp.addFormDataPart("userId", Integer.parseInt(MySelfInfo.getInstance().getId()));
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/order/cancel";

        JsonRes.getInstance(getActivity()).postServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.i("sssd", s.toString() + "---删除订单success--");
                try {
                    JSONObject obj = new JSONObject(s);
                    // `optInt` yields 0 when `res_code` is missing, which counts as a failure and
                    // shows a toast.
                    int res_code = obj.optInt("res_code");

                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }

                    if (res_code == 200) {
                        // Removal goes through `handler` so the row list and views are changed on
                        // the handler's thread.
                        Message msg = new Message();
                        msg.what = 10005;
                        msg.arg1 = position;
                        handler.sendMessage(msg);
                    } else {
                        ToastUtils.showShort(getActivity());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                Log.i("sssd", code + "--delete fail--" + string.toString());
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                ToastUtils.showShort(getActivity());
            }
        });
    }

    //销毁Handler
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending messages so that none run against this fragment's views after it is
        // destroyed.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

}

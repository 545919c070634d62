/*
 * Shows a paged list of the user's invalid coupons, fetched from a REST endpoint and drawn in a
 * pull-to-refresh list. onCreateView wires the views, builds the adapter and requests the first
 * page. getCouponList sends a GET with a bearer token and start/amount query values, stores the
 * parsed page in couList and posts message 0 (first page, replace) or 1 (later page, append) to
 * the handler. Scrolling near the bottom loads the next page, and pull-to-refresh resets paging;
 * both are gated by the isPrepared and isEnd flags. newList is the adapter's backing list, filled
 * from couList inside the handler.
 */
package com.mirerex.zzht.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.bean.InvalidCouponBean;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InvalidFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener {

    private View view;
    private View footView;
    private CommonAdapter adapter;
    private PullableListView listView;
    private LinearLayout linFootView, linSize, live_fmlist_lin;
    private TextView textBomVG;
    private PullToRefreshLayout refreshableView;
    private ProgressBar progressBar;
    /**
     * Offset sent as "start"; advanced by 5 per scroll load and reset to 0 on refresh or retry,
     * which also picks replace versus append in the callback.
     */
    private int startNum = 0;
    /**
     * Page size sent as "amount"; the handler's size checks assume it is 5.
     */
    private int amountNum = 5;
    /**
     * newList is shared with the adapter and accumulates pages; couList holds only the most
     * recently parsed page and is reassigned on each success.
     */
    private List<InvalidCouponBean> newList = new ArrayList<>(), couList = new ArrayList<>();
    /**
     * Set when a page returns fewer than 5 items or a request fails, blocking scroll loads until
     * onRefresh clears it.
     */
    private boolean isEnd = false;
    /**
     * In-flight guard, set before scroll or refresh requests and cleared by the handler or
     * onFailure.
     */
    private boolean isPrepared = false;
    /**
     * Stays true once set, so every later first-page result or failure also finishes the refresh
     * indicator.
     */
    private boolean reloadTF = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_invalid, container, false);
        // initView must run before initAdapter, since initAdapter attaches the adapter to
        // listView.
        initView();
        initAdapter();
        getCouponList();
        return view;
    }

    private void initView() {
        listView = (PullableListView) view.findViewById(R.id.live_fmlist_listview_invalid);
        live_fmlist_lin = (LinearLayout) view.findViewById(R.id.live_fmlist_lin_invalid);
        linSize = (LinearLayout) view.findViewById(R.id.live_fmlist_no_invalid);
        refreshableView = (PullToRefreshLayout) view.findViewById(R.id.refreshable_view_invalid);
        refreshableView.setOnRefreshListener(this);
        footView = LayoutInflater.from(getActivity()).inflate(R.layout.live_list_footview, null);
        textBomVG = (TextView) footView.findViewById(R.id.live_bom_vg_text);
        progressBar = (ProgressBar) footView.findViewById(com.jcodecraeer.xrecyclerview.R.id.listview_foot_progress);
        linFootView = (LinearLayout) footView.findViewById(R.id.listview_foot_lin);
        // The empty/error panel doubles as a retry button: it shows the loading panel and requests
        // the first page again.
        linSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linSize.setVisibility(View.GONE);
                live_fmlist_lin.setVisibility(View.VISIBLE);
                startNum = 0;
                amountNum = 5;
                getCouponList();
            }
        });
        // Added before initAdapter calls setAdapter, as older ListView versions require footers to
        // be added first.
        listView.addFooterView(footView);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires within three rows of the end; totalItemCount counts the footer, e.g. first
                // 5, visible 4, total 11 gives 9 >= 8.
                if (visibleItemCount + firstVisibleItem >= totalItemCount - 3) {
                    // Only a full last page (5 items) suggests more data may exist.
                    if (couList.size() == 5) {
                        if ((!isEnd) && (!isPrepared)) {
                            isPrepared = true;
                            reloadTF = true;
                            startNum = startNum + 5;
                            getCouponList();
                        }
                    }
                }
            }
        });
    }

    private void getCouponList() {
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        // The server pages by start and amount, so the page after start 0 is requested with start
        // 5.
        HttpRequest.get("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/coupon/invalid/" + MySelfInfo.getInstance().getId() + "?start=" + startNum + "&amount=" + amountNum, requestParams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                Log.i("sssd", s + "这是获取失效的优惠卷");
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    // A non-200 code posts message 0 without touching couList, so the handler
                    // rebuilds newList from whatever page couList last held.
                    if (jsonObject.getInt("res_code") == 200) {
                        couList.clear();
                        String strData = jsonObject.getString("datas");
                        couList = JSON.parseArray(strData, InvalidCouponBean.class);
                        // A zero offset means a first page or refresh, which replaces the list;
                        // any other offset appends.
                        if (startNum == 0) {
                            handler.sendEmptyMessage(0);
                        } else {
                            handler.sendEmptyMessage(1);
                        }
                    } else {
                        handler.sendEmptyMessage(0);
                    }

                } catch (JSONException e) {
                    // A malformed body posts no message, so the loading panel and isPrepared stay
                    // as they were.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.i("sssd", msg + errorCode + "这是获取失效优惠卷错误返回");
                // Failure ends paging and shows the empty panel so the user can retry by tapping
                // it.
                isEnd = true;
                isPrepared = false;
                linSize.setVisibility(View.VISIBLE);
                ToastUtils.showShort(getActivity());
                if (reloadTF) {
                    refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
            }
        });
    }

    /**
     * Built without a Looper, this Handler binds to the creating thread's Looper, which lets the
     * network callback's results reach the views through messages.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both message types end the initial loading state.
            live_fmlist_lin.setVisibility(View.GONE);
            switch (msg.what) {
                case 0:
                    newList.clear();
                    isPrepared = false;
                    linSize.setVisibility(View.GONE);
                    for (int i = 0; i < couList.size(); i++) {
                        newList.add(couList.get(i));
                    }
                    // The footer state follows the page size: 0 items shows the empty panel, e.g.
                    // 3 items shows "没有更多了" without the spinner and ends paging, and exactly 5
                    // leaves the spinner for another load.
                    if (newList.size() == 0) {
                        isEnd = true;
                        adapter.notifyDataSetChanged();
                        linSize.setVisibility(View.VISIBLE);
                    } else if (newList.size() < 5) {
                        textBomVG.setText("没有更多了");
                        progressBar.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                        linFootView.setVisibility(View.VISIBLE);
                        isEnd = true;
                    } else if (newList.size() == 5) {
                        adapter.notifyDataSetChanged();
                        linFootView.setVisibility(View.VISIBLE);
                    }
                    if (reloadTF) {
                        refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                    break;
                case 1:
                    // The size-zero check is covered by the size-under-five check; any short page
                    // marks the end.
                    if (couList.size() == 0 || couList.size() < 5) {
                        textBomVG.setText("没有更多了");
                        isEnd = true;
                        progressBar.setVisibility(View.GONE);
                    }
                    // Appended pages reach the screen only through newList, which the adapter
                    // holds.
                    for (int i = 0; i < couList.size(); i++) {
                        newList.add(couList.get(i));
                    }
                    isPrepared = false;
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Ignored while a request is in flight, so refresh cannot race a scroll load.
        if (!isPrepared) {
            isPrepared = true;
            startNum = 0;
            amountNum = 5;
            // Clearing isEnd lets scroll paging resume after a short page or failure.
            isEnd = false;
            reloadTF = true;
            getCouponList();
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    private void initAdapter() {
        // The adapter keeps the newList reference, so adding to it and calling
        // notifyDataSetChanged updates rows; reassigning couList has no effect on the adapter.
        adapter = new CommonAdapter<InvalidCouponBean>(getActivity(), R.layout.fragment_coupon_invalid_adapter, newList) {
            @Override
            protected void convert(ViewHolder viewHolder, InvalidCouponBean item, int position) {
                viewHolder.setText(R.id.coupon_sx_text_title, item.getCoupon().getName());
                viewHolder.setText(R.id.coupon_sx_text_price, item.getCoupon().getMoney() + "");
                String strCouContent = "满" + item.getCoupon().getMinCharge() + "元减" + item.getCoupon().getMoney() + "元";
                viewHolder.setText(R.id.coupon_sx_text_toprice, strCouContent);
                SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
                // The expiry value is treated as epoch milliseconds and formatted as yyyy.MM.dd.
                Long coupontime = new Long(item.getCouponExpireTime());
                String eoupondate = format.format(coupontime);
                String time;
                // isUsed 0 labels the coupon expired (已过期), 1 used (已使用), and any other value
                // invalid (已失效).
                if (item.getIsUsed() == 0) {
                    time = eoupondate + "到期 (已过期)";
                } else if (item.getIsUsed() == 1) {
                    time = eoupondate + "到期 (已使用)";
                } else {
                    time = eoupondate + "到期 (已失效)";
                }
                SpannableStringBuilder style = new SpannableStringBuilder(time);
                // The colour span runs from the last "已" to length minus one, so in "...到期 (已使用)"
                // it covers "已使用" but not the closing parenthesis.
                int textInt = time.lastIndexOf("已");
                style.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.liujiu)), textInt, time.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextView text = viewHolder.getView(R.id.coupon_sx_text_time);
                text.setText(style);
            }
        };
        listView.setAdapter(adapter);
    }
}

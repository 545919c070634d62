/*
 * Shows the signed-in user's valid coupons in a paged pull-to-refresh list. getCouponList asks the
 * coupon endpoint for one page at offset startNum. onSuccess parses that page into couList and
 * posts message 0 (first page) or 1 (later page) to the handler. The handler copies the page into
 * newList, the list the adapter draws, and switches the footer or the empty view. Loads start from
 * onCreateView, a pull-down, scrolling near the bottom, a tap on the empty view, or a
 * CouponIsRefresh event whose value is "yes". isPrepared marks a load in flight, isEnd stops
 * paging, and reloadTF decides whether the refresh animation is finished.
 */
package com.mirerex.zzht.fragment;

import android.content.Intent;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.myactivity.ApplyCouponActivity;
import com.mirerex.zzht.bean.CouponIsRefresh;
import com.mirerex.zzht.bean.EffectiveCouponBean;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pull-down refresh goes through onRefresh; onLoadMore is empty, so next pages come from the
 * list's scroll listener instead.
 */
public class UseFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener {
    private View view;
    private PullableListView listView;
    //分页请求初始值
    private int startNum = 0;
    //分页请求每页条数
    private int amountNum = 5;
    /**
     * newList is bound to the adapter and collects every page shown. couList holds only the last
     * page received and is replaced on each success, so its size tells whether that page was full.
     */
    private List<EffectiveCouponBean> newList = new ArrayList<>();
    private List<EffectiveCouponBean> couList = new ArrayList<>();
    private CommonAdapter adapter;
    /**
     * Set once a page comes back short or a request fails, which stops scroll paging until
     * onRefresh clears it.
     */
    private boolean isEnd = false;
    private LinearLayout linFootView, linSize;
    private TextView textBomVG;
    private ProgressBar progressBar;
    private View footView;
    private LinearLayout live_fmlist_lin;
    private PullToRefreshLayout refreshableView;
    //请求进行中标记，防止重复请求
    private boolean isPrepared = false;
    //为true时数据返回后结束下拉刷新
    private boolean reloadTF = false;

    /**
     * Built on the thread that creates the fragment, so views are updated there. what 0 replaces
     * the list with the first page, and what 1 appends a later page.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any result hides the loading layout, whichever page it is for.
            live_fmlist_lin.setVisibility(View.GONE);
            switch (msg.what) {
                case 0:
                    //第一页
                    linSize.setVisibility(View.GONE);
                    //刷新
                    newList.clear();
                    isPrepared = false;
                    linSize.setVisibility(View.GONE);
                    // Items are copied one by one rather than aliased, because couList is
                    // reassigned on the next response while the adapter keeps newList.
                    for (int i = 0; i < couList.size(); i++) {
                        newList.add(couList.get(i));
                    }
                    // Example: 0 items shows the empty view; 3 items sets the footer's end text,
                    // hides the spinner and sets isEnd; exactly 5 shows the footer with its
                    // spinner so scrolling can ask for more.
                    if (newList.size() == 0) {
                        adapter.notifyDataSetChanged();
                        isEnd = true;
                        linSize.setVisibility(View.VISIBLE);
                    } else if (newList.size() < 5) {
                        adapter.notifyDataSetChanged();
                        textBomVG.setText("没有更多了");
                        progressBar.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                        isEnd = true;
                        linFootView.setVisibility(View.VISIBLE);
                    } else if (newList.size() == 5) {
                        adapter.notifyDataSetChanged();
                        linFootView.setVisibility(View.VISIBLE);
                    }
                    // reloadTF is still false on the first load. Once onRefresh or the scroll
                    // listener sets it, it stays true, so every later first-page result also
                    // finishes the refresh.
                    if (reloadTF) {
                        //刷新
                        refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                    break;
                case 1:
                    //后续页
                    if (couList.size() == 0 || couList.size() < 5) {
                        isPrepared = false;
                        textBomVG.setText("没有更多了");
                        isEnd = true;
                        progressBar.setVisibility(View.GONE);
                    }
                    for (int i = 0; i < couList.size(); i++) {
                        newList.add(couList.get(i));
                    }
                    // Cleared on every later page so the scroll listener can start the next
                    // request.
                    isPrepared = false;
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Delivered on the main thread; "yes" restarts from offset 0 and replaces the list through
     * message 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isRefresh(CouponIsRefresh isRefresh) {
        if (isRefresh.getIsRefresh().equals("yes")) {
            startNum = 0;
            getCouponList();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, matching the unregister call there.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before initAdapter, which calls listView.setAdapter. Both must run
        // before getCouponList, since its reply goes to the handler, which uses the adapter and
        // these views.
        view = inflater.inflate(R.layout.fragment_use, container, false);
        initView();
        initAdapter();
        getCouponList();
        return view;
    }

    private void initView() {
        // Views from fragment_use; the footer views come from a separately inflated layout.
        listView = (PullableListView) view.findViewById(R.id.live_fmlist_listview_use);
        live_fmlist_lin = (LinearLayout) view.findViewById(R.id.live_fmlist_lin_use);
        //缺省页面
        linSize = (LinearLayout) view.findViewById(R.id.live_fmlist_no_use);
        //刷新控件
        refreshableView = (PullToRefreshLayout) view.findViewById(R.id.refreshable_view_use);
        //设置监听器
        refreshableView.setOnRefreshListener(this);
        //脚布局
        footView = LayoutInflater.from(getActivity()).inflate(R.layout.live_list_footview, null);
        //加载更多文本
        textBomVG = (TextView) footView.findViewById(R.id.live_bom_vg_text);
        //滚动条
        progressBar = (ProgressBar) footView.findViewById(com.jcodecraeer.xrecyclerview.R.id.listview_foot_progress);
        //脚布局
        linFootView = (LinearLayout) footView.findViewById(R.id.listview_foot_lin);
        //缺省页面点击
        linSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the empty view hides it, shows the loading layout and reloads from the
                // first page.
                linSize.setVisibility(View.GONE);
                live_fmlist_lin.setVisibility(View.VISIBLE);
                //加载数据
                startNum = 0;
                amountNum = 5;
                getCouponList();
            }
        });
        // The footer is added here, before initAdapter sets the adapter; older ListView versions
        // require that order.
        listView.addFooterView(footView);
        //监听滚动，接近底部且上一页满5条时加载下一页的数据
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {//scrollState：当前滚动状态

            }

            /**
             * 滚动时一直调用直到停止滚动时才停止调用
             * @param view
             * @param firstVisibleItem 当前能看见的第一个itme的位置
             * @param visibleItemCount 当前能到见的itme的总数量
             * @param totalItemCount 列表项总数量
             */
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // totalItemCount includes the footer. Example: 5 rows plus footer gives 6; with
                // first 0 and 4 visible, 4 >= 3 holds, so the next page loads once the view is
                // within three rows of the end. This only happens while the last page was full,
                // isEnd is false and no load is running.
                if (visibleItemCount + firstVisibleItem >= totalItemCount - 3
                        && couList.size() == 5
                        && !isEnd
                        && !isPrepared) {
                    // Set before the request so the repeated onScroll calls during the fetch can't
                    // send duplicate loads.
                    isPrepared = true;
                    reloadTF = true;
                    //分页查询
                    startNum += 5;
                    getCouponList();
                }
            }
        });
    }

    /**
     * 获取所有的有效优惠卷
     */
    private void getCouponList() {
        RequestParams requestParams = new RequestParams();
        // The token is sent as a bearer header. The path carries the user id, and the query
        // carries the offset and page size.
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        HttpRequest.get("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/coupon/valid/" + MySelfInfo.getInstance().getId() + "?start=" + startNum + "&amount=" + amountNum, requestParams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                Log.i("sssd", s + "这是获取用户的所有的优惠卷");
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only res_code 200 is handled as data; any other code shows a toast, and only
                    // while the fragment is still attached to an activity.
                    if (jsonObject.getInt("res_code") == 200) {
                        couList.clear();
                        String strData = jsonObject.getString("datas");
                        // Replaces couList with the freshly parsed list; the clear above only
                        // empties the previous page object.
                        couList = JSON.parseArray(strData, EffectiveCouponBean.class);
                        // startNum picks the handler path: 0 replaces the shown list, anything
                        // larger appends to it.
                        if (startNum == 0) {
                            handler.sendEmptyMessage(0);
                        } else {
                            handler.sendEmptyMessage(1);
                        }
                    } else {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "网络数据请求错误，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    // A malformed body is only printed; no message is posted, so the views stay as
                    // they were.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.i("sssd", msg + errorCode + "这是获取用户的所有的优惠卷错误返回");
                // On failure, paging stops and the empty view shows, so a tap on it or a pull-down
                // is needed to retry.
                isEnd = true;
                linSize.setVisibility(View.VISIBLE);
                finishRequest();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络数据请求错误，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shared cleanup after a failed request: clears the in-flight flag and, when reloadTF is set,
     * ends the refresh animation.
     */
    private void finishRequest() {
        isPrepared = false;
        if (reloadTF) {
            refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
        }
    }

    /**
     * 下拉刷新
     *
     * @param pullToRefreshLayout 刷新
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // 下拉刷新操作
        if (!isPrepared) {
            // A pull-down made while a load is running is ignored. Otherwise it resets paging to
            // the first page of five and clears isEnd.
            isPrepared = true;
            startNum = 0;
            amountNum = 5;
            reloadTF = true;
            isEnd = false;
            getCouponList();
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // 上拉加载操作
    }

    private void initAdapter() {
        final int[] vorg = {0};
        // The two rotations are loaded once and shared by every row. operatingAnim runs on expand
        // and operatingAnim2 on collapse, and fillAfter keeps the arrow at its final angle.
        final Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        operatingAnim.setFillAfter(true);
        final Animation operatingAnim2 = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate2_anim);
        LinearInterpolator lin2 = new LinearInterpolator();
        operatingAnim2.setInterpolator(lin2);
        operatingAnim2.setFillAfter(true);

        // The adapter holds newList itself, so the handler only changes that list and calls
        // notifyDataSetChanged.
        adapter = new CommonAdapter<EffectiveCouponBean>(getActivity(), R.layout.fragment_coupon_valld_adapter, newList) {
            @Override
            protected void convert(final ViewHolder viewHolder, final EffectiveCouponBean item, int position) {

                //值的显示
                viewHolder.setText(R.id.coupon_valld_text_title, item.getCoupon().getName());
                viewHolder.setText(R.id.coupon_valld_text_price, item.getCoupon().getMoney() + "");
                final String strCouContent;
                // minCharge is cast to int, which drops any fraction, while money is printed as it
                // is. The text puts the spending threshold first and the discount after it.
                strCouContent = "满" + (int) item.getCoupon().getMinCharge() + "元减" + item.getCoupon().getMoney() + "元";
                viewHolder.setText(R.id.coupon_valld_text_toprice, strCouContent);
                //时间格式化
                SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
                // The expiry time is read as epoch milliseconds for the date text.
                Long date = new Long(item.getCouponExpireTime());
                String eoupondate = format.format(date);
                // useScope 0 hides both "more" controls. Scopes 1, 2 and 3 show them; 1 and 3 also
                // put the seller nickname into the detail text.
                if (item.getCoupon().getUseScope() == 0) {
                    viewHolder.getView(R.id.coupon_valld_text_more).setVisibility(View.GONE);
                    viewHolder.getView(R.id.coupon_valld_btn_more).setVisibility(View.GONE);
                    viewHolder.setText(R.id.coupon_valld_text_limit, "所有店铺通用，特例商品不可使用优惠券。");
                    viewHolder.setText(R.id.coupon_valld_text_dom_limit, "所有店铺通用\n特例商品不可使用优惠券。");
                } else if (item.getCoupon().getUseScope() == 1) {
                    viewHolder.getView(R.id.coupon_valld_text_more).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.coupon_valld_btn_more).setVisibility(View.VISIBLE);
                    viewHolder.setText(R.id.coupon_valld_text_limit, "指定店铺适用，特例商品不可使用优惠券。");
                    viewHolder.setText(R.id.coupon_valld_text_dom_limit, "指定店铺适用:\n限定店铺:" + item.getSellerNickName() + "\n特例商品不可使用优惠券。");
                } else if (item.getCoupon().getUseScope() == 2) {
                    viewHolder.getView(R.id.coupon_valld_text_more).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.coupon_valld_btn_more).setVisibility(View.VISIBLE);
                    viewHolder.setText(R.id.coupon_valld_text_limit, "指定商品适用，特例商品不可使用优惠券。");
                    viewHolder.setText(R.id.coupon_valld_text_dom_limit, "指定商品适用\n特例商品不可使用优惠券。");
                } else if (item.getCoupon().getUseScope() == 3) {
                    viewHolder.getView(R.id.coupon_valld_text_more).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.coupon_valld_btn_more).setVisibility(View.VISIBLE);
                    viewHolder.setText(R.id.coupon_valld_text_limit, "指定品类适用,\n特例商品不可使用优惠券。");
                    viewHolder.setText(R.id.coupon_valld_text_dom_limit, "指定品类适用:\n限定品类:" + item.getSellerNickName() + "\n特例商品不可使用优惠券。");
                }
                //时间配置---计算当前时间与截至时间的差
                long dom_time = JsonRes.getInstance(mContext).getDay(item.getCouponExpireTime(), System.currentTimeMillis());

                eoupondate = eoupondate + "到期 (仅剩" + dom_time + "天)";
                SpannableStringBuilder style = new SpannableStringBuilder(eoupondate);
                int i = eoupondate.lastIndexOf("仅剩");
                // The colour span runs from the remaining-days marker to length minus one, so the
                // closing parenthesis keeps the default colour.
                style.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.tabhost_text_color)), i, eoupondate.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextView text = viewHolder.getView(R.id.coupon_valld_text_time);
                text.setText(style);

                // A tap toggles expand or collapse. The state is kept on the item through vorg, so
                // it stays with the coupon rather than with the row view.
                LinearLayout lin = viewHolder.getView(R.id.coupon_valld_lin_tobig);
                lin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getVorg() == 0) {
                            // Expanding switches to the large background, rotates the arrow and
                            // shows the detail block; the else branch does the reverse.
                            viewHolder.getView(R.id.coupon_valld_lin_all).setBackground(getResources().getDrawable(R.drawable.coupon_valld_big));
                            item.setVorg(1);
                            viewHolder.getView(R.id.coupon_valld_img_bigimg).startAnimation(operatingAnim);
                            viewHolder.getView(R.id.coupon_valld_lin_big).setVisibility(View.VISIBLE);
                        } else {
                            item.setVorg(0);
                            viewHolder.getView(R.id.coupon_valld_lin_all).setBackground(getResources().getDrawable(R.drawable.coupon_valld_small));
                            viewHolder.getView(R.id.coupon_valld_lin_big).setVisibility(View.GONE);
                            viewHolder.getView(R.id.coupon_valld_img_bigimg).startAnimation(operatingAnim2);
                        }
                    }
                });
                // The text and the button both open the same scope screen, passing the condition
                // text and the coupon id as a string.
                viewHolder.getView(R.id.coupon_valld_text_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转适用范围
                        Intent intent = new Intent(getActivity(), ApplyCouponActivity.class);
                        intent.putExtra("topStr", strCouContent);
                        intent.putExtra("couponId", item.getCoupon().getCoupon_id() + "");
                        startActivity(intent);
                    }
                });
                viewHolder.getView(R.id.coupon_valld_btn_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转适用范围
                        Intent intent = new Intent(getActivity(), ApplyCouponActivity.class);
                        intent.putExtra("topStr", strCouContent);
                        intent.putExtra("couponId", item.getCoupon().getCoupon_id() + "");
                        startActivity(intent);
                    }
                });
            }
        };
        //加入适配器
        listView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops posted messages so a late network result can't update views after they are
        // destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}

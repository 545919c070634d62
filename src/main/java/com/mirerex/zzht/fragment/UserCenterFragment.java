/*
 * Drives the signed-in user's profile tab. It loads profile, order-badge and deposit data over
 * HTTP, then fills the header, counters, membership row, recharge list and order ticker, and opens
 * a screen for each tapped entry. Network callbacks only store the parsed bean and post a message
 * code to mHandler, whose DataHandler calls setNetData or setOrderData if the fragment is still
 * attached to a live activity. onResume and onHiddenChanged both start the three requests, and the
 * isHiddenEnd flag keeps the pair from fetching twice. Scrolling fades in the title bar and pins a
 * copy of the dynamic/goods tab strip that switches the two-page ViewPager, while the unread badge
 * follows UnRedBean events from EventBus.
 */
package com.mirerex.zzht.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.taobao.library.VerticalBannerView;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.umeng.analytics.MobclickAgent;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.ApplyVipActivity;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.activity.imactivity.ChatListActivity;
import com.mirerex.zzht.activity.imactivity.UnReadPariseListActivity;
import com.mirerex.zzht.activity.myactivity.FeedbackActivity;
import com.mirerex.zzht.activity.myactivity.MerchantsActivity;
import com.mirerex.zzht.activity.myactivity.MyCollection;
import com.mirerex.zzht.activity.myactivity.MyCountActivity;
import com.mirerex.zzht.activity.myactivity.MyPrivilegeBondActivity;
import com.mirerex.zzht.activity.myactivity.OrderPageActivity;
import com.mirerex.zzht.activity.myactivity.RechargeActivity;
import com.mirerex.zzht.activity.myactivity.RefundActivity2;
import com.mirerex.zzht.activity.myactivity.ServicePhone;
import com.mirerex.zzht.activity.myactivity.SettingActivity;
import com.mirerex.zzht.activity.myactivity.WithdrawalDepositScheduleActivity;
import com.mirerex.zzht.activity.myactivity.invite.InvitationActivity;
import com.mirerex.zzht.activity.myactivity.invite.shareprofit.InviteProfitActivity;
import com.mirerex.zzht.activity.mybuy.MyBuyDemandListActivity;
import com.mirerex.zzht.activity.preview.activity.ApplyActivity;
import com.mirerex.zzht.activity.preview.activity.MyFollowActivity;
import com.mirerex.zzht.activity.preview.activity.giftshare.NewGiftShareActivity;
import com.mirerex.zzht.adapter.UserCenterRechargeAdapter;
import com.mirerex.zzht.adapter.UserCenterVerticalTvAdapter;
import com.mirerex.zzht.bean.MarginBean;
import com.mirerex.zzht.bean.MyNumBean;
import com.mirerex.zzht.bean.MyOrderAllBean2;
import com.mirerex.zzht.bean.RechargeBean;
import com.mirerex.zzht.bean.UserCenterInfoBean;
import com.mirerex.zzht.bean.UserInfoBean;
import com.mirerex.zzht.bean.UserMemberBean;
import com.mirerex.zzht.bean.WLPZBean;
import com.mirerex.zzht.bean.imbean.UnRedBean;
import com.mirerex.zzht.customview.CustomNestedScrollView;
import com.mirerex.zzht.fragment.zborder.MyZbLiveFragment4;
import com.mirerex.zzht.utils.DateUtil;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.UserCenterViewPagerAdapter;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.BackDialog;
import com.mirerex.zzht.utils.view.StringUtil;

import java.lang.ref.SoftReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on BaseFragment for mContext and for the onShowProdialog/onDismisProDialog progress
 * dialog pair, which the requests below open and close.
 */
public class UserCenterFragment extends BaseFragment {

    /**
     * Profile part of the last successful userinfo response, replaced on each setNetData call; it
     * stays null if the response carries no user.
     */
    private UserInfoBean mUserInfo;


    @BindView(R.id.img_setting) ImageView img_setting;
    @BindView(R.id.img_vip) ImageView img_vip;
    @BindView(R.id.img_special) ImageView img_special;//达人标志
    @BindView(R.id.img_head) ImageView img_head;
    @BindView(R.id.tv_is_vip) TextView tv_is_vip;
    @BindView(R.id.tv_vip_desc) TextView tv_vip_desc;
    @BindView(R.id.tv_to_be_paid) TextView tv_to_be_paid;//待付款
    @BindView(R.id.tv_to_be_sahre) TextView tv_to_be_sahre;//待返现
    @BindView(R.id.tv_name) TextView tv_name;
    @BindView(R.id.tv_user_id) TextView tv_user_id;
    @BindView(R.id.tv_collect_count) TextView tv_collect_count;
    @BindView(R.id.tv_fans_count) TextView tv_fans_count;
    @BindView(R.id.tv_attention_count) TextView tv_attention_count;
    @BindView(R.id.tv_invitate_count) TextView tv_invitate_count;
    @BindView(R.id.tv_coupons_count) TextView tv_coupons_count;
    @BindView(R.id.tv_earnings_count) TextView tv_earnings_count;
    @BindView(R.id.tv_signature) TextView tv_signature;
    @BindView(R.id.tv_wait_deliver_num) TextView tv_wait_deliver_num;//待发货
    @BindView(R.id.tv_wait_collect_num) TextView tv_wait_collect_num;//待收获
    @BindView(R.id.tv_accomplish_num) TextView tv_accomplish_num;//已完成
    @BindView(R.id.tv_refund_num) TextView tv_refund_num;//退货、款
    @BindView(R.id.tv_balan_count) TextView tv_balan_count;
    @BindView(R.id.tv_integral_count) TextView tv_integral_count;
    @BindView(R.id.tv_msg_count) TextView tv_msg_count;
    @BindView(R.id.tv_parise_count) TextView tv_parise_count;
    @BindView(R.id.tv_to_special_count) TextView tv_to_special_count;//今日升级人数
    @BindView(R.id.tv_to_merchants_count) TextView tv_to_merchants_count;
    @BindView(R.id.ll_to_special) LinearLayout ll_to_special;//申请达人
    @BindView(R.id.ll_to_merchants) LinearLayout ll_to_merchants;
    @BindView(R.id.ll_merchants) LinearLayout ll_merchants;//我是店铺
    @BindView(R.id.tv_merchants_count) TextView tv_merchants_count;
    @BindView(R.id.tv_to_special) TextView tv_to_special;
    @BindView(R.id.tv_to_merchants) TextView tv_to_merchants;
    @BindView(R.id.tv_merchants) TextView tv_merchants;
    /**
     * Invitation share link and title, filled by initShareData; both stay null when the config
     * list has no matching entry.
     */
    private String mTitle,mShareUrl;
    @BindView(R.id.recycler_recharge) RecyclerView recycler_recharge;
    private UserCenterRechargeAdapter mRechargeAdapter;
    /**
     * Recharge options from the last profile response. toRecharge indexes this list with the
     * adapter's selected position, so both must come from the same data set.
     */
    private List<RechargeBean> mRechargeBeanList;
    /**
     * Last parsed profile response. While it is still null, getUserData shows the progress dialog,
     * so only the first load blocks the screen and later refreshes update quietly.
     */
    private UserCenterInfoBean mBean;
    private LinearLayoutManager mLayoutManager;
    /**
     * Per-status order counts from the superscript request, read by setOrderData to draw the
     * badges.
     */
    private MyNumBean myNumBean;
    /**
     * Deposit data from applywithdrawal. It stays null until that request succeeds, and
     * toSellerPage checks it before choosing a screen.
     */
    private MarginBean marginBean;
    /**
     * Message codes posted to mHandler by the network callbacks and switched on in
     * DataHandler.handleMessage.
     */
    private static final int SET_INFO_DATA_ERROR = 10001;
    private static final int SET_INFO_DATA_SUCCEED = 10000;
    private static final int SET_ORDER_ERROR = 101;
    private static final int SET_ORDER_SUCCEED = 100;
    private List<MyOrderAllBean2> mOrderList;
    @BindView(R.id.banner_tv) VerticalBannerView mBannerTv;
    /**
     * Created on the first non-empty order list and reused after that; onDestroy stops the banner
     * only when this adapter exists.
     */
    private UserCenterVerticalTvAdapter mVerticalTvAdapter;
    @BindView(R.id.ll_include_top) LinearLayout ll_include_top;
    @BindView(R.id.ll_top_bg) LinearLayout ll_top_bg;
    @BindView(R.id.rl_top) RelativeLayout rl_top;
    @BindView(R.id.scrollview) CustomNestedScrollView mScrollview;
    @BindView(R.id.tv_title) TextView tv_title;//标题
    @BindView(R.id.img_msg) ImageView img_msg;//消息图标
    @BindView(R.id.img_vip_arrow) ImageView img_vip_arrow;//会员箭头
    @BindView(R.id.rl_vip_desc) RelativeLayout rl_vip_desc;//vip到期时间布局
    @BindView(R.id.ll_class) LinearLayout ll_class;//分类栏布局-锚点判断线
    /**
     * Preferences store named ZzhtShare; setNetData writes the membership flag here under the key
     * vip.
     */
    private SPUtils sp;
    /**
     * Config entries cached in MySelfInfo, scanned once by initShareData.
     */
    private List<WLPZBean> pzList;
    /**
     * The runnable posted in initView replaces this with ll_top_bg's measured height, which is the
     * scroll distance over which the title bar fades from clear to opaque.
     */
    private int scrollviewHeight = 700;//高度获取不到,找个近似值
    /**
     * Screen y of the title bar's bottom edge (status bar plus title bar height), set after
     * layout. When ll_class reaches this y, the tab strip is pinned. It stays 0 until the posted
     * runnable runs.
     */
    private int barPositionY = 0;
    /**
     * Longer fractions are rounded to two places, e.g. 3.14159 gives 3.14 and 12 gives 12.00.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    private View rootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         rootView = inflater.inflate(R.layout.fragment_usercenter, container, false);
        // Paired with the unregister call in onDestroy; from here on getUnRedNum receives posted
        // UnRedBean events.
        EventBus.getDefault().register(this);
        // Binds the @BindView fields and the @OnClick ids; initView must run after this because it
        // uses the bound views at once.
        ButterKnife.bind(this, rootView);
        ButterKnife.bind(R.layout.fragment_usercenter_top, ll_include_top);
        initView();
        return rootView;
    }

    private BackDialog backDialog;
    /**
     * Pager pages in order: index 0 is the live/video list and index 1 is goods. onPageSelected
     * and the tab clicks rely on this order.
     */
    private List<Fragment> fragmentList;
    private UserCenterViewPagerAdapter mAdapter;

    @BindView(R.id.viewpager) ViewPager mViewPager;
    @BindView(R.id.tv_dynamic) TextView tv_dynamic;
    @BindView(R.id.tv_dynamic_dangling) TextView tv_dynamic_dangling;
    @BindView(R.id.tv_goods) TextView tv_goods;
    @BindView(R.id.tv_goods_dangling) TextView tv_goods_dangling;
    @BindView(R.id.ll_dangling) LinearLayout ll_dangling;
    private MyZbLiveFragment4 mVideoFragment;
    private UserCenterGoodsFragment mGoodsFragment;

    private void initView() {
        sp = SPUtils.getInstance("ZzhtShare");
        fragmentList=new ArrayList<>();
        // Both ids passed are the signed-in user's own, so the first page lists this user's
        // content.
        mVideoFragment=MyZbLiveFragment4.getInstance(MySelfInfo.getInstance().getId(),MySelfInfo.getInstance().getId());
        mGoodsFragment=UserCenterGoodsFragment.newInstance();
        fragmentList.add(mVideoFragment);
        fragmentList.add(mGoodsFragment);
        // The child FragmentManager ties the two pages to this fragment's lifecycle rather than
        // the activity's.
        mAdapter=new UserCenterViewPagerAdapter(getChildFragmentManager(),mViewPager,fragmentList);
        mViewPager.setAdapter(mAdapter);
        // Keeps both tab strips, the inline one and its pinned copy ll_dangling, colored alike
        // whenever the page changes.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 marks the dynamic tabs red and the goods tabs grey; any other position
                // does the reverse.
                if (position==0){
                    tv_dynamic.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorRed));
                    tv_dynamic_dangling.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorRed));
                    tv_goods.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorTextG3));
                    tv_goods_dangling.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorTextG3));
                }else {
                    tv_dynamic.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorTextG3));
                    tv_dynamic_dangling.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorTextG3));
                    tv_goods.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorRed));
                    tv_goods_dangling.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorRed));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The title bar starts white but fully transparent, and the scroll listener raises its
        // alpha. mutate() gives this view its own drawable state, so the alpha change does not
        // spread to other users of the same drawable.
        rl_top.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
        rl_top.getBackground().mutate().setAlpha(0);
        // Posted so the sizes below are read after layout, when getHeight returns measured values
        // instead of 0.
        ll_dangling.post(new Runnable() {
            @Override
            public void run() {
                scrollviewHeight = ll_top_bg.getHeight();//以顶部背景高度作为渐变距离
                barPositionY = BarUtils.getStatusBarHeight() + rl_top.getHeight();//获取状态栏高度 和 标题栏高度
                ViewGroup.LayoutParams params =  mViewPager.getLayoutParams();
                // Sizes the pager to fill the screen below the pinned bars. Example: screen 1920,
                // status bar 60, title bar 120 and tab strip 100 give barPositionY 180 and a
                // height of 1920-180-100-120+1 = 1521.
                params.height = ScreenUtils.getScreenHeight()-barPositionY-ll_dangling.getHeight()-rl_top.getHeight()+1;//修改mViewPager的高度
                mViewPager.setLayoutParams(params);
            }
        });

        mScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // The code compares ll_class's position on the screen with barPositionY, not its
                // offset inside the scroll content.
                int[] location = new int[2];
                ll_class.getLocationOnScreen(location);
                int yPosition = location[1];
                // Alpha grows linearly with scrollY over scrollviewHeight. With a height of 700,
                // scrollY 350 gives 127, and any scrollY of 700 or more is clamped to 255.
                int temp=(int) (scrollY*1.0/scrollviewHeight*255);
                if (temp>=255){temp = 255;}
                rl_top.getBackground().mutate().setAlpha(temp);
                // The title text and the dark icons switch in once the header has scrolled by its
                // height minus the title bar; with 700 and 120, that happens at scrollY 580.
                if (scrollY < scrollviewHeight-rl_top.getHeight()) {
                    tv_title.setVisibility(View.GONE);
                    img_setting.setImageResource(R.drawable.ic_user_set);
                    img_msg.setImageResource(R.drawable.icon_user_msg);
                } else {
                    tv_title.setVisibility(View.VISIBLE);
                    img_setting.setImageResource(R.drawable.ic_user_set_black);
                    img_msg.setImageResource(R.drawable.icon_user_msg_black);
                }

                // When ll_class's top reaches the bottom of the title bar, the pinned tab strip is
                // shown and setNeedScroll(false) is passed to the scroll view. Above that line the
                // strip is hidden and setNeedScroll(true) is passed.
                if (yPosition<=barPositionY){
                    ll_dangling.setVisibility(View.VISIBLE);
                    mScrollview.setNeedScroll(false);//禁止滑
                }else {
                    ll_dangling.setVisibility(View.GONE);
                    mScrollview.setNeedScroll(true);
                }
            }
        });
        // Horizontal list of recharge options. Auto-measure lets the RecyclerView size itself to
        // its items inside the scroll view.
        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mLayoutManager.setAutoMeasureEnabled(true);
        recycler_recharge.setLayoutManager(mLayoutManager);
        mRechargeAdapter = new UserCenterRechargeAdapter(getContext());
        recycler_recharge.setAdapter(mRechargeAdapter);
        // Must be read before initShareData, which scans this list.
        pzList = MySelfInfo.getInstance().getWlpzBeanList();
        initShareData();
        // Seeds the message badge from MainActivity's static count; later values arrive through
        // getUnRedNum.
        setUnRedMsgCount(MainActivity.WDXXNUM);
    }
    /**
     * Every listed id lands in onClick. Most entries open one screen with the right-slide
     * transition, the order entries go through toOrderListActivity, and the three seller entries
     * go through toSellerPage.
     */
    @OnClick({
            R.id.img_vip,R.id.rl_vip_desc,
            R.id.tv_account,R.id.ll_earnings,R.id.ll_balance,
            R.id.rl_all,R.id.ll_to_be_paid,R.id.ll_to_be_share,R.id.ll_wait_deliver,R.id.ll_wait_collect,R.id.ll_accomplish,
            R.id.ll_collect,R.id.ll_invitate,R.id.ll_refund,R.id.ll_service,R.id.ll_coupons,
            R.id.tv_recharge,R.id.ll_attention,R.id.ll_parise,
            R.id.tv_dynamic,R.id.tv_dynamic_dangling,R.id.tv_goods,R.id.tv_goods_dangling,
            R.id.img_setting,R.id.img_msg,R.id.tv_invitate,R.id.ll_to_invitatwo,
            R.id.tv_to_special,R.id.tv_to_merchants,R.id.tv_merchants,R.id.ll_feedback,R.id.ll_call,
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_goods:
            case R.id.tv_goods_dangling:
                // Selecting page 1 fires onPageSelected, which recolors the tabs; this click
                // changes no colors itself.
                mViewPager.setCurrentItem(1);
                break;
            case R.id.ll_attention:
                Intent intent = new Intent(getActivity(), MyFollowActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case R.id.ll_parise:
                // This screen is started through mContext, while the other entries use the
                // fragment's startActivity.
                Intent praise = new Intent(mContext, UnReadPariseListActivity.class);
                mContext.startActivity(praise);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case R.id.ll_collect:
                Intent intent1 = new Intent(getActivity(), MyCollection.class);
                startActivity(intent1);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case R.id.ll_invitate:
                Intent intent2 = new Intent(getActivity(), InvitationActivity.class);
                startActivity(intent2);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case R.id.ll_refund://服务退换货
                Intent intent3 = new Intent(getActivity(), RefundActivity2.class);
                startActivity(intent3);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case R.id.ll_service:
                Intent intent4 = new Intent(getActivity(), ServicePhone.class);
                startActivity(intent4);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case R.id.tv_account:
            case R.id.ll_balance:
                Intent intent5 = new Intent(getActivity(), MyCountActivity.class);
                startActivity(intent5);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case R.id.img_vip:
            case R.id.rl_vip_desc:
                Intent intent6 = new Intent(getActivity(), ApplyVipActivity.class);
                // The membership bean is passed only for a member, meaning a non-empty memberId;
                // for anyone else the screen opens without it.
                if (mUserMemberBean!=null && !TextUtils.isEmpty(mUserMemberBean.memberId)) {
                    intent6.putExtra("memberbean", mUserMemberBean);
                }
                startActivity(intent6);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case R.id.rl_all:
                toOrderListActivity(10);
                break;
            case R.id.ll_wait_deliver:
                toOrderListActivity(3);
                break;
            case R.id.ll_wait_collect:
                toOrderListActivity(4);
                break;
            case R.id.ll_accomplish:
                toOrderListActivity(5);

                break;
            case R.id.tv_dynamic:
            case R.id.tv_dynamic_dangling:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.img_setting:
                // Opens settings through its static helper, with the source tag userCenter and no
                // extra argument.
                SettingActivity.actionActivity(getContext(),"userCenter",null);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case R.id.img_msg:
                Intent intent8 = new Intent(getActivity(), ChatListActivity.class);
                startActivity(intent8);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case R.id.tv_invitate://邀请礼物
            case R.id.ll_to_invitatwo://邀请礼物
                Intent intent9 = new Intent(mContext, NewGiftShareActivity.class);
                // CLEAR_TOP brings back an existing gift-share screen in the task and closes the
                // screens above it, instead of stacking a second copy.
                intent9.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent9);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case R.id.ll_to_be_paid:
                toOrderListActivity(1);
                break;
            case R.id.ll_to_be_share:
                toOrderListActivity(2);
                break;
            case R.id.ll_coupons:
                Intent intent10 = new Intent(getActivity(), MyPrivilegeBondActivity.class);
                startActivity(intent10);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case R.id.ll_earnings:
                Intent intent11 = new Intent(getActivity(), InviteProfitActivity.class);
                startActivity(intent11);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case R.id.tv_recharge:
                toRecharge();
                break;
            case R.id.tv_to_special:
                // All three seller entries share one path. Which of them is visible depends on the
                // role applied in setNetData.
                toSellerPage();
                break;
            case R.id.tv_to_merchants:
                toSellerPage();
                break;
            case R.id.tv_merchants:
                toSellerPage();
                break;
            case R.id.ll_call:
                Intent intent12 = new Intent(getActivity(), MyBuyDemandListActivity.class);
                startActivity(intent12);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case R.id.ll_feedback:
                Intent intent13 = new Intent(getActivity(), FeedbackActivity.class);
                startActivity(intent13);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;

        }
    }

    private boolean isHiddenEnd=false;//onHiddenChanged(false)在页面暂停时刚刷新过时为true

    /**
     * onHiddenChanged(false)已刷新过数据时,onResume()中不再重复请求
     */
    @Override
    public void onResume() {
        super.onResume();
        // Logs the page-view analytics event on every resume, even when the data requests are
        // skipped.
        MobclickAgent.onEvent(getActivity(), "my_pg");
        // Example: the tab is unhidden while the activity is paused, so onHiddenChanged fetches
        // and sets isHiddenEnd to true; the next onResume then skips fetching. A plain resume with
        // the flag false fetches everything.
        if (!isHiddenEnd){
            getUserData();
            getOrderNum();
            applywithdrawal(false);
        }
        // Cleared on every resume, so the skip applies to only one onResume.
        isHiddenEnd = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            // isResumed() is true when the tab is unhidden while already in the foreground, so the
            // flag stays false and the next resume fetches as usual.
            isHiddenEnd = !isResumed();
            // Makes the same three requests as onResume: profile, order badges, and deposit data
            // without a loader.
            getUserData();
            getOrderNum();
            applywithdrawal(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The banner runs only after setNetData gave it an adapter, so it is stopped only in that
        // case.
        if (mVerticalTvAdapter!=null && mBannerTv!=null){
            mBannerTv.stop();
        }
        EventBus.getDefault().unregister(this);
        if (mHandler!=null){
            // Drops queued result messages so DataHandler cannot call setNetData or setOrderData
            // after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserData() {
        if (mBean == null) {
            onShowProdialog();
        }
        RequestParams params = new RequestParams();
        String token = MySelfInfo.getInstance().getToken();
        // Sends the session token as a Bearer header. The user id appears both in the path and in
        // the userId query.
        params.addHeader("Authorization", "Bearer " + token);
        params.addHeader("Content-Type", "application/x-www-form-urlencoded");
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/users/userinfo/" + MySelfInfo.getInstance().getId() + "?userId=" + MySelfInfo.getInstance().getId();
        HttpRequest.get(url, params, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String responseInfo) {
                super.onSuccess(responseInfo);
                onDismisProDialog();
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo);
                    // Only res_code 200 yields data. Any other code posts SET_INFO_DATA_ERROR,
                    // which shows a toast.
                    if (jsonObject.getInt("res_code") == 200) {
                        String strData = jsonObject.getString("datas");
                        // fastjson maps the datas object onto UserCenterInfoBean. The bean is
                        // stored before the message is posted, so the handler reads the new one.
                        mBean = JSON.parseObject(strData, UserCenterInfoBean.class);
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(SET_INFO_DATA_SUCCEED);
                        }
                    } else {
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(SET_INFO_DATA_ERROR);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed body is only logged. No message is posted, so the screen keeps
                    // its previous data and shows no toast.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                onDismisProDialog();
                // A transport failure shows the same toast as a non-200 code.
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(SET_INFO_DATA_ERROR);
                }
            }
        });
    }

    private UserMemberBean mUserMemberBean;
    /**
     * Copies the stored profile bean onto the views and into the MySelfInfo singleton; DataHandler
     * calls it after a successful profile request. With mBean null, nothing changes. With a null
     * user, only the upgrade captions, role-based entries, recharge list and ticker are refreshed.
     */
    private void setNetData() {
        if (mBean != null) {
            mUserInfo = mBean.user;
            if (mUserInfo != null) {
                //设置头像
                String head_img = mUserInfo.getIcon();
                // The icon is written to MySelfInfo and then read back to pick the source. An
                // empty value loads a fixed default image, a value containing http is loaded as
                // is, and anything else is treated as a path under ZzhtConstants.ZZHT_URL_TEST.
                MySelfInfo.getInstance().setIcon(head_img);
                if (TextUtils.isEmpty(MySelfInfo.getInstance().getIcon())) {
                    Glide.with(getActivity()).load("http://cdn.example/default_icon.png").placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).dontAnimate().into(img_head);
                } else if (MySelfInfo.getInstance().getIcon().contains("http")) {
                    Glide.with(getActivity()).load(head_img).placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).dontAnimate().into(img_head);
                } else {
                    Glide.with(getActivity()).load(ZzhtConstants.ZZHT_URL_TEST + head_img).placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).dontAnimate().into(img_head);
                }

                //设置达人
                if (mUserInfo.getRole() == 1 && mUserInfo.getShopType() == 1) {
                    img_special.setVisibility(View.VISIBLE);
                } else {
                    img_special.setVisibility(View.GONE);
                }

                tv_title.setText(String.valueOf(mUserInfo.getNickname()));//标题栏
                tv_name.setText(String.valueOf(mUserInfo.getNickname()));
                MySelfInfo.getInstance().setNickName(mUserInfo.getNickname());
                //设置vip会员
                rl_vip_desc.setVisibility(View.VISIBLE);
                mUserMemberBean = mUserInfo.member;
                // A member has a non-null member bean with a non-empty memberId. For a member, the
                // end date is formatted by DateUtil and vip is stored true. Otherwise the row
                // invites signup in red and vip is stored false.
                if (mUserMemberBean != null && !TextUtils.isEmpty(mUserMemberBean.memberId)) {
                    img_vip.setImageResource(R.drawable.icon_vip_red);
                    img_vip.setVisibility(View.VISIBLE);
                    tv_is_vip.setText("真真会员");
                    //是会员,到会员的截止时间,转成日期显示
                    tv_vip_desc.setText(String.valueOf(DateUtil.timeTo_YMD_String(mUserMemberBean.endDate) + "会员到期"));
                    tv_vip_desc.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextG3));
                    img_vip_arrow.setImageResource(R.drawable.icon_vip_arrow_normal);
                    sp.put("vip", true);
                } else {
                    //不是会员显示开通会员
                    img_vip.setImageResource(R.drawable.icon_vip_normal);
                    img_vip.setVisibility(View.INVISIBLE);
                    tv_is_vip.setText("开通会员");
                    tv_vip_desc.setText(String.valueOf("立享四大权益，了解详情"));
                    tv_vip_desc.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));
                    img_vip_arrow.setImageResource(R.drawable.icon_vip_arrow_red);
                    sp.put("vip", false);
                }

                tv_user_id.setText(String.valueOf("真真号  " + mUserInfo.getUserId()));
                MySelfInfo.getInstance().setSignature(mUserInfo.getSignature());
                if (TextUtils.isEmpty(mUserInfo.getSignature())) {
                    tv_signature.setText(R.string.str_his_lazy_no);//显示:无个性签名
                } else {
                    tv_signature.setText(mUserInfo.getSignature());
                }

                //角色
                MySelfInfo.getInstance().setRole(mUserInfo.getRole());
                SPUtils.getInstance("ZzhtShare").put("role",mUserInfo.getRole());

                // The same cash value is stored as both cash and price in MySelfInfo.
                MySelfInfo.getInstance().setCash(mUserInfo.getCash());
                MySelfInfo.getInstance().setPrice(mUserInfo.getCash());
                // Example: a seller cash value of 12345 is stored as the string 123.45.
                MySelfInfo.getInstance().setSeller_withdrawals(String.valueOf((double)mUserInfo.getSellerCash()/100));//除到以元为单位

                // A null or empty wechat account is stored as an empty string, so this path never
                // writes null into MySelfInfo.
                if (!TextUtils.isEmpty(mUserInfo.getWechat_account())) {
                    MySelfInfo.getInstance().setWechat_account(mUserInfo.getWechat_account());
                } else {
                    MySelfInfo.getInstance().setWechat_account("");
                }
                // Like and favorite counts go through StringUtil.getStrDesc, while follow, fan,
                // invite and coupon counts are shown as plain numbers.
                tv_parise_count.setText(StringUtil.getStrDesc(mUserInfo.getLikeCount()));
                tv_collect_count.setText(StringUtil.getStrDesc(mUserInfo.getFavorite_count()));
                tv_attention_count.setText(String.valueOf(mUserInfo.getFollow_count()));
                tv_fans_count.setText(String.valueOf(mUserInfo.getFans_count()));
                tv_invitate_count.setText(String.valueOf(mUserInfo.getInvitedUsersCount()));
                tv_coupons_count.setText(String.valueOf(mUserInfo.getCouponsCount()));

                tv_balan_count.setText(decimalFormat.format(mUserInfo.getCash()));//余额,保留2位小数
                // Accumulated cash is a string shown as received. When it is empty, the fallback
                // is String.valueOf of a double, which reads 0.0.
                if (!TextUtils.isEmpty(mUserInfo.getAccumulateCash())) {
                    tv_integral_count.setText(mUserInfo.getAccumulateCash());
                } else {
                    tv_integral_count.setText(String.valueOf(0.00));
                }

                // Invite earnings use the same two-decimal format as the balance.
                tv_earnings_count.setText(decimalFormat.format(mUserInfo.getInvitedCash()));
            }

            // All three upgrade captions show the same todaySellersCount inserted into the same
            // caption text.
            tv_to_special_count.setText(String.valueOf("今日已有" + mBean.todaySellersCount + "人升级"));
            tv_to_merchants_count.setText(String.valueOf("今日已有" + mBean.todaySellersCount + "人升级"));
            tv_merchants_count.setText(String.valueOf("今日已有" + mBean.todaySellersCount + "人升级"));
            // Role 0 shows the two upgrade entries and hides the shop entry; every other role
            // shows only the shop entry.
            if (MySelfInfo.getInstance().getRole() == 0) {
                ll_to_special.setVisibility(View.VISIBLE);
                ll_to_merchants.setVisibility(View.VISIBLE);
                ll_merchants.setVisibility(View.GONE);
            } else {
                ll_to_special.setVisibility(View.GONE);
                ll_to_merchants.setVisibility(View.GONE);
                ll_merchants.setVisibility(View.VISIBLE);
            }

            mRechargeBeanList = mBean.cashRecharge;
            // Only a non-null list is handed to the adapter, so a response without it keeps the
            // previous options.
            if (mRechargeBeanList != null) {
                mRechargeAdapter.resetData(mRechargeBeanList);
            }

            mOrderList = mBean.orderList;
            // The ticker is built and started once, on the first non-empty order list; later lists
            // go into the same adapter. An empty or missing list leaves the ticker as it was.
            if (mOrderList != null && mOrderList.size() > 0) {
                if (mVerticalTvAdapter == null) {
                    mVerticalTvAdapter = new UserCenterVerticalTvAdapter(mOrderList);
                    mBannerTv.setAdapter(mVerticalTvAdapter);
                    mBannerTv.start();
                } else {
                    mVerticalTvAdapter.setData(mOrderList);
                }
            }
        }
    }

    /**
     * 获取订单数量
     */
    private void getOrderNum() {
        // Requests the signed-in user's per-status order counts with user_type=0. Only a res_code
        // 200 response is parsed and posted; any other outcome leaves the badges as they are.
        RequestParams rparams = new RequestParams();
        rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/orders/superscript?userId=" + MySelfInfo.getInstance().getId() + "&user_type=0";
        JsonRes.getInstance(getActivity()).getServiceRes(rparams, url, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject obj = new JSONObject(s);
                    if (obj.getInt("res_code") == 200) {
                        JSONObject data_obj = obj.getJSONObject("datas");
                        myNumBean = JSON.parseObject(data_obj.toString(), MyNumBean.class);
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(SET_ORDER_SUCCEED);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {

            }
        });
    }

    /**
     * 设置订单数据
     */
    private void setOrderData() {
        // Each of the five badges follows one rule. A count of 0 or less hides it, 1 to 99 shows
        // the number, and anything above 99 shows 99+ on the jiaobiao99 background with the width
        // set to 60. For example, 150 unpaid orders show 99+ and 7 show 7.
        if (myNumBean != null){
            if (myNumBean.getNotPaid_orders_num() > 0) {
                tv_to_be_paid.setVisibility(View.VISIBLE);
                if (myNumBean.getNotPaid_orders_num() > 99) {
                    ViewGroup.LayoutParams lp = tv_to_be_paid.getLayoutParams();
                    lp.width = 60;
                    tv_to_be_paid.setLayoutParams(lp);
                    tv_to_be_paid.setText(String.valueOf("99+"));
                    tv_to_be_paid.setBackgroundResource(R.drawable.jiaobiao99);
                } else {
                    tv_to_be_paid.setText(String.valueOf(myNumBean.getNotPaid_orders_num()));
                }
            } else {
                tv_to_be_paid.setVisibility(View.GONE);
            }

            // The awaiting-cashback badge uses getShare_order_num with the same rule.
            if (myNumBean.getShare_order_num() > 0) {
                tv_to_be_sahre.setVisibility(View.VISIBLE);
                if (myNumBean.getShare_order_num() > 99) {
                    ViewGroup.LayoutParams lp = tv_to_be_sahre.getLayoutParams();
                    lp.width = 60;
                    tv_to_be_sahre.setLayoutParams(lp);
                    tv_to_be_sahre.setText(String.valueOf("99+"));
                    tv_to_be_sahre.setBackgroundResource(R.drawable.jiaobiao99);
                } else {
                    tv_to_be_sahre.setText(String.valueOf(myNumBean.getShare_order_num()));
                }
            } else {
                tv_to_be_sahre.setVisibility(View.GONE);
            }


            // The awaiting-shipment badge uses getDelivery_orders_num with the same rule.
            if (myNumBean.getDelivery_orders_num() > 0) {
                tv_wait_deliver_num.setVisibility(View.VISIBLE);
                if (myNumBean.getDelivery_orders_num() > 99) {
                    ViewGroup.LayoutParams lp = tv_wait_deliver_num.getLayoutParams();
                    lp.width = 60;
                    tv_wait_deliver_num.setLayoutParams(lp);
                    tv_wait_deliver_num.setText(String.valueOf("99+"));
                    tv_wait_deliver_num.setBackgroundResource(R.drawable.jiaobiao99);
                } else {
                    tv_wait_deliver_num.setText(String.valueOf(myNumBean.getDelivery_orders_num()));
                }
            } else {
                tv_wait_deliver_num.setVisibility(View.GONE);
            }

            // The awaiting-receipt badge uses getReceiving_orders_num with the same rule.
            if (myNumBean.getReceiving_orders_num() > 0) {
                tv_wait_collect_num.setVisibility(View.VISIBLE);
                if (myNumBean.getReceiving_orders_num() > 99) {
                    ViewGroup.LayoutParams lp = tv_wait_collect_num.getLayoutParams();
                    lp.width = 60;
                    tv_wait_collect_num.setLayoutParams(lp);
                    tv_wait_collect_num.setText(String.valueOf("99+"));
                    tv_wait_collect_num.setBackgroundResource(R.drawable.jiaobiao99);
                } else {
                    tv_wait_collect_num.setText(String.valueOf(myNumBean.getReceiving_orders_num()));
                }
            } else {
                tv_wait_collect_num.setVisibility(View.GONE);
            }

            // The completed badge counts getIsCommentOrderNums, with the same rule.
            if (myNumBean.getIsCommentOrderNums() > 0) {
                tv_accomplish_num.setVisibility(View.VISIBLE);
                if (myNumBean.getIsCommentOrderNums() > 99) {
                    ViewGroup.LayoutParams lp = tv_accomplish_num.getLayoutParams();
                    lp.width = 60;
                    tv_accomplish_num.setLayoutParams(lp);
                    tv_accomplish_num.setText(String.valueOf("99+"));
                    tv_accomplish_num.setBackgroundResource(R.drawable.jiaobiao99);
                } else {
                    tv_accomplish_num.setText(String.valueOf(myNumBean.getIsCommentOrderNums()));
                }
            } else {
                tv_accomplish_num.setVisibility(View.GONE);
            }

            // The refund badge counts getApplyRefundNums, with the same rule.
            if (myNumBean.getApplyRefundNums() > 0) {
                tv_refund_num.setVisibility(View.VISIBLE);
                if (myNumBean.getApplyRefundNums() > 99) {
                    ViewGroup.LayoutParams lp = tv_refund_num.getLayoutParams();
                    lp.width = 60;
                    tv_refund_num.setLayoutParams(lp);
                    tv_refund_num.setText(String.valueOf("99+"));
                    tv_refund_num.setBackgroundResource(R.drawable.jiaobiao99);
                } else {
                    tv_refund_num.setText(String.valueOf(myNumBean.getApplyRefundNums()));
                }
            } else {
                tv_refund_num.setVisibility(View.GONE);
            }
        }


    }

    /**
     * 获取未读消息数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUnRedNum(UnRedBean unRedBean) {
        // A null event is ignored, leaving the badge unchanged.
        if (unRedBean != null) {
            setUnRedMsgCount(unRedBean.getUnNum());
        }
    }

    /**
     * 设置未读消息数
     *
     * @param count
     */
    private void setUnRedMsgCount(int count) {
        // Zero or negative hides the badge, 1 to 99 shows the number, and anything above 99 shows
        // three dots; for example, 120 shows ···.
        if (count <= 0) {
            tv_msg_count.setVisibility(View.GONE);
        } else {
            tv_msg_count.setVisibility(View.VISIBLE);
            if (count > 99) {
                tv_msg_count.setText("···");
            } else {
                tv_msg_count.setText(String.valueOf(count));
            }
        }
    }


    /**
     * 从配置列表中取邀请分享的链接和标题
     */
    private void initShareData() {
        // Takes the first entry named invite-share-what and stops. With no match or an empty list,
        // both fields keep their values.
        if (pzList != null && pzList.size() > 0) {
            for (WLPZBean bean : pzList) {
                if (bean.getName().equals("invite-share-what")) {
                    mShareUrl = bean.getSrc();
                    mTitle = bean.getTitle();
                    break;
                }
            }
        }
    }

    /**
     * 跳转到订单列表页面
     *
     * @param type 10全部，1待付款，2待返现，3待发货，4待收货，5已完成
     */
    private void toOrderListActivity(int type) {
        Intent intent = new Intent(getActivity(), OrderPageActivity.class);
        // The type code travels under the extra ordernum.
        intent.putExtra("ordernum", type);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    /**
     * 跳转到充值界面
     */
    private void toRecharge() {
        Intent intent = new Intent(getActivity(), RechargeActivity.class);
        // The preselected amount is sent only when the adapter reports a selection (an index other
        // than -1) and the list is non-empty; otherwise the recharge screen opens without
        // select_money.
        if (mRechargeAdapter != null) {
            int tempIndex = mRechargeAdapter.getSelectIndex();
            if (tempIndex != -1) {
                if (mRechargeBeanList != null && mRechargeBeanList.size() > 0) {
                    intent.putExtra("select_money", mRechargeBeanList.get(tempIndex).getMoney());
                }
            }
        }
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    /**
     * 获取保证金数据
     */
    private void applywithdrawal(final boolean isLoading) {
        // Only the retry from toSellerPage passes true; the refreshes in onResume and
        // onHiddenChanged load without the dialog.
        if (isLoading) {
            onShowProdialog();
        }

        RequestParams params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        // The URL is ZzhtConstants.MARGIN_GET with the user id appended.
        final String url = ZzhtConstants.MARGIN_GET + MySelfInfo.getInstance().getId();
        JsonRes.getInstance(getContext()).getServiceRes(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                onDismisProDialog();
                // The whole response is parsed into MarginBean with no status check; its datas
                // part decides the seller screen.
                marginBean = JSON.parseObject(string, MarginBean.class);
            }

            @Override
            public void onError(int code, String string) {
                onDismisProDialog();
                // On failure the previous marginBean is kept, so a later tap uses the old data or,
                // if there is none, retries.
                ToastUtils.showShort("网络异常，请稍后重试");
            }
        });
    }

    /**
     * 跳转到商家页面
     */
    private void toSellerPage() {
        // Refreshes the user status first, then branches on the role read from MySelfInfo: role 3
        // goes to a seller screen, and any other role opens the application dialog.
        onShowProdialog();
        JsonRes.getUserStatus(new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                onDismisProDialog();
                if (MySelfInfo.getInstance().getRole() == 3) {
                    Intent intent;
                    if (marginBean == null) {//保证金数据未取到时先重新获取,避免空指针
                        // This tap only starts the reload with a loader; the user must tap again
                        // once the data has arrived.
                        applywithdrawal(true);
                    } else {
                        MarginBean.DatasBean datas = marginBean.getDatas();
                        // Null datas opens MerchantsActivity; non-null datas opens the deposit
                        // progress screen.
                        if (datas == null) {
                            intent = new Intent(getActivity(), MerchantsActivity.class);
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                        } else {
                            intent = new Intent(getActivity(), WithdrawalDepositScheduleActivity.class);
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                        }
                    }

                } else {
                    showSellerDialog(MySelfInfo.getInstance().getRole());
                }
            }

            @Override
            public void onError(int code, String s) {
                onDismisProDialog();
            }
        });

    }


    /**
     * Creates the dialog once and reuses it, then sets the text and confirm action for the given
     * state. States 0 and 4 ask the user to apply and open ApplyActivity, 1 only dismisses, and 2
     * shows the rejection text and lets the user apply again. Any other value shows the dialog
     * with the text and listener it last had.
     */
    private void showSellerDialog(int apply_state_g) {
        if (backDialog != null) {
            backDialog.show();
        } else {
            backDialog = new BackDialog(getActivity(), R.style.dialog, 0, getString(R.string.str_sqrzms), getString(R.string.str_cancel), getString(R.string.str_confirm));
            backDialog.show();
        }
        TextView tv_title = (TextView) backDialog.findViewById(R.id.dia_back_top_text);
        //设置提示文字
        switch (apply_state_g) {
            case 0:
            case 4:
                tv_title.setText(getString(R.string.str_sqrzms));
                backDialog.setOnDiaBackItemClickLitener(new BackDialog.OnDiaBackItemClickLitener() {
                    @Override
                    public void onLeftClick() {
                        backDialog.dismiss();
                    }

                    @Override
                    public void onRithtClick() {
                        backDialog.dismiss();
                        Intent shoucang = new Intent(getActivity(), ApplyActivity.class);
                        // The application page receives the seller URL, a title and the session
                        // token as extras.
                        shoucang.putExtra("url", ZzhtConstants.SELLERURL);
                        shoucang.putExtra("title", getString(R.string.str_zzms_renzheng));
                        shoucang.putExtra("token", MySelfInfo.getInstance().getToken());
                        startActivity(shoucang);
                        getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                    }
                });
                break;
            case 1:
                tv_title.setText(getString(R.string.str_sqhf));
                backDialog.setOnDiaBackItemClickLitener(new BackDialog.OnDiaBackItemClickLitener() {
                    @Override
                    public void onLeftClick() {
                        backDialog.dismiss();
                    }

                    @Override
                    public void onRithtClick() {
                        backDialog.dismiss();
                    }
                });
                break;
            case 2:
                tv_title.setText(getString(R.string.str_sqbh));
                backDialog.setOnDiaBackItemClickLitener(new BackDialog.OnDiaBackItemClickLitener() {
                    @Override
                    public void onLeftClick() {
                        backDialog.dismiss();
                    }

                    @Override
                    public void onRithtClick() {
                        backDialog.dismiss();
                        Intent shoucang = new Intent(getActivity(), ApplyActivity.class);
                        shoucang.putExtra("url", ZzhtConstants.SELLERURL);
                        shoucang.putExtra("title", getString(R.string.str_zzms_renzheng));
                        shoucang.putExtra("token", MySelfInfo.getInstance().getToken());
                        startActivity(shoucang);
                        getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                    }
                });
                break;
        }
    }


    /**
     * Runs the message codes on the thread that created the fragment and calls back into it. As a
     * static nested class it holds the fragment only through a SoftReference. It drops a message
     * when the fragment is gone or detached, or when its activity is missing or finishing.
     */
    static class DataHandler extends Handler {

        SoftReference<UserCenterFragment> fragmentRef;

        DataHandler(UserCenterFragment fragment) {
            fragmentRef = new SoftReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UserCenterFragment fragment = fragmentRef.get();
            if (fragment != null && !fragment.isDetached() && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                switch (msg.what) {
                    case UserCenterFragment.SET_INFO_DATA_SUCCEED:
                        fragment.setNetData();
                        break;
                    case UserCenterFragment.SET_INFO_DATA_ERROR:
                        ToastUtils.showShort("网络异常,请稍后重试!");
                        break;
                    case UserCenterFragment.SET_ORDER_ERROR:
                        ToastUtils.showShort("网络异常,请稍后重试!");
                        break;
                    case UserCenterFragment.SET_ORDER_SUCCEED:
                        fragment.setOrderData();
                        break;
                }
            }
        }
    }

    /**
     * Built during field initialization, so it exists before onCreateView starts any request. The
     * no-argument Handler constructor binds it to the Looper of the thread that constructs the
     * fragment.
     */
    private DataHandler mHandler = new DataHandler(this);


}

/*
 * Shows the signed-in seller's own shop page: a profile header with counters and monthly
 * statistics, a three-page pager of the seller's content, and a grid of shortcuts that open other
 * screens. On creation it builds the pager and wires a scroll listener that fades in the top bar
 * and pins a copy of the tab strip. It then starts requests for the user info, the order badges,
 * the withdrawable amount and the service phone. The user-info reply is parsed in its callback and
 * passed through DataHandler to setNetData, which fills the views and mounts the intro-video
 * fragment. Choosing a new video from the gallery runs a chain: cover frame extraction, cover
 * upload, video upload, then a form post that records both file names and calls getData again.
 */
package com.mirerex.zzht.activity.myactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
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
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.hedgehog.ratingbar.RatingBar;
import com.ksyun.media.shortvideo.utils.ProbeMediaInfoTools;
import com.qiniu.android.storage.UpProgressHandler;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseAPPCompatActivity;
import com.mirerex.zzht.activity.myactivity.bankcard.MyBankCardActivity;
import com.mirerex.zzht.activity.myactivity.invite.InvitationActivity;
import com.mirerex.zzht.activity.myactivity.servicefee.ServiceFeeActivity;
import com.mirerex.zzht.activity.preview.activity.BaseWebViewActivity;
import com.mirerex.zzht.activity.preview.activity.MyCommoditysTActivity;
import com.mirerex.zzht.activity.preview.activity.MyFollowActivity;
import com.mirerex.zzht.activity.preview.activity.ZBOrderPageActivity2;
import com.mirerex.zzht.activity.video.videogallery.VideoGalleryActivity;
import com.mirerex.zzht.bean.CustomerServiceBean;
import com.mirerex.zzht.bean.MyNumBean;
import com.mirerex.zzht.bean.UserCenterInfoBean;
import com.mirerex.zzht.bean.UserInfoBean;
import com.mirerex.zzht.bean.WLPZBean;
import com.mirerex.zzht.customview.CustomNestedScrollView;
import com.mirerex.zzht.fragment.GoodsVideoFragment;
import com.mirerex.zzht.fragment.zborder.MyZbLiveFragment4;
import com.mirerex.zzht.fragment.zborder.MyZbPerFragment4;
import com.mirerex.zzht.impl.RequestListener;
import com.mirerex.zzht.utils.AppManager;
import com.mirerex.zzht.utils.ColorUtil;
import com.mirerex.zzht.utils.DialogCallBack;
import com.mirerex.zzht.utils.FileUtil;
import com.mirerex.zzht.utils.IntentUtil;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonLogUtils;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ShareWithCancelDialog;
import com.mirerex.zzht.utils.UserCenterViewPagerAdapter;
import com.mirerex.zzht.utils.UtilDialogTBtn;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.ComposeDialog;
import com.mirerex.zzht.utils.view.StringUtil;

import java.io.File;
import java.lang.ref.SoftReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//我是商家界面
public class MerchantsActivity extends BaseAPPCompatActivity {
    /**
     * Custom scroll container; the scroll listener passes false to its setNeedScroll once the
     * inline tab strip reaches the top bar, and true again when the strip moves back down.
     */
    @BindView(R.id.scrollview)
    CustomNestedScrollView mScrollview;
    /**
     * Holds the three pages built in initView, in this order: the live fragment, then
     * MyZbPerFragment4 with type 1 and with type 2; tab clicks and colouring refer to them by
     * index 0, 1 and 2.
     */
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    /**
     * Inline tab strip inside the scrolling content; its on-screen Y position, read on every
     * scroll event, decides when ll_dangling is shown.
     */
    @BindView(R.id.ll_class)
    LinearLayout ll_class;
    /**
     * Copy of the tab strip that is shown only while the inline strip sits at or above the bottom
     * of the top bar.
     */
    @BindView(R.id.ll_dangling)
    LinearLayout ll_dangling;
    /**
     * Each tab exists twice, inline and in the pinned strip; onPageSelected recolours both copies
     * together, and onClick sends both copies to the same page.
     */
    @BindView(R.id.tv_video)
    TextView tv_video;
    @BindView(R.id.tv_video_dangling)
    TextView tv_video_dangling;
    @BindView(R.id.tv_goods_dangling)
    TextView tv_goods_dangling;
    @BindView(R.id.tv_new_goods_dangling)
    TextView tv_new_goods_dangling;
    @BindView(R.id.tv_goods)
    TextView tv_goods;
    @BindView(R.id.tv_new_goods)
    TextView tv_new_goods;
    /**
     * Page list passed to the adapter; its order fixes the page indices used everywhere else in
     * the class.
     */
    private List<Fragment> fragmentList;
    private UserCenterViewPagerAdapter mAdapter;
    private MyZbLiveFragment4 zbLiveFragment4;
    private MyZbPerFragment4 twoFragment;
    private MyZbPerFragment4 threeFragment;
    /**
     * Scroll distance over which the top bar fades from transparent to opaque; 700 is used only
     * until the posted runnable replaces it with the measured height of fl_video.
     */
    private int scrollviewHeight = 700;
    /**
     * Status bar height plus top bar height, measured after layout; until then it is 0, so the
     * pinned strip shows only if ll_class has reached the very top of the screen.
     */
    private int barPositionY = 0;
    /**
     * Title text in the top bar, hidden while the header area is still mostly visible and shown
     * once the scroll passes the switch point.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.bt_back)
    ImageView bt_back;
    @BindView(R.id.bt_share)
    ImageView bt_share;

    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    /**
     * A TextView whose background, not its text, shows the shop-type icon chosen in setNetData.
     */
    @BindView(R.id.img_type)
    TextView img_type;
    @BindView(R.id.img_edit)
    ImageView img_edit;
    @BindView(R.id.tv_attention_count)
    TextView tv_attention_count;
    @BindView(R.id.tv_fans_count)
    TextView tv_fans_count;
    @BindView(R.id.tv_parise_count)
    TextView tv_parise_count;
    @BindView(R.id.tv_collect_count)
    TextView tv_collect_count;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_signature)
    TextView tv_signature;
    @BindView(R.id.rat_test)
    RatingBar rat_test;
    @BindView(R.id.tv_balance_count)
    TextView tv_balance_count;
    @BindView(R.id.tv_access)
    TextView tv_access;
    @BindView(R.id.tv_access_desc)
    TextView tv_access_desc;
    @BindView(R.id.tv_orders_count)
    TextView tv_orders_count;
    @BindView(R.id.tv_orders_count_desc)
    TextView tv_orders_count_desc;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_amount_desc)
    TextView tv_amount_desc;
    /**
     * Container that GoodsVideoFragment replaces in initVideo; its measured height also becomes
     * scrollviewHeight.
     */
    @BindView(R.id.fl_video)
    FrameLayout fl_video;
    @BindView(R.id.tv_video_exchange)
    TextView tv_video_exchange;
    @BindView(R.id.ll_invitate)
    LinearLayout ll_invitate;
    @BindView(R.id.tv_invitate_count)
    TextView tv_invitate_count;
    @BindView(R.id.tv_promote_balance)
    TextView tv_promote_balance;
    /**
     * Rebuilt on every share tap, so each dialog gets the current nickname and share URL.
     */
    private ShareWithCancelDialog shareDialog;
    @BindView(R.id.ll_attention)
    LinearLayout ll_attention;
    @BindView(R.id.ll_fans)
    LinearLayout ll_fans;
    @BindView(R.id.ll_collect)
    LinearLayout ll_collect;
    /**
     * Order badge; getOrderNum hides it when the summed count is zero and shows "99+" above 99.
     */
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    /**
     * Refund badge, driven only by the refund count and using the same zero and 99+ rules as the
     * order badge.
     */
    @BindView(R.id.tv_refund_num)
    TextView tv_refund_num;

    /**
     * Views must be bound before initView runs, because initView uses the bound fields right away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchants);
        ButterKnife.bind(this);
        // Adds this screen to the list kept by AppManager.
        AppManager.getAppManager().addActivity(this);
        initView();
    }

    /**
     * Builds the pager and the scroll effects, schedules a layout pass that measures heights,
     * reads the page-link config, then starts the four network requests; the config must be read
     * before the share and policy taps can use their URLs.
     */
    private void initView() {
        fragmentList = new ArrayList<>();
        // The same signed-in user id goes to all three pages (twice to the live fragment), so
        // every page lists this seller's own content.
        String id = MySelfInfo.getInstance().getId();
        zbLiveFragment4 = MyZbLiveFragment4.getInstance(id, id);
        twoFragment = MyZbPerFragment4.newInstance(1, id);
        threeFragment = MyZbPerFragment4.newInstance(2, id);
        fragmentList.add(zbLiveFragment4);
        fragmentList.add(twoFragment);
        fragmentList.add(threeFragment);
        mAdapter = new UserCenterViewPagerAdapter(getSupportFragmentManager(), mViewPager,fragmentList);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Paints the selected page's tab red in both strips and the other two grey; only
            // positions 0 to 2 are handled, matching the three fragments.
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    tv_video.setTextColor(ContextCompat.getColor(MerchantsActivity.this,R.color.colorRed));
                    tv_video_dangling.setTextColor(ContextCompat.getColor(MerchantsActivity.this,R.color.colorRed));
                    tv_goods.setTextColor(ContextCompat.getColor(MerchantsActivity.this,R.color.colorTextG3));
                    tv_goods_dangling.setTextColor(ContextCompat.getColor(MerchantsActivity.this,R.color.colorTextG3));
                    tv_new_goods.setTextColor(ContextCompat.getColor(MerchantsActivity.this,R.color.colorTextG3));
                    tv_new_goods_dangling.setTextColor(ContextCompat.getColor(MerchantsActivity.this,R.color.colorTextG3));
                } else if (position == 1) {
                    tv_video.setTextColor(ContextCompat.getColor(MerchantsActivity.this,R.color.colorTextG3));
                    tv_video_dangling.setTextColor(ContextCompat.getColor(MerchantsActivity.this,R.color.colorTextG3));
                    tv_goods.setTextColor(ContextCompat.getColor(MerchantsActivity.this,R.color.colorRed));
                    tv_goods_dangling.setTextColor(ContextCompat.getColor(MerchantsActivity.this,R.color.colorRed));
                    tv_new_goods.setTextColor(ContextCompat.getColor(MerchantsActivity.this,R.color.colorTextG3));
                    tv_new_goods_dangling.setTextColor(ContextCompat.getColor(MerchantsActivity.this,R.color.colorTextG3));
                } else if (position == 2) {
                    tv_video.setTextColor(ContextCompat.getColor(MerchantsActivity.this,R.color.colorTextG3));
                    tv_video_dangling.setTextColor(ContextCompat.getColor(MerchantsActivity.this,R.color.colorTextG3));
                    tv_goods.setTextColor(ContextCompat.getColor(MerchantsActivity.this,R.color.colorTextG3));
                    tv_goods_dangling.setTextColor(ContextCompat.getColor(MerchantsActivity.this,R.color.colorTextG3));
                    tv_new_goods.setTextColor(ContextCompat.getColor(MerchantsActivity.this,R.color.colorRed));
                    tv_new_goods_dangling.setTextColor(ContextCompat.getColor(MerchantsActivity.this,R.color.colorRed));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // The bar starts white at alpha 0, so it is fully transparent; mutate keeps the alpha
        // change from affecting other users of the same drawable state.
        rl_top.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        rl_top.getBackground().mutate().setAlpha(0);
        //渐变界面
        mScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // Runs on every scroll step: it sets the bar alpha, switches the title and icon style,
            // and toggles the pinned strip.
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] location = new int[2];
                ll_class.getLocationOnScreen(location);
                int yPosition = location[1];
                // Maps scroll offset to alpha linearly; with scrollviewHeight 700, scrollY 350
                // gives 127, and any scrollY of 700 or more is clamped to 255.
                int  temp = (int) (scrollY * 1.0 / scrollviewHeight * 255.0);
                if (temp >= 255) {
                    temp = 255;
                }
                rl_top.getBackground().mutate().setAlpha(temp);
                // The switch point is scrollviewHeight minus the bar height; with 700 and a 150 px
                // bar, the dark icons and the title appear from scrollY 550.
                if (scrollY < scrollviewHeight - rl_top.getHeight()) {
                    tv_title.setVisibility(View.GONE);
                    bt_back.setImageResource(R.drawable.icon_m_back);
                    bt_share.setImageResource(R.drawable.icon_merchant_share);
                } else {
                    tv_title.setVisibility(View.VISIBLE);
                    bt_back.setImageResource(R.drawable.icon_m_back_black);
                    bt_share.setImageResource(R.drawable.icon_merchant_share_black);
                }
                // Compares the inline strip's screen Y with the bottom of the top bar; at or above
                // it the pinned strip appears and outer scrolling is switched off, and moving back
                // down reverses both.
                if (yPosition <= barPositionY) {
                    ll_dangling.setVisibility(View.VISIBLE);
                    mScrollview.setNeedScroll(false);
                } else {
                    ll_dangling.setVisibility(View.GONE);
                    mScrollview.setNeedScroll(true);
                }
            }
        });
        // Posted so that it runs after the first layout, when fl_video, rl_top and ll_dangling
        // report real heights instead of 0.
        ll_dangling.post(new Runnable() {
            @Override
            public void run() {
                scrollviewHeight = fl_video.getHeight();
                barPositionY = BarUtils.getStatusBarHeight()+rl_top.getHeight();
                ViewGroup.LayoutParams params = mViewPager.getLayoutParams();
                // Subtracts the top bar twice, since barPositionY already includes it; with a 1920
                // screen, 60 status bar, 150 bar and 120 strip, barPositionY is 210 and the pager
                // gets 1920-210-120-150+1 = 1441 px.
                params.height = ScreenUtils.getScreenHeight() - barPositionY-ll_dangling.getHeight()-rl_top.getHeight() + 1;
                mViewPager.setLayoutParams(params);
            }
        });
        // Page-link config cached in MySelfInfo; initPzList pulls the service-center and share
        // URLs out of it.
        pzList = MySelfInfo.getInstance().getWlpzBeanList();
        initPzList();
        // getData also refreshes the order badges; the withdrawal and phone requests run
        // independently and can finish in any order.
        getData();
        getWithdrawalAmount();
        getServicePhone();
    }

    /**
     * One handler for every bound tap; it either switches the pager page or opens another screen
     * with the same slide-in transition.
     */
    @OnClick({R.id.tv_video, R.id.tv_goods, R.id.tv_new_goods,R.id.tv_video_dangling, R.id.tv_goods_dangling,R.id.tv_new_goods_dangling
            , R.id.bt_back,R.id.bt_share, R.id.ll_attention, R.id.ll_collect,R.id.tv_video_exchange,R.id.img_edit,R.id.ll_call_back
            ,R.id.ll_order,R.id.ll_refund,R.id.ll_invitate,R.id.ll_promote,R.id.ll_margin,R.id.ll_bank,R.id.ll_operating,R.id.id_understand
            ,R.id.ll_service,R.id.ll_star,R.id.ll_goods,R.id.ll_policy,R.id.tv_promote,R.id.ll_balance,2131559388})
    public void onClick(View view) {
        // setCurrentItem fires onPageSelected when the page changes, which recolours both tab
        // strips.
        switch (view.getId()) {
            case R.id.tv_video:
            case R.id.tv_video_dangling:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_goods:
            case R.id.tv_goods_dangling:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.tv_new_goods:
            case R.id.tv_new_goods_dangling:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.bt_back:
                finish();
                break;
            case R.id.bt_share:
                showShareDialog();
                break;
            // Opens only after user info has loaded; request code 100 is the one onActivityResult
            // checks to start the upload chain.
            case R.id.tv_video_exchange:
                if (mUserInfo != null) {
                    Intent intent = new Intent(this,VideoGalleryActivity.class);
                    intent.putExtra("from","MerchantsActivity");
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                    startActivityForResult(intent, 100);
                }
                break;
            // Sets backNeedRefresh so that onResume reloads the profile after the settings screen
            // closes, and passes the service time from the last load.
            case R.id.img_edit:
                if (mUserInfo !=null) {
                    backNeedRefresh = true;
                    SettingActivity.actionActivity(this,"merchants",mUserInfo.getServiceTime());
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;
            case R.id.ll_attention:
                Intent attentionIntent = new Intent(this,MyFollowActivity.class);
                startActivity(attentionIntent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case R.id.ll_collect:
                Intent collectIntent = new Intent(this, MyCollection.class);
                startActivity(collectIntent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case R.id.ll_invitate:
                Intent invitateIntent = new Intent(this, InvitationActivity.class);
                startActivity(invitateIntent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            // Forwards the three counts from the last getOrderNum reply; they are still 0 if that
            // reply has not arrived or failed.
            case R.id.ll_order:
                Intent orderIntent = new Intent(this,ZBOrderPageActivity2.class);
                orderIntent.putExtra("delivery_orders_num", delivery_orders_num);
                orderIntent.putExtra("to_pay_orders_num", to_pay_orders_num);
                orderIntent.putExtra("confirm_orders_num", confirm_orders_num);
                startActivity(orderIntent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case R.id.ll_goods:
                Intent goodIntent = new Intent(this, MyCommoditysTActivity.class);
                startActivity(goodIntent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case R.id.ll_margin:
                Intent marginIntent = new Intent(this, MyDepositActivity.class);
                startActivity(marginIntent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case R.id.ll_refund:
                Intent refundIntent = new Intent(this, SellerQueRenActivity2.class);
                startActivity(refundIntent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case R.id.ll_service:
                Intent serviceIntent = new Intent(this, ServiceFeeActivity.class);
                startActivity(serviceIntent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case R.id.ll_bank:
                Intent bankIntent = new Intent(this, MyBankCardActivity.class);
                startActivity(bankIntent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            // Both entries open the same dial confirmation, using whatever servicePhone holds at
            // that moment.
            case R.id.ll_operating:
            case R.id.id_understand:
                showCallDialog();
                break;
            case R.id.tv_promote:
            case R.id.ll_promote:
                Intent promoteIntent = new Intent(this, PopularizeActivity.class);
                startActivity(promoteIntent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            // Marks the page for reload on return, since the balance shown here may change on the
            // income screen.
            case R.id.ll_balance:
                backNeedRefresh = true;
                Intent balanceIntent = new Intent(this, MyIncomeActivity.class);
                startActivity(balanceIntent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            // Needs loaded user info because the rating screen receives the shop score through the
            // extra "shopscore".
            case R.id.ll_star:
                if (mUserInfo != null) {
                    Intent startIntent = new Intent(this, ShopRatingActivity.class);
                    startIntent.putExtra("shopscore", mUserInfo.getScore());
                    startActivity(startIntent);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;
            // Does nothing unless the config held a "seller-service-center" entry; the web page
            // gets the bearer token and a fixed title.
            case R.id.ll_policy:
                if (!TextUtils.isEmpty(strServiceUrl)) {
                    Intent entryIntent = new Intent(MerchantsActivity.this, BaseWebViewActivity.class);
                    entryIntent.putExtra("url", strServiceUrl);
                    entryIntent.putExtra("token", MySelfInfo.getInstance().getToken());
                    entryIntent.putExtra("title", getString(R.string.str_sellservice_g));
                    startActivity(entryIntent);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;
        }
    }

    /**
     * Formats money with two decimals, e.g. 1234.5 becomes "1234.50".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Keeps getData from starting a second request while one is in flight; both callbacks clear
     * it.
     */
    private boolean isRequest = false;
    /**
     * Created together with the activity on the main thread, so its messages run where the views
     * may be changed.
     */
    private DataHandler mHandler = new DataHandler(this);

    /**
     * 查询订单数量
     */
    private int delivery_orders_num, confirm_orders_num, to_pay_orders_num;
    /**
     * Fetches the badge counts for this user with user_type=1; the order badge shows the sum of
     * delivery, to-pay and confirm counts, e.g. 40+50+20 = 110 shows "99+" on a 60 px wide
     * background.
     */
    private void getOrderNum() {
        RequestParams rparams = new RequestParams();
        rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/orders/superscript?userId="
                + MySelfInfo.getInstance().getId() + "&user_type=1";
        JsonRes.getInstance(this).getServiceRes(rparams, url, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject obj = new JSONObject(s);
                    // getInt throws if "res_code" is absent; the catch below then leaves both
                    // badges as they were.
                    int res_code = obj.getInt("res_code");
                    if (res_code == 200) {
                        JSONObject data_obj = obj.getJSONObject("datas");
                        MyNumBean myNumBean = JSON.parseObject(data_obj.toString(), MyNumBean.class);
                        if (myNumBean != null) {
                            delivery_orders_num = myNumBean.getDelivery_orders_num();
                            confirm_orders_num = myNumBean.getConfirm_orders_num();
                            to_pay_orders_num = myNumBean.getTo_pay_orders_num();
                            // Sums the three counts that are also stored in fields and later
                            // forwarded to the order screen.
                            int totalOrders = delivery_orders_num + to_pay_orders_num +confirm_orders_num;
                            if (totalOrders > 0) {
                                if (totalOrders > 99) {
                                    ViewGroup.LayoutParams lp = tv_order_num.getLayoutParams();
                                    lp.width = 60;
                                    tv_order_num.setLayoutParams(lp);
                                    tv_order_num.setText(String.valueOf("99+"));
                                    tv_order_num.setBackgroundResource(R.drawable.jiaobiao99);
                                } else {
                                    tv_order_num.setText(String.valueOf(totalOrders));
                                }
                                tv_order_num.setVisibility(View.VISIBLE);
                            } else {
                                tv_order_num.setVisibility(View.GONE);
                            }

                            if (myNumBean.getRefund_orders_num()>0) {
                                if (myNumBean.getRefund_orders_num()>99) {
                                    ViewGroup.LayoutParams lp = tv_refund_num.getLayoutParams();
                                    lp.width = 60;
                                    tv_refund_num.setLayoutParams(lp);
                                    tv_refund_num.setText(String.valueOf("99+"));
                                    tv_refund_num.setBackgroundResource(R.drawable.jiaobiao99);
                                } else {
                                    tv_refund_num.setText(String.valueOf(myNumBean.getRefund_orders_num()));
                                }
                                tv_refund_num.setVisibility(View.VISIBLE);
                            } else {
                                tv_refund_num.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Errors are ignored, so the badges keep their previous state.
            @Override
            public void onError(int code, String string) {

            }
        });
    }

    /**
     * The first back press while the intro video plays only stops it; otherwise the screen closes.
     */
    @Override
    public void onBackPressed() {
        closeVideo();
    }

    /**
     * Set by the edit and balance taps; read and cleared in onResume.
     */
    private boolean backNeedRefresh = false;
    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before reloading so that one return from a screen causes one reload only.
        if (backNeedRefresh) {
            backNeedRefresh = false;
            getData();
        }
    }

    /**
     * Stops intro playback whenever the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mGoodsVideoFragment != null) {
            mGoodsVideoFragment.stopVideo();
        }
    }

    /**
     * Skipped entirely, order badges included, while a profile request is still running; on
     * success the reply is parsed into mBean and a message is posted, so setNetData runs later on
     * the main thread.
     */
    private void getData() {
        if (!isRequest) {
            onShowProdialog();
            getOrderNum();
            RequestParams params = new RequestParams();
            String token = MySelfInfo.getInstance().getToken();
            params.addHeader("Authorization", "Bearer " + token);
            params.addHeader("Content-Type", "application/x-www-form-urlencoded");
            String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/users/userinfo/"
                    + MySelfInfo.getInstance().getId()+ "?userId=" + MySelfInfo.getInstance().getId();
            // Set before the request is sent, so a second call made before the reply arrives
            // returns at once.
            isRequest = true;
            HttpRequest.get(url, params, new StringHttpRequestCallback() {
                @Override
                protected void onSuccess(String s) {
                    super.onSuccess(s);
                    // Cleared before parsing, so a non-200 code or a parse error still allows a
                    // later retry.
                    isRequest = false;
                    onDismisProDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = jsonObject.getInt("res_code");
                        if (code == 200) {
                            // Takes "datas" as raw text and lets fastjson map it onto
                            // UserCenterInfoBean.
                            String strData = jsonObject.getString("datas");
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
                        // A parse failure posts no message, so no toast appears and the views keep
                        // their old data.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    super.onFailure(errorCode, msg);
                    isRequest = false;
                    onDismisProDialog();
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(SET_INFO_DATA_ERROR);
                    }
                }
            });
        }
    }

    /**
     * Static and holding only a soft reference, so queued messages do not keep a strong reference
     * to the activity.
     */
    static class DataHandler extends Handler {
        SoftReference<MerchantsActivity> sofs;

        DataHandler(MerchantsActivity fragment) {
            sofs = new SoftReference<MerchantsActivity>(fragment);
        }

        /**
         * Drops any message that arrives after the activity has started finishing; otherwise it
         * fills the views on success or shows a toast on error.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MerchantsActivity activtiy = sofs.get();
            if (activtiy.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case SET_INFO_DATA_SUCCEED:
                    activtiy.setNetData();
                    break;
                case SET_INFO_DATA_ERROR:
                    ToastUtils.showShort("网络异常,请稍后重试!");
                    break;
            }
        }
    }

    /**
     * Null until the first successful load; the video, edit, rating and share actions check it
     * before doing anything.
     */
    private UserInfoBean mUserInfo;
    private UserCenterInfoBean mBean;
    /**
     * Shown in the dial dialog; getServicePhone replaces it only when the service list comes back
     * non-empty.
     */
    private String servicePhone = "400-1234567";
    /**
     * Message codes posted from the getData callbacks and matched in DataHandler.
     */
    private static final int SET_INFO_DATA_SUCCEED = 10000;
    private static final int SET_INFO_DATA_ERROR = 10001;
    /**
     * Copies the loaded profile into the views and MySelfInfo, fills the statistics block, then
     * mounts the intro video; does nothing if mBean was never parsed.
     */
    private void setNetData() {
        if (mBean != null) {
            mUserInfo = mBean.user;
            if (mUserInfo != null) {
                // The upload button reads "更换视频" when a video file name already exists and
                // "立即上传视频" otherwise.
                if (!TextUtils.isEmpty(mUserInfo.getVodFileName())) {
                    tv_video_exchange.setText(String.valueOf("更换视频"));
                } else {
                    tv_video_exchange.setText(String.valueOf("立即上传视频"));
                }
                String head_img = mUserInfo.getIcon();
                // The icon is stored in MySelfInfo first; the branch below reads it back from
                // there.
                MySelfInfo.getInstance().setIcon(head_img);
                if (TextUtils.isEmpty(MySelfInfo.getInstance().getIcon())) {
                    Glide.with(this)
                            .load("http://images.example/default_icon.png")
                            .placeholder(R.drawable.zhanweitu)
                            .error(R.drawable.zhanweitu)
                            .dontAnimate()
                            .into(img_head);
                } else {
                    // Absolute URLs are loaded as they are; other values are treated as paths and
                    // prefixed with ZZHT_URL_TEST.
                    if (MySelfInfo.getInstance().getIcon().contains("http")) {// 如果包含http
                        Glide.with(this).load(head_img)
                                .placeholder(R.drawable.zhanweitu)
                                .error(R.drawable.zhanweitu)
                                .dontAnimate()
                                .into(img_head);
                    } else {
                        Glide.with(this).load(ZzhtConstants.ZZHT_URL_TEST + head_img)
                                .placeholder(R.drawable.zhanweitu)
                                .error(R.drawable.zhanweitu)
                                .dontAnimate()
                                .into(img_head);
                    }
                }
                tv_title.setText(String.valueOf(mUserInfo.getNickname()));
                tv_name.setText(String.valueOf(mUserInfo.getNickname()));
                tv_attention_count.setText(String.valueOf(mUserInfo.getFollow_count()));
                tv_fans_count.setText(String.valueOf(mUserInfo.getFans_count()));
                tv_parise_count.setText(StringUtil.getStrDesc(mUserInfo.getLikeCount()));
                tv_collect_count.setText(StringUtil.getStrDesc(mUserInfo.getFavorite_count()));
                tv_invitate_count.setText(String.valueOf(mUserInfo.getInvitedUsersCount()));

                if (!TextUtils.isEmpty(mUserInfo.getAddress())) {
                    tv_address.setText(String.valueOf(mUserInfo.getAddress()));
                } else {
                    tv_address.setText(String.valueOf(""));
                }
                MySelfInfo.getInstance().setSignature(mUserInfo.getSignature());
                if (TextUtils.isEmpty(mUserInfo.getSignature())) {
                    tv_signature.setText(R.string.str_his_lazy_no);
                } else {
                    tv_signature.setText(mUserInfo.getSignature());
                }
                rat_test.setStar(mUserInfo.getScore());
                // Divides by 100 and keeps two decimals, e.g. 123456 is shown as "1234.56".
                tv_balance_count.setText(decimalFormat.format(mUserInfo.getSellerCash() / 100.0));
                // Stored without the formatter, so 100000 becomes "1000.0"; getWithdrawalAmount
                // writes the same field, and whichever reply arrives last wins.
                MySelfInfo.getInstance().setSeller_withdrawals(String.valueOf(mUserInfo.getSellerCash() / 100.0));
                tv_promote_balance.setText(mUserInfo.getPopularizeCash());

                // The mapping is not one-to-one by number: type 2 uses icon 4, type 4 uses icon 2,
                // type 5 uses icon 3, and any other value, such as 3, leaves the background
                // unchanged.
                int showType = mUserInfo.getShopType();
                switch (showType) {
                    case 0:
                        img_type.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_shop_type_0));
                        break;
                    case 1:
                        img_type.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_shop_type_1));
                        break;
                    case 2:
                        img_type.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_shop_type_4));
                        break;
                    case 4:
                        img_type.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_shop_type_2));
                        break;
                    case 5:
                        img_type.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_shop_type_3));
                        break;
                }
            }

            tv_access.setText(String.valueOf(mBean.visitorsToday));
            // The sign chooses the wording, and negative ratios are printed as absolute values,
            // e.g. -12.5 gives "数据较同行低12.5%".
            if (mBean.visitorsTodayrRatio >= 0.0F) {
                tv_access_desc.setText(ColorUtil.setRedColor(this, "数据较同行高" + mBean.visitorsTodayrRatio + "%", 6));
            } else {
                tv_access_desc.setText(ColorUtil.setRedColor(this, "数据较同行低" + Math.abs(mBean.visitorsTodayrRatio) + "%", 6));
            }
            tv_orders_count.setText(String.valueOf(mBean.ordersThisMonth));
            if (mBean.ordersThisMonthRatio >= 0.0F) {
                tv_orders_count_desc.setText(ColorUtil.setRedColor(this, "数据较同行高" + mBean.ordersThisMonthRatio + "%", 6));
            } else {
                tv_orders_count_desc.setText(ColorUtil.setRedColor(this, "数据较同行低" + Math.abs(mBean.ordersThisMonthRatio) + "%", 6));
            }
            // Monthly order money is formatted directly with two decimals, with no division by 100
            // as used for the balance.
            tv_amount.setText(decimalFormat.format(mBean.orderMoneyThisMonth));
            if (mBean.orderMoneyThisMonthRatio >= 0.0F) {
                tv_amount_desc.setText(ColorUtil.setRedColor(this, "数据较同行高" + mBean.orderMoneyThisMonthRatio + "%", 6));
            } else {
                tv_amount_desc.setText(ColorUtil.setRedColor(this, "数据较同行低" + Math.abs(mBean.orderMoneyThisMonthRatio) + "%", 6));
            }
            // Runs after every successful load, so a newly uploaded video replaces the old player
            // fragment.
            initVideo();
        }
    }

    private UtilDialogTBtn callDialog;

    /**
     * Builds a new dialog on every tap with the current servicePhone; ACTION_DIAL only opens the
     * dialer with the number filled in and does not place the call.
     */
    private void showCallDialog() {
        callDialog = new UtilDialogTBtn(this, R.style.floag_dialog, "确认要拨打" + servicePhone, "呼叫", "取消", new DialogCallBack() {
            @Override
            public void onSure() {
                Intent intent = new Intent(
                        Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + servicePhone);
                intent.setData(data);
                startActivity(intent);
                if (callDialog != null) {
                    callDialog.dismiss();
                }
            }

            @Override
            public void onCancel() {
                if (callDialog != null) {
                    callDialog.dismiss();
                }
            }
        });
        callDialog.show();
    }

    /**
     * Loads the customer-service list without an auth header; only the first entry's display phone
     * is used, and errors keep the previous number.
     */
    private void getServicePhone() {
        String url = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/customer?type=0";
        RequestParams requestParams = new RequestParams();
        JsonRes.getServiceData(requestParams, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                // The whole body is parsed as a JSON array, not wrapped in the res_code/datas
                // envelope the other requests use.
                List<CustomerServiceBean> custList = JSON.parseArray(string, CustomerServiceBean.class);
                if (custList != null && custList.size() > 0) {
                    servicePhone = custList.get(0).getServiceShowPhone();
                }
            }

            @Override
            public void onError(int code, String string) {

            }
        });
    }

    /**
     * Scans the config entries by name for the service-center and share URLs; if a name repeats,
     * the last entry wins, and an empty or missing list leaves both URLs null.
     */
    private void initPzList() {
        if (pzList == null || pzList.size() == 0) {
            return;
        }
        int size = pzList.size();
        for (int i = 0; i < size; i++) {
            String name = pzList.get(i).getName();
            if (name.equals("seller-service-center")) {
                strServiceUrl = pzList.get(i).getSrc();
            }
            if (name.equals("seller-shop-share")) {
                strShareUrl = pzList.get(i).getSrc();
            }
        }
    }

    private List<WLPZBean> pzList;
    private String strServiceUrl;
    private String strShareUrl;
    private GoodsVideoFragment mGoodsVideoFragment;

    /**
     * Mounts the player only when the profile names a video file; replace drops any fragment
     * already in fl_video, and the control callbacks here do nothing.
     */
    private void initVideo() {
        if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getVodFileName())) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            mGoodsVideoFragment = GoodsVideoFragment.getInstance(mUserInfo.getVodFileName(), mUserInfo.getCoverImagePath(),false);
            mGoodsVideoFragment.setVideoControl(new GoodsVideoFragment.IVideoControl() {
                @Override
                public void startVideo() {

                }

                @Override
                public void finishVideo() {

                }

                @Override
                public void showInfoTips(String s) {

                }

                @Override
                public void inflateViewSuccessd() {

                }
            });
            fragmentTransaction.replace(R.id.fl_video, mGoodsVideoFragment).commit();
        }
    }

    /**
     * Called on back press: a playing video is stopped and the screen stays; otherwise the
     * activity finishes.
     */
    private void closeVideo() {
        if (mGoodsVideoFragment != null && mGoodsVideoFragment.getPlayState()) {
            mGoodsVideoFragment.stopVideo();
        } else {
            finish();
        }
    }

    /**
     * 显示分享面板
     */
    private void showShareDialog() {
        // Needs both the share URL from the config and loaded user info; the shared image is
        // ZZHT_URL_TEST plus the stored icon value.
        if (!TextUtils.isEmpty(strShareUrl) && mUserInfo != null) {
            String zbImgUrlStr = ZzhtConstants.ZZHT_URL_TEST + mUserInfo.getIcon();
            shareDialog = new ShareWithCancelDialog(this, R.style.floag_dialog,
                    this, mUserInfo.getNickname(), getString(R.string.shop_sharing), strShareUrl,
                    MySelfInfo.getInstance().getId(), zbImgUrlStr, 0);
            WindowManager windowManager = getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            Window dlgwin = shareDialog.getWindow();
            WindowManager.LayoutParams lp = dlgwin.getAttributes();
            // Asks for a bottom-anchored dialog as wide as the display, with its own window
            // animation.
            dlgwin.setGravity(Gravity.BOTTOM);
            lp.width = display.getWidth();
            dlgwin.setWindowAnimations(R.style.mystyle);
            shareDialog.show();
        }
    }

    //视频相关
    private String mVideoPath;
    /**
     * Created on first use and reused for later thumbnail extraction.
     */
    private ProbeMediaInfoTools mMediaTools;
    private Bitmap mCoverBitmap;
    private Uri mCropUri;

    /**
     * Accepts any result code as long as data carries a non-empty "video_path" for request 100.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && data != null) {
            mVideoPath = data.getStringExtra("video_path");
            if (!TextUtils.isEmpty(mVideoPath)) {
                initCoverImg();
            }
        }
    }

    /**
     * Position passed to the thumbnail call when the cover frame is taken.
     */
    private long coverPosition = 1;//封面截取位置
    /**
     * Takes a frame from the chosen video, writes it to a new cover file, then starts the upload
     * chain; a null frame or a null URI stops the chain with no message.
     */
    private void initCoverImg() {
        if (mMediaTools == null) {
            mMediaTools = new ProbeMediaInfoTools();
        }
        mCoverBitmap = mMediaTools.getVideoThumbnailAtTime(mVideoPath, coverPosition, 0, 0, true);
        if (mCoverBitmap != null) {
            mCropUri = IntentUtil.createCoverUri(this);
            if (mCropUri != null) {
                FileUtil.saveBitmap2Local(mCoverBitmap, mCropUri.getPath());
                putImg();
            }
        }
    }

    private ComposeDialog mDialog;
    private String mCropImgName;
    private String mCropVideoName;

    /**
     * First step of the upload chain: shows the blocking dialog and uploads the cover file;
     * progress is scaled to percent, so 0.42 shows 42, and only success moves on to putVideo.
     */
    private void putImg() {
        showPublishDialog();
        if (mDialog != null) {
            mDialog.setDesc("封面上传中..");
        }
        // Only the file name, not the full path, is kept for the final form post.
        mCropImgName = FileUtil.getFileName(mCropUri.getPath());
        File imageFile = new File(mCropUri.getPath());
        JsonRes.getInstance(this).uploadQiNiuWithPro(2, imageFile, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.setProgress((int) (percent * 100));
                }
            }
        }, new RequestListener() {
            @Override
            public void onSuccess(String result) {
                putVideo();
            }

            @Override
            public void onFail(int code, String error) {
                dismissPublishDialog();
                ToastUtils.showShort("上传封面失败,请稍后重试");
            }
        });
    }

    /**
     * Second step: uploads the video file itself with the same progress display; success moves on
     * to uploadInfo, and failure closes the dialog and shows the error code.
     */
    private void putVideo() {
        mCropVideoName = FileUtil.getFileName(mVideoPath);
        if (mDialog != null) {
            mDialog.setDesc("视频上传中..");
        }
        JsonRes.getInstance(this).uploadQiNiuWithPro(1, mVideoPath, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.setProgress((int) (percent * 100));
                }
            }
        }, new RequestListener() {
            @Override
            public void onSuccess(String result) {
                uploadInfo();
            }

            @Override
            public void onFail(int code, String error) {
                dismissPublishDialog();
                ToastUtils.showShort("上传视频失败 code:" + code);
            }
        });
    }

    /**
     * 提交信息
     */
    private void uploadInfo() {
        // Last step: posts the two uploaded file names for this user; a 200 reply triggers
        // getData, which reloads the profile and remounts the player, while any other code just
        // closes the dialog.
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/users/vodFileName";
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", MySelfInfo.getInstance().getId());
        params.addFormDataPart("coverImagePath", mCropImgName);
        params.addFormDataPart("vodFileName", mCropVideoName);
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        JsonRes.getInstance(this).postServiceRes(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                dismissPublishDialog();
                try {
                    JSONObject obj = new JSONObject(string);
                    int res_code = obj.getInt("res_code");
                    if (res_code == 200) {
                        getData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                dismissPublishDialog();
                ToastUtils.showShort("视频发布失败 code:" + code);
                JsonLogUtils.i("视频发布失败————", "code:" + code + "error:" + string);
            }
        });
    }

    /**
     * 显示发布dialog
     */
    private void showPublishDialog() {
        // The dialog is reused across uploads; making it non-cancelable keeps it open until a step
        // finishes or fails.
        if (mDialog == null) {
            mDialog = new ComposeDialog(this);
        }
        mDialog.selectProgress(true);
        if (!mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog.setCancelable(false);
        mDialog.setDesc("视频上传中...");
        mDialog.show();
    }

    /**
     * 关闭发布Dialog
     */
    private void dismissPublishDialog() {
        // Dismisses only a showing dialog, and never once the activity is finishing.
        if (mDialog != null && mDialog.isShowing()) {
            if (!this.isFinishing()) {
                mDialog.dismiss();
            }
        }
    }

    /**
     * 查询可提现金额并保存
     */
    private void getWithdrawalAmount() {
        // Stores today's amount and the withdrawable amount, both as strings, in MySelfInfo for
        // other screens; errors are ignored.
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/withdraw?seller_id=" + MySelfInfo.getInstance().getId();
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        JsonRes.getInstance(this).getServiceRes(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject obj = new JSONObject(s);
                    if (obj.optInt("res_code") == 200) {
                        JSONObject datas = obj.optJSONObject("datas");
                        MySelfInfo.getInstance().setSeller_today_amount(datas.optString("today_amount"));
                        MySelfInfo.getInstance().setSeller_withdrawals(datas.optString("amount"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
            }
        });
    }

}

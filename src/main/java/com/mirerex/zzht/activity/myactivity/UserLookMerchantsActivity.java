/*
 * Shows another user's seller profile, identified by the "lookUserId" intent extra. A GET request
 * loads the profile, and DataHandler renders the parsed bean on the main thread. Three fragments
 * in a ViewPager list that seller's content, and two rows of tab labels (an inline row and a
 * pinned copy in ll_dangling) are coloured together by the page listener. Successful follow or
 * unfollow responses, and ZBAuthenEventBusBean events, all go through setAttentionData, which
 * updates the button and fan count and broadcasts a FollowEventBean. The isRequest and isFollow
 * flags allow one profile request and one follow request in flight at a time.
 */
package com.mirerex.zzht.activity.myactivity;

import android.content.Intent;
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
import com.hedgehog.ratingbar.RatingBar;
import com.tencent.TIMConversationType;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseAPPCompatActivity;
import com.mirerex.zzht.activity.imactivity.ChatActivity;
import com.mirerex.zzht.bean.FollowEventBean;
import com.mirerex.zzht.bean.UserCenterInfoBean;
import com.mirerex.zzht.bean.UserInfoBean;
import com.mirerex.zzht.bean.ZBAuthenEventBusBean;
import com.mirerex.zzht.bean.imbean.CustomerServiceBean;
import com.mirerex.zzht.customview.CustomNestedScrollView;
import com.mirerex.zzht.fragment.GoodsVideoFragment;
import com.mirerex.zzht.fragment.zborder.MyZbLiveFragment4;
import com.mirerex.zzht.fragment.zborder.MyZbPerFragment4;
import com.mirerex.zzht.utils.AppManager;
import com.mirerex.zzht.utils.ShareWithCancelDialog;
import com.mirerex.zzht.utils.UserCenterViewPagerAdapter;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.view.StringUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看店家的个人信息页面
 */
public class UserLookMerchantsActivity extends BaseAPPCompatActivity {
    /**
     * Codes the network callbacks send to DataHandler. The 100x group covers follow state and the
     * 1000x group the profile load; both error codes end in the same toast.
     */
    private static final int SET_ATTENTION_ERROR = 1000;
    private static final int SET_ATTENTION_SUCCEED = 1001;
    private static final int SET_ATTENTION_CANCEL_SUCCEED = 1002;
    private static final int SET_INFO_DATA_SUCCEED = 10000;
    private static final int SET_INFO_DATA_ERROR = 10001;

    @BindView(R.id.bt_back)
    ImageView bt_back;
    @BindView(R.id.all2_bom_text_gz)
    TextView all2_bom_text_gz;
    @BindView(R.id.all2_bom_img_gz)
    ImageView all2_bom_img_gz;
    @BindView(R.id.rat_test)
    RatingBar rat_test;
    /**
     * True while the profile GET is in flight. getData ignores calls until one of its callbacks
     * clears it.
     */
    private boolean isRequest;
    @BindView(R.id.tv_goods)
    TextView tv_goods;
    @BindView(R.id.tv_video)
    TextView tv_video;
    @BindView(R.id.tv_goods_dangling)
    TextView tv_goods_dangling;
    @BindView(R.id.tv_video_dangling)
    TextView tv_video_dangling;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * Order matters: index 0 is the live fragment and indexes 1 and 2 are the per-type fragments,
     * matching the tab positions used in onPageSelected and onClick.
     */
    private List<Fragment> fragmentList;
    private UserCenterViewPagerAdapter mAdapter;
    private MyZbLiveFragment4 zbLiveFragment4;
    private MyZbPerFragment4 twoFragment;
    private MyZbPerFragment4 threeFragment;
    @BindView(R.id.ll_class)
    LinearLayout ll_class;
    @BindView(R.id.scrollview)
    CustomNestedScrollView mScrollview;
    /**
     * Scroll distance over which the title bar fades from transparent to opaque. initView replaces
     * the 700 default with fl_video's measured height.
     */
    private int scrollviewHeight = 700;
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_new_goods)
    TextView tv_new_goods;
    @BindView(R.id.tv_new_goods_dangling)
    TextView tv_new_goods_dangling;
    @BindView(R.id.img_video_start)
    ImageView img_video_start;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_attention_count)
    TextView tv_attention_count;
    @BindView(R.id.tv_fans_count)
    TextView tv_fans_count;
    @BindView(R.id.tv_parise_count)
    TextView tv_parise_count;
    @BindView(R.id.tv_collect_count)
    TextView tv_collect_count;
    @BindView(R.id.tv_invitate_count)
    TextView tv_invitate_count;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_signature)
    TextView tv_signature;
    @BindView(R.id.fl_video)
    FrameLayout fl_video;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.img_search)
    ImageView img_search;
    @BindView(R.id.ll_dangling)
    LinearLayout ll_dangling;
    @BindView(R.id.bt_share)
    ImageView bt_share;
    @BindView(R.id.ll_bootom)
    LinearLayout ll_bootom;
    @BindView(R.id.img_type)
    TextView img_type;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    private UserInfoBean mUserInfo;
    /**
     * Screen y at or above which ll_class counts as pinned under the title bar. It is 0 until the
     * post in initView runs after layout.
     */
    private int barPositionY = 0;
    private GoodsVideoFragment mGoodsVideoFragment;
    private ShareWithCancelDialog shareDialog;
    private String strShareUrl;
    private String lookedUserId;//   被查看卖家ID
    private String zbImgUrlStr;
    private String zbNameStr;
    /**
     * Shared by setYesFollow and setNoFollow. It is true from sending either request until its
     * callback runs, so repeated taps send nothing.
     */
    private boolean isFollow;
    private SPUtils sp;
    /**
     * Parsed inside the GET success callback and read by setNetData once the handler delivers
     * SET_INFO_DATA_SUCCEED.
     */
    private UserCenterInfoBean mBean;

    /**
     * Created during construction, so it uses the looper of the thread that built the activity. It
     * reaches the activity only through a SoftReference.
     */
    private DataHandler mHandler = new DataHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_look_merchants);
        ButterKnife.bind(this);
        // Needed for the setFollow subscriber; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        AppManager.getAppManager().addActivity(this);
        if (getIntent() != null) {
            lookedUserId = getIntent().getStringExtra("lookUserId");
        }
        // Named preferences store used by initVideo to remember which sellers' videos have already
        // auto-played.
        sp = SPUtils.getInstance("ZzhtShare");
        initView();
    }


    private void initView() {
        fragmentList = new ArrayList<>();
        // The live fragment gets both the viewed seller's id and the viewer's own id; the other
        // two get a type (1 or 2) and the seller id.
        zbLiveFragment4 = MyZbLiveFragment4.getInstance(lookedUserId, MySelfInfo.getInstance().getId());
        twoFragment = MyZbPerFragment4.newInstance(1, lookedUserId);
        threeFragment = MyZbPerFragment4.newInstance(2, lookedUserId);
        fragmentList.add(zbLiveFragment4);
        fragmentList.add(twoFragment);
        fragmentList.add(threeFragment);
        mAdapter = new UserCenterViewPagerAdapter(getSupportFragmentManager(), mViewPager, fragmentList);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    tv_video.setTextColor(ContextCompat.getColor(UserLookMerchantsActivity.this, R.color.colorRed));
                    tv_video_dangling.setTextColor(ContextCompat.getColor(UserLookMerchantsActivity.this, R.color.colorRed));
                    tv_goods.setTextColor(ContextCompat.getColor(UserLookMerchantsActivity.this, R.color.colorTextG3));
                    tv_goods_dangling.setTextColor(ContextCompat.getColor(UserLookMerchantsActivity.this, R.color.colorTextG3));
                    tv_new_goods.setTextColor(ContextCompat.getColor(UserLookMerchantsActivity.this, R.color.colorTextG3));
                    tv_new_goods_dangling.setTextColor(ContextCompat.getColor(UserLookMerchantsActivity.this, R.color.colorTextG3));
                } else if (position == 1) {
                    tv_video.setTextColor(ContextCompat.getColor(UserLookMerchantsActivity.this, R.color.colorTextG3));
                    tv_video_dangling.setTextColor(ContextCompat.getColor(UserLookMerchantsActivity.this, R.color.colorTextG3));
                    tv_goods.setTextColor(ContextCompat.getColor(UserLookMerchantsActivity.this, R.color.colorRed));
                    tv_goods_dangling.setTextColor(ContextCompat.getColor(UserLookMerchantsActivity.this, R.color.colorRed));
                    tv_new_goods.setTextColor(ContextCompat.getColor(UserLookMerchantsActivity.this, R.color.colorTextG3));
                    tv_new_goods_dangling.setTextColor(ContextCompat.getColor(UserLookMerchantsActivity.this, R.color.colorTextG3));
                } else if (position == 2) {
                    tv_video.setTextColor(ContextCompat.getColor(UserLookMerchantsActivity.this, R.color.colorTextG3));
                    tv_video_dangling.setTextColor(ContextCompat.getColor(UserLookMerchantsActivity.this, R.color.colorTextG3));
                    tv_goods.setTextColor(ContextCompat.getColor(UserLookMerchantsActivity.this, R.color.colorTextG3));
                    tv_goods_dangling.setTextColor(ContextCompat.getColor(UserLookMerchantsActivity.this, R.color.colorTextG3));
                    tv_new_goods.setTextColor(ContextCompat.getColor(UserLookMerchantsActivity.this, R.color.colorRed));
                    tv_new_goods_dangling.setTextColor(ContextCompat.getColor(UserLookMerchantsActivity.this, R.color.colorRed));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        ll_title.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        // mutate() gives this view's background its own state, so the alpha change does not spread
        // to other users of the same color drawable. Alpha 0 makes the bar fully transparent until
        // the user scrolls.
        ll_title.getBackground().mutate().setAlpha(0);
        // Read during onCreate, before the first layout pass, so the value is whatever fl_video
        // has measured by then.
        scrollviewHeight = fl_video.getMeasuredHeight();
        mScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] location = new int[2];
                ll_class.getLocationOnScreen(location);
                int yPosition = location[1];
                // The 1.0 factor forces floating-point division. With a height of 700, scrollY 350
                // gives 350/700*255 = 127.5, truncated to 127, and anything from 700 up is clamped
                // to 255. If the height is 0, any positive scrollY divides to infinity, which
                // casts to Integer.MAX_VALUE and is clamped to 255.
                int temp = (int) (scrollY * 1.0 / scrollviewHeight * 255);
                if (temp >= 255) {
                    temp = 255;
                }
                ll_title.getBackground().mutate().setAlpha(temp);
                // Below alpha 150 the bar is still mostly see-through, so white icons and a light
                // search box are used; from 150 up, the black icon set and the gray-bordered box
                // are used.
                if (temp < 150) {
                    bt_back.setImageResource(R.drawable.icon_m_back);
                    bt_share.setImageResource(R.drawable.icon_merchant_share);
                    tv_search.setHintTextColor(ContextCompat.getColor(UserLookMerchantsActivity.this, R.color.white));
                    ll_search.setBackground(ContextCompat.getDrawable(UserLookMerchantsActivity.this, R.drawable.bg_white_border_solid_trans_oval_shape));
                    img_search.setImageResource(R.drawable.icon_sousuo_white);
                } else {
                    bt_back.setImageResource(R.drawable.icon_m_back_black);
                    bt_share.setImageResource(R.drawable.icon_merchant_share_black);
                    tv_search.setHintTextColor(ContextCompat.getColor(UserLookMerchantsActivity.this, R.color.black));
                    ll_search.setBackground(ContextCompat.getDrawable(UserLookMerchantsActivity.this, R.drawable.textview_biankuang_gray_yuan4));
                    img_search.setImageResource(R.drawable.icon_sousuo);
                }
                // Once ll_class's top reaches the bottom of the title bar, the pinned tab row is
                // shown and setNeedScroll(false) is passed to the scroll view. Scrolling back
                // below that line hides the pinned row and passes true.
                if (yPosition <= barPositionY) {
                    ll_dangling.setVisibility(View.VISIBLE);
                    mScrollview.setNeedScroll(false);
                } else {
                    ll_dangling.setVisibility(View.GONE);
                    mScrollview.setNeedScroll(true);
                }
            }
        });
        // Posted so that it runs after layout, when ll_title and ll_dangling report real heights.
        ll_title.post(new Runnable() {
            @Override
            public void run() {
                barPositionY = ll_title.getHeight() + BarUtils.getStatusBarHeight();
                ViewGroup.LayoutParams params = mViewPager.getLayoutParams();
                // The title height counts twice here, once inside barPositionY. Example: screen
                // 1920, status bar 60, title 120, pinned row 100 gives barPositionY 180 and a
                // pager height of 1920 - 180 - 100 - 120 + 1 = 1520.
                params.height = ScreenUtils.getScreenHeight() - barPositionY - ll_dangling.getHeight() - ll_title.getHeight() + 1;
                mViewPager.setLayoutParams(params);
            }
        });

        // The follow, message and category bar is hidden when users view their own page.
        if (MySelfInfo.getInstance().getId().equals(lookedUserId)) {
            ll_bootom.setVisibility(View.GONE);
        } else {
            ll_bootom.setVisibility(View.VISIBLE);
        }
        getData();
    }

    @OnClick({R.id.ll_search, R.id.tv_video, R.id.tv_video_dangling, R.id.tv_goods,
            R.id.tv_goods_dangling, R.id.tv_new_goods, R.id.tv_new_goods_dangling
            , R.id.bt_back, R.id.bt_share,R.id.all2_bom_lin_fl,R.id.all2_bom_lin_sx,R.id.all2_bom_lin_gz})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_search:

                Intent intent = new Intent(this, MyZBSearchGoodsAcativity.class);
                intent.putExtra("zbID", lookedUserId);
                startActivity(intent);
                break;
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
            case R.id.all2_bom_lin_fl:
                // Opens the category screen with a slide-in-from-right transition; the seller id
                // is not passed.
                Intent intent2 = new Intent(this, SellGoodsClassflyActivity.class);
                startActivity(intent2);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case R.id.all2_bom_lin_sx:
                relationService();
                break;
            case R.id.all2_bom_lin_gz:
                toAttention();
                break;
        }
    }

    private void getData() {
        // Shows the progress dialog, then requests the seller's profile. The viewer's id goes in
        // the userId query parameter and the bearer token in the Authorization header.
        if (!isRequest) {
            onShowProdialog();
            RequestParams params = new RequestParams();
            params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
            params.addHeader("Content-Type", "application/x-www-form-urlencoded");
            String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/users/userinfo/" + lookedUserId + "?userId=" + MySelfInfo.getInstance().getId();

            // Set before sending and cleared first thing in both callbacks, so a failed or
            // finished request lets the next call through.
            isRequest = true;
            HttpRequest.get(url, params, new StringHttpRequestCallback() {
                @Override
                protected void onSuccess(String response) {
                    super.onSuccess(response);
                    isRequest = false;
                    onDismisProDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Only res_code 200 is a success. Its "datas" field is parsed with
                        // fastjson into mBean, and the UI work is left to the handler. If the body
                        // is not valid JSON, the exception is only printed, so no toast and no
                        // render follow, though the dialog is already dismissed.
                        if (jsonObject.getInt("res_code") == 200) {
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

    private void setNetData() {
        // The share URL is set whenever a bean arrived, even if its user part is null. Every view
        // update below needs that user part.
        if (mBean != null) {
            strShareUrl = ZzhtConstants.ZZHTHTTPS + "/zzht/shop-seller.html?sellerId=" + lookedUserId;
            mUserInfo = mBean.user;
            if (mUserInfo != null) {
                // The avatar path from the server is appended to a fixed base URL. The placeholder
                // image is shown while loading and on error.
                zbImgUrlStr = ZzhtConstants.ZZHT_URL_TEST + mUserInfo.getIcon();
                Glide.with(this)
                        .load(zbImgUrlStr)
                        .placeholder(R.drawable.kefuimghead)
                        .error(R.drawable.kefuimghead)
                        .dontAnimate()
                        .into(img_head);
                zbNameStr = mUserInfo.getNickname();
                tv_name.setText(String.valueOf(mUserInfo.getNickname()));
                // An isFollow of 0 means not followed. Any other value shows the followed label
                // and hides all2_bom_img_gz.
                if (mUserInfo.getIsFollow() == 0) {
                    all2_bom_text_gz.setText("关注");
                    all2_bom_img_gz.setVisibility(View.VISIBLE);
                } else {
                    all2_bom_text_gz.setText("已关注");
                    all2_bom_img_gz.setVisibility(View.GONE);
                }
                tv_attention_count.setText(String.valueOf(mUserInfo.getFollow_count()));
                tv_fans_count.setText(String.valueOf(mUserInfo.getFans_count()));
                // Like and favorite counts go through StringUtil.getStrDesc, while the other
                // counts are shown as plain numbers.
                tv_parise_count.setText(StringUtil.getStrDesc(mUserInfo.getLikeCount()));
                tv_collect_count.setText(StringUtil.getStrDesc(mUserInfo.getFavorite_count()));
                tv_invitate_count.setText(String.valueOf(mUserInfo.getInvitedUsersCount()));
                // An empty or null address falls back to a fixed default location text.
                if (!TextUtils.isEmpty(mUserInfo.getAddress())) {
                    tv_address.setText(String.valueOf(mUserInfo.getAddress()));
                } else {
                    tv_address.setText(String.valueOf("中国 北京市"));
                }
                if (TextUtils.isEmpty(mUserInfo.getSignature())) {
                    tv_signature.setText(R.string.str_his_lazy_no);
                } else {
                    tv_signature.setText(mUserInfo.getSignature());
                }
                rat_test.setStar(mUserInfo.getScore());
                int showType = mUserInfo.getShopType();
                // The drawable suffixes do not follow the type numbers: 4 maps to _2, 5 to _3 and
                // 2 to _4. A type of 3 or any unlisted value leaves the previous background in
                // place.
                switch (showType) {
                    case 0:
                        img_type.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_shop_type_0));
                        break;
                    case 4:
                        img_type.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_shop_type_2));
                        break;
                    case 5:
                        img_type.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_shop_type_3));
                        break;
                    case 1:
                        img_type.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_shop_type_1));
                        break;
                    case 2:
                        img_type.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_shop_type_4));
                        break;
                }
                // The video is set up only after the profile arrives, because the video file name
                // and cover come from it.
                initVideo();
            }
        }
    }

    /**
     * Opens a one-to-one chat with the seller. When own_store_off is "1" and own_store contains
     * this seller's id, the chat goes to the service account instead. The service account's image
     * and a fixed name are used only if mServiceBean is set; otherwise the seller's image and name
     * are kept.
     */
    private void relationService() {
        String zbIdTemp = lookedUserId;
        String zbImgUrlStrTemp = zbImgUrlStr;
        String zbNameStrTemp = zbNameStr;
        if ("1".equals(MySelfInfo.getInstance().own_store_off)) {
            if (MySelfInfo.getInstance().own_store.contains(zbIdTemp)) {
                zbIdTemp = MySelfInfo.getInstance().service_Id;
                CustomerServiceBean mServiceBean = MySelfInfo.getInstance().mServiceBean;
                if (mServiceBean != null) {
                    zbImgUrlStrTemp = mServiceBean.getServiceImgUrl();
                    zbNameStrTemp = "官方客服";
                }
            }
        }
        // This check runs after any swap to the service id, so it compares the final chat target
        // with the viewer.
        if (zbIdTemp.equals(MySelfInfo.getInstance().getId())) {
            ToastUtils.showShort(R.string.str_nbnsxzj);
        } else {
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("type", TIMConversationType.C2C);
            intent.putExtra("identify", zbIdTemp);
            intent.putExtra("leftImg", zbImgUrlStrTemp);
            intent.putExtra("nickname", zbNameStrTemp);
            startActivity(intent);
        }
    }

    private void toAttention() {
        // Before the profile loads, mUserInfo is null and a tap does nothing. After that, the
        // current isFollow value picks between follow and unfollow.
        if (lookedUserId.equals(MySelfInfo.getInstance().getId())) {
            ToastUtils.showShort(R.string.str_nbngzzj);
        } else if (mUserInfo != null) {
            if (mUserInfo.getIsFollow() == 0) {
                setYesFollow();
            } else {
                setNoFollow();
            }
        }
    }


    /**
     * Sends a form POST with the viewer as followerId and the seller as followedId. Only a 200
     * res_code leads to SET_ATTENTION_SUCCEED; any other code, and any network failure, leads to
     * the error toast.
     */
    private void setYesFollow() {
        if (!isFollow) {
            onShowProdialog();
            RequestParams requestParams = new RequestParams();
            requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
            requestParams.addFormDataPart("followerId", MySelfInfo.getInstance().getId());
            requestParams.addFormDataPart("followedId", lookedUserId);

            isFollow = true;
            HttpRequest.post("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/follows", requestParams, new StringHttpRequestCallback() {
                @Override
                protected void onSuccess(String response) {
                    super.onSuccess(response);
                    isFollow = false;
                    onDismisProDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getInt("res_code") == 200) {
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(SET_ATTENTION_SUCCEED);
                            }
                        } else {
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(SET_ATTENTION_ERROR);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    super.onFailure(errorCode, msg);
                    isFollow = false;
                    onDismisProDialog();
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(SET_ATTENTION_ERROR);
                    }
                }
            });
        }
    }

    /**
     * Delivered on the main thread. An event isFollow of 0 marks the seller as not followed and
     * any other value as followed. setAttentionData posts a FollowEventBean, not the
     * ZBAuthenEventBusBean this method receives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setFollow(ZBAuthenEventBusBean zbAuthenEventBusBean) {
        if (zbAuthenEventBusBean.getIsFollow() == 0) {
            setAttentionData(false);
        } else {
            setAttentionData(true);
        }
    }

    /**
     * Updates the fan count locally by one instead of reloading: 10 fans become 11 after a follow
     * and 9 after an unfollow. It does nothing before the profile has loaded.
     */
    private void setAttentionData(Boolean isAttention) {
        if (mUserInfo != null) {
            if (isAttention) {
                mUserInfo.setIsFollow(1);
                EventBus.getDefault().post(new FollowEventBean(lookedUserId, true));
                all2_bom_text_gz.setText("已关注");
                all2_bom_img_gz.setVisibility(View.GONE);
                mUserInfo.setFans_count(mUserInfo.getFans_count() + 1);
                tv_fans_count.setText(String.valueOf(mUserInfo.getFans_count()));
            } else {
                mUserInfo.setIsFollow(0);
                EventBus.getDefault().post(new FollowEventBean(lookedUserId, false));
                all2_bom_text_gz.setText("关注");
                all2_bom_img_gz.setVisibility(View.VISIBLE);
                mUserInfo.setFans_count(mUserInfo.getFans_count() - 1);
                tv_fans_count.setText(String.valueOf(mUserInfo.getFans_count()));
            }
        }
    }

    /**
     * Both ids are parsed as ints for the DELETE query. A non-numeric id throws
     * NumberFormatException before isFollow is set or the dialog shows, so no request is left
     * pending.
     */
    private void setNoFollow() {
        if (!isFollow) {
            RequestParams requestParams = new RequestParams();
            requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
            int id = Integer.parseInt(MySelfInfo.getInstance().getId());
            isFollow = true;
            onShowProdialog();
            HttpRequest.delete("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/follows?userId=" + id + "&followedId=" + Integer.parseInt(lookedUserId), requestParams, new StringHttpRequestCallback() {
                @Override
                protected void onSuccess(String response) {
                    super.onSuccess(response);
                    isFollow = false;
                    onDismisProDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getInt("res_code") == 200) {
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(SET_ATTENTION_CANCEL_SUCCEED);
                            }
                        } else {
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(SET_ATTENTION_ERROR);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    super.onFailure(errorCode, msg);
                    isFollow = false;
                    onDismisProDialog();
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(SET_ATTENTION_ERROR);
                    }
                }
            });
        }
    }

    /**
     * strShareUrl is set only in setNetData, so the dialog opens only after a profile response
     * arrives. The dialog is placed at the bottom, and its width is set to the display width.
     */
    private void showShareDialog() {
        if (!TextUtils.isEmpty(strShareUrl)) {
            shareDialog = new ShareWithCancelDialog(this, R.style.floag_dialog, this, zbNameStr, getString(R.string.shop_sharing), strShareUrl, lookedUserId, zbImgUrlStr, 0);
            WindowManager windowManager = getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            Window dlgwin = shareDialog.getWindow();
            WindowManager.LayoutParams lp = dlgwin.getAttributes();
            dlgwin.setGravity(Gravity.BOTTOM);

            lp.width = display.getWidth();
            dlgwin.setWindowAnimations(R.style.mystyle);
            shareDialog.show();
        }
    }

    private void initVideo() {
        // Adds the video fragment into fl_video only when the profile has a non-empty video file
        // name. Of the control callbacks, only the inflate callback does anything.
        if (mUserInfo != null) {
            String videoPath = mUserInfo.getVodFileName();
            if (!TextUtils.isEmpty(videoPath)) {
                FragmentManager fragmentManager1 = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction1 = fragmentManager1.beginTransaction();
                mGoodsVideoFragment = GoodsVideoFragment.getInstance(videoPath, mUserInfo.getCoverImagePath(), false);
                // commit() applies the transaction later, so the control listener set on the next
                // line is in place before the fragment's views are created.
                fragmentTransaction1.add(R.id.fl_video, mGoodsVideoFragment).commit();
                mGoodsVideoFragment.setVideoControl(new GoodsVideoFragment.IVideoControl() {
                    @Override
                    public void startVideo() {

                    }

                    @Override
                    public void finishVideo() {

                    }

                    @Override
                    public void showInfoTips(String tips) {

                    }

                    @Override
                    public void inflateViewSuccessd() {//界面挂载成功，仅首次查看该卖家时自动播放
                        // The store holds seller ids joined with commas. Starting from "" and
                        // seller 35, the first visit stores "35," and plays the video; on later
                        // visits the id is found and nothing plays.
                        String userIdList = sp.getString("user_look_merchants_video", "");
                        if (!userIdList.contains(lookedUserId)) {
                            userIdList = userIdList + lookedUserId + ",";
                            sp.put("user_look_merchants_video", userIdList);
                            mGoodsVideoFragment.startVideo();
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops whenever the activity leaves the foreground, but only if the fragment
        // reports that it is playing.
        if (mGoodsVideoFragment != null && mGoodsVideoFragment.getPlayState()) {
            mGoodsVideoFragment.stopVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so setFollow receives no events after destroy.
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            // Drops pending result messages so that no handler work is dispatched after destroy.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Receives result codes from the network callbacks and calls back into the activity on the
     * handler's looper. It skips all work once the activity is finishing.
     */
    static class DataHandler extends Handler {
        SoftReference<UserLookMerchantsActivity> activityRef;

        DataHandler(UserLookMerchantsActivity activity) {
            activityRef = new SoftReference<UserLookMerchantsActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UserLookMerchantsActivity activity = activityRef.get();
            if (!activity.isFinishing()) {
                switch (msg.what) {
                    case SET_INFO_DATA_ERROR:
                    case SET_ATTENTION_ERROR:
                        // A failed profile load and a failed follow change show the same generic
                        // network-error toast.
                        ToastUtils.showShort("网络异常,请稍后重试!");
                        break;
                    case SET_ATTENTION_SUCCEED:
                        activity.setAttentionData(true);
                        break;
                    case SET_ATTENTION_CANCEL_SUCCEED:
                        activity.setAttentionData(false);
                        break;
                    case SET_INFO_DATA_SUCCEED:
                        activity.setNetData();
                        break;
                }
            }
        }
    }
}

/*
 * Shows another user's profile page, with follow and unfollow and entry points to chat and
 * sharing. onCreate reads the viewed user's id from the "look_user_id" extra, builds two tabs and
 * starts a GET for the profile. Every network callback only posts a message code to DataHandler,
 * whose handleMessage calls setNetData or setAttentionData, or shows a toast. The flags isRequest
 * and isFollow block a second request while one is in flight. Whether tv_im is visible depends on
 * two things: the follow state from the server and the result of a TIM profile lookup.
 */
package com.mirerex.zzht.activity.myactivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragmentActivity;
import com.mirerex.zzht.activity.imactivity.ChatActivity;
import com.mirerex.zzht.bean.FollowEventBean;
import com.mirerex.zzht.bean.UserCenterInfoBean;
import com.mirerex.zzht.bean.UserInfoBean;
import com.mirerex.zzht.fragment.zborder.MyZbLiveFragment4;
import com.mirerex.zzht.fragment.zborder.MyZbPerFragment4;
import com.mirerex.zzht.utils.FragmentViewPagerAdapter;
import com.mirerex.zzht.utils.ShareWithCancelDialog;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.view.StringUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 其他用户页面
 */
public class UserLookUserActivity extends BaseFragmentActivity implements
        AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.bt_back)
    ImageView bt_back;
    @BindView(R.id.bt_share)
    ImageView bt_share;
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(cn.smssdk.gui.R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.tv_signature)
    TextView tv_signature;
    @BindView(R.id.tv_im)
    TextView tv_im;
    @BindView(R.id.tv_attention_count)
    TextView tv_attention_count;
    @BindView(R.id.tv_fans_count)
    TextView tv_fans_count;
    @BindView(R.id.tv_parise_count)
    TextView tv_parise_count;
    @BindView(R.id.tv_collect_count)
    TextView tv_collect_count;
    @BindView(R.id.tv_attention)
    TextView tv_attention;
    /**
     * Tab titles, in the same order as the fragments list that is passed with them to the adapter.
     */
    private List<String> newsClassify = new ArrayList<>();
    private FragmentViewPagerAdapter mAdapetr;
    private ArrayList<Fragment> fragments;
    private MyZbLiveFragment4 zbLiveFragment4;
    private MyZbPerFragment4 myZbPerFragment4;
    /**
     * Created when the field is initialised, so it exists before any request; it stays non-null
     * for the whole lifetime of the activity.
     */
    private DataHandler mHandler = new DataHandler(this);
    /**
     * The info codes (10000, 10001) and the attention codes (1000 to 1002) do not overlap, so one
     * handler switch can tell them apart; both error codes lead to the same toast.
     */
    private static final int SET_INFO_DATA_SUCCEED = 10000;
    private static final int SET_INFO_DATA_ERROR = 10001;
    private static final int SET_ATTENTION_ERROR = 1000;
    private static final int SET_ATTENTION_SUCCEED = 1001;
    private static final int SET_ATTENTION_CANCEL_SUCCEED = 1002;
    /**
     * Id of the viewed user. It is put into request URLs and compared with the logged-in user's
     * id. It is null if the intent had no "look_user_id" extra.
     */
    private String lookedUserId;
    /**
     * True while the profile GET is in flight; getData does nothing while it is set.
     */
    private boolean isRequest;
    /**
     * Set only by the TIM getUsersProfile callback. It stays false until that callback succeeds
     * with at least one profile.
     */
    private boolean isCanRelation;
    /**
     * Parsed "datas" object from the profile response. It is null until the first successful load.
     */
    private UserCenterInfoBean mBean;
    /**
     * Viewed user's data. toAttention and setAttentionData do nothing while it is null.
     */
    private UserInfoBean mUserInfo;
    /**
     * Avatar URL and nickname are kept here so that relationService and showShareDialog can reuse
     * them. Both stay null until setNetData runs.
     */
    private String zbImgUrlStr;
    private String zbNameStr;
    private ShareWithCancelDialog shareDialog;
    /**
     * Stays null until setNetData builds it, so showShareDialog does nothing before the profile
     * has loaded.
     */
    private String strShareUrl;
    /**
     * Despite the name, this does not hold the follow state. It blocks a second follow or unfollow
     * request while one is running.
     */
    private boolean isFollow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_look_user);
        // The views must be bound before initView, because initFragment uses mViewPager,
        // mTablayout and mAppBarLayout straight away.
        ButterKnife.bind(this);
        if (getIntent() != null) {
            lookedUserId = getIntent().getStringExtra("look_user_id");
        }
        initView();
    }

    private void initView() {
        initFragment();
    }

    /**
     * The adapter, tabs and offset listener are set up first. getData runs last, so the profile
     * loads once the layout is ready.
     */
    private void initFragment() {
        fragments = new ArrayList<>();
        // Both fragments get lookedUserId. The live fragment also gets the logged-in user's id.
        zbLiveFragment4 = MyZbLiveFragment4.getInstance(lookedUserId,
                MySelfInfo.getInstance().getId());
        myZbPerFragment4 = MyZbPerFragment4.newInstance(1, lookedUserId);
        fragments.add(zbLiveFragment4);
        fragments.add(myZbPerFragment4);
        newsClassify.add("动态");
        newsClassify.add("好物");
        mAdapetr = new FragmentViewPagerAdapter(getSupportFragmentManager(), mViewPager, fragments, newsClassify);
        mViewPager.setAdapter(mAdapetr);
        // setupWithViewPager takes the tab labels from the adapter, so the order of newsClassify
        // must match the order of fragments.
        mTablayout.setupWithViewPager(mViewPager);
        mTablayout.setTabMode(TabLayout.MODE_FIXED);
        mAppBarLayout.addOnOffsetChangedListener(this);
        getData();
    }

    /**
     * 头部完全折叠时切换为深色图标
     *
     * @param appBarLayout
     * @param verticalOffset
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        // verticalOffset runs from 0 (fully expanded) down to minus the total scroll range. With a
        // range of 300, an offset of -300 switches to the black icons, and -150 keeps the light
        // ones.
        if (Math.abs(verticalOffset) >= mAppBarLayout.getTotalScrollRange()) {
            bt_back.setImageResource(R.drawable.icon_m_back_black);
            bt_share.setImageResource(R.drawable.icon_merchant_share_black);
        } else {
            bt_back.setImageResource(R.drawable.icon_m_back);
            bt_share.setImageResource(R.drawable.icon_merchant_share);
        }
    }

    @OnClick({R.id.bt_back, R.id.bt_share,
            R.id.tv_im, R.id.tv_attention})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
                finish();
                break;
            case R.id.bt_share:
                showShareDialog();
                break;
            case R.id.tv_im://咨询客服
                relationService();
                break;
            case R.id.tv_attention://关注
                toAttention();
                break;
        }
    }

    /**
     * Loads the profile of lookedUserId as seen by the current user. The logged-in id goes in as
     * the userId query parameter, which lets the response report the follow state. The result
     * reaches the UI only through mHandler.
     */
    private void getData() {
        if (!isRequest) {
            onShowProdialog();
            RequestParams params = new RequestParams();
            String token = MySelfInfo.getInstance()
                    .getToken();
            params.addHeader("Authorization", "Bearer " + token);
            params.addHeader("Content-Type", "application/x-www-form-urlencoded");
            // For example, lookedUserId "42" and own id "7" give
            // ".../zzht/v1/api/users/userinfo/42?userId=7" on the ZZHTWAI host.
            String url = "https://" + ZzhtConstants.ZZHTWAI
                    + "/zzht/v1/api/users/userinfo/" + lookedUserId +
                    "?userId=" + MySelfInfo.getInstance().getId();
            // The flag is set before the call and cleared in both onSuccess and onFailure, so
            // getData can run again after either outcome.
            isRequest = true;
            HttpRequest.get(url, params,
                    new StringHttpRequestCallback() {
                        @Override
                        protected void onSuccess(String response) {
                            super.onSuccess(response);
                            isRequest = false;
                            onDismisProDialog();
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(response);
                                // Only res_code 200 counts as success; any other code posts
                                // SET_INFO_DATA_ERROR. If the JSON cannot be parsed, the stack
                                // trace is printed and no message is sent, so no toast appears,
                                // although the dialog was already dismissed.
                                int resCode = jsonObject.getInt("res_code");
                                if (resCode == 200) {
                                    String strData = jsonObject
                                            .getString("datas");
                                    // The whole "datas" string is parsed into UserCenterInfoBean.
                                    // setNetData reads it later, when the handler runs.
                                    mBean = JSON.parseObject(strData,
                                            UserCenterInfoBean.class);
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

    /**
     * 给界面设置数据
     */
    private void setNetData() {
        // Fills the header from mBean.user, builds the share URL and then starts the TIM lookup
        // that decides whether chat is allowed. Nothing happens if mBean or its user is null.
        if (mBean != null) {
            strShareUrl = ZzhtConstants.ZZHTHTTPS + "/zzht/shop-user.html?sellerId=" + lookedUserId;
            mUserInfo = mBean.user;
            if (mUserInfo != null) {
                // The icon value is appended to the ZZHT_URL_TEST prefix. The same placeholder
                // drawable is used while loading and on error.
                zbImgUrlStr = ZzhtConstants.ZZHT_URL_TEST + mUserInfo.getIcon();
                Glide.with(this).load(zbImgUrlStr).placeholder(R.drawable.zhanweitu)
                        .error(R.drawable.zhanweitu)
                        .dontAnimate()
                        .into(img_head);
                zbNameStr = mUserInfo.getNickname();
                // String.valueOf turns a null nickname into the text "null", not an empty label.
                tv_name.setText(String.valueOf(mUserInfo.getNickname()));
                tv_id.setText(String.valueOf("真真号 " + mUserInfo.getUserId()));
                tv_attention_count.setText(String.valueOf(mUserInfo.getFollow_count()));
                tv_fans_count.setText(String.valueOf(mUserInfo.getFans_count()));
                tv_parise_count.setText(StringUtil.getStrDesc(mUserInfo.getLikeCount()));
                tv_collect_count.setText(StringUtil.getStrDesc(mUserInfo.getFavorite_count()));
                // An empty or null signature shows the str_his_lazy_no string instead.
                if (TextUtils.isEmpty(mUserInfo.getSignature())) {
                    tv_signature.setText(R.string.str_his_lazy_no);
                } else {
                    tv_signature.setText(mUserInfo.getSignature());
                }
                // isFollow == 0 means the current user does not follow this user, so the chat
                // button is hidden. In the followed branch tv_im is left as it is, and the TIM
                // callback below is what may show it.
                if (mUserInfo.getIsFollow() == 0) {//未关注
                    tv_im.setVisibility(View.GONE);
                    tv_attention.setBackground(ContextCompat.getDrawable
                            (this, R.drawable.bg_red_solid_oval_small_shape));
                    tv_attention.setText("关注");
                } else {//已关注
                    tv_attention.setBackground(ContextCompat.getDrawable
                            (this, R.drawable.bg_gray_solid_oval_small_shape));
                    tv_attention.setText("已关注");
                }
                //拉取用户信息
                List<String> users = new ArrayList<>();
                users.add(lookedUserId);
                // Asks TIM for the profile of lookedUserId. A non-empty result means the user can
                // be reached by IM, and isCanRelation records that for later follow changes.
                TIMFriendshipManager.getInstance().getUsersProfile(users, new TIMValueCallBack<List<TIMUserProfile>>() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.e("aaaa", "getUsersProfile failed: " + code
                                + " desc" + desc);
                        isCanRelation = false;//不能沟通
                    }

                    @Override
                    public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                        if (timUserProfiles == null || timUserProfiles.size() == 0) {
                            isCanRelation = false;//不能沟通
                        } else {
                            isCanRelation = true;
                            // The chat button appears only when both conditions hold: the user has
                            // an IM profile and is currently followed.
                            if (mUserInfo.getIsFollow() != 0) {//没有取关就可以开启IM沟通按钮
                                tv_im.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                });
            }
        }
    }

    private void toAttention() {
        // A user cannot follow themself. The check compares string ids and shows a toast instead
        // of sending a request.
        if (lookedUserId.equals(MySelfInfo.getInstance().getId())) {
            //不能关注当前自己
            ToastUtils.showShort(R.string.str_nbngzzj);
            return;
        }
        // The current follow state decides the action: 0 sends a follow request, and any other
        // value sends an unfollow request.
        if (mUserInfo != null) {
            if (mUserInfo.getIsFollow() == 0) {//未关注
                setYesFollow();
            } else {//已关注
                setNoFollow();
            }
        }
    }

    /**
     * 设置关注状态
     */
    private void setYesFollow() {
        // POSTs followerId (own id) and followedId (viewed id) as form data. If res_code is 200 it
        // posts SET_ATTENTION_SUCCEED; any other code or a failure posts SET_ATTENTION_ERROR.
        if (!isFollow) {
            onShowProdialog();
            RequestParams requestParams = new RequestParams();
            requestParams.addHeader("Authorization",
                    "Bearer " + MySelfInfo.getInstance().getToken());
            requestParams.addFormDataPart("followerId", MySelfInfo.getInstance().getId());
            requestParams.addFormDataPart("followedId", lookedUserId);
            // Set before the request starts and cleared in both callbacks, so the button cannot
            // start a second follow or unfollow request meanwhile.
            isFollow = true;
            HttpRequest.post("https://" + ZzhtConstants.ZZHTWAI
                            + "/zzht/v1/api/follows", requestParams,
                    new StringHttpRequestCallback() {
                        @Override
                        protected void onSuccess(String response) {
                            super.onSuccess(response);
                            isFollow = false;
                            onDismisProDialog();
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(response);
                                int resCode = jsonObject.getInt("res_code");
                                if (resCode == 200) {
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
     * 取消关注
     */
    private void setNoFollow() {
        // Sends a DELETE with both ids as query parameters instead of a form body. If res_code is
        // 200 it posts SET_ATTENTION_CANCEL_SUCCEED.
        if (!isFollow) {
            RequestParams requestParams = new RequestParams();
            requestParams.addHeader("Authorization",
                    "Bearer " + MySelfInfo.getInstance().getToken());
            // Both ids go through Integer.parseInt, so they must be numeric strings. A non-numeric
            // id throws before the flag is set or the dialog is shown.
            int userId = Integer.parseInt(MySelfInfo.getInstance().getId());
            isFollow = true;
            onShowProdialog();
            HttpRequest.delete("https://" + ZzhtConstants.ZZHTWAI
                            + "/zzht/v1/api/follows?userId=" + userId + "&followedId="
                            + Integer.parseInt(lookedUserId), requestParams,
                    new StringHttpRequestCallback() {
                        @Override
                        protected void onSuccess(String response) {
                            super.onSuccess(response);
                            isFollow = false;
                            onDismisProDialog();
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(response);
                                int resCode = jsonObject.getInt("res_code");
                                if (resCode == 200) {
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
     * Updates the local model and the view without reloading from the server, and posts a
     * FollowEventBean so that EventBus subscribers see the change. For example, a fans count of 10
     * becomes 11 after a follow and 9 after an unfollow.
     */
    private void setAttentionData(Boolean isAttention) {
        if (mUserInfo != null) {
            if (isAttention) {
                mUserInfo.setIsFollow(1);
                EventBus.getDefault().post(new FollowEventBean(lookedUserId, true));
                tv_attention.setText("已关注");
                mUserInfo.setFans_count(mUserInfo.getFans_count() + 1);
                tv_fans_count.setText(String.valueOf(mUserInfo.getFans_count()));
                tv_attention.setBackground(ContextCompat.getDrawable
                        (this, R.drawable.bg_gray_solid_oval_small_shape));
                // Whether chat is shown after a follow depends on the earlier TIM lookup. An
                // unfollow always hides it.
                if (isCanRelation) {
                    tv_im.setVisibility(View.VISIBLE);
                } else {
                    tv_im.setVisibility(View.GONE);
                }
            } else {
                mUserInfo.setIsFollow(0);
                EventBus.getDefault().post(new FollowEventBean(lookedUserId, false));
                tv_attention.setText("关注");
                tv_attention.setBackground(ContextCompat.getDrawable
                        (this, R.drawable.bg_red_solid_oval_small_shape));
                mUserInfo.setFans_count(mUserInfo.getFans_count() - 1);
                tv_fans_count.setText(String.valueOf(mUserInfo.getFans_count()));
                tv_im.setVisibility(View.GONE);
            }
        }
    }

    // 跳TIM聊天页面
    private void relationService() {
        // Chatting with oneself is blocked in the same way as following oneself.
        if (lookedUserId.equals(MySelfInfo.getInstance().getId())) {
            //不能跟自己沟通
            ToastUtils.showShort(R.string.str_nbnsxzj);
            return;
        }
        Intent intent = new Intent(this, ChatActivity.class);
        // The viewed user's id is the chat peer of a C2C conversation. Avatar and nickname are
        // passed too, and they are null if the profile has not loaded yet.
        intent.putExtra("identify", lookedUserId);//发起聊天用户帐号
        intent.putExtra("type", TIMConversationType.C2C);
        intent.putExtra("leftImg", zbImgUrlStr);
        intent.putExtra("nickname", zbNameStr);
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
        startActivity(intent);
    }

    /**
     * 展示分享弹窗，分享店铺
     */
    private void showShareDialog() {
        // Sharing is possible only once setNetData has built strShareUrl.
        if (!TextUtils.isEmpty(strShareUrl)) {
            // The dialog gets the nickname, the user_share text, the share URL, the user id and
            // the avatar URL, and opens from the bottom with the mystyle animation.
            shareDialog = new ShareWithCancelDialog(this,
                    R.style.floag_dialog, this, zbNameStr, getString(R.string.user_share),
                    strShareUrl, lookedUserId, zbImgUrlStr, 0);
            // 调整dialog背景大小
            WindowManager windowManager = getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            Window dlgwin = shareDialog.getWindow();
            WindowManager.LayoutParams lp = dlgwin.getAttributes();
            dlgwin.setGravity(Gravity.BOTTOM);
            lp.width = display.getWidth();
            dlgwin.setWindowAnimations(R.style.mystyle); // 添加动画
            shareDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops messages that are still queued, so no handler callback touches the activity after
        // it is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Static, so the handler holds no implicit reference to the activity. It reaches the activity
     * through a SoftReference and switches on the message codes.
     */
    static class DataHandler extends Handler {
        SoftReference<UserLookUserActivity> sofs;

        DataHandler(UserLookUserActivity fragment) {
            sofs = new SoftReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UserLookUserActivity activtiy = sofs.get();
            // Messages that arrive while the activity is finishing are ignored, so the views are
            // not updated while it closes.
            if (!activtiy.isFinishing()) {
                switch (msg.what) {
                    case SET_INFO_DATA_SUCCEED://数据成功的设置
                        activtiy.setNetData();
                        break;
                    case SET_ATTENTION_SUCCEED://关注成功的设置
                        activtiy.setAttentionData(true);
                        break;
                    case SET_ATTENTION_CANCEL_SUCCEED://取消关注成功的设置
                        activtiy.setAttentionData(false);
                        break;
                    // Both error codes show the same network toast, and the state of the screen
                    // stays as it was.
                    case SET_INFO_DATA_ERROR:
                    case SET_ATTENTION_ERROR:
                        ToastUtils.showShort("网络异常,请稍后重试!");
                        break;
                    default:
                        break;
                }
            }
        }
    }
}

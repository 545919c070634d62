/*
 * Builds the signed-in user's personal page: profile header, order-count badges, follow, favorite,
 * invite and fan counters, feature switches, and entries into many sub-screens. onCreateView binds
 * the views and then starts several independent network requests. Each callback parses JSON into a
 * field and posts a message code to DataHandler, which updates the views on the handler's looper
 * thread. onResume and onHiddenChanged repeat the requests, and isHiddenEnd stops them running
 * twice in one return to the page. Login token, user id, role and the cached feature list are read
 * from and written back to the MySelfInfo singleton. The isClick flag blocks repeated taps until
 * the next onResume.
 */
package com.mirerex.zzht.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.utils.NetUtils;
import com.umeng.analytics.MobclickAgent;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.BuyCarActivity;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.activity.imactivity.ChatListActivity;
import com.mirerex.zzht.activity.main.SpecialActivity;
import com.mirerex.zzht.activity.myactivity.FeedbackActivity;
import com.mirerex.zzht.activity.myactivity.FriendSendGiftActivity;
import com.mirerex.zzht.activity.myactivity.MyCollection;
import com.mirerex.zzht.activity.myactivity.MyCountActivity;
import com.mirerex.zzht.activity.myactivity.MyIsZBActivity;
import com.mirerex.zzht.activity.myactivity.MyPrivilegeBondActivity;
import com.mirerex.zzht.activity.myactivity.MyProxyActivity;
import com.mirerex.zzht.activity.myactivity.OrderPageActivity;
import com.mirerex.zzht.activity.myactivity.ProxyVerifiedActivity;
import com.mirerex.zzht.activity.myactivity.RefundActivity2;
import com.mirerex.zzht.activity.myactivity.ServicePhone;
import com.mirerex.zzht.activity.myactivity.SettingActivity;
import com.mirerex.zzht.activity.myactivity.invite.InvitationActivity;
import com.mirerex.zzht.activity.myactivity.myreward.MyZBIncomeRewardActivity;
import com.mirerex.zzht.activity.mybuy.MyBuyDemandListActivity;
import com.mirerex.zzht.activity.preview.activity.AddressActivity;
import com.mirerex.zzht.activity.preview.activity.ApplyActivity;
import com.mirerex.zzht.activity.preview.activity.MyFollowActivity;
import com.mirerex.zzht.activity.preview.activity.PersonalActivity;
import com.mirerex.zzht.bean.LogErrorEventBean;
import com.mirerex.zzht.bean.MyNumBean;
import com.mirerex.zzht.bean.UserInfoBean;
import com.mirerex.zzht.bean.WLPZBean;
import com.mirerex.zzht.bean.imbean.UnRedBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.GetAppVersionAndCode;
import com.mirerex.zzht.utils.IntentUtil;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZZMainUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.BackDialog;

import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick switch handles taps from every view bound in initView, plus rl_seller once
 * setSellerClick has run.
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {
    private View view;

    private boolean isHead = false;

    /**
     * Message code posted after the profile is parsed. The other handler codes are plain literals:
     * 1 is share price, 4 is order counts, 66 is homepage data, 200 and 400 show or hide the gift
     * row, and 202 and 402 are apply-status results.
     */
    private static final int SET_INFO_DATA = 10001;
    private RelativeLayout rl_message, rl_feedback, rl_service, rl_all, rl_privilege, rl_address, rl_share, rl_proxy, rl_my_account, rl_friend_send_gift, rl_myreward_gift, rl_about;
    private LinearLayout ll_to_be_paid, ll_wait_deliver, ll_wait_collect, ll_accomplish, ll_refund;
    private RelativeLayout rl_seller, my_service;
    private CircleImageView civ;
    private TextView mTvName, id, tv_signature;
    private LinearLayout imgSetting;
    private ImageView imgMsg;
    private TextView imgMsgRed;
    private TextView my_fragment_guanzhu, my_fragment_shoucang, my_fragment_invite, tvFans;
    private TextView tv_to_be_sahre, tv_to_be_share_name;

    private ImageView frameGoBuyCar;//购物车图片
    private Button butBuycarGoodsNum;//购物车商品数量
    private TextView mTvInvite;

    private TextView tv_wait_deliver_num, tv_wait_collect_num, tv_to_be_paid, tvShare;

    private TextView btn_share_price;
    /**
     * Set by getSharePrice from the "coupon_money" field and read by handler case 1 to build the
     * share-price text.
     */
    private String couponMoney;

    private View vLine18;//分割线

    public static String myImgHead = "";

    private RelativeLayout rlWantBuyList;

    private LinearLayout ll_to_be_share;

    /**
     * These counters are copied from MyNumBean or the homepage JSON and used only to build label
     * text.
     */
    private int favorite_num;
    private int fans_num;
    private int follow_num;

    private int invite_num;

    /**
     * Preference store named "ZzhtShare". It is assigned at the end of initView, so handler case
     * 202, which writes "isApply" into it, must not run before the view is bound.
     */
    private SPUtils sp;

    /**
     * Feature-switch entries, each with a name and an onOff value. The list is shared through
     * MySelfInfo, so a list fetched here is reused by later fragments and by initShareData.
     */
    private List<WLPZBean> pzList = null;

    private int ZzWDNum = 0;

    /**
     * One shared field reused by most navigation branches, including ones that run inside
     * asynchronous callbacks. Each branch overwrites it before starting an activity.
     */
    private Intent intent;

    /**
     * Null until the first successful profile response. getUserData uses that null state to show
     * the progress dialog only on the first load, not on later refreshes.
     */
    private UserInfoBean userInfoBean;

    /**
     * Latest order and counter snapshot from getOrderNum, rendered by setOrderData through handler
     * code 4.
     */
    private MyNumBean myNumBean;

    private String urlPath;
    private String inviteCode;

    /**
     * Read in onCreate, which runs before onCreateView, so it is set by the time initShowGift adds
     * it to the query string.
     */
    private String versionName = "";

    private int isApply = 0;

    /**
     * Set when the seller dialog sends the user to ApplyActivity. On the next onResume it triggers
     * one getApply call and is then cleared. While it is true, tapping the seller row does not
     * open the dialog.
     */
    private boolean isRequestApply = false;

    /**
     * Created on first use and reused afterwards. Its title and button listener are replaced each
     * time showSellerDialog runs.
     */
    private BackDialog backDialog;

    private BackDialog proxyDialog;

    /**
     * 隐藏切换显示时已刷新数据，onResume 不再重复请求
     */
    private boolean isHiddenEnd = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        isAttach = true;
    }

    /**
     * Called from handler codes 402 and 202, so for users with role below 1 the seller row
     * responds to taps only after an apply-status reply or a failure has arrived.
     */
    private void setSellerClick() {
        rl_seller.setOnClickListener(this);
    }

    /**
     * 防止快速点击事件
     */
    private boolean isClick = false;

    private boolean isAttach = false;

    /**
     * Runs on the main thread for each LogErrorEventBean. Only log type 1 leads to a reload of the
     * feature list, the order counts and the profile; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoInterMet(LogErrorEventBean eventBean) {
        if (eventBean.getLogType() == 1) {
            initShowGift();
            getOrderNum();
            getUserData();
        }
    }

    /**
     * Runs before any view exists, so it touches only non-view state: the invite share link from
     * the cached feature list, and the app version name used later by initShowGift.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initShareData();
        versionName = GetAppVersionAndCode.getVersionName(getActivity());
        MySelfInfo.getInstance().setIsQue(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.new_fragment_my, container, false);
        // Paired with unregister in onDestroy. Both subscriber methods run on the main thread and
        // touch views that initView binds just after this call.
        EventBus.getDefault().register(this);
        // Must come before initUnReadMsg and initPzList, which write to imgMsgRed,
        // rl_friend_send_gift and vLine18.
        initView();
        initUnReadMsg();
        initPzList();
        // These three requests are independent, and their replies can arrive in any order. Each
        // one only fills its own field and posts its own message code, so the order does not
        // matter.
        getUserData();
        getOrderNum();
        getSellerData();
        // Users with role 1 or higher get the seller listener at once. Others wait for getApply:
        // for example, role 0 leads to getApply, then message 202 or 402, then setSellerClick.
        if (MySelfInfo.getInstance().getRole() >= 1) {
            rl_seller.setOnClickListener(this);
        } else {
            getApply();
        }
        return view;
    }

    /**
     * Keeps the message badge in step with unread-count events. A count of 0 or less hides it, 1
     * to 99 shows the number, and anything above 99 shows an ellipsis, so 150 shows "…".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUnRedNum(UnRedBean unRedBean) {
        if (unRedBean.getUnNum() <= 0) {
            imgMsgRed.setVisibility(View.GONE);
        } else {
            imgMsgRed.setVisibility(View.VISIBLE);
            if (unRedBean.getUnNum() > 99) {
                imgMsgRed.setText("…");
            } else {
                imgMsgRed.setText(String.valueOf(unRedBean.getUnNum()));
            }
        }
    }
    /**
     * Applies the same hide, number or overflow rule to the static MainActivity.WDXXNUM, so the
     * badge is correct before the first UnRedBean event arrives. The overflow text here is "···".
     */
    private void initUnReadMsg() {
        if(MainActivity.WDXXNUM <= 0) {
            imgMsgRed.setVisibility(View.GONE);
        }else {
            imgMsgRed.setVisibility(View.VISIBLE);
            if(MainActivity.WDXXNUM > 99) {
                imgMsgRed.setText("···");
            }else {
                imgMsgRed.setText(String.valueOf(MainActivity.WDXXNUM));
            }
        }
    }
    /**
     * Uses the cached switch list if there is one. If the list is null, it fetches it through
     * initShowGift, whose reply shows or hides the gift row through handler codes 200 and 400. An
     * empty list hides the gift row directly.
     */
    private void initPzList() {
        pzList = MySelfInfo.getInstance().getWlpzBeanList();
        if (pzList == null) {
            initShowGift();
        } else {
            if (pzList.size() > 0) {
                int size = pzList.size();
                for (int i = 0; i < size; i++) {
                    // For the "my_coupon" entry, onOff "1" shows the gift-record row, while "0" or
                    // any other value hides it. If no such entry exists, the row keeps its layout
                    // visibility.
                    if (pzList.get(i).getName().equals("my_coupon")) {
                        String onOff = pzList.get(i).getOnOff();
                        if (onOff.equals("0")) {
                            // 0 关 1开
                            rl_friend_send_gift.setVisibility(View.GONE);
                        } else if (onOff.equals("1")) {
                            rl_friend_send_gift.setVisibility(View.VISIBLE);
                        } else {
                            rl_friend_send_gift.setVisibility(View.GONE);
                        }
                    }
                    // For the "zb_currency" entry, the divider and rl_myreward_gift are hidden in
                    // all three branches, so that row stays hidden whatever onOff holds.
                    if (pzList.get(i).getName().equals("zb_currency")) {
                        String onOff = pzList.get(i).getOnOff();
                        // 0 关 1开
                        vLine18.setVisibility(View.GONE);
                        if (onOff.equals("0")) {
                            rl_myreward_gift.setVisibility(View.GONE);
                        } else if (onOff.equals("1")) {
                            rl_myreward_gift.setVisibility(View.GONE);
                        } else {
                            rl_myreward_gift.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                rl_friend_send_gift.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs on every return to the page, so it is the one place that reopens the isClick tap guard
     * after a launched screen closes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isClick) {
            isClick = false;
        }

        MobclickAgent.onEvent(getActivity(), "my_pg");
        // A pending seller application, set in showSellerDialog, causes one fresh status check, so
        // a state changed in ApplyActivity is picked up here.
        if (isRequestApply) {
            isRequestApply = false;
            getApply();
        }
        // If onHiddenChanged(false) has just refreshed, this pass is skipped. Clearing the flag
        // afterwards makes sure the next resume refreshes again.
        if (!isHiddenEnd) {
            getOrderNum();
            getUserData();
            getSellerData();
        }
        isHiddenEnd = false;
    }

    /**
     * Clears the flag so that a resume after a real pause always refreshes, even if a show event
     * set the flag earlier.
     */
    @Override
    public void onPause() {
        super.onPause();
        isHiddenEnd = false;
    }

    /**
     * Showing a hidden fragment does not call onResume, so the data is refreshed here. isHiddenEnd
     * is set so that a resume following right after does not repeat the same three requests.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            isHiddenEnd = true;
            getOrderNum();
            getUserData();
            getSellerData();
        }
    }


    /**
     * Removes every pending message, so no queued update reaches views after destruction. The
     * handler's own checks cover messages that are already being handled.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private DataHandler mHandler = new DataHandler(this);

    /**
     * A static nested class holding the fragment through a SoftReference, so queued messages do
     * not keep the fragment strongly reachable. If the reference has been cleared, every message
     * is dropped.
     */
    static class DataHandler extends Handler {
        SoftReference<MyFragment> sofs;

        DataHandler(MyFragment fragment) {
            sofs = new SoftReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            MyFragment fragment = sofs.get();
            // Drops the message when the fragment is gone, detached, has no activity, or its
            // activity is finishing. Each case below can then use views and getString safely.
            if (fragment == null ||
                    fragment.isDetached() || fragment.getActivity() == null ||
                    fragment.getActivity().isFinishing()) {
                return;
            }

            switch (msg.what) {
                case SET_INFO_DATA:// 设置信息数据
                    fragment.setUserInfoData();
                    break;
                // The share-price label is built from a prefix string, couponMoney and a suffix
                // string. For example, a couponMoney of "20" gives prefix + "20" + suffix.
                case 1:
                    if(fragment.getActivity() != null) {
                        fragment.btn_share_price.setText(fragment.getString(R.string.str_my_share_price) + fragment.couponMoney +fragment.getString(R.string.str_yuan));
                    }
                    break;
                case 4:
                    fragment.setOrderData();
                    break;
                // msg.obj holds the homepage "datas" object from getSellerData. Any exception,
                // such as a failed cast, is printed and the message is ignored.
                case 66:
                    try {
                        JSONObject obj = (JSONObject) msg.obj;
                        fragment.setFansData(obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 200:
                    fragment.rl_friend_send_gift.setVisibility(View.VISIBLE);
                    break;
                case 400:
                    fragment.rl_friend_send_gift.setVisibility(View.GONE);
                    break;
                // Sent when the apply-status request fails or returns a non-200 code. The row is
                // still made clickable, but no state is stored.
                case 402:
                    fragment.setSellerClick();
                    break;
                // Saves the apply state from arg1 under "isApply" in the preference store, then
                // makes the row clickable.
                case 202:
                    int apply_state = msg.arg1;
                    fragment.sp.put("isApply", apply_state);
                    fragment.setSellerClick();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Filled from the "invite-share-what" switch entry. Both this and mTitle stay null when the
     * list is missing or has no such entry.
     */
    private String mShareUrl;

    private String mTitle;

    /**
     * Copies the source and title from the first entry named "invite-share-what". The break stops
     * the search at the first match.
     */
    private void initShareData() {
        List<WLPZBean> wlpzBeans = MySelfInfo.getInstance().getWlpzBeanList();
        if (wlpzBeans == null || wlpzBeans.size() <= 0) {
            return;
        }
        for (WLPZBean bean : wlpzBeans) {
            if (bean.getName().equals("invite-share-what")) {
                mShareUrl = bean.getSrc();
                mTitle = bean.getTitle();
                break;
            }
        }
    }

    /**
     * Binds every view field and registers this fragment as the click listener. rl_seller is bound
     * but gets no listener here; setSellerClick or onCreateView adds it later.
     */
    private void initView() {
        rlWantBuyList = (RelativeLayout) view.findViewById(R.id.rl_my_wangbuy_list_relative);
        rl_message = (RelativeLayout) view.findViewById(R.id.rl_message);
        rl_all = (RelativeLayout) view.findViewById(R.id.rl_all);
        ll_to_be_paid = (LinearLayout) view.findViewById(R.id.ll_to_be_paid);
        ll_wait_deliver = (LinearLayout) view.findViewById(R.id.ll_wait_deliver);
        ll_wait_collect = (LinearLayout) view.findViewById(R.id.ll_wait_collect);
        ll_accomplish = (LinearLayout) view.findViewById(R.id.ll_accomplish);
        ll_refund = (LinearLayout) view.findViewById(R.id.ll_refund);
        rl_address = (RelativeLayout) view.findViewById(R.id.rl_address);
        rl_seller = (RelativeLayout) view.findViewById(R.id.rl_seller);
        rl_proxy = (RelativeLayout) view.findViewById(R.id.rl_proxy);
        rl_feedback = (RelativeLayout) view.findViewById(R.id.my_feedback);
        rl_proxy.setOnClickListener(this);
        rl_my_account = (RelativeLayout) view.findViewById(R.id.rl_my_account);
        rl_myreward_gift = (RelativeLayout) view.findViewById(R.id.rl_myreward_gift);
        vLine18 = (View) view.findViewById(R.id.line18);
        civ = (CircleImageView) view.findViewById(R.id.civ);
        // This id comes from a library's resource class rather than the app's own R.
        mTvName = (TextView) view.findViewById(cn.smssdk.gui.R.id.tv_name);
        id = (TextView) view.findViewById(R.id.tv_id);
        imgSetting = (LinearLayout) view.findViewById(R.id.btn_setting);
        imgMsg = (ImageView) view.findViewById(R.id.img_msg);
        imgMsgRed = (TextView) view.findViewById(R.id.tv_msg_count);

        frameGoBuyCar = (ImageView) view.findViewById(R.id.my_deta_comn_frame);
        butBuycarGoodsNum = (Button) view.findViewById(R.id.my_deta_but_msgnum);

        frameGoBuyCar.setOnClickListener(this);
        butBuycarGoodsNum.setOnClickListener(this);

        mTvInvite = (TextView) view.findViewById(R.id.tv_to_invite);
        rl_privilege = (RelativeLayout) view.findViewById(R.id.rl_privilege);
        rl_share = (RelativeLayout) view.findViewById(R.id.rl_share);
        tv_signature = (TextView) view.findViewById(R.id.tv_signature);

        my_fragment_guanzhu = (TextView) view.findViewById(R.id.my_fragment_guanzhu);
        my_fragment_shoucang = (TextView) view.findViewById(R.id.my_fragment_shoucang);

        btn_share_price = (TextView) view.findViewById(R.id.btn_share_price);
        tv_wait_deliver_num = (TextView) view.findViewById(R.id.tv_wait_deliver_num);
        tv_wait_collect_num = (TextView) view.findViewById(R.id.tv_wait_collect_num);
        tv_to_be_paid = (TextView) view.findViewById(R.id.tv_to_be_paid);

        my_fragment_invite = (TextView) view.findViewById(R.id.my_fragment_invite);

        tvFans = (TextView) view.findViewById(R.id.my_fragment_fans);
        tvShare = (TextView) view.findViewById(R.id.tv_share);
        ll_to_be_share = (LinearLayout) view.findViewById(R.id.ll_to_be_share);
        tv_to_be_sahre = (TextView) view.findViewById(R.id.tv_to_be_sahre);
        tv_to_be_share_name = (TextView) view.findViewById(R.id.tv_to_be_share_name);

        view.findViewById(R.id.ll_my_orders).setOnClickListener(this);
        view.findViewById(R.id.ll_my_wallet).setOnClickListener(this);
        view.findViewById(R.id.ll_my_coupon).setOnClickListener(this);
        view.findViewById(R.id.ll_address_manage).setOnClickListener(this);
        view.findViewById(R.id.ll_my_invite).setOnClickListener(this);
        view.findViewById(R.id.ll_i_am_seller).setOnClickListener(this);
        view.findViewById(R.id.ll_contact_service).setOnClickListener(this);
        view.findViewById(R.id.ll_feedback).setOnClickListener(this);

        ll_to_be_share.setOnClickListener(this);

        rl_friend_send_gift = (RelativeLayout) view.findViewById(R.id.rl_friend_send_gift);

        my_service = (RelativeLayout) view.findViewById(R.id.my_service);

        rl_message.setOnClickListener(this);
        rl_all.setOnClickListener(this);
        ll_to_be_paid.setOnClickListener(this);
        ll_wait_deliver.setOnClickListener(this);
        ll_wait_collect.setOnClickListener(this);
        ll_accomplish.setOnClickListener(this);
        ll_refund.setOnClickListener(this);

        rl_address.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        imgMsg.setOnClickListener(this);

        rl_privilege.setOnClickListener(this);
        rl_share.setOnClickListener(this);
        my_fragment_guanzhu.setOnClickListener(this);
        my_fragment_shoucang.setOnClickListener(this);
        my_fragment_invite.setOnClickListener(this);
        tvFans.setOnClickListener(this);
        rl_my_account.setOnClickListener(this);
        rl_friend_send_gift.setOnClickListener(this);
        my_service.setOnClickListener(this);
        rl_myreward_gift.setOnClickListener(this);

        rlWantBuyList.setOnClickListener(this);

        rl_feedback.setOnClickListener(this);

        mTvInvite.setOnClickListener(this);

        // The starting label is rendered from HTML so part of it shows in red. Handler case 1
        // replaces it with plain text once a share price is known.
        btn_share_price.setText(Html.fromHtml("邀请好友享超值收益<font color='red'>月入过万</font>"));

        // Assigned last, so it is null if a 202 message is handled before initView has finished.
        sp = SPUtils.getInstance("ZzhtShare");
    }

    /**
     * In most branches the first tap sets isClick and later taps do nothing until onResume clears
     * it. The want-buy list, invite list, seller and proxy entries do not check isClick before
     * acting.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_refund:// 售后
                if (!isClick) {
                    isClick = true;
                    // Every guarded branch uses the same pattern: build the intent, start the
                    // activity, then apply a slide-in-from-right transition.
                    intent = new Intent(getActivity(), RefundActivity2.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;

            case R.id.btn_setting:
                if (!isClick) {
                    isClick = true;
                    SettingActivity.actionActivity(getContext(), "userCenter", null);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;
            case R.id.rl_message: //查看个人信息
                // The personal page opens only when ZZMainUtils.onIsLog() returns false; otherwise
                // the tap is ignored and isClick stays clear.
                if (!isClick && !ZZMainUtils.onIsLog()) {
                    isClick = true;
                    intent = new Intent(getActivity(), PersonalActivity.class);
                    isHead = true;
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;
            case R.id.rl_all://订单
                if (!isClick) {
                    isClick = true;
                    intent = new Intent(getActivity(), OrderPageActivity.class);
                    // Each order entry passes its own ordernum: 10 here, 1 for to be paid, 2 for
                    // to be shared, 3 for wait deliver, 4 for wait collect and 5 for completed.
                    intent.putExtra("ordernum", 10);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;
            case R.id.ll_wait_deliver://待发货
                if (!isClick) {
                    isClick = true;
                    intent = new Intent(getActivity(), OrderPageActivity.class);
                    intent.putExtra("ordernum", 3);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;
            case R.id.ll_wait_collect://待收货
                if (!isClick) {
                    isClick = true;
                    intent = new Intent(getActivity(), OrderPageActivity.class);
                    intent.putExtra("ordernum", 4);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;
            case R.id.ll_accomplish://已完成
                if (!isClick) {
                    isClick = true;
                    intent = new Intent(getActivity(), OrderPageActivity.class);
                    intent.putExtra("ordernum", 5);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;
            case R.id.rl_address://地址
            case R.id.ll_address_manage:
                if (!isClick) {
                    isClick = true;
                    intent = new Intent(getActivity(), AddressActivity.class);
                    intent.putExtra("addnum", 13);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;

            // First refreshes the user status behind a progress dialog, then decides what to do
            // using the role that the status call leaves in MySelfInfo.
            case R.id.rl_seller://  我是卖手
            case R.id.ll_i_am_seller:
                onShowProdialog();
                JsonRes.getUserStatus(new JsonCallback() {
                    @Override
                    public void onSuccess(String string) {
                        onDismisProDialog();
                        if (getActivity() == null) {
                            return;
                        }
                        // Role 3 goes straight to MyIsZBActivity. Every other role goes through
                        // the apply-state dialog.
                        if (MySelfInfo.getInstance().getRole() == 3) {
                            intent = new Intent(getActivity(), MyIsZBActivity.class);
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                        } else {
                            if (!isRequestApply) {
                                // The id must be non-empty and must not be the literal text
                                // "null". The isEmpty call also covers a null id, so the later
                                // null check adds nothing. Otherwise the user is asked to log in
                                // again.
                                if (!TextUtils.isEmpty(MySelfInfo.getInstance().getId()) && !MySelfInfo.getInstance().getId().equals("null") && MySelfInfo.getInstance().getId() != null) {
                                    // The current role is passed as the apply state, so role 0
                                    // shows the apply prompt, 1 the pending text and 2 the
                                    // rejected text.
                                    showSellerDialog(MySelfInfo.getInstance().getRole());
                                } else {
                                    ToastUtils.showShort(getActivity(), getString(R.string.str_please_relogin_g));
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String string) {
                        onDismisProDialog();
                        ToastUtils.showShort(getActivity(), "网络异常，请稍后重试!");
                    }
                });

                break;

            case R.id.img_msg:
                if (!isClick) {
                    isClick = true;
                    intent = new Intent(getActivity(), ChatListActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;

            case R.id.ll_to_be_paid:// 待付款
                if (!isClick) {
                    isClick = true;
                    intent = new Intent(getActivity(), OrderPageActivity.class);
                    intent.putExtra("ordernum", 1);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;

            case R.id.ll_to_be_share:// 待分享
                if (!isClick) {
                    isClick = true;
                    intent = new Intent(getActivity(), OrderPageActivity.class);
                    intent.putExtra("ordernum", 2);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;

            case R.id.ll_feedback:
            case R.id.my_feedback:// 反馈
                if (!isClick) {
                    isClick = true;
                    intent = new Intent(getActivity(), FeedbackActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;
            case R.id.ll_my_orders:
            // Both ids open the want-buy list with no isClick guard, so quick repeated taps can
            // start it more than once.
            case R.id.rl_my_wangbuy_list_relative://求购
                intent = new Intent(getActivity(), MyBuyDemandListActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case R.id.ll_my_wallet:
            case R.id.rl_my_account://  我的账户
                if (!isClick) {
                    isClick = true;
                    intent = new Intent(getActivity(), MyCountActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;
            case R.id.ll_my_coupon:
            case R.id.rl_privilege://  特权
                if (!isClick) {
                    isClick = true;
                    intent = new Intent(getActivity(), MyPrivilegeBondActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;
            case R.id.ll_my_invite:
            case R.id.tv_to_invite:
            case R.id.rl_share://  邀请好友
                if (!isClick) {
                    isClick = true;
                    // If the activity is gone, the method returns with isClick still true until
                    // the next onResume.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    // This local Intent hides the intent field, so the shared field is left as it
                    // was by this branch.
                    Intent intent = new Intent(getActivity(), SpecialActivity.class);
                    intent.putExtra("token", MySelfInfo.getInstance().getToken());
                    intent.putExtra("url", mShareUrl);
                    // Concatenating with "" turns a null title into the text "null".
                    intent.putExtra("title", "" + mTitle);
                    intent.putExtra("is_share", false);
                    startActivity(intent);
                }
                break;
            case R.id.ll_contact_service:
            case R.id.my_service://  联系客服
                if (!isClick) {
                    isClick = true;
                    intent = new Intent(getActivity(), ServicePhone.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;

            case R.id.my_deta_comn_frame://框框
            case R.id.my_deta_but_msgnum://数字按钮
                if (!isClick) {
                    isClick = true;
                    intent = new Intent(getActivity(), BuyCarActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;

            case R.id.my_fragment_guanzhu://我的关注
                if (!isClick) {
                    isClick = true;
                    intent = new Intent(getActivity(), MyFollowActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;

            case R.id.my_fragment_shoucang://我的收藏
                if (!isClick) {
                    isClick = true;
                    intent = new Intent(getActivity(), MyCollection.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;

            case R.id.my_fragment_invite:// 邀请列表
                // Opens the invite list only when a network is available. There is no tap guard
                // and no message when offline.
                if (NetUtils.isNetworkAvailable(getActivity())) {
                    IntentUtil.toNextActivity(getActivity(), InvitationActivity.class);
                }
                break;
            case R.id.rl_proxy:// 代理商
                // The role is refreshed before routing. Role 0 goes to ProxyVerifiedActivity
                // without the tap guard, and any other role goes to MyProxyActivity behind it.
                // Errors are ignored.
                JsonRes.getUserStatus(new JsonCallback() {
                    @Override
                    public void onSuccess(String string) {
                        if (MySelfInfo.getInstance().getRole() == 0) {
                            intent = new Intent(getActivity(), ProxyVerifiedActivity.class);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                        } else {
                            if (!isClick) {
                                isClick = true;
                                intent = new Intent(getActivity(), MyProxyActivity.class);
                                startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String string) {
                    }
                });
                break;

            case R.id.rl_myreward_gift:// 我的赠礼
                if (!isClick) {
                    isClick = true;
                    intent = new Intent(getActivity(), MyZBIncomeRewardActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;

            case R.id.rl_friend_send_gift:// 赠礼记录
                if (!isClick) {
                    isClick = true;
                    intent = new Intent(getActivity(), FriendSendGiftActivity.class);
                    intent.putExtra("title", "");
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;
        }
    }

    //根据申请状态显示卖手认证弹窗
    private void showSellerDialog(int apply_state_g) {
        // The single dialog is shown first and then set up for the state. States 0 and 4 prompt to
        // apply, 1 shows pending text with both buttons just closing, and 2 shows rejection text
        // with the same apply action as 0. Any other value keeps the previous title and listener.
        TextView tv_title;
        if (backDialog != null) {
            backDialog.show();
        } else {
            backDialog = new BackDialog(getActivity(), R.style.dialog, 0, getString(R.string.str_sqrzms), getString(R.string.str_cancel), getString(R.string.str_confirm));
            backDialog.show();
        }

        tv_title = (TextView) backDialog.findViewById(R.id.dia_back_top_text);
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
                        // Marks an application as in progress, so onResume rechecks the status and
                        // the seller row skips this dialog until then.
                        isRequestApply = true;
                        intent = new Intent(getActivity(), ApplyActivity.class);
                        intent.putExtra("url", ZzhtConstants.SELLERURL);
                        intent.putExtra("title", getString(R.string.str_zzms_renzheng));
                        intent.putExtra("token", MySelfInfo.getInstance().getToken());
                        startActivity(intent);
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
                        isRequestApply = true;
                        intent = new Intent(getActivity(), ApplyActivity.class);
                        intent.putExtra("url", ZzhtConstants.SELLERURL);
                        intent.putExtra("title", getString(R.string.str_zzms_renzheng));
                        intent.putExtra("token", MySelfInfo.getInstance().getToken());
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                    }
                });
                break;
        }
    }

    /**
     * Fetches the user's invite data and keeps the coupon amount, URL path and invite code in
     * fields, then posts code 1 to refresh the share label. Non-200 replies, parse errors and
     * network errors change nothing.
     */
    private void getSharePrice() {
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/invite/code?userId=" + MySelfInfo.getInstance().getId();
        JsonRes.getInstance(getActivity()).getServiceRes(requestParams, url, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("res_code") == 200) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("datas");
                        couponMoney = jsonObject1.optString("coupon_money");
                        urlPath = jsonObject1.optString("url_path");
                        inviteCode = jsonObject1.optString("invite_code");
                        if(mHandler != null) {
                            mHandler.sendEmptyMessage(1);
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

    //请求功能列表
    private void initShowGift() {
        // Fetches the feature-switch list for this app version and device. On 200 it caches the
        // list in MySelfInfo and posts 200 or 400 according to "my_coupon"; a non-200 reply posts
        // 400. If there is no "my_coupon" entry, no message is posted.
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/domain/get_domains?app_version=" + versionName + "&deviceId=" + SplaActivity.strImei;
        JsonRes.getInstance(getActivity()).getServiceRes(requestParams, url, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int resCode = jsonObject.getInt("res_code");
                    if (resCode == 200) {
                        String data = jsonObject.optString("datas");
                        pzList = JSON.parseArray(data, WLPZBean.class);
                        MySelfInfo.getInstance().setWlpzBeanList(pzList);
                        if (pzList.size() > 0) {
                            int size = pzList.size();
                            for (int i = 0; i < size; i++) {
                                if (pzList.get(i).getName().equals("my_coupon")) {
                                    String onOff = pzList.get(i).getOnOff();
                                    // Returns from the whole callback, not just the loop, so later
                                    // entries are never checked once this happens.
                                    if(mHandler == null) {
                                        return;
                                    }
                                    if (onOff.equals("0")) {
                                        mHandler.sendEmptyMessage(400);
                                    } else if (onOff.equals("1")) {
                                        mHandler.sendEmptyMessage(200);
                                    } else {
                                        mHandler.sendEmptyMessage(400);
                                    }
                                }
                            }
                        }
                    } else {
                        if(mHandler != null) {
                            mHandler.sendEmptyMessage(400);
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
     * Asks for the seller application state. On 200 the integer "datas" (0 if absent) goes out as
     * message 202 with arg1; non-200 and network errors post 402. A body that cannot be parsed
     * posts nothing, so rl_seller has no listener until a later call succeeds.
     */
    private void getApply() {
        RequestParams rparams = new RequestParams();
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/applyfor/status/userId=" + MySelfInfo.getInstance().getId();
        JsonRes.getInstance(getActivity()).getServiceRes(rparams, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    JSONObject obj = new JSONObject(string);
                    if (obj.getInt("res_code") == 200) {
                        int apply_state = obj.optInt("datas");
                        Message msg = new Message();
                        msg.what = 202;
                        msg.arg1 = apply_state;
                        if(mHandler != null) {
                            mHandler.sendMessage(msg);
                        }
                    }else {
                        if(mHandler != null) {
                            mHandler.sendEmptyMessage(402);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                if(mHandler != null) {
                    mHandler.sendEmptyMessage(402);
                }
            }
        });
    }

    //获取个人信息
    private void getUserData() {
        // The progress dialog appears only while no profile has been loaded yet, so later
        // refreshes update the page without blocking it.
        if (userInfoBean == null) {
            onShowProdialog();
        }
        RequestParams params = new RequestParams();
        String token = MySelfInfo.getInstance().getToken();
        params.addHeader("Authorization", "Bearer " + token);
        params.addHeader("Content-Type", "application/x-www-form-urlencoded");
        // The user id sits in the path, and the device-info query string prepared in SplaActivity
        // is appended after the "?".
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/users/" + MySelfInfo.getInstance().getId() + "?" + SplaActivity.URL_DEVICE_INFO;
        HttpRequest.get(url, params, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                onDismisProDialog();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // On 200 the "datas" text is parsed into userInfoBean, and the views are
                    // filled later through SET_INFO_DATA on the handler. Any other code shows a
                    // short toast.
                    if (jsonObject.getInt("res_code") == 200) {
                        String strData = jsonObject.getString("datas");
                        userInfoBean = JSON.parseObject(strData, UserInfoBean.class);
                        if(mHandler != null) {
                            mHandler.sendEmptyMessage(SET_INFO_DATA);
                        }
                    } else {
                        ToastUtils.showShort(getActivity());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // A transport failure only closes the dialog; the previously shown profile stays
                // on screen.
                super.onFailure(errorCode, msg);
                onDismisProDialog();
            }
        });

    }

    /**
     * 获取主页数据
     */
    private void getSellerData() {
        // Loads the homepage data for the current user, passing the id in both the path and the
        // userId query. On 200 the "datas" object goes to the handler as code 66. Other outcomes
        // are ignored.
        RequestParams rparams = new RequestParams();
        HttpRequest.get("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/users/homepage/" + MySelfInfo.getInstance().getId() + "?userId=" + MySelfInfo.getInstance().getId() + "&" + SplaActivity.URL_DEVICE_INFO, rparams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("res_code") == 200) {
                        JSONObject obj = jsonObject.getJSONObject("datas");
                        Message msg = new Message();
                        msg.what = 66;
                        msg.obj = obj;
                        if(mHandler != null) {
                            mHandler.sendMessage(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }
        });
    }

    /**
     * Renders the profile and writes nickname, signature, icon, role, cash and WeChat account back
     * into MySelfInfo. The role stored here is what onCreateView and the seller and proxy branches
     * check later.
     */
    private void setUserInfoData() {
        if (userInfoBean != null) {

            id.setText(getString(R.string.str_my_zuo_id) + userInfoBean.getUserId() + getString(R.string.str_my_you));
            // String.valueOf turns a null nickname into the text "null" instead of throwing.
            mTvName.setText(String.valueOf(userInfoBean.getNickname()));
            MySelfInfo.getInstance().setNickName(userInfoBean.getNickname());
            MySelfInfo.getInstance().setSignature(userInfoBean.getSignature());
            if (TextUtils.isEmpty(userInfoBean.getSignature())) {
                tv_signature.setText(R.string.str_his_lazy_no);
            } else {
                tv_signature.setText(userInfoBean.getSignature());
            }
            String head_img = userInfoBean.getIcon();
            MySelfInfo.getInstance().setIcon(head_img);
            // The avatar source is chosen in three ways: an empty icon loads a fixed default
            // image, a value containing "http" is loaded as is, and anything else is prefixed with
            // ZZHT_URL_TEST. For example, "a/b.png" becomes ZZHT_URL_TEST + "a/b.png".
            if (TextUtils.isEmpty(MySelfInfo.getInstance().getIcon())) {
                Glide.with(getActivity()).load("http://img.example/default_icon.png")
                        .placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).dontAnimate().into(civ);
            } else {
                if (MySelfInfo.getInstance().getIcon().contains("http")) {
                    Glide.with(getActivity()).load(head_img)
                            .placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).dontAnimate().into(civ);
                } else {
                    Glide.with(getActivity()).load(ZzhtConstants.ZZHT_URL_TEST + head_img)
                            .placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).dontAnimate().into(civ);
                }
            }

            MySelfInfo.getInstance().setRole(userInfoBean.getRole());
            MySelfInfo.getInstance().setCash(userInfoBean.getCash());
            // Price is set from the same cash value as cash.
            MySelfInfo.getInstance().setPrice(userInfoBean.getCash());
            // A null or empty account is stored as an empty string, so readers of MySelfInfo never
            // get null from this path.
            if (!TextUtils.isEmpty(userInfoBean.getWechat_account())) {
                MySelfInfo.getInstance().setWechat_account(userInfoBean.getWechat_account());
            } else {
                MySelfInfo.getInstance().setWechat_account("");
            }
        }
    }

    /**
     * Fetches badge and counter data for the current user as user_type 0. On 200 it stores
     * MyNumBean and posts code 4. A non-200 reply or a network error shows a short toast; only the
     * error path checks that the activity still exists.
     */
    private void getOrderNum() {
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
                        if(mHandler != null) {
                            mHandler.sendEmptyMessage(4);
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
                if (getActivity() != null) {
                    ToastUtils.showShort(getActivity());
                }
            }
        });
    }

    /**
     * Fills the follow, favorite and invite labels, then applies one badge rule to four order
     * counts. A count of 0 or less hides the badge, 1 to 99 shows the number, and above 99 shows
     * "99+" with a 60-pixel width and a wider background, so 120 shows "99+".
     */
    private void setOrderData() {
        if (myNumBean != null) {
            follow_num = myNumBean.getFollow_num();
            my_fragment_guanzhu.setText(String.valueOf(getString(R.string.str_my_gz) + follow_num));

            favorite_num = myNumBean.getFavorite_num();
            my_fragment_shoucang.setText(String.valueOf(getString(R.string.str_my_sc) + favorite_num));

            invite_num = myNumBean.getInvite_users_num();
            my_fragment_invite.setText(String.valueOf(getString(R.string.str_sc_invite) + invite_num));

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


            // Same badge rule, applied to the to-be-shared count.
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


            // Same badge rule, applied to the wait-deliver count.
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

            // Same badge rule, applied to the wait-collect count.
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
        }

    }


    /**
     * optInt gives 0 when "fans_count" is missing or not a number, so the label then shows the
     * prefix followed by 0.
     */
    private void setFansData(JSONObject obj) {
        if (obj != null) {
            fans_num = obj.optInt("fans_count");
            tvFans.setText(String.valueOf(getString(R.string.str_my_fans) + fans_num));
        }
    }
}

/*
 * Runs the phone-number login and registration flow in one container. InputPhoneFragment is the
 * root page, and the SMS-code or password fragment is stacked over it while the phone page is
 * hidden. The login_intent_type extra chooses register or login mode. The mode sets the scheme
 * string given to the fragments and the type code sent with an SMS login. Fragment callbacks land
 * here and are passed to the shared LoginPresenter, and any LoginEventBean finishes the activity.
 */
package com.tencent.qcloud.suixinbo.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.mob.MobSDK;
import com.tencent.qcloud.suixinbo.views.fragments.InputPhoneFragment;
import com.tencent.qcloud.suixinbo.views.fragments.LoginByPswFragment;
import com.tencent.qcloud.suixinbo.views.fragments.SmsReceiveFragment;
import com.tencent.qcloud.suixinbo.views.mvp.LoginContract;
import com.tencent.qcloud.suixinbo.views.mvp.LoginPresenter;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseAPPCompatActivity;
import com.mirerex.zzht.bean.LoginEventBean;
import com.mirerex.zzht.utils.ContentUtil;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ToolFunUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *
 * 手机号登录注册页面 ： 切换输入手机号、短信验证和密码登录各步骤页面
 */
public class LoginActivity2 extends BaseAPPCompatActivity implements InputPhoneFragment.OnFragmentInteractionListener,SmsReceiveFragment.OnFragmentInteractionListener,LoginByPswFragment.OnFragmentInteractionListener,LoginContract.LoginMvpView {


    /**
     * onCreate overwrites this with the extra, which is null when the extra is absent. Because
     * every comparison is written as "literal".equals(intentType), a null value takes the login
     * branches.
     */
    private String intentType = "login_intent_type_login";
    private String phoneNumber;

    private FragmentManager mFragmentManager;
    private LoginByPswFragment mPswFragment;

    private InputPhoneFragment mPhoneFragment;
    private SmsReceiveFragment mSmsFragment;

    private Activity mContext;


    private LoginPresenter mPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);
        if (getIntent() != null){
            intentType = getIntent().getStringExtra("login_intent_type");
            phoneNumber=getIntent().getStringExtra("login_phone_number");
        }
        // MobSDK is initialized with the app constants before init creates the fragments.
        MobSDK.init(this, ContentUtil.APPKEY, ContentUtil.APPS);
        EventBus.getDefault().register(LoginActivity2.this);
        init();
    }

    private void init() {
        mContext = LoginActivity2.this;

        mPresenter = new LoginPresenter(mContext,this);
        mPresenter.subscrib();

        mFragmentManager = getSupportFragmentManager();
        if ("login_intent_type_register".equals(intentType)){
            mPhoneFragment = InputPhoneFragment.newInstance("register://");
        }else {
            mPhoneFragment = InputPhoneFragment.newInstance("login_sms://");
        }
        if (!TextUtils.isEmpty(phoneNumber))
       mPhoneFragment.setmPhoneNum(phoneNumber);
        // The root page uses replace without addToBackStack, so popping the back stack stops at
        // the phone page.
        mFragmentManager.beginTransaction().replace(R.id.login_fl_content,mPhoneFragment).commit();
        mPhoneFragment.setPresenter(mPresenter);
    }

    private void addStackFragment(Fragment fragment){
        if (fragment == null || mFragmentManager == null){
            return;
        }
        // The new page is added over the hidden phone page and put on the back stack, so
        // popBackStack in onPopBack removes it and shows the phone page again.
        mFragmentManager.beginTransaction()
                .add(R.id.login_fl_content, fragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .hide(mPhoneFragment)
                .addToBackStack("")
                .commit();
    }

    @Override
    public void showLoading() {
        onShowProdialog();
    }

    @Override
    public void hideLoading() {
        onDismisProDialog();
    }

    @Override
    public void showInfoToast(String err) {
        ToastUtils.showShort(mContext,err);
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public void onPopBack(String from) {
        if (mFragmentManager != null)
            mFragmentManager.popBackStack();
    }

    @Override
    public void onConfirmPswLogin(String zone, String phone, String password) {
        mPresenter.loginByPsw(phone,password);
    }

    @Override
    public void onConfirmSmsAction(String phone, String smsCode,String strId) {
        // The strId passed in is discarded and rebuilt from smsCode with its first two characters
        // dropped, the phone and the local IP, joined by "##". For example, smsCode "ab1234" and
        // phone "5550100" give "phoneCode##1234##5550100##" followed by the IP. smsCode must be at
        // least two characters long, or substring throws.
        strId =  "phoneCode##" +
                smsCode.substring(2) + "##" + phone + "##" +
                ToolFunUtil.getLocalIpAddress(mContext);

        // Login mode sends type "1"; any other mode, register included, sends "8".
        if("login_intent_type_login".equals(intentType)){  //登录
            mPresenter.loginWithPhone(strId,smsCode,"1");
        }else { //注册
            mPresenter.loginWithPhone(strId,smsCode,"8");
        }
    }

    @Override
    public void onConfirmToSms(String zone, String phone, String password) {
        // The SMS fragment is created once and then reused. setInfo runs after every add, so the
        // reused fragment gets the current phone and zone, not only the values from its first
        // creation.
        if (mSmsFragment == null){
            if ("login_intent_type_register".equals(intentType)){
                mSmsFragment = SmsReceiveFragment.newInstance("register://",phone,zone);
            }else {
                mSmsFragment = SmsReceiveFragment.newInstance("login_sms://",phone,zone);
            }
        }
        addStackFragment(mSmsFragment);
        if ("login_intent_type_register".equals(intentType)){
            mSmsFragment.setInfo("register://",phone,zone,"");
        }else {
            mSmsFragment.setInfo("login_sms://",phone,zone,"");
        }
    }

    @Override
    public void toPswLogin(String zone, String phone) {
        // Created once with the first phone; later calls reuse it without passing the new phone.
        if (mPswFragment == null){
            mPswFragment = LoginByPswFragment.newInstance(phone);
        }
        addStackFragment(mPswFragment);
    }

    @Override
    public void onLoginThird(String platform) {
        // WEIXIN is the default when the platform string matches none of the cases.
        SHARE_MEDIA share_media = SHARE_MEDIA.WEIXIN;
        switch (platform) {
            case "qq":
                share_media = SHARE_MEDIA.QQ;
                break;
            case "wx":
                share_media = SHARE_MEDIA.WEIXIN;
                break;
            case "sina":
                share_media = SHARE_MEDIA.SINA;
                break;
        }
        mPresenter.thirdLogin(mContext,share_media);
    }

    @Override
    protected void onDestroy() {
        // unSubscrib balances the subscrib call in init and runs before the bus unregistration and
        // super.onDestroy.
        mPresenter.unSubscrib();
        EventBus.getDefault().unregister(LoginActivity2.this);
        super.onDestroy();
    }

    /**
     * Uses the default thread mode and finishes on every LoginEventBean without reading it.
     */
    @Subscribe
    public void onReceiveEvent(LoginEventBean bean){
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to UMShareAPI, so a third-party login started by the presenter from
        // this screen completes.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}

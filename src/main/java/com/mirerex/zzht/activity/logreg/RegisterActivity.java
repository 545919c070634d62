/*
 * Registers a new account by phone number. The user picks a dialing zone and requests an SMS code,
 * then the phone, code and password go to the presenter, which also handles third-party login.
 * Code requests go through SmsHelper, and on success a 60-second countdown keeps the get-code
 * button disabled until it ends. The presenter answers through the RegisterView methods. It is
 * subscribed in onCreate and unsubscribed in onDestroy. Results from both the country picker and
 * the social login SDK arrive in onActivityResult.
 */
package com.mirerex.zzht.activity.logreg;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseAPPCompatActivity;
import com.mirerex.zzht.activity.logreg.mvp.RegisterContract;
import com.mirerex.zzht.activity.logreg.mvp.RegisterPresenterImpl;
import com.mirerex.zzht.activity.myactivity.ZZXYActivity;
import com.mirerex.zzht.utils.SmsHelper;
import com.mirerex.zzht.utils.TimeTaskUtil;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.view.EditTextWithClear;
import com.tencent.qcloud.suixinbo.views.LoginActivity2;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 手机号注册：获取短信验证码，设置密码，注册后直接登录
 */
public class RegisterActivity extends BaseAPPCompatActivity implements RegisterContract.RegisterView,
        View.OnClickListener, TimeTaskUtil.OnWorkingListener {

    private static final int REQ_COUNTRY_CODE = 7001;
    /** 重新获取验证码的等待秒数 */
    private static final int SMS_WAIT_SECONDS = 60;

    private RegisterContract.RegisterPresenter mPresenter;
    private TextView tvZone, tvGetCode;
    private EditText etPhone, etCode;
    private EditTextWithClear etPsw;
    /**
     * Default zone, used until CountryListActivity returns another code. It is sent with every SMS
     * request and registration.
     */
    private String mZone = "86";
    private SmsHelper mSmsHelper;
    private TimeTaskUtil mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // The "is_grab" extra is only forwarded to the presenter.
        boolean isGrab = getIntent().getBooleanExtra("is_grab", false);
        mPresenter = new RegisterPresenterImpl(this, this, isGrab);
        mPresenter.subscrib();
        mSmsHelper = new SmsHelper(this);
        // Ticks once per second for SMS_WAIT_SECONDS ticks. onWork and onFinished update the
        // get-code button from these ticks.
        mTimer = new TimeTaskUtil(SMS_WAIT_SECONDS, 1000, 0);
        mTimer.setWorkListener(this);

        tvZone = (TextView) findViewById(R.id.tv_register_zone);
        tvGetCode = (TextView) findViewById(R.id.tv_register_get_code);
        etPhone = (EditText) findViewById(R.id.et_register_phone);
        etCode = (EditText) findViewById(R.id.et_register_code);
        etPsw = (EditTextWithClear) findViewById(R.id.et_register_psw);

        tvZone.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        findViewById(R.id.bt_register).setOnClickListener(this);
        findViewById(R.id.tv_register_agreement).setOnClickListener(this);
        findViewById(R.id.iv_third_login_wx).setOnClickListener(this);
        findViewById(R.id.iv_third_login_qq).setOnClickListener(this);
        findViewById(R.id.iv_third_login_sina).setOnClickListener(this);
    }

    /** 区号为 86 时手机号须为 11 位 */
    private boolean checkPhone(String phone) {
        // Only zone 86 has a length rule. Any other zone accepts any non-empty number.
        if (TextUtils.isEmpty(phone) || ("86".equals(mZone) && phone.length() != 11)) {
            ToastUtils.showShort(this, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // The phone is read once per click and shared by the cases that need it.
        String phone = etPhone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_register_zone:
                startActivityForResult(CountryListActivity.makeIntent(this), REQ_COUNTRY_CODE);
                break;
            case R.id.tv_register_get_code:
                if (checkPhone(phone)) {
                    // The button is disabled before sending so repeated taps cannot start another
                    // request. It is enabled again on send failure or when the countdown ends.
                    tvGetCode.setEnabled(false);
                    mSmsHelper.getCodeBySms(mZone, phone, new SmsEventHandler());
                }
                break;
            case R.id.bt_register:
                String code = etCode.getText().toString().trim();
                String pwd = etPsw.getText().toString().trim();
                if (!checkPhone(phone)) {
                    break;
                }
                // A code needs four or more characters. After that, the trimmed password must be 6
                // to 21 characters long.
                if (TextUtils.isEmpty(code) || code.length() < 4) {
                    ToastUtils.showShort(this, "请输入正确的验证码");
                } else if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showShort(this, "请输入密码");
                } else if (pwd.length() < 6 || pwd.length() > 21) {
                    ToastUtils.showShort(this, "您输入的密码太短");
                } else {
                    // The outcome comes back through registered, showInfoToast, closeActivity or
                    // the loading callbacks.
                    mPresenter.register(mZone, phone, code, pwd);
                }
                break;
            case R.id.tv_register_agreement:
                startActivity(new Intent(this, ZZXYActivity.class));
                break;
            case R.id.iv_third_login_wx:
                mPresenter.thirdLogin(this, SHARE_MEDIA.WEIXIN);
                break;
            case R.id.iv_third_login_qq:
                mPresenter.thirdLogin(this, SHARE_MEDIA.QQ);
                break;
            case R.id.iv_third_login_sina:
                mPresenter.thirdLogin(this, SHARE_MEDIA.SINA);
                break;
            default:
                break;
        }
    }

    /** 短信 SDK 的回调可能不在主线程 */
    private class SmsEventHandler extends EventHandler {
        @Override
        public void afterEvent(int event, final int result, Object data) {
            super.afterEvent(event, result, data);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The SMS callback can land after the user has left, and then the UI work is
                    // skipped.
                    if (isFinishing()) {
                        return;
                    }
                    if (result == SMSSDK.RESULT_COMPLETE) {
                        ToastUtils.showShort(RegisterActivity.this, "已成功发送验证码");
                        // Any countdown still running is released before the new one starts, so a
                        // fresh send restarts the full wait.
                        mTimer.realse();
                        mTimer.startTimer();
                    } else {
                        tvGetCode.setEnabled(true);
                        ToastUtils.showShort(RegisterActivity.this, "发送短信验证码失败,请重试");
                    }
                }
            });
        }
    }

    @Override
    public void onWork(int count) {
        // count is the number of ticks elapsed, so the label shows the seconds left. For example,
        // count 15 shows 重新发送(45).
        tvGetCode.setText("重新发送(" + (SMS_WAIT_SECONDS - count) + ")");
    }

    @Override
    public void onFinished() {
        tvGetCode.setText("重新发送");
        tvGetCode.setEnabled(true);
    }

    /** 号码已注册：去登录 */
    @Override
    public void registered() {
        hideLoadingView();
        ToastUtils.showShort(this, "您的号码已注册,可以直接去登录");
        Intent intent = new Intent(this, LoginActivity2.class);
        intent.putExtra("login_intent_type", "login_intent_type_login");
        // Prefills the login screen with the number that was just entered.
        intent.putExtra("login_phone_number", etPhone.getText().toString().trim());
        startActivity(intent);
        finish();
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public void hideLoadingView() {
        onDismisProDialog();
    }

    @Override
    public void showLoadingView() {
        onShowProdialog();
    }

    @Override
    public void showInfoToast(String info) {
        hideLoadingView();
        ToastUtils.showShort(this, info);
    }

    @Override
    public void setPresenter(Object presenter) {
        // The argument must implement RegisterPresenter, or the cast throws ClassCastException.
        mPresenter = (RegisterContract.RegisterPresenter) presenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the country picker result carries "countrycode". A cancelled picker returns no
        // data, and the zone stays unchanged.
        if (requestCode == REQ_COUNTRY_CODE && data != null && data.getExtras() != null) {
            mZone = data.getExtras().getString("countrycode");
            tvZone.setText("+ " + mZone);
        }
        // Every result, including the picker's, is also passed to the share SDK so third-party
        // logins started by the presenter can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        mPresenter.unSubscrib();
        mTimer.realse();
        // Removes every handler registered with the SMS SDK, so no pending SMS callback reaches
        // this activity after it is destroyed.
        SMSSDK.unregisterAllEventHandler();
        super.onDestroy();
    }
}

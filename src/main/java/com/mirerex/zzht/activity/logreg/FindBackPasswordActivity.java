/*
 * Runs the phone → SMS code → new password flow as fragments stacked in find_pwd_fl_content, with
 * the activity as the listener for each step. onConfirmToSms stacks the SMS step, and
 * onConfirmSmsAction asks RegisterHelper to verify the code. onResult stacks the password step
 * only for result 120010, and onChangePwd posts the new password. Zone, phone and code are kept in
 * fields because onResult receives only a type and a result. Back from a step pops the stack until
 * the first step, which closes the page.
 */
package com.mirerex.zzht.activity.logreg;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseAPPCompatActivity;
import com.mirerex.zzht.activity.logreg.fragments.ChangeLoginPwdFragment;
import com.mirerex.zzht.activity.logreg.fragments.FindPwdInputPhoneFragment;
import com.mirerex.zzht.activity.logreg.fragments.FindPwdSmsReceiveFragment;
import com.mirerex.zzht.utils.RegisterHelper;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回（login_pwd_type_find）或重置（login_pwd_type_change）登录密码：
 * 输入手机号 → 短信验证码 → 设置新密码
 */
public class FindBackPasswordActivity extends BaseAPPCompatActivity implements
        FindPwdInputPhoneFragment.OnFragmentInteractionListener,
        FindPwdSmsReceiveFragment.OnFragmentInteractionListener,
        ChangeLoginPwdFragment.OnFragmentInteractionListener,
        RegisterHelper.onRegisterListener {

    private String mPwdType;
    private FragmentManager mFragmentManager;
    private FindPwdInputPhoneFragment mPhoneFragment;
    private FindPwdSmsReceiveFragment mSmsFragment;
    private ChangeLoginPwdFragment mChangeFragment;
    private RegisterHelper mHelper;
    /**
     * Filled by the first two steps and read by onResult to build the password step.
     */
    private String mZone, mPhone, mSmsCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_back_password);
        mPwdType = getIntent().getStringExtra("login_pwd_type");
        String phone = getIntent().getStringExtra("login_pwd_phone");
        mHelper = new RegisterHelper(this, this);
        mFragmentManager = getSupportFragmentManager();
        mPhoneFragment = FindPwdInputPhoneFragment.newInstance(phone, mPwdType);
        // The first step is a replace with no back-stack entry, so popping can never remove it.
        mFragmentManager.beginTransaction().replace(R.id.find_pwd_fl_content, mPhoneFragment).commit();
    }

    /**
     * Adds on top and hides the previous step instead of replacing it, so the earlier fragment
     * keeps its input; the back-stack entry lets popBackStack undo both the add and the hide.
     */
    private void addStackFragment(Fragment fragment, Fragment hide) {
        mFragmentManager.beginTransaction()
                .add(R.id.find_pwd_fl_content, fragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .hide(hide)
                .addToBackStack("")
                .commit();
    }

    /** 输入手机号后：发送验证码 */
    @Override
    public void onConfirmToSms(String zone, String phone) {
        mZone = zone;
        mPhone = phone;
        // The fragment is created once and reused on later confirms; setInfo refreshes it with the
        // current zone and phone.
        if (mSmsFragment == null) {
            mSmsFragment = FindPwdSmsReceiveFragment.newInstance(mPwdType, zone, phone);
        }
        mSmsFragment.setInfo(mPwdType, zone, phone);
        addStackFragment(mSmsFragment, mPhoneFragment);
    }

    /** 输入验证码后：先校验，通过后设置新密码 */
    @Override
    public void onConfirmSmsAction(String zone, String phone, String smsCode) {
        mZone = zone;
        mPhone = phone;
        mSmsCode = smsCode;
        onShowProdialog();
        // The verification result arrives later in onResult or onError, and both dismiss the
        // progress dialog.
        mHelper.verifySmsCode(this, zone, phone, smsCode, 1);
    }

    @Override
    public void onResult(int type, int result) {
        onDismisProDialog();
        // The dialog is dismissed for any callback type, but only the SMS verification result
        // moves this flow forward.
        if (type != RegisterHelper.VERIFY_SMS_TYPE) {
            return;
        }
        // Any other result leaves the user on the SMS step with an error toast.
        if (result == 120010) {
            if (mChangeFragment == null) {
                mChangeFragment = ChangeLoginPwdFragment.newInstance(mPwdType, mZone, mPhone, mSmsCode);
            }
            mChangeFragment.setInfo(mPwdType, mZone, mPhone, mSmsCode);
            addStackFragment(mChangeFragment, mSmsFragment);
        } else {
            ToastUtils.showShort(this, "验证码错误");
        }
    }

    @Override
    public void onError(int type, int code, String msg) {
        // Every helper error shows the same network message, whatever its type or code.
        onDismisProDialog();
        ToastUtils.showShort(this, "网络异常，请稍后重试!");
    }

    /** 设置新密码 */
    @Override
    public void onChangePwd(String type, String zone, final String phone, String sms, final String pwd) {
        onShowProdialog();
        RequestParams rparams = new RequestParams();
        rparams.addFormDataPart("phoneNumber", phone);
        rparams.addFormDataPart("verifyCode", sms);
        rparams.addFormDataPart("password", pwd);
        // The request sends the fixed type 1 whichever flow opened the page.
        rparams.addFormDataPart("type", 1);
        HttpRequest.post("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/users/password", rparams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                onDismisProDialog();
                try {
                    JSONObject json = new JSONObject(s);
                    // A missing res_code makes getInt throw, which the catch turns into the
                    // generic failure toast; only 200 closes the page.
                    if (json.getInt("res_code") == 200) {
                        ToastUtils.showShort(FindBackPasswordActivity.this, "修改密码成功");
                        finish();
                    } else {
                        ToastUtils.showShort(FindBackPasswordActivity.this, "修改密码失败：" + json.optString("res_msg"));
                    }
                } catch (JSONException e) {
                    ToastUtils.showShort(FindBackPasswordActivity.this, "修改密码失败");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                onDismisProDialog();
                ToastUtils.showShort(FindBackPasswordActivity.this, "修改密码失败");
            }
        });
    }

    /** 第一步返回关闭页面，之后各步回到上一步 */
    @Override
    public void onPopBack(String tag) {
        // The first step has no back-stack entry, so a count of 0 means it is on screen and back
        // closes the page.
        if (mFragmentManager.getBackStackEntryCount() > 0) {
            mFragmentManager.popBackStack();
        } else {
            finish();
        }
    }
}

/*
 * Drives the SMS-code step of password recovery: it sends a verification SMS to the phone passed
 * in, lets the user type the code, and hands the zone, phone and code to the host activity. The
 * view is built in onCreateView, and that step either sends a new SMS or resumes a countdown that
 * was still running. A successful send starts a 60-second SmsCountDownTimer, which keeps the
 * resend link disabled and stores the remaining seconds in endTime. The confirm button is enabled
 * only once the typed code has at least 4 characters. The host must implement
 * OnFragmentInteractionListener.
 */
package com.mirerex.zzht.activity.logreg.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.tencent.qcloud.suixinbo.utils.NetUtils;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.utils.SmsHelper;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ui.KeyboardUtil;
import com.mirerex.zzht.utils.view.CustomPasswordView;

/**发送短信接收验证码*/
public class FindPwdSmsReceiveFragment extends BaseFragment implements CustomPasswordView.PasswordListener,
        View.OnClickListener {

    private static final String TAG = FindPwdSmsReceiveFragment.class.getSimpleName();
    private static final String ARG_PARAM1 = "_type";
    private static final String ARG_PARAM2 = "_zone";
    private static final String ARG_PARAM3 = "_phone";

    private TextView tvSendSms, tvPhone, tvTimer;
    private CustomPasswordView cpPswView;
    private RelativeLayout rlThirdRoot;
    private Button btConfirm;

    private SmsCountDownTimer countDownTimer;
    private OnFragmentInteractionListener mListener;
    private SmsHelper mSmsHelper;

    /**
     * mSmsCode holds the latest text read from the code input; it survives view recreation, so the
     * confirm button state can be restored.
     */
    private String mType, mZone, mPhoneNum,mSmsCode;
    private Activity mContext;
    /**
     * Makes onCreate read the arguments once, so values later set through setInfo are not
     * overwritten if onCreate runs again on this instance.
     */
    private boolean isFirstLoad = true;
    /**
     * Seconds left on the resend countdown, written by each tick and reset to 0 on finish; a value
     * above 0 means a countdown was active when the view was last torn down.
     */
    private int endTime;

    public FindPwdSmsReceiveFragment() {}

    public static FindPwdSmsReceiveFragment newInstance(String param1, String param2, String param3) {
        FindPwdSmsReceiveFragment fragment = new FindPwdSmsReceiveFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments from newInstance are copied only on the first onCreate with a non-null bundle.
        if(getArguments() != null & isFirstLoad){
            isFirstLoad =false;
            mType = getArguments().getString(ARG_PARAM1);
            mZone = getArguments().getString(ARG_PARAM2);
            mPhoneNum = getArguments().getString(ARG_PARAM3);
        }
    }
    /**设置初始信息*/
    public void setInfo(String type,String zone,String phoneNum){
        this.mType =type;
        this.mZone =zone;
        this.mPhoneNum =phoneNum;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_find_pwd_sms_receive, container, false);
        initView(convertView);
        return convertView;
    }

    /**初始化控件*/
    private void initView(View v) {
        tvSendSms = (TextView) v.findViewById(R.id.tv_fl_sms_sent_flag);
        tvPhone = (TextView) v.findViewById(R.id.tv_fl_sms_phone_flag);
        cpPswView = (CustomPasswordView) v.findViewById(R.id.cp_code_edit);
        btConfirm = (Button) v.findViewById(R.id.bt_fl_confirm);
        tvTimer = (TextView) v.findViewById(R.id.tv_fl_timer_tip);
        rlThirdRoot = (RelativeLayout) v.findViewById(R.id.rl_third_login_root);

        v.findViewById(R.id.iv_fl_login_back).setOnClickListener(this);

        cpPswView.setPasswordListener(this);
        cpPswView.setFocusable(true);
        tvTimer.setOnClickListener(this);
        btConfirm.setOnClickListener(this);
        btConfirm.setEnabled(false);

        // mContext is already set here, because onAttach runs before onCreateView.
        mSmsHelper = new SmsHelper(getActivity());
        //由短信获取验证码
        boolean isAvailable = NetUtils.isNetworkAvailable(mContext);
        if (!isAvailable){
            ToastUtils.showShort(mContext, "请连接网络重试");
        }else {
            // Resumes an unfinished countdown rather than sending a second SMS, e.g. endTime 37
            // gives a new 37000 ms timer with 1000 ms ticks.
            if(endTime>0){
                if(countDownTimer!=null)countDownTimer.cancel();
                countDownTimer = new SmsCountDownTimer(endTime * 1000, 1000);
                countDownTimer.start();
            }else {
                requestSms();
            }
            // Restores the confirm button's enabled state and colour from any code typed before
            // the view was rebuilt.
            exchangeState(mSmsCode);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the context is an Activity; the listener check below throws when the
        // host does not implement the callback interface.
        mContext = (Activity) context;
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        // Unregisters the SMS SDK event handlers and stops the timer, so that no send result or
        // tick touches this fragment after it has left its activity.
        SMSSDK.unregisterAllEventHandler();
        KeyboardUtil.hideKeybord(cpPswView);
        if(countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer =null;
        }
    }

    @Override
    public void passwordChange(String changeText) {
        mSmsCode = cpPswView.getPassword();
        exchangeState(mSmsCode);
    }

    private void exchangeState(String smsCode) {
        // Fewer than 4 characters, e.g. "123", leaves the button disabled and gray; "1234" or
        // longer makes it enabled and red.
        if(TextUtils.isEmpty(smsCode)||smsCode.length()<4){
            btConfirm.setEnabled(false);
            btConfirm.setBackgroundResource(R.drawable.gray_oval_corner_rect_bg);
        } else {
            btConfirm.setEnabled(true);
            btConfirm.setBackgroundResource(R.drawable.red_oval_corner_rect_bg);
        }
    }
    @Override
    public void passwordComplete() {}
    @Override
    public void keyEnterPress(String password, boolean isComplete) {}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fl_login_back://返回上一界面
                if(mListener!=null)mListener.onPopBack("sms");
                break;
            case R.id.tv_fl_timer_tip://重新发送验证码
                requestSms();
                break;
            case R.id.bt_fl_confirm://确定
                // The code is checked again at click time, so a short code shows a toast and the
                // listener is not called.
                if(checkAuthData() && mListener !=null){
                        mListener.onConfirmSmsAction(mZone, mPhoneNum, mSmsCode);
                }
                break;
        }
    }

    /**输入的验证码是否符合要求*/
    private boolean checkAuthData() {
        boolean isRight = true;
        // Reads the code straight from the input view, not from the cached mSmsCode.
        mSmsCode = cpPswView.getPassword();
        if(TextUtils.isEmpty(mSmsCode)||mSmsCode.length()<4){
            isRight = false;
            ToastUtils.showShort(mContext, "请输入正确的验证码");
        }
        return isRight;
    }


    /**
     * 请求服务器发送短信并提示信息
     */
    private void requestSms() {
        // The progress dialog stays up until SmsEventHandler.afterEvent dismisses it.
        onShowProdialog();
        mSmsHelper.getCodeBySms(mZone, mPhoneNum,new SmsEventHandler());
    }

    private void handleSms(int result) {
        if (result == (SMSSDK.RESULT_COMPLETE)) {
            tvSendSms.setVisibility(View.VISIBLE);
            // The zone and phone are joined after a plus sign, e.g. zone "86" and phone
            // "13800000000" show "+8613800000000".
            tvPhone.setText("+" + mZone + mPhoneNum);
            // Cancels any running timer, so only one countdown writes to endTime and tvTimer.
            if(countDownTimer!=null){
                countDownTimer.cancel();
            }
            tvTimer.setEnabled(false);
            countDownTimer = new SmsCountDownTimer(60000, 1000);
            countDownTimer.start();
            ToastUtils.showShort(mContext, "已成功发送验证码");
        } else if (result == (SMSSDK.RESULT_ERROR)) {
            // On failure only a toast is shown; the timer and the resend link are left as they
            // were.
            ToastUtils.showShort(mContext, "发送短信验证码失败,请重试");
        }
    }

    /**计数器*/
    private class SmsCountDownTimer extends CountDownTimer {
        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The cast applies before the division, so 59400 ms left becomes 59 seconds.
            endTime = (int) millisUntilFinished / 1000;
            tvTimer.setText("重新发送(" + endTime + ")");
            // getResources needs the fragment to be attached, so the colour change is skipped once
            // it is detached, while the text still updates.
            if (isAdded()) {
                tvTimer.setTextColor(getResources().getColor(R.color.colorGray5));
            }
            if (tvTimer.isEnabled()) {
                tvTimer.setEnabled(false);
            }
        }

        @Override
        public void onFinish() {
            endTime =0;
            tvTimer.setText("重新发送");
            if (isAdded()) {
                tvTimer.setTextColor(getResources().getColor(R.color.fresh_red));
            }
            // Re-enables the resend link, which handleSms disabled when the countdown started.
            if (!tvTimer.isEnabled()) {
                tvTimer.setEnabled(true);
            }
        }
    }

    private class SmsEventHandler extends EventHandler {

        @Override
        public void afterEvent(final int event, final int result, Object data) {
            super.afterEvent(event, result, data);
            // The dialog is dismissed whatever the result, before the result is handled.
            onDismisProDialog();
            // handleSms changes views, so it is posted to the UI thread, and it is skipped when
            // the fragment no longer has an activity.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleSms(result);
                    }
                });
            }
        }
    }

    /**接口回调*/
    public interface OnFragmentInteractionListener {
        void onPopBack(String returnTag);
        void onConfirmSmsAction(String mIntentZone, String mIntentPhoneNum, String mIntentSmsCode);
    }
}

/*
 * Shows the screen where the user types a texted verification code, asks for that code and runs a
 * 60-second resend countdown. The request path depends on mType: login codes go through
 * SmsHelper.getLoginCode and come back through onSuccess and onError, and other types go through
 * the SMS SDK and come back through SmsEventHandler. A successful send starts the timer, whose
 * onWork ticks update the resend label. Once the code is at least four characters long, confirm
 * checks the phone and code and passes phone, code and mPassword to the host activity. The timer
 * survives view recreation: onDetach pauses it and initView resumes or restarts it.
 */
package com.tencent.qcloud.suixinbo.views.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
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
import com.tencent.qcloud.suixinbo.views.mvp.LoginPresenter;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.utils.SmsHelper;
import com.mirerex.zzht.utils.TimeTaskUtil;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ui.KeyboardUtil;
import com.mirerex.zzht.utils.view.CustomPasswordView;

public class SmsReceiveFragment extends BaseFragment  implements
		CustomPasswordView.PasswordListener,View.OnClickListener,TimeTaskUtil.OnWorkingListener,
		SmsHelper.OnReceiveSmsListener{

	private static final String TAG = SmsReceiveFragment.class.getSimpleName();
	private static final String ARG_PARAM1 = "_type";
	private static final String ARG_PARAM2 = "_phone";
	private static final String ARG_PARAM3 = "_zone";
	/**
	 * With the 1000 ms interval this gives 60 ticks, which onWork turns into the seconds left.
	 */
	private static final int MAX_VALUE_TIME = 60000;// 总时间
	private static final int TIMER_INTERVAL = 1000;// 计时器间隔
	private String mType;//类型，判断端信息
	private String mPhoneNum;//输入的手机号
    private String mSmsCode;//输入的验证码
    private String mZone;//区号
	private OnFragmentInteractionListener mListener;
	/**
	 * Set only by setInfo and forwarded unchanged on confirm; it stays null if setInfo is never
	 * called.
	 */
	private String mPassword;
	private Activity mContext;
	private CustomPasswordView cpPswView;//获取验证码控件
    private Button btConfirm;//下一步按钮
	private TextView tvTimer;//计时按钮
    private TextView tvSmsSend;
	private TextView tvPhone;
	private SmsHelper mSmsHelper;//管理短信验证码请求和接收
	private TimeTaskUtil mTimer;//计时器
	private SmsEventHandler mHandler;//短信验证码请求的回调，走SDK的逻辑，区别于登录验证码
	private RelativeLayout rlThirdRoot;

	/**
	 * Lets onCreate read the arguments once per instance, so values passed later through setInfo
	 * are not overwritten when onCreate runs again.
	 */
	private boolean isFirstLoad = true;

	/**
	 * Only type, phone and zone go into the arguments; the password has to come through setInfo.
	 */
	public static SmsReceiveFragment newInstance(String type, String phone, String zone){
		SmsReceiveFragment fragment = new SmsReceiveFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, type);
		args.putString(ARG_PARAM2, phone);
        args.putString(ARG_PARAM3, zone);
		fragment.setArguments(args);
		return fragment;
	}

	public SmsReceiveFragment(){}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null && isFirstLoad) {
			isFirstLoad = false;
			mType = getArguments().getString(ARG_PARAM1);
			mPhoneNum = getArguments().getString(ARG_PARAM2);
            mZone = getArguments().getString(ARG_PARAM3);
		}
	}
	/**
	 * Calling this before the first onCreate sets only mPassword for good, because that onCreate
	 * then replaces type, phone and zone with the argument values.
	 */
	public void setInfo(String type, String phone, String zone, String password){
		mType = type;
		mPhoneNum = phone;
		mZone = zone;
		mPassword = password;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View convertView = inflater.inflate(R.layout.fragment_sms_receive, container, false);
		initView(convertView);
		return convertView;
	}
	private void initView(View v) {
		tvSmsSend = (TextView) v.findViewById(R.id.tv_fl_sms_sent_flag);
		tvPhone = (TextView) v.findViewById(R.id.tv_fl_sms_phone_flag);
		cpPswView = (CustomPasswordView) v.findViewById(R.id.cp_code_edit);
		btConfirm = (Button) v.findViewById(R.id.bt_fl_confirm);
		tvTimer = (TextView) v.findViewById(R.id.tv_fl_timer_tip);

		rlThirdRoot = (RelativeLayout) v.findViewById(R.id.rl_third_login_root);

		View back = v.findViewById(R.id.iv_fl_login_back);

		back.setOnClickListener(this);
		cpPswView.setPasswordListener(this);
		tvTimer.setOnClickListener(this);
		btConfirm.setOnClickListener(this);

		// Kept disabled until passwordChange sees at least four characters.
		btConfirm.setEnabled(false);

		// mContext was set in onAttach, which runs before onCreateView, so the helper and toasts
		// here get the host activity.
		mSmsHelper = new SmsHelper(mContext);
		boolean available = NetUtils.isNetworkAvailable(mContext);
		if (!available) {
			ToastUtils.showShort(mContext, "请连接网络重试");
		}else{
			// A non-null timer means the view was rebuilt for the same instance: a stopped timer
			// is restarted with a new request, and a running one is resumed without sending again.
			if(mTimer != null){
				if(mTimer.taskHasStop()) {
					mTimer.startTimer();
					requestSms();//请求验证码
				}else{
					mTimer.continueTimer();
				}
			}else{
				// Created with a 60000 ms total, 1000 ms ticks and a start of 0, but not started
				// here; onSuccess or SmsEventHandler starts it once the send succeeds.
				mTimer = new TimeTaskUtil(MAX_VALUE_TIME,TIMER_INTERVAL,0);
				mTimer.setWorkListener(this);
				requestSms();
			}

			cpPswView.requestFocus();
			KeyboardUtil.showKeybord(cpPswView);
		}
	}
	/**
	 * mType must be non-null here; the SDK handler is created once and reused for every resend.
	 */
	private void requestSms(){
		if(mType.equals(LoginPresenter.ARG_TYPE_LOGIN_SMS)){//登录验证码
			mSmsHelper.getLoginCode(mZone, mPhoneNum, this);
		}else{//注册，修改登录密码验证码
			if(mHandler == null) {
				mHandler = new SmsEventHandler();
			}
			mSmsHelper.getCodeBySms(mZone, mPhoneNum, mHandler);
		}
	}
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The cast requires an Activity host, which SmsEventHandler needs for runOnUiThread.
		mContext = (Activity) context;
		if(context instanceof OnFragmentInteractionListener){
			mListener = (OnFragmentInteractionListener) context;
		}else {
			throw new RuntimeException(context.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mListener = null;
		// Pausing a running timer lets the next initView call continueTimer rather than sending a
		// new code.
		if(mTimer != null ){
			if(!mTimer.taskHasStop())
				mTimer.pauseTimer();
		}
	}
	@Override
	public void passwordChange(String changeText) {
		String password = cpPswView.getPassword();
		// For example, "123" keeps the button gray and disabled, while "1234" turns it red and
		// enables it.
		if(changeText == null || TextUtils.isEmpty(password) || password.length() < 4) {
			btConfirm.setEnabled(false);
			btConfirm.setBackgroundResource(R.drawable.gray_oval_corner_rect_bg);
		}else if(password.length() >= 4){
			btConfirm.setEnabled(true);
			btConfirm.setBackgroundResource(R.drawable.red_oval_corner_rect_bg);
		}
	}

	@Override
	public void passwordComplete() {

	}

	@Override
	public void keyEnterPress(String password, boolean isComplete) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bt_fl_confirm:// 进入下一页
				KeyboardUtil.hideKeybord(cpPswView);
				if(checkAuthData() && mListener != null){
					mListener.onConfirmSmsAction(mPhoneNum, mSmsCode, mPassword);
				}
				break;
			case R.id.iv_fl_login_back:// 回到手机号输入页
				KeyboardUtil.hideKeybord(cpPswView);
				if(mListener != null){
					mListener.onPopBack("sms");
				}
				break;
			case R.id.tv_fl_timer_tip:// 重新发送验证码
				// The label stays disabled until onWork counts down to zero and enables it again.
				requestSms();
				tvTimer.setEnabled(false);
				break;
		}
	}
	private boolean checkAuthData(){
		boolean res = false;
		// The phone must have at least 11 characters; the code is read again here, and that value
		// is the one forwarded on confirm.
		if(!TextUtils.isEmpty(mPhoneNum) && mPhoneNum.length() >= 11){
			mSmsCode = cpPswView.getPassword();
			if(!TextUtils.isEmpty(mSmsCode) && mSmsCode.length() >= 4){
				res = true; 
			}else{
				ToastUtils.showShort(mContext, "请输入正确的验证码");
			}
		}else{
			ToastUtils.showShort(mContext, "请输入正确的手机号");
		}
		return res;
	}

	/**
	 * The host activity must implement this, or onAttach throws.
	 */
	public interface OnFragmentInteractionListener {
		/**
		 * The caller passes the phone, the code and the password, in that order.
		 */
		void onConfirmSmsAction(String phone, String smsCode, String password);

		/**
		 * This fragment passes the flag "sms".
		 */
		void onPopBack(String flag);
	}
	@Override
	public void onWork(int currTime) {
		// currTime arrives as elapsed ticks and becomes seconds left: at tick 15 it is 60 - 15 =
		// 45, shown as "重新发送(45)"; values past 60 are clamped to 0.
		currTime = (MAX_VALUE_TIME / TIMER_INTERVAL) - currTime;
		if(currTime < 0)
			currTime = 0;
		// Views and mContext resources are touched only while the fragment is added.
		if(!isDetached() && isAdded()){
			String timerText = "重新发送(" + currTime + ")";
			// At zero the label turns red and is clickable for a resend; otherwise it is gray and
			// disabled.
			if(currTime == 0) {
                timerText = "重新发送";
                tvTimer.setTextColor(mContext.getResources().getColor(R.color.fresh_red));
                if (!tvTimer.isEnabled())
                    tvTimer.setEnabled(true);
            }else {
                tvTimer.setTextColor(mContext.getResources().getColor(R.color.colorGray5));
                if (tvTimer.isEnabled())
                    tvTimer.setEnabled(false);
            }
            tvTimer.setText(timerText);
		}
	}

	@Override
	public void onFinished() {
		// Stopping the timer makes taskHasStop true, so a later initView starts over and requests
		// a new code.
		mTimer.stopTimer();
	}

	@Override
	public void onSuccess() {
		if(!isDetached()){
			ToastUtils.showShort(mContext, "已成功发送验证码");
			tvSmsSend.setVisibility(View.VISIBLE);
			tvPhone.setText("+" + mZone + mPhoneNum);
			mTimer.realse();
			mTimer.startTimer();
		}
	}

	@Override
	public void onError(int errCode) {
        if(!isDetached()){
            if(errCode == 120005)
                ToastUtils.showShort(mContext, mContext.getString(R.string.str_get_code_shao_g));
            else
                ToastUtils.showShort(mContext, R.string.str_request_code_error);
        }
	}

    /**
     * Handles results for the non-login code types. It ignores the event value and posts all view
     * work through runOnUiThread.
     */
    class SmsEventHandler extends EventHandler {
        @Override
        public void afterEvent(int event, int result, Object data) {
            super.afterEvent(event, result, data);
            if (result == SMSSDK.RESULT_COMPLETE){//发送成功
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stop followed by start restarts the countdown from the top for each
                        // successful send.
                        mTimer.stopTimer();
                        mTimer.startTimer();
                        tvSmsSend.setVisibility(View.VISIBLE);
                        tvPhone.setText("+" + mZone + mPhoneNum);
                        ToastUtils.showShort(mContext, "已成功发送验证码");
                    }
                });
            }else{
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(mContext, "发送短信验证码失败,请重试");
                    }
                });
            }
        }
	}
}

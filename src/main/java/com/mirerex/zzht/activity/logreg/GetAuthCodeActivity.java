/*
 * Drives phone sign-up and password reset on one screen, then logs the user in. The "get code"
 * button asks SMSSDK to send an SMS code; an EventHandler forwards the SDK result to
 * handleMessage(Message), which shows a toast and starts a 60-second countdown on that button. The
 * register button validates every field, then registPhone asks the server whether the number
 * exists. The 0 or 1 it returns goes to mHandler, which calls registCode (then register) or
 * resetPassword. Both success paths post 44 so LoginHelper logs in, and the LoginView callbacks
 * open MainActivity or show an error; proDialog is shown at the start and dismissed on most
 * outcomes.
 */
package com.mirerex.zzht.activity.logreg;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.mob.MobSDK;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.presenters.LoginHelper;
import com.tencent.qcloud.suixinbo.presenters.viewinface.LoginView;
import com.tencent.qcloud.suixinbo.utils.AppManager;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.activity.myactivity.ZZXYActivity;
import com.mirerex.zzht.bean.RegisBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAuthCodeActivity extends BaseActivity implements
		View.OnClickListener, Handler.Callback, LoginView {
	private ImageView auth_btn_back;
	private EditText et_input_phone_number;
	private EditText verify_auth_code;
	private TextView btn_get_auth_code;
	private EditText ll_passord;
	private Button verify_next;
	private LinearLayout ll_xieyi;
	private LinearLayout  tv_country;
	private TextView  tv_area_code;
	private TimeCount time;
	private SharedPreferences ZzShare;
	private Dialog proDialog;
	/**
	 * Request code for the country picker; onActivityResult only accepts a result carrying this
	 * code.
	 */
	private static final int REQ_COUNRYT_CODE = 6542;
	/**
	 * Server ret_code values that registCode forwards as mHandler's msg.what, alongside 0, 1 and
	 * 44, so every value mHandler switches on must stay distinct.
	 */
	public static final int RET_CODE_FAIL = 120004;
	public static final int RET_CODE_SUCCESS = 120010;
	private LoginHelper mLoginHeloper;
	private String mPhone;
	private String mZone;
	/**
	 * Read once in onCreate and sent as both device_id and imeid in register()'s Device header.
	 */
	private String strImei;
	private Context mContext;
	private String APPKEY = "YOUR_MOB_APP_KEY";
	private String APPS = "YOUR_MOB_APP_SECRET";
	/**
	 * Taken from the "is_grab" intent extra, false when absent, and sent as 1 or 0 in the
	 * registration body.
	 */
	private boolean is_grab=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_auth_code2);
		mContext = this;
		AppManager.getAppManager().addActivity(this);
		// The SDK is initialised here, before any SMSSDK.getVerificationCode call made from
		// onClick.
		MobSDK.init(this, APPKEY, APPS);
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		/**
		 *  getDeviceId() 获取唯一标识符号 IMEI码
		 */
		assert tm != null;
		strImei = tm.getDeviceId();
		is_grab = getIntent().getBooleanExtra("is_grab",false);
		mLoginHeloper = new LoginHelper(this, this);
		// Preferences where resetPassword saves the phone and password after a successful reset.
		ZzShare = getSharedPreferences("ZzhtShare", Context.MODE_PRIVATE);
		initView();
		initEvent();
	}
	private void initView() {
		auth_btn_back = (ImageView) findViewById(R.id.auth_btn_back);

		// This id comes from the SMS SDK's GUI resources, and onClick switches on that same id.
		tv_country = (LinearLayout) findViewById(cn.smssdk.gui.R.id.tv_country);
		tv_area_code= (TextView) findViewById(R.id.tv_area_code);
		et_input_phone_number = (EditText) findViewById(R.id.et_input_phone_number);
		Timer timer = new Timer();
		// Shows the keyboard for the phone field once, after 500 ms, from a java.util.Timer
		// thread.
		timer.schedule(new TimerTask() {
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) et_input_phone_number
						.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(et_input_phone_number, 0);
			}

		}, 500);

		verify_auth_code = (EditText) findViewById(R.id.verify_auth_code);
		btn_get_auth_code = (TextView) findViewById(R.id.btn_get_auth_code);
		ll_passord = (EditText) findViewById(R.id.ll_passord);
		verify_next = (Button) findViewById(R.id.verify_next);
		ll_xieyi = (LinearLayout) findViewById(R.id.ll_xieyi);
		// 加载dialog
		proDialog = new Dialog(this, R.style.peogress_dialog);
		proDialog.setContentView(R.layout.progress_dialog);
	}
	private void initEvent() {
		auth_btn_back.setOnClickListener(this);
		tv_country.setOnClickListener(this);
		btn_get_auth_code.setOnClickListener(this);
		verify_next.setOnClickListener(this);
		ll_xieyi.setOnClickListener(this);
		// The watcher only restyles the register button as the password is typed.
		ll_passord.addTextChangedListener(new EditChangedListener());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case cn.smssdk.gui.R.id.tv_country:
			// The chosen country comes back through onActivityResult.
			startActivityForResult(CountryListActivity.makeIntent(this),REQ_COUNRYT_CODE);
			break;
		case R.id.ll_xieyi:
			Intent intent = new Intent(this, ZZXYActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
			break;
		case R.id.auth_btn_back:
			finish();
			overridePendingTransition(0, R.anim.base_slide_right_out);
			break;

		case R.id.btn_get_auth_code:// 获取验证码
			String phone = et_input_phone_number.getText().toString()
					.trim().replaceAll("\\s*", "");
			String zone = tv_area_code.getText().toString()
					.trim().replace("\\s*", "");
			if (!TextUtils.isEmpty(phone)) {
				// Needs at least 7 characters after whitespace removal; shorter input only shows a
				// toast.
				if(phone.length()>6){
					mPhone = phone;
					mZone = zone;
					Log.i("sssd", zone);

					proDialog.show();
					// substring(2) drops the "+ " prefix that onActivityResult writes, leaving the
					// bare code. The phone is trimmed here but not stripped of inner spaces.
					SMSSDK.getVerificationCode(tv_area_code.getText().toString().trim().substring(2),
							et_input_phone_number.getText().toString().trim());// 获取验证码
					// The Handler is built with this activity as its Callback, so SDK results go
					// to handleMessage(Message), not mHandler.
					final Handler handler = new Handler(this);
					EventHandler eventHandler = new EventHandler() {
						@Override
						public void afterEvent(int event, int result, Object data) {
							Message msg = new Message();
							msg.arg1 = event;
							msg.arg2 = result;
							msg.obj = data;
							handler.sendMessage(msg);
						}
					};
					// Each tap registers another handler; onDestroy removes all of them at once.
					SMSSDK.registerEventHandler(eventHandler); // 注册短信回调
				}else{
					ToastUtils.showShort(this, getString(R.string.str_correct_phone));
				}
			}else{
				ToastUtils.showShort(this, getString(R.string.str_input_phone));
			}
			break;
		case R.id.verify_next://立即注册
			// The analytics event fires before validation, so it also counts taps that fail a
			// check.
			MobclickAgent.onEvent(this,"register_btn");
			// The checks run in order, and only the first failing one shows its toast.
			if(et_input_phone_number.getText().toString().trim().replaceAll("\\s*", "").equals("")){
				ToastUtils.showShort(this, getString(R.string.str_input_phone));
			}else if(et_input_phone_number.getText().toString().trim().length()<7){
				ToastUtils.showShort(this, getString(R.string.str_correct_phone));
			}else if(verify_auth_code.getText().toString().trim().replace("\\s*", "").equals("")){
				ToastUtils.showShort(this, getString(R.string.str_input_code));
			}else if(!checkCode(verify_auth_code.getText().toString().trim().replace("\\s*", ""))){
				ToastUtils.showShort(this, getString(R.string.str_correct_code));
			}else if(ll_passord.getText().toString().trim().replace("\\s*", "").equals("")){
				ToastUtils.showShort(this, getString(R.string.str_input_password));
			}else if(ll_passord.getText().toString().trim().replace("\\s*", "").length()<6){
				ToastUtils.showShort(this, getString(R.string.str_num_pwd));
			}else if(et_input_phone_number.getText().toString().trim().replaceAll("\\s*", "").equals("")
					|| et_input_phone_number.getText().toString().trim().length()<=6
					|| verify_auth_code.getText().toString().trim().replace("\\s*", "").equals("")
					|| !checkCode(verify_auth_code.getText().toString().trim().replace("\\s*", ""))
					|| ll_passord.getText().toString().trim().replace("\\s*", "").equals("")
					|| ll_passord.getText().toString().trim().length()<=5 ){
				ToastUtils.showShort(this, getString(R.string.str_correct_code));
			}else{
				// Starts the chain registPhone, then mHandler, then registCode or resetPassword.
				proDialog.show();
				registPhone();
			}
		}
	}

	/**
	 * Switches on msg.what: 0 and 1 are the server's answer to "is this phone registered", 44 is
	 * the internal login step, and the last two are verify-code results. Any other value does
	 * nothing.
	 */
	Handler mHandler = new Handler(){
		@SuppressLint("HandlerLeak")
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					Log.i("sssd", "未注册");
					registCode();
					break;
				case 1:
					Log.i("sssd", "已注册");
					resetPassword();
					break;
                case 44:
                    // Logs in with the phone and password just registered or reset; the result
                    // arrives via LoginSucc or LogError.
                    mLoginHeloper.tlsLogin(et_input_phone_number.getText().toString().trim(),ll_passord.getText().toString().trim(),"1");
                    break;
				case RET_CODE_FAIL:// 验证码错误
					proDialog.dismiss();
					ToastUtils.showShort(GetAuthCodeActivity.this,getString(R.string.str_code_error));
					break;
				case RET_CODE_SUCCESS:
					register();
					break;
			}
		};
	};

	@Override
	public boolean handleMessage(Message msg) {
		Log.i("sssd", msg.arg1 + "--" + msg.arg2 + "---" + msg.obj);
		int event = msg.arg1;
		int result = msg.arg2;
		Object data = msg.obj;
		if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
			proDialog.dismiss();
			if (result == SMSSDK.RESULT_COMPLETE) {
				Log.i("sssd", "获取短信验证成功");
				ToastUtils.showShort(GetAuthCodeActivity.this,R.string.str_request_code_correct);
			} else if(result == 0){// 获取失败，给toast提示
				Log.i("sssd", "获取短信事件执行失败");
				ToastUtils.showShort(GetAuthCodeActivity.this,R.string.str_request_code_error);
			}
			// One timer is kept and restarted on later requests, whether the send succeeded or
			// not.
			if(time==null){
				time = new TimeCount(60000, 1000);// 构造CountDownTimer对象
			}
			time.start();// 开始计时
		}
		// Returning false lets the Handler also run its own handleMessage, which is the default
		// empty one.
		return false;
	}
	/**
	 * Counts down 60000 ms in 1000 ms ticks. While it runs the button stays unclickable and shows
	 * the seconds left; onFinish restores the retry text and makes it clickable.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}
		@Override
		public void onFinish() {// 计时完毕时触发
			btn_get_auth_code.setText(getString(R.string.str_new_request));
			btn_get_auth_code.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			btn_get_auth_code.setClickable(false);
			// Integer division shows whole seconds, so 59400 ms remaining displays "59" followed
			// by the unit string.
			btn_get_auth_code.setText(millisUntilFinished / 1000 + getString(R.string.str_second));
		}
	}

	/**
	 * Packs a country code and name under the "countrycode" and "countryname" keys, the same keys
	 * onActivityResult reads.
	 */
	public static Intent makeResultIntent(String countrycode, String countryName) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("countrycode", countrycode);
		bundle.putString("countryname", countryName);
		intent.putExtras(bundle);
		return intent;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode== REQ_COUNRYT_CODE ) {
			Log.i("data===",data.toString());
			Bundle bundle = data.getExtras();
			String countryname = bundle.getString("countryname");
			String countrycode = bundle.getString("countrycode");
			// The "+ " prefix written here is what every substring(2) on the area-code label
			// removes.
			tv_area_code.setText("+ " +countrycode);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this,"pincode_pg");
	}
	private boolean checkCode(String code){
		// matches() tests the whole string, so "1234" passes while "123", "12345" and "12a4" fail.
		Pattern p = Pattern.compile("[0-9]{4}");
		Matcher m = p.matcher(code);
		return m.matches();
	}

	class EditChangedListener implements TextWatcher {
		private CharSequence temp;
		private int editStart;
		private int editEnd;
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			temp = s;
		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}
		@Override
		public void afterTextChanged(Editable s) {
			// The 6-character threshold matches onClick's minimum password length. It changes only
			// the background; the button stays clickable either way.
			if(temp.length()>=6){
				verify_next.setBackgroundResource(R.drawable.button_select);
			}else if(temp.length() < 6){
				verify_next.setBackgroundResource(R.drawable.textview_biankuang_fen3);
			}
		}
	}
	/**
	 * 获取用户手机号码是否注册
	 */
	private void registPhone(){
		// Posts the phone to the check endpoint. On res_code 200 the integer "datas" becomes
		// mHandler's what, so 0 leads to registCode and 1 to resetPassword. Any other res_code
		// just closes the dialog.
		RequestParams rp = new RequestParams();
		rp.addHeader("Content-Type","application/x-www-form-urlencoded");
		rp.addFormDataPart("phone", et_input_phone_number.getText().toString().trim());
		String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/users/check/phone";
		JsonRes.getInstance(this).postServiceRes(rp, url, new JsonCallback() {
			@Override
			public void onSuccess(String string) {
				try {
					JSONObject object = new JSONObject(string);
					int resCode = object.getInt("res_code");
					if(resCode==200){
						int datas = object.getInt("datas");
						mHandler.sendEmptyMessage(datas);
					}else{
						proDialog.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(int code, String string) {
				proDialog.dismiss();
				Log.i("sssd", "检验手机号错误返回errorCode:"+code+"---msg:"+string);
			}
		});
	}
	private void registCode(){
		RequestParams rparams = new RequestParams();
		rparams.addHeader("Content-Type","application/x-www-form-urlencoded");
		// Zone is the area-code label minus its first two characters, the same as in the SMS
		// request.
		rparams.addFormDataPart("zone" ,tv_area_code.getText().toString().trim().replace("\\s*", "").substring(2));
		rparams.addFormDataPart("mobile",et_input_phone_number.getText().toString().trim().replaceAll("\\s*", ""));
		rparams.addFormDataPart("code", verify_auth_code.getText().toString().trim());
		rparams.addFormDataPart("type", 1);
		Log.i("sssd",verify_auth_code.getText().toString().trim()+"--"+
				tv_area_code.getText().toString().trim().replace("\\s*","")+"--"+et_input_phone_number.getText().toString().trim().replaceAll("\\s*", "")+"---");

		String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/verifycode/check";
		JsonRes.getInstance(this).postServiceRes(rparams, url, new JsonCallback() {
			@Override
			public void onSuccess(String string) {
				try {
					Log.i("sssd", string.toString()+"---");
					JSONObject object = new JSONObject(string);
					// ret_code is forwarded unchanged as msg.what, so 120010 leads to register()
					// and 120004 to the code-error toast.
					int ret_code = object.getInt("ret_code");
					String ret_msg = object.getString("ret_msg");
					Message message=new Message();
					message.obj=ret_msg;
					message.what=ret_code;
					mHandler.sendMessage(message);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onError(int code, String string) {
				Log.i("sssd", string+"---"+code);
			}
		});
	}
	private void resetPassword(){
		RequestParams rparams = new RequestParams();
		rparams.addHeader("Content-Type", "application/x-www-form-urlencoded");
		// Sends phone, code and new password, with type 1, to the password endpoint.
		rparams.addFormDataPart("phoneNumber", et_input_phone_number.getText().toString().trim());
		rparams.addFormDataPart("verifyCode", verify_auth_code.getText().toString().trim());
		rparams.addFormDataPart("password", ll_passord.getText().toString().trim());
		rparams.addFormDataPart("type", 1);
		String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/users/password";
		JsonRes.getInstance(this).postServiceRes(rparams, url, new JsonCallback() {
			@Override
			public void onSuccess(String string) {
				JSONObject object = null;
				try {
					object = new JSONObject(string);
					int resCode = object.getInt("res_code");
					// On 200 the credentials are saved to ZzShare before 44 triggers login;
					// otherwise a toast reports that the change failed.
					if(resCode==200){
						SharedPreferences.Editor editor = ZzShare.edit();
						editor.putString("ZzUserName", et_input_phone_number.getText().toString().trim());
						editor.putString("ZzUserPassWord", ll_passord.getText().toString().trim());
						editor.apply();
						mHandler.sendEmptyMessage(44);
					}else{
						proDialog.dismiss();
						ToastUtils.showShort(GetAuthCodeActivity.this,getString(R.string.str_xiugai_error));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onError(int code, String string) {
				Log.e("sssd", "错误" + code + "----");
			}
		});
	}
	private void register() {
		// obj (org.json) becomes the Device header with the IMEI and app identifiers. jso
		// (fastjson) is the JSON body, shaped {"user": {...}}.
		JSONObject obj = new JSONObject();
		com.alibaba.fastjson.JSONObject jso = null;
		String channel = AnalyticsConfig.getChannel(this);
		// Builds a string of the form "Android:<model> <release>", sent as app_os.
		String device = "Android:" + Build.MODEL + " " + Build.VERSION.RELEASE;
		Log.i("sssd", channel + "这是渠道" + getVersionName(this) + getLocalIpAddress()+ device);
		try {
			obj.put("device_id", strImei);
			obj.put("imeid", strImei);
			obj.put("app_id", "YOUR_APP_ID");
			obj.put("app_key", "YOUR_APP_KEY");
			obj.put("client_id", "YOUR_APP_ID");
			Log.i("sssd",is_grab+"这是1或0");

			jso = new com.alibaba.fastjson.JSONObject();
			com.alibaba.fastjson.JSONObject user = new com.alibaba.fastjson.JSONObject();
			user.put("mobile", et_input_phone_number.getText().toString().trim());
			// Zone again drops the "+ " label prefix via substring(2).
			user.put("zone", tv_area_code.getText().toString().trim().substring(2));
			user.put("password", ll_passord.getText().toString().trim());
			user.put("username", et_input_phone_number.getText().toString().trim());
			user.put("account_type", "0");
			user.put("status", "0");
			user.put("nickname", "");
			user.put("register_ip", getLocalIpAddress());
			user.put("app_version", getVersionName(this));
			user.put("app_channel", "");
			user.put("app_os", device);
			// The analytics channel goes in app_second_channel; app_channel is left empty.
			user.put("app_second_channel", channel);
			if(is_grab){
				user.put("is_grab",1);
			}else{
				user.put("is_grab",0);
			}
			jso.put("user", user);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		RequestParams requestParams = new RequestParams();
		requestParams.applicationJson(jso);
		requestParams.addHeader("Device", obj.toString());
		String url =  "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/users/mobileRegister";
		JsonRes.getInstance(this).postServiceRes(requestParams, url, new JsonCallback() {
			@Override
			public void onSuccess(String string) {
				try {
					JSONObject object = new JSONObject(string);
					int retCode = object.getInt("ret_code");
					// 20000 means registered: it logs the event, posts RegisBean to EventBus
					// subscribers, flags MySelfInfo as registered, and sends 44 to log in. 120007
					// closes the dialog and logs a failure; other codes do nothing.
					if(retCode==20000){
						MobclickAgent.onEvent(GetAuthCodeActivity.this,"reg_success_pg");
						EventBus.getDefault().post(new RegisBean());
						MySelfInfo.getInstance().setIsreg(true);
						mHandler.sendEmptyMessage(44);
					}else if(retCode==120007){
						proDialog.dismiss();
						MobclickAgent.onEvent(GetAuthCodeActivity.this,"eg_fail_pg");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onError(int code, String string) {
				Log.e("sssd", code + "---" + string);
				proDialog.dismiss();
				MobclickAgent.onEvent(GetAuthCodeActivity.this,"eg_fail_pg");
			}

		});
	};
	/**
	 * 获取版本名称
	 *
	 * @param context
	 */
	public String getVersionName(Context context) {
		// Reads versionName from this app's own package info.
		return getPackageInfo(context).versionName;
	}

	/**
	 * 获取版本号
	 *
	 * @param context
	 */
	public int getVersionCode(Context context) {
		return getPackageInfo(context).versionCode;
	}

	// 获取package相关信息
	private PackageInfo getPackageInfo(Context context) {
		PackageInfo pi = null;
		try {
			PackageManager pm = context.getPackageManager();
			pi = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);

			return pi;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pi;
	}
	private String getLocalIpAddress(){
		WifiManager wifiManager = (WifiManager) mContext.getSystemService(mContext.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		int ipAddress = wifiInfo.getIpAddress();
		String ip = String.format("%d.%d.%d.%d", (ipAddress & 0xff),(ipAddress >> 8 & 0xff),
				(ipAddress >> 16 & 0xff),(ipAddress >> 24 & 0xff));
		return ip;
	}

	@Override
	protected void onDestroy() {
		// Removes every SMSSDK handler registered in onClick and cancels the countdown, so no
		// later tick touches the button.
		SMSSDK.unregisterAllEventHandler();
		super.onDestroy();
		if(time!=null){
			time.cancel();
			time = null;
		}
	}

	@Override
	public void LoginSucc(int type) {
		// 登录成功
		if(proDialog!=null){
			proDialog.dismiss();
		}
		jumpIntoHomeActivity();
	}
	private void jumpIntoHomeActivity() {
		// The "logType" extra tells MainActivity the user arrived by logging in; finish() takes
		// this screen off the back stack.
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("logType", "log");
		startActivity(intent);
		finish();
	}

	@Override
	public void LoginFail() {

	}

	@Override
	public void LogError(int type) {
		if(proDialog!=null){
			proDialog.dismiss();
		}
		ToastUtils.showShort(this,getString(R.string.str_user_pwd_error));

	}

}

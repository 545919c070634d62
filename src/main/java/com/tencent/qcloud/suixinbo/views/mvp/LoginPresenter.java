/*
 * Drives login for a LoginMvpView: phone, password and third-party logins all end in
 * LoginHelper.tlsLogin, whose outcome comes back through the LoginView callbacks LoginSucc,
 * LoginFail and LogError. mIsFirst records whether the latest attempt came from third-party
 * authorization. It is set true in the auth listener and false by the phone and password entry
 * points. LogError uses it to choose between opening BoundPhone with the stored platform profile
 * and showing an error for the given type. unSubscrib detaches the view so later callbacks skip UI
 * work.
 */
package com.tencent.qcloud.suixinbo.views.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.qcloud.suixinbo.presenters.LoginHelper;
import com.tencent.qcloud.suixinbo.presenters.viewinface.LoginView;
import com.tencent.qcloud.suixinbo.utils.NetUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.mirerex.zzht.activity.logreg.BoundPhone;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginPresenter implements LoginContract.LoginMvpPresenter, LoginView {

	/**
	 * These string tags mark the flow type; SmsReceiveFragment compares against ARG_TYPE_LOGIN_SMS
	 * to choose its code request.
	 */
	public static final String ARG_TYPE_RESET_PSW = "reset_psw://";//修改登录密码
	public static final String ARG_TYPE_LOGIN_PSW = "login_psw://";//密码登录
	public static final String ARG_TYPE_LOGIN_SMS = "login_sms://";//验证码登录
	public static final String ARG_TYPE_REGIST = "register://";//注册
	public static final String ARG_TYPE_THIRD_LOGIN = "login_third://";//第三方登录
	public static final int GET_ZONE_CODE = 500;
	
	private Context mContext;
	private LoginContract.LoginMvpView mView;
	private UMShareAPI mShareAPI;

	private LoginHelper mLoginHelper;

	/**
	 * Read in LogError for "ZzUserName" to decide whether a third-party user still needs a bound
	 * phone.
	 */
	private final SharedPreferences mZzhtShare;

	/**
	 * Filled by the auth listener's onComplete and sent as BoundPhone extras from LogError;
	 * mPlatform starts as "wechat".
	 */
	private String openid = "";
	private String mPlatform = "wechat";
	private String mHeadimgurl = "";
	private String mNickname = "";
	private boolean mIsFirst;

	public LoginPresenter(Context c, LoginContract.LoginMvpView v){
		mContext = c;
		mView = v;
		mShareAPI = UMShareAPI.get(mContext);
		mLoginHelper = new LoginHelper(mContext, this);

		mZzhtShare = mContext.getSharedPreferences("ZzhtShare", Context.MODE_PRIVATE);
	}

	@Override
	public void verifySmsCode() {

	}

	@Override
	public void loginWithPhone(String strId, String pass, String type) {
		if (checkNetAvailable()) {
			mView.showLoading();
			mIsFirst = false;
			mLoginHelper.tlsLogin(strId, pass, type);
		}
	}
	@Override
	public void loginByPsw(String auth, String strPsw) {
		if(checkNetAvailable()){
			mView.showLoading();
			mIsFirst = false;
			mLoginHelper.tlsLogin(auth, strPsw, "1");
		}
	}

	@Override
	public boolean checkLoginParams(String auth) {
		boolean res = true;
		// Only exactly 11 characters pass: a 10-character value returns false, and so do null and
		// empty.
		if(TextUtils.isEmpty(auth) || auth.length() != 11){
			res = false;
		}
		return res;
	}

	@Override
	public void thirdLogin(Activity activity, SHARE_MEDIA name) {
		// SINA is allowed through without the install check.
		if(mShareAPI.isInstall(activity, name) || name == SHARE_MEDIA.SINA) {
			mShareAPI.getPlatformInfo(activity, name, new LocalUMAuthListener());
		}else{
			mView.showInfoToast("您的设备暂未安装该应用");
		}
	}

	public void infoToast(String info){
		// Prefixing "" turns a null info into the text "null" rather than passing null.
		if(mView != null)
			mView.showInfoToast("" + info);
	}
	
	@Override
	public void subscrib() {
		
	}
	@Override
	public void unSubscrib() {
		// Drops the view so that late callbacks guarded by a null check become no-ops. LoginSucc,
		// LoginFail and the auth listener check for null as well.
		mView = null;
	}
	@Override
	public void start() {
		
	}
	/**
	 * Shows a toast when offline and returns false, so callers skip showLoading and the login
	 * call.
	 */
	private boolean checkNetAvailable() {
		boolean res = NetUtils.isNetworkAvailable(mContext);
		if(!res) mView.showInfoToast("请链接网络");
		return res;
	}

	@Override
	public void LoginSucc(int type) {
		if (mView != null) mView.hideLoading();
		// The "re_join_group" event is posted even when the view has already been dropped.
		EventBus.getDefault().post("re_join_group");
		if (mView != null) mView.closeActivity();
	}

	@Override
	public void LoginFail() {
		if (mView == null) return;
		mView.hideLoading();
		mView.showInfoToast("登录失败，请稍后再试");
	}

	@Override
	public void LogError(int type) {
		if(mView != null) {
			mView.hideLoading();

			if (mIsFirst) {
				// A missing key defaults to "null", so an absent, empty or "null" name sends the
				// user to BoundPhone with the platform profile.
				String name = mZzhtShare.getString("ZzUserName", "null");
				if (TextUtils.isEmpty(name) || name.equals("null")) {
					Intent intent = new Intent(mContext, BoundPhone.class);
					intent.putExtra("name", mPlatform);
					intent.putExtra("openid", openid);
					intent.putExtra("headimgurl", mHeadimgurl);
					intent.putExtra("nickname", mNickname);
					mContext.startActivity(intent);
				} else {
					mView.showInfoToast("登录失败");
				}
			} else {
				String err = "";
				// Types 1 to 4 map to messages; any other value shows an empty toast text.
				switch (type) {
					case 1:
						err = "获取token登录失败";
						break;
					case 2:
						err = "手机号或密码错误";
						break;
					case 3:
						err = "网络异常，请稍后重试!";
						break;
					case 4:
						err = "网络异常，请稍后重试!";
						break;
				}
				mView.showInfoToast(err);
			}
		}
	}

	private class LocalUMAuthListener implements UMAuthListener{
		@Override
		public void onStart(SHARE_MEDIA share_media) {
			if (mView == null) return;
			mView.showLoading();
		}

		@Override
		public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
			// "uid" takes priority, and "openid" is used only when "uid" is absent.
			if(map.get("uid") == null){
				openid = map.get("openid");
			}else {
				openid = map.get("uid");
			}
			mHeadimgurl = map.get("iconurl");
			mNickname = map.get("name");
			// When no id was found, nothing further is called and no login starts.
			if(!TextUtils.isEmpty(openid)) {
				mIsFirst = true;
				if(share_media == SHARE_MEDIA.QQ){
					mPlatform = "qq";
				}
				if(share_media == SHARE_MEDIA.WEIXIN){
					mPlatform = "wechat";
				}
				if(share_media == SHARE_MEDIA.SINA){
					mPlatform = "sina_weibo";
				}
				// The platform name goes in as the user id and the openid as the secret, with type
				// "1"; other media keep the previous mPlatform value.
				mLoginHelper.tlsLogin(mPlatform, openid, "1");
			}
		}

		@Override
		public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
			if (mView == null) return;
			mView.showInfoToast("拉取信息失败");
			mView.hideLoading();
		}

		@Override
		public void onCancel(SHARE_MEDIA share_media, int i) {
			if (mView == null) return;
			mView.hideLoading();
			mView.showInfoToast("取消拉取信息");
		}
	}
}

/*
 * Runs registration and third-party login for the register screen. register stores the zone,
 * phone, code and password and starts a chain of RegisterHelper callbacks into onResult: event 0
 * checks whether the phone is registered, event 1 checks the SMS code, and event 2 signs in with
 * the new phone and password. The third-party path gets the platform profile and logs in with the
 * platform name and openid. LoginSucc, LoginFail and LogError end both paths, and LogError opens
 * BoundPhone after a third-party attempt when no user name is stored.
 */
package com.mirerex.zzht.activity.logreg.mvp;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.qcloud.suixinbo.presenters.LoginHelper;
import com.tencent.qcloud.suixinbo.presenters.viewinface.LoginView;
import com.tencent.qcloud.suixinbo.utils.NetUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.mirerex.zzht.activity.logreg.BoundPhone;
import com.mirerex.zzht.utils.RegisterHelper;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RegisterPresenterImpl implements RegisterContract.RegisterPresenter,RegisterHelper.onRegisterListener,LoginView {

    private RegisterContract.RegisterView mView;
    private RegisterHelper mHelper;
    private LoginHelper mLoginHelper;

    private String mSmsCode, mZone, mPhone, mPassword;
    /**
     * Profile data from the last third-party login; mPlatform stays "wechat" unless the platform
     * is QQ or Sina.
     */
    private String openid ="",mPlatform ="wechat",mHeadimgurl="",mNickname="";
    /**
     * Set to true only by a third-party login that returns an id, so that LogError can tell that
     * path apart from the phone login.
     */
    private boolean mIsFirst;
    private UMShareAPI mShareAPI;
    private SPUtils sp;
    private Activity mContext;
    private boolean mIsGrab;

    public RegisterPresenterImpl(RegisterContract.RegisterView v, Activity context,boolean isGrab) {
        mView = v;
        mContext = context;
        mIsGrab =isGrab;
        mShareAPI = UMShareAPI.get(mContext);
        mHelper = new RegisterHelper(context,this);
        mLoginHelper = new LoginHelper (mContext,this);
        sp = SPUtils.getInstance("ZzhtShare");
    }

    @Override
    public void subscrib() {

    }

    @Override
    public void unSubscrib() {
        // Drops the view reference when the screen unsubscribes.
        mView = null;
    }

    @Override
    public void start() {

    }
    /**向服务器端请求注册*/
    @Override
    public void register(String zone, String phoneNum, String smsCode, String pwd) {
        // These values are stored because later steps need them in the asynchronous onResult
        // callbacks, not in this call.
        mSmsCode = smsCode;
        mPhone = phoneNum;
        mZone = zone;
        mPassword =pwd;
        mView.showLoadingView();
        //检测该手机号码是否已被注册
        mHelper.checkHasRegisted(mContext,phoneNum);
    }

    /**第三方登录*/
    @Override
    public void thirdLogin(Activity context, SHARE_MEDIA platform) {
        // Sina passes this check whether or not its app is installed; other platforms must be
        // installed.
        if(!mShareAPI.isInstall(context, platform)&&!(platform == SHARE_MEDIA.SINA)){
            mView.showInfoToast("您的设备暂未安装该应用");
        }else {
            mShareAPI.getPlatformInfo(context, platform, new LocalUMAuthListener());
        }
    }

    /**接口返回回调*/
    @Override
    public void onResult(int event, int data) {
        // Each step first checks the network; without one it hides loading, shows a toast and
        // stops the chain.
        if(!NetUtils.isNetworkAvailable(mContext)){
            mView.hideLoadingView();
            mView.showInfoToast("请连接网络");
            return;
        }
        switch (event){
            case 0://检测该手机号码是否已被注册
                if(data==1){
                    mView.registered();
                }else {
                    mHelper.verifySmsCode(mContext,mZone, mPhone,mSmsCode,1);
                }
                break;
            case 1://验证码校验结果
                // Registration continues only when data is 120010; 120004 shows a wrong-code
                // toast, and any other value just hides loading.
                if(data==120010){
                    // The phone number is passed twice, in the first and the last argument
                    // positions.
                    mHelper.register(mPhone,mZone,mPassword,mPhone,mIsGrab);
                }else if(data==120004){
                    mView.hideLoadingView();
                    mView.showInfoToast("验证码错误");
                }else {
                    mView.hideLoadingView();
                }
                break;
            case 2://注册后登录
                mLoginHelper.tlsLogin(mPhone,mPassword, "1");
                break;
        }
    }

    @Override
    public void onError(int event, int errCode, String msg) {
        mView.hideLoadingView();
        mView.showInfoToast("注册失败,请稍后再试");
    }
    /**
     * 登录成功回调
     */
    @Override
    public void LoginSucc(int successCode) {
        mView.hideLoadingView();
        EventBus.getDefault().post("re_join_group");//推送加入群组，登录成功后再加入
        mView.closeActivity();
    }

    @Override
    public void LoginFail() {
        mView.hideLoadingView();
        mView.showInfoToast("登录失败");
    }

    @Override
    public void LogError(int errorCode) {
        mView.hideLoadingView();
        // mIsFirst means the failed login came from a third-party account.
        if(mIsFirst){
            // An empty name and the default "null" both count as no stored user, which opens the
            // phone-binding screen with the platform profile.
            String name = sp.getString("ZzUserName", "null");
            if(!TextUtils.isEmpty(name)&& !name.equals("null")){
                mView.showInfoToast("登录失败");
            }else {
                // 绑定手机界面
                Intent intent = new Intent(mContext, BoundPhone.class);
                intent.putExtra("name", mPlatform);
                intent.putExtra("openid", openid);
                intent.putExtra("headimgurl", mHeadimgurl);
                intent.putExtra("nickname", mNickname);
                mContext.startActivity(intent);
            }
        }else {
            String errorInfo ="";
            // Codes 3 and 4 share the network message; any other code leaves errorInfo empty.
            switch (errorCode) {
                case 2://手机密码错误
                    errorInfo ="手机号或密码错误";
                    break;
                case 3:
                case 4:
                    errorInfo ="网络异常，请稍后重试！";
                    break;
                case 1://获取token登录失败
                    errorInfo ="获取token登录失败";
                    break;
            }
            mView.showInfoToast(errorInfo);
        }
    }

    /**第三方登录监听器*/
    private class LocalUMAuthListener implements UMAuthListener {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            mView.showLoadingView();
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // A "uid" entry takes precedence over "openid" when the platform returns both.
            if (map.get("uid") == null) {
                openid = map.get("openid");
            } else {
                openid = map.get("uid");
            }
            mHeadimgurl = map.get("iconurl");
            mNickname = map.get("name");
            if (!TextUtils.isEmpty(openid)) {
                mIsFirst = true;
                if (share_media == SHARE_MEDIA.QQ)mPlatform ="qq";
                if (share_media == SHARE_MEDIA.WEIXIN)mPlatform ="wechat";
                if (share_media == SHARE_MEDIA.SINA)mPlatform ="sina_weibo";
                // Reuses the phone-login call, with the platform name in the account position and
                // the openid in the password position.
                mLoginHelper.tlsLogin(mPlatform,openid, "1");
            } else {
                mView.hideLoadingView();
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            mView.showInfoToast( "拉取信息失败");
            mView.hideLoadingView();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            mView.hideLoadingView();
            mView.showInfoToast("取消拉取信息");
        }
    }
}

/*
 * Completes a WeChat sign-up by phone. It reads the phone, zone, WeChat profile and openid from
 * the intent, takes a four-digit SMS code and posts a registration body to the mobileRegister
 * endpoint. A success reply saves the name and openid locally, then handler starts
 * LoginHelper.tlsLogin. The LoginView callbacks close the progress dialog and then open
 * MainActivity or show an error. TimeCount locks the resend button for sixty seconds when the
 * screen opens and after each resend, and MobSDK is initialised in onCreate before the resend path
 * can call SMSSDK.
 */
package com.mirerex.zzht.activity.logreg;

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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.finalteam.okhttpfinal.RequestParams;
import cn.smssdk.SMSSDK;

import com.alibaba.fastjson.JSONArray;
import com.mob.MobSDK;
import com.tencent.qcloud.suixinbo.presenters.LoginHelper;
import com.tencent.qcloud.suixinbo.presenters.viewinface.LoginView;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定手机的验证码界面
 */

public class BoundPhoneVerifyActivity extends BaseActivity implements View.OnClickListener,LoginView {

    private Context mContext;
    
    /**
     * Opened at the end of onCreate. Register's success callback writes the login pair into it.
     */
    private SharedPreferences ZzShare;

    private String phone;
    private String zone;

    private String name;//用户名
    private String headimgurl;//头像
    private String nickname;//微信名

    private String openid;//微信openid设置为密码

    private ImageView bound_phone_verify_iv_back;
    private Button bound_phone_verify_tv_code;
    private EditText bound_phone_verify_auth_code;
    private Button bound_phone_true;

    private Dialog dialog;
    private TimeCount time;

    private LoginHelper mLoginHeloper;//登录账号
    private Dialog proDialog;

    private String APPKEY = "YOUR_MOB_APP_KEY";
    private String APPS = "YOUR_MOB_APP_SECRET";

    /**
     * Holds the last submitted code so register can send it as check_code.
     */
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bound_phone_verify);
        
        mContext = this;

        phone = getIntent().getStringExtra("phone");
        zone = getIntent().getStringExtra("zone");

        name = getIntent().getStringExtra("name");
        headimgurl = getIntent().getStringExtra("headimgurl");
        nickname = getIntent().getStringExtra("nickname");
        openid = getIntent().getStringExtra("openid");

        // The lockout starts at once: 60000 ms in 1000 ms steps, so the resend button shows a
        // seconds count and can't be clicked until onFinish. On this screen, a code is sent only
        // from the resend click.
        time = new TimeCount(60000,1000);
        time.start();
        
        mLoginHeloper = new LoginHelper(this,this);//实例一个登录对象

        // Has to run before the resend click calls SMSSDK.getVerificationCode.
        MobSDK.init(this,APPKEY,APPS);//设置平台Key和密码

        initView();

        ZzShare = getSharedPreferences("ZzhtShare", Context.MODE_PRIVATE);//创建本地存储对象

    }
    
    private void initView() {

        bound_phone_verify_iv_back = (ImageView) findViewById(R.id.bound_phone_verify_iv_back);
        bound_phone_verify_iv_back.setOnClickListener(this);
        bound_phone_verify_tv_code = (Button) findViewById(R.id.bound_phone_verify_tv_code);
        bound_phone_verify_tv_code.setOnClickListener(this);

        bound_phone_true = (Button) findViewById(R.id.bound_phone_true);
        bound_phone_true.setOnClickListener(this);

        bound_phone_verify_auth_code = (EditText) findViewById(R.id.bound_phone_verify_auth_code);
        bound_phone_verify_auth_code.addTextChangedListener(new EditChangedListener());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bound_phone_verify_iv_back://返回键
                finish();
                overridePendingTransition(0,R.anim.base_slide_right_out);
                break;
            case R.id.bound_phone_verify_tv_code://再次获取
                time = new TimeCount(60000,1000);
                time.start();
                //发送验证码
                SMSSDK.getVerificationCode(zone,phone);
                break;
            case R.id.bound_phone_true://下一步 完成注册
                // Empty input and badly formed input get separate toasts. The analytics event is
                // logged for any non-empty attempt, but only a code that passes checkCode reaches
                // register.
                code = bound_phone_verify_auth_code.getText().toString().toString();
                if (!TextUtils.isEmpty(code)) {

                    MobclickAgent.onEvent(this,"input_pincode_pg");

                    if (checkCode(code)) {//如果验证码格式正确
                        register();//验证完成注册
                    }else{
                        ToastUtils.showShort(this,getString(R.string.str_code_error));
                    }
                }else{
                    ToastUtils.showShort(this,getString(R.string.str_input_code));
                }
                break;
        }
    }

    /**
     * Shows a blocking progress dialog, then builds two payloads: a Device header with device and
     * app ids, and a JSON body holding the user record. The error branches below close the dialog,
     * or the login callbacks close it later.
     */
    private void register() {
        proDialog = new Dialog(this, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        proDialog.show();
        String channelName = AnalyticsConfig.getChannel(this);//得到本App要用到的信息

        // Sent as app_os, in the form "Android:<model> <release>".
        String handSetInfo = "Android:" + android.os.Build.MODEL + " " + android.os.Build.VERSION.RELEASE;
        Log.i("sssd", channelName+"这是渠道" + getVersionName(this) + getLocalIpAddress() + handSetInfo);

        JSONObject obj = new JSONObject();//请求头
        com.alibaba.fastjson.JSONObject jso = null;
        try {
            obj.put("device_id",SplaActivity.strImei);
            obj.put("imeid",SplaActivity.strImei);
            obj.put("app_id","YOUR_APP_ID");
            obj.put("app_key","YOUR_APP_KEY");
            obj.put("client_id","YOUR_APP_ID");

            // Body shape: {"user": {mobile, zone, password, username, ..., "settings":
            // [{"account_type": "wechat", "value": openid}]}}. The openid is both the password and
            // the linked WeChat value, and the phone is also the username.
            jso = new com.alibaba.fastjson.JSONObject();//整个requestbody体
            com.alibaba.fastjson.JSONObject user = new com.alibaba.fastjson.JSONObject();//user
            com.alibaba.fastjson.JSONArray ary = new com.alibaba.fastjson.JSONArray();//setting
            com.alibaba.fastjson.JSONObject obj_ary = new com.alibaba.fastjson.JSONObject();//setting中的具体内容

            obj_ary.put("account_type","wechat");
            obj_ary.put("value",openid);

            ary.add(obj_ary);
            user.put("mobile",phone);
            user.put("zone",zone);
            user.put("password",openid);
            user.put("username",phone);
            user.put("nickname",nickname);
            user.put("icon",headimgurl);
            user.put("check_code",code);//验证码
            user.put("account_type","2");
            user.put("status","0");
            user.put("register_ip",getLocalIpAddress());//IP
            user.put("app_version",getVersionName(this));//app版本号
            // app_channel is sent empty; the channel read from AnalyticsConfig goes into
            // app_second_channel instead.
            user.put("app_channel","");//app渠道
            user.put("app_os",handSetInfo);//操作系统
            user.put("app_second_channel",channelName);//渠道来源
            user.put("settings",ary);//微信号

            jso.put("user",user);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        RequestParams requestParams = new RequestParams();
        requestParams.applicationJson(jso);
        // The Device header carries the org.json object as a string, separate from the fastjson
        // body set just above.
        requestParams.addHeader("Device",obj.toString());
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/users/mobileRegister";
        JsonRes.getInstance(this).postServiceRes(requestParams, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    JSONObject objret = new JSONObject(string);
                    int retCode = objret.getInt("ret_code");
                    // On 20000 the dialog stays open, because LoginSucc, LoginFail or LogError
                    // close it when login ends. The three other handled codes close it here and
                    // show the matching message.
                    if (retCode == 20000 ) {
                        // commit writes the pair synchronously before handler starts the login.
                        SharedPreferences.Editor editor = ZzShare.edit();
                        editor.putString("ZzUserName", name);
                        editor.putString("ZzUserPassWord", openid);
                        editor.commit();
                        handler.sendEmptyMessage(0);
                    }else if (retCode == 120007){
                        proDialog.dismiss();
                        ToastUtils.showShort(BoundPhoneVerifyActivity.this,getString(R.string.str_phone_is_register));
                    }else if (retCode == 120008){//已经绑定
                        ToastUtils.showShort(BoundPhoneVerifyActivity.this,getString(R.string.str_phone_is_bind));
                        proDialog.dismiss();
                    }else if (retCode == 120004){//验证码错误
                        ToastUtils.showShort(BoundPhoneVerifyActivity.this,getString(R.string.str_code_error));
                        proDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(int code, String string) {
                proDialog.dismiss();
                ToastUtils.showShort(BoundPhoneVerifyActivity.this,getString(R.string.str_register_error));
                Log.e("sssd",code + "---" + string);
            }
        });

    }

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Logs in with the intent's name and with openid as the password, the same pair
                // just saved.
                mLoginHeloper.tlsLogin(name,openid,"1");//注册成功后登录
            }
        }


    };

    /**
     * The Wi-Fi address comes as an int whose lowest byte is the first octet, so the bytes print
     * from low to high. Example: 0x0101A8C0 gives 192.168.1.1. With no Wi-Fi address the int is 0
     * and the result is 0.0.0.0.
     */
    private String getLocalIpAddress() {
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(mContext.WIFI_SERVICE);
        // 获取wifi信息
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // 获取ip地址（获取到的是一个int型数据）
        int ipAddress = wifiInfo.getIpAddress();
        // 格式化字符串
        String ipStr = String.format("%d.%d.%d.%d", (ipAddress & 0xff), (ipAddress >> 8 & 0xff),
                (ipAddress >> 16 & 0xff), (ipAddress >> 24 & 0xff));
        return ipStr;
    }

    /**
     * 获取程序版本号
     */
    public String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }
    /**
     * 获取应用的版本号
     */
    public int getVersionCode( Context context ){
        return getPackageInfo( context ).versionCode;
    }

    /**
     * Looks up this app's own package info. If the lookup throws, the exception is printed and
     * null is returned.
     */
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

    /**
     * 登录 成功 回调
     * @param type
     */
    @Override
    public void LoginSucc(int type) {
        // Reached after the tlsLogin started by handler succeeds. It closes the dialog opened in
        // register and moves to the home screen.
        proDialog.dismiss();
        jumpIntoHomeActivity();
    }

    /**
     * 跳转到首页
     */
    private void jumpIntoHomeActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("logType", "log");
        startActivity(intent);
        // Finishing removes this screen from the back stack, so Back from the home screen does not
        // return here.
        finish();
    }

    /**
     * 登录 失败 回调
     */
    @Override
    public void LoginFail() {
        proDialog.dismiss();
        ToastUtils.showShort(this,getString(R.string.str_user_pwd_error));

    }

    @Override
    public void LogError(int type) {
        // Handled the same way as LoginFail: the dialog closes and the user stays on this screen
        // to try again.
        proDialog.dismiss();
        ToastUtils.showShort(this,getString(R.string.str_user_pwd_error));
    }

    /**
     * 检查验证码是否合法
     */
    private boolean checkCode(String code) {
        // matches() needs the whole string to match, so only exactly four ASCII digits pass.
        // "1234" passes; "123", "12345" and "12a4" fail.
        Pattern p = Pattern.compile("[0-9]{4}");//正则表达式
        Matcher m = p.matcher(code);
        return m.matches();
    }

    /**
     * Countdown tied to the resend button. Each tick disables the button and shows whole seconds
     * left, and onFinish restores the request label and enables it again.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            bound_phone_verify_tv_code.setText(R.string.str_request_code);
            bound_phone_verify_tv_code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            bound_phone_verify_tv_code.setClickable(false);
            // Integer division rounds down, so 59500 ms left shows as 59.
            bound_phone_verify_tv_code.setText(millisUntilFinished / 1000 + getString(R.string.str_second));
        }
    }
    
    /*
* EditText监听器
*/
    class EditChangedListener implements TextWatcher {
        /**
         * Holds the text given to beforeTextChanged; afterTextChanged reads its length.
         */
        private CharSequence temp;//监听前的文本
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only the submit button's background changes at four or more characters. The button
            // stays clickable either way, and checkCode in onClick does the real check.
            if (temp.length() >= 4) {//当字数大于等于4个的时候 可以提交
                bound_phone_true.setBackgroundResource(R.drawable.button_select);
            } else if (temp.length() < 4) {
                bound_phone_true.setBackgroundResource(R.drawable.textview_biankuang_fen3);
            }

        }

    }

}

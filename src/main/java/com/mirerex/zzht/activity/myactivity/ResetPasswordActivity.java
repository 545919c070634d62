/*
 * Resets the account password for the phone number, zone and "where" value passed in the intent.
 * On opening it starts a 60-second countdown on the code button and initialises MobSDK, and the
 * code button restarts the countdown and asks SMSSDK for another code. Submitting checks both
 * password fields and the code, then posts the phone, code and new password to the users password
 * endpoint. On a 200 result the phone and new password are saved to the "ZzhtShare" preferences,
 * and the handler either logs in again through LoginHelper or opens MainActivity, depending on
 * "where".
 */
package com.mirerex.zzht.activity.myactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;
import cn.smssdk.SMSSDK;

import com.mob.MobSDK;
import com.tencent.qcloud.suixinbo.presenters.LoginHelper;
import com.tencent.qcloud.suixinbo.presenters.viewinface.LoginView;
import com.umeng.analytics.MobclickAgent;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.utils.AppManager;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener,LoginView{
    private ImageView reset_iv_back;
    private EditText reset_et_password1,reset_et_password2,reset_auth_code;
    private Button reset_true,reset_tv_code;
    /**
     * where picks the step after a successful reset; it must be non-null because the handler calls
     * where.equals("login") on it.
     */
    private String phone,password1,password2,code,zone,where;
    /**
     * Replaced by a new timer each time the code button is pressed.
     */
    private TimeCount time;
    private LoginHelper mLoginHeloper;
    private Intent intent;
    private Dialog proDialog;

    private String APPKEY="YOUR_MOB_APP_KEY";
    private String APPS="YOUR_MOB_APP_SECRET";

    SharedPreferences ZzShare;
    /**
     * Saved password from the "ZzhtShare" preferences, or the string "null" when none is stored.
     */
    private String oldPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        AppManager.getAppManager().addActivity(this);

        phone = getIntent().getStringExtra("phone");
        zone = getIntent().getStringExtra("zone");
        where = getIntent().getStringExtra("where");

        // Total 60000 ms with a 1000 ms tick, so the code button counts down once a second and
        // stays unclickable until onFinish.
        time = new TimeCount(60000, 1000);
        time.start();

        // This activity is passed as the LoginView, so the login result comes back through
        // LoginSucc, LoginFail or LogError below.
        mLoginHeloper = new LoginHelper(this,this);
        MobSDK.init(this, APPKEY, APPS);

        initView();
        ZzShare = getSharedPreferences("ZzhtShare", Context.MODE_PRIVATE);
        oldPassword = ZzShare.getString("ZzUserPassWord", "null");

    }

    private void initView() {
        reset_iv_back = (ImageView) findViewById(R.id.reset_iv_back);
        reset_et_password1 = (EditText) findViewById(R.id.reset_et_password1);
        reset_et_password2 = (EditText) findViewById(R.id.reset_et_password2);
        reset_auth_code = (EditText) findViewById(R.id.reset_auth_code);
        reset_true = (Button) findViewById(R.id.reset_true);
        reset_tv_code = (Button) findViewById(R.id.reset_tv_code);

        reset_tv_code.setOnClickListener(this);
        reset_iv_back.setOnClickListener(this);
        reset_true.setOnClickListener(this);
        reset_auth_code.addTextChangedListener(new EditChangedListener());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reset_true:
                toresetpassword();
                break;
            case R.id.reset_iv_back:
                finish();
                overridePendingTransition(0,R.anim.base_slide_right_out);
                break;
            case R.id.reset_tv_code:
                time = new TimeCount(60000, 1000);
                time.start();
                // Requests a new code for the zone and phone received in the intent, with no
                // checks beyond those values.
                SMSSDK.getVerificationCode(zone,phone);
                break;
        }
    }

    /**
     * Each check shows its own toast, so several messages can appear at once; the request is sent
     * only when the else-if branch finds non-empty fields, matching passwords and a valid password
     * format.
     */
    private void toresetpassword() {
        password1 = reset_et_password1.getText().toString().trim();
        password2 = reset_et_password2.getText().toString().trim();
        code = reset_auth_code.getText().toString().trim();
        if(password1.equals("")){
            Toast.makeText(this,"请填写密码",Toast.LENGTH_LONG).show();
        }
        if (password2.equals("")){
            Toast.makeText(this,"请校验密码",Toast.LENGTH_LONG).show();
        }
        if (code.equals("")){
            Toast.makeText(this,"请输入验证码",Toast.LENGTH_LONG).show();
        }
        if (!checkCode(code)){
            Toast.makeText(this,"验证码不正确",Toast.LENGTH_LONG).show();
        }
        if (!password1.equals(password2)){
            Toast.makeText(this,"密码不一致",Toast.LENGTH_LONG).show();
        }
        if (!checkPassword(password1)){
            Toast.makeText(this,"密码格式不对",Toast.LENGTH_LONG).show();
        }else if (!password1.equals("")&&!password2.equals("")&&!code.equals("")&&password1.equals(password2)&&checkPassword(password1)){
            // Records the Umeng event before the request goes out.
            MobclickAgent.onEvent(ResetPasswordActivity.this,"input_pincode_pg");
            resetpassword();
        }
    }
    //验证验证码是否为数字, 并且长度为4
    private boolean checkCode(String code){
        Pattern p = Pattern.compile("[0-9]{4}");
        Matcher m = p.matcher(code);
        return m.matches();
    }
    //验证密码合法性
    private boolean checkPassword(String password){
        // Six to sixteen ASCII letters or digits: "abc123" passes, while "abc12" (five characters)
        // and "abc_123" (underscore) fail.
        Pattern p = Pattern.compile("[a-zA-Z0-9]{6,16}");
        Matcher m = p.matcher(password);
        return m.matches();
    }

    private void  resetpassword() {
        RequestParams rparams = new RequestParams();
        rparams.addHeader("Content-Type","application/x-www-form-urlencoded");
        rparams.addFormDataPart("phoneNumber",phone);
        rparams.addFormDataPart("verifyCode",code);
        rparams.addFormDataPart("password",password1);
        rparams.addFormDataPart("type",1);

        HttpRequest.post("https://"+ZzhtConstants.ZZHTWAI+"/zzht/v1/api/users/password",rparams,new StringHttpRequestCallback(){
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                Log.i("sssd",s+"----");
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int res_code = jsonObject.getInt("res_code");
                    if (res_code==200){
                        Toast.makeText(ResetPasswordActivity.this,"修改密码成功！",Toast.LENGTH_LONG).show();
                        // 修改为重置的密码
                        SharedPreferences.Editor edit = ZzShare.edit();
                        edit.putString("ZzUserName",phone);
                        edit.putString("ZzUserPassWord",password1);
                        edit.commit();

                        // The handler decides the next screen from where.
                        handler.sendEmptyMessage(0);
                    }else {
                        Toast.makeText(ResetPasswordActivity.this,"修改密码失败！",Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.i("sssd",errorCode+"----"+msg);
                Toast.makeText(ResetPasswordActivity.this,"修改密码失败！",Toast.LENGTH_LONG).show();
            }
        });
    }
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what ==0){
                // Only the value "login" triggers a fresh login; any other non-null value goes
                // straight to MainActivity with logType "log".
                if (where.equals("login")){
                    //修改一致之后，登录须是用户名和修改过的密码
                    String account = phone;
                    String pwd = password1;
                    mLoginHeloper.tlsLogin(account, pwd, "1");
                    // The progress dialog is created only on this path, and LoginSucc and LogError
                    // dismiss it.
                    proDialog = new Dialog(ResetPasswordActivity.this, R.style.peogress_dialog);
                    proDialog.setContentView(R.layout.progress_dialog);
                    proDialog.show();
                }else {
                    intent = new Intent(ResetPasswordActivity.this, MainActivity.class);
                    intent.putExtra("logType","log");
                    startActivity(intent);
                    finish();
                }
            }
        }
    };
    @Override
    public void LoginSucc(int type) {
        // proDialog is set only in the handler's login branch, so this callback depends on that
        // branch having run first.
        proDialog.dismiss();
        jumpIntoHomeActivity();
    }

    private void jumpIntoHomeActivity(){
        Intent intent=new Intent(ResetPasswordActivity.this,MainActivity.class);
        intent.putExtra("logType","log");
        startActivity(intent);
        ResetPasswordActivity.this.finish();
    }

    @Override
    public void LoginFail() {
    }

    @Override
    public void LogError(int type) {
        // Dismisses the progress dialog from the login branch before showing the error toast.
        proDialog.dismiss();
        Toast.makeText(ResetPasswordActivity.this, "手机号或密码错误", Toast.LENGTH_SHORT).show();

    }
    //计时器
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish() {
            // Restores the button label and makes it clickable again so the user can ask for a new
            // code.
            reset_tv_code.setText("获取验证码");
            reset_tv_code.setClickable(true);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            reset_tv_code.setClickable(false);
            // Integer division truncates, e.g. 45999 ms left shows "45秒".
            reset_tv_code.setText(millisUntilFinished / 1000 + "秒" );

        }
    }
    //验证码长度判断，确定/取消 按钮颜色的设置
    class EditChangedListener implements TextWatcher {

        private CharSequence temp;//监听前的文本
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
            // temp is the text captured in beforeTextChanged: four or more characters give the
            // confirm button the button_select background, fewer give textview_biankuang_fen3, and
            // only the background changes, not whether the button can be clicked.
            if (temp.length()>=4){
                reset_true.setBackgroundResource(R.drawable.button_select);
            }else if(temp.length()<4){
                reset_true.setBackgroundResource(R.drawable.textview_biankuang_fen3);
            }

        }
    }

}

/*
 * Lets a user who arrived from a third-party login bind a phone number, either by registering a
 * new account or by setting a password on an existing one. The user is identified by the name,
 * openid, nickname and avatar extras. SMS codes are requested through SMSSDK, whose callbacks go
 * through a Handler to handleMessage, which starts a 60-second resend countdown. Submitting runs a
 * server chain driven by mHandler message codes: registPhone's reply leads to registCode and then
 * register, or to forgetPawwword, and each success posts message 4 to log in through LoginHelper.
 * The shared proDialog is shown before each request and dismissed on failures or in the LoginView
 * callbacks.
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
import android.widget.Toast;

import cn.finalteam.okhttpfinal.RequestParams;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.SPUtils;
import com.mob.MobSDK;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.presenters.LoginHelper;
import com.tencent.qcloud.suixinbo.presenters.viewinface.LoginView;
import com.umeng.analytics.AnalyticsConfig;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.activity.myactivity.ZZXYActivity;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述 ：（绑定手机号界面）
 */

public class BoundPhone extends BaseActivity implements View.OnClickListener, Handler.Callback, LoginView {
   private ImageView bound_btn_back;//返回按钮
   private LinearLayout bound_phone_tv_country;//选择国家布局
   private TextView bound_phone_tv_area_code;//国家区域号
   private EditText bound_et_input_phone_number;//手机号
   private EditText bound_phone_verify_auth_code;//手机验证码
   private EditText bound_passord;//设置密码
   private TextView bound_btn_get_auth_code;//取得手机验证码按钮
   private Button bound_true;//注册
   /**
    * Opens the agreement screen, ZZXYActivity, when tapped.
    */
   private LinearLayout ll_xieyi;

   /**
    * Mob credentials passed to MobSDK.init in onCreate, which runs before any SMSSDK call made
    * from onClick.
    */
   private String APPKEY = "YOUR_MOB_APP_KEY";
   private String APPS = "YOUR_MOB_APP_SECRET";

   /**
    * Request code for the country picker; onActivityResult only reads results that carry it.
    */
   private static final int REQ_COUNRYT_CODE = 6542;
   /**
    * Current resend countdown; a new one is created for each verification-code event from the SDK.
    */
   private TimeCount time;
   /**
    * phone and zone keep the values last used to request an SMS code, with the zone's '+' and
    * spaces removed.
    */
   private String phone;
   private String zone;
   private SharedPreferences ZzShare;
   /**
    * Performs the final login in mHandler case 4 and reports back through this activity's
    * LoginView callbacks.
    */
   private LoginHelper mLoginHeloper;
   /**
    * Third-party platform key; register maps 'qq', 'wechat' and 'sina_weibo' to account types, and
    * it is also passed to tlsLogin together with openid.
    */
   private String name;
   private String openid;
   private String headimgurl;
   private String nickname;
   private Context mContext;
   /**
    * Server ret_code values from the verification-code check, used directly as mHandler message
    * codes; RET_CODE_FAIL is also recognized in the register reply.
    */
   public static final int RET_CODE_SUCCESS = 120010;
   public static final int RET_CODE_FAIL = 120004;
   /**
    * Progress dialog shared by every network and SMS step; it is built once in initView and
    * reused.
    */
   private Dialog proDialog;
   /**
    * Read from the 'is_grab' extra with default false; register sends it as 1 or 0.
    */
   private boolean is_grab = false;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_bound_phone2);
      mContext = this;

      // The third-party data must arrive as extras; register calls name.equals, so it needs a
      // non-null name.
      name = getIntent().getStringExtra("name");
      openid = getIntent().getStringExtra("openid");
      headimgurl = getIntent().getStringExtra("headimgurl");
      nickname = getIntent().getStringExtra("nickname");
      is_grab = getIntent().getBooleanExtra("is_grab", false);
      Log.i("sssd", "name:-" + name + "--openin:-" + openid + "--headimgurl:-" + headimgurl + "--nickname;-" + nickname);
      MobSDK.init(this, APPKEY, APPS);
      mLoginHeloper = new LoginHelper(this, this);
      ZzShare = getSharedPreferences("ZzhtShare", MODE_PRIVATE);
      initView();
      initEvent();
   }


   private void initView() {
      bound_btn_back = (ImageView) findViewById(R.id.bound_btn_back);
      bound_phone_tv_country = (LinearLayout) findViewById(R.id.bound_phone_tv_country);
      bound_phone_tv_area_code = (TextView) findViewById(R.id.bound_phone_tv_area_code);
      bound_et_input_phone_number = (EditText) findViewById(R.id.bound_et_input_phone_number);
      // The keyboard request runs on a Timer thread 500 ms later, after the layout is on screen,
      // and targets the phone field.
      Timer timer = new Timer();
      timer.schedule(new TimerTask() {
         public void run() {
            InputMethodManager inputManager = (InputMethodManager) bound_et_input_phone_number.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(bound_et_input_phone_number, 0);
         }

      }, 500);
      bound_phone_verify_auth_code = (EditText) findViewById(R.id.bound_phone_verify_auth_code);
      bound_btn_get_auth_code = (TextView) findViewById(R.id.bound_btn_get_auth_code);
      bound_passord = (EditText) findViewById(R.id.bound_passord);
      bound_true = (Button) findViewById(R.id.bound_true);
      ll_xieyi = (LinearLayout) findViewById(R.id.ll_xieyi);
      proDialog = new Dialog(this, R.style.peogress_dialog);
      proDialog.setContentView(R.layout.progress_dialog);
   }

   private void initEvent() {
      bound_btn_back.setOnClickListener(this);
      bound_phone_tv_country.setOnClickListener(this);
      bound_btn_get_auth_code.setOnClickListener(this);
      bound_true.setOnClickListener(this);
      ll_xieyi.setOnClickListener(this);
      // Only the password field is watched; its length drives the submit button's background.
      bound_passord.addTextChangedListener(new EditChangedListener());
   }

   @Override
   public void onClick(View v) {
      switch (v.getId()) {
         case R.id.ll_xieyi:
            Intent intent = new Intent(this, ZZXYActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
            break;
         case R.id.bound_btn_back:
            finish();
            overridePendingTransition(0, R.anim.base_slide_right_out);
            break;
         case R.id.bound_phone_tv_country:
            // The chosen country comes back in onActivityResult under REQ_COUNRYT_CODE.
            startActivityForResult(CountryListActivity.makeIntent(this), REQ_COUNRYT_CODE);
            break;
         case R.id.bound_btn_get_auth_code:
            // replaceAll strips all whitespace from the phone; the zone text, such as '+ 86', is
            // cleaned of '+' and spaces below, giving '86'.
            String phone = bound_et_input_phone_number.getText().toString().trim().replaceAll("\\s*", "");
            String zone = bound_phone_tv_area_code.getText().toString().trim().replace("\\s*", "");
            if (!TextUtils.isEmpty(phone)) {

               // At least 7 characters are needed; 6 or fewer shows the correct-phone toast.
               if (phone.length() > 6) {
                  //获取验证码
                  if (!TextUtils.isEmpty(zone)) {
                     if (zone.contains("+")) {
                        zone = zone.replace("+", "");
                     }
                     if (zone.contains(" ")) {
                        zone = zone.replace(" ", "");
                     }
                  }
                  this.phone = phone;
                  this.zone = zone;
                  Log.i("sssd", zone);
                  proDialog.show();
                  // The SDK gets the trimmed field text, which can still hold inner spaces, unlike
                  // this.phone.
                  SMSSDK.getVerificationCode("" + zone, bound_et_input_phone_number.getText().toString().trim());
                  // Built on the UI thread with this activity as its callback, so SDK events reach
                  // handleMessage as Messages with event in arg1, result in arg2 and data in obj.
                  final Handler handler = new Handler(this);
                  EventHandler eventHandler = new EventHandler() {
                     public void afterEvent(int event, int result, final Object data) {
                        Message msg = new Message();
                        msg.arg1 = event;
                        msg.arg2 = result;
                        msg.obj = data;
                        handler.sendMessage(msg);
                     }
                  };
                  //注册监听器
                  SMSSDK.registerEventHandler(eventHandler);
               } else {
                  ToastUtils.showShort(this, R.string.str_correct_phone);
               }
            } else {
               ToastUtils.showShort(this, R.string.str_input_phone);
            }
            break;
         case R.id.bound_true:
            // Checks run in order and stop at the first failure: phone empty, phone under 7 chars,
            // code empty, code not four digits, password empty, password under 6 chars.
            if (bound_et_input_phone_number.getText().toString().trim().equals("")) {
               ToastUtils.showShort(this, R.string.str_input_phone);
            } else if (bound_et_input_phone_number.getText().toString().trim().length() < 7) {
               ToastUtils.showShort(this, R.string.str_correct_phone);
            } else if (bound_phone_verify_auth_code.getText().toString().trim().replace("\\s*", "").equals("")) {
               ToastUtils.showShort(this, R.string.str_input_code);
            } else if (!checkCode(bound_phone_verify_auth_code.getText().toString().trim().replace("\\s*", ""))) {
               ToastUtils.showShort(this, R.string.str_correct_code);
            } else if (bound_passord.getText().toString().trim().replace("\\s*", "").equals("")) {
               ToastUtils.showShort(this, R.string.str_input_password);
            } else if (bound_passord.getText().toString().trim().replace("\\s*", "").length() < 6) {
               ToastUtils.showShort(this, R.string.str_num_pwd);
            } else if (!bound_et_input_phone_number.getText().toString().trim().replaceAll("\\s*", "").equals("")
                    && bound_et_input_phone_number.getText().toString().trim().length() > 6
                    && !bound_phone_verify_auth_code.getText().toString().trim().replace("\\s*", "").equals("")
                    && checkCode(bound_phone_verify_auth_code.getText().toString().trim().replace("\\s*", ""))
                    && !bound_passord.getText().toString().trim().replace("\\s*", "").equals("")
                    && bound_passord.getText().toString().trim().length() > 5) {

               proDialog.show();
               registPhone();
            }
            break;
      }
   }

   /**
    * @param msg 短信SDK回调的数据
    * @return 始终返回 false
    * <p>
    * 事件处理接口
    */
   @Override
   public boolean handleMessage(Message msg) {
      // Only the get-code event is acted on; other events are just logged.
      Log.i("sssd", msg.arg1 + "--" + msg.arg2 + "---" + msg.obj);
      int event = msg.arg1;
      int result = msg.arg2;
      Object obj = msg.obj;
      if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
         // The dialog shown before the SMS request closes whatever the result.
         proDialog.dismiss();
         if (result == SMSSDK.RESULT_COMPLETE) {    //短信发送成功
            Log.i("sssd", "获取短信验证成功");
            ToastUtils.showShort(this, R.string.str_request_code_correct);
         } else if (result == SMSSDK.RESULT_ERROR) {
            Log.i("sssd", "获取短信事件执行失败");
            ToastUtils.showShort(this, R.string.str_request_code_error);
         }

         //倒数计时
         time = new TimeCount(60000, 1000);
         // The countdown starts after both success and error, so the resend button stays locked
         // for 60 seconds either way.
         time.start();
      }
      // Returning false lets the Handler's own handleMessage run too, which does nothing for a
      // plain Handler.
      return false;
   }

   @Override
   protected void onDestroy() {
      // Drops every SMSSDK event handler, including those added by repeated code requests, so no
      // callback reaches the destroyed activity.
      SMSSDK.unregisterAllEventHandler();
      super.onDestroy();
   }

   /**
    * 类描述 ：倒计时
    */
   class TimeCount extends CountDownTimer {
      /**
       * Created with 60000 ms in total and ticks every 1000 ms.
       */
      public TimeCount(long millisInFuture, long countDownInterval) {
         super(millisInFuture, countDownInterval);
      }

      @Override
      public void onFinish() {
         // Restores the resend text and makes the button clickable again.
         bound_btn_get_auth_code.setText(R.string.str_new_request);
         bound_btn_get_auth_code.setClickable(true);
      }

      @Override
      public void onTick(long millisUntilFinished) {
         // Keeps the button locked on each tick; for example, 42000 ms remaining shows 42 followed
         // by the seconds string.
         bound_btn_get_auth_code.setClickable(false);
         bound_btn_get_auth_code.setText(millisUntilFinished / 1000 + getString(R.string.str_second));
      }
   }
   //获取国家来源类方法
   public static Intent makeResultIntent(String countrycode, String countryName) {
      // Packs the code and name under 'countrycode' and 'countryname', the same keys
      // onActivityResult reads.
      Intent intent = new Intent();
      Bundle bundle = new Bundle();
      bundle.putString("countrycode", countrycode);
      bundle.putString("countryname", countryName);
      intent.putExtras(bundle);
      return intent;
   }

   //给国家编号赋值
   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Once resultCode is RESULT_OK, a non-null data intent with extras is expected.
      if (resultCode == RESULT_OK && requestCode == REQ_COUNRYT_CODE) {
         Log.i("data===", data.toString());
         Bundle bundle = data.getExtras();
         bundle.getString("countryname");
         String countrycode = bundle.getString("countrycode");
         // registCode and register depend on this '+ ' prefix: they drop the first two characters
         // with substring(2), so '+ 86' becomes '86'.
         bound_phone_tv_area_code.setText("+ " + countrycode);
      }
   }

   //检测验证码
   private boolean checkCode(String code) {
      // Accepts exactly four ASCII digits: '1234' passes, while '123' and '12345' fail.
      Pattern p = Pattern.compile("[0-9]{4}");
      Matcher m = p.matcher(code);
      return m.matches();
   }

   //验证码校验请求
   private void registCode() {
      // Asks the server to check the SMS code. The reply's ret_code becomes the mHandler message
      // code, so RET_CODE_SUCCESS leads to register and RET_CODE_FAIL to an error toast.
      RequestParams rparams = new RequestParams();
      rparams.addHeader("Content-Type", "application/x-www-form-urlencoded");
      String zone = bound_phone_tv_area_code.getText().toString().trim().replace("\\s*", "");
      // substring(2) throws if the label is shorter than two characters; it assumes the '+ '
      // prefix set in onActivityResult.
      zone = zone.substring(2);
      if (!TextUtils.isEmpty(zone)) {
         if (zone.contains("+")) {
            zone = zone.replace("+", "");
         }
         if (zone.contains(" ")) {
            zone = zone.replace(" ", "");
         }
      }
      rparams.addFormDataPart("zone", "" + zone);
      rparams.addFormDataPart("mobile", bound_et_input_phone_number.getText().toString().trim().replaceAll("\\s*", ""));
      rparams.addFormDataPart("code", bound_phone_verify_auth_code.getText().toString().trim());
      // type is always sent as 1 here, as in forgetPawwword.
      rparams.addFormDataPart("type", 1);
      Log.i("sssd", bound_phone_tv_area_code.getText().toString().trim() + "--" + bound_et_input_phone_number.getText().toString().trim().replace("\\s*", "") + "--" + bound_phone_verify_auth_code.getText().toString().trim().replaceAll("\\s*", "") + "---");
      String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/verifycode/check";
      JsonRes.getInstance(this).postServiceRes(rparams, url, new JsonCallback() {
         @Override
         public void onSuccess(String string) {
            try {
               Log.i("sssd", string + "---");
               JSONObject object = new JSONObject(string);
               int ret_code = object.getInt("ret_code");
               String ret_msg = object.getString("ret_msg");
               Message message = new Message();
               message.obj = ret_msg;
               // A ret_code other than the two constants falls to mHandler's default branch and
               // does nothing.
               message.what = ret_code;
               mHandler.sendMessage(message);

            } catch (JSONException e) {
               // A reply that is not valid JSON is only printed, and no message is sent.
               e.printStackTrace();
            }
         }

         @Override
         public void onError(int code, String string) {
            proDialog.dismiss();
         }
      });
   }

   //忘记密码
   private void forgetPawwword() {
      // Sets a password for an existing phone account and links the third-party name and openid to
      // it. res_code 200 posts message 4 to log in, 500 shows a wrong-code toast, and other codes
      // only close the dialog.
      RequestParams rp = new RequestParams();
      rp.addFormDataPart("phoneNumber", bound_et_input_phone_number.getText().toString().trim());
      rp.addFormDataPart("verifyCode", bound_phone_verify_auth_code.getText().toString().trim());
      rp.addFormDataPart("password", bound_passord.getText().toString().trim());
      rp.addFormDataPart("type", 1);
      rp.addFormDataPart("third_part", name);
      rp.addFormDataPart("third_value", openid);
      String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/users/password";
      Log.i("sssd", "手机号：" + bound_et_input_phone_number.getText().toString().trim() + "---验证码：" + bound_phone_verify_auth_code.getText().toString().trim()
              + "---三方名称：" + name + "---三方key:" + openid);
      JsonRes.getInstance(this).postServiceRes(rp, url, new JsonCallback() {
         @Override
         public void onSuccess(String s) {
            Log.i("sssd", "绑定手机号：忘记密码" + s);
            try {
               JSONObject object = new JSONObject(s);
               // optInt yields 0 when res_code is absent, which takes the non-200 branch.
               int res_code = object.optInt("res_code");
               if (res_code == 200) {
                  mHandler.sendEmptyMessage(4);//自动登录操作
               } else {
                  if (proDialog != null && proDialog.isShowing()) {
                     proDialog.dismiss();
                  }
                  if (res_code == 500) {
                     ToastUtils.showShort(BoundPhone.this, "验证码不正确，请重新输入");
                  }
               }
            } catch (JSONException e) {
               e.printStackTrace();
            }
         }

         @Override
         public void onError(int code, String string) {
            Log.i("sssd", code + "--绑定手机号：忘记密码失败--" + string);
            if (proDialog != null && proDialog.isShowing()) {
               proDialog.dismiss();
            }
            ToastUtils.showShort(BoundPhone.this);
         }

      });
   }

   @SuppressLint("HandlerLeak")
   Handler mHandler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
         super.handleMessage(msg);
         switch (msg.what) {
            case RET_CODE_SUCCESS:
               //验证码校验通过后进行注册
               register();
               break;
            case 0:
               registCode();
               break;
            case 1:
               forgetPawwword();
               break;
            case 4://自动登录操作
               // Logs in with the third-party name and openid; the result arrives in LoginSucc,
               // LoginFail or LogError.
               mLoginHeloper.tlsLogin(name, openid, "1");
               break;
            case RET_CODE_FAIL:
               proDialog.dismiss();
               ToastUtils.showShort(BoundPhone.this, R.string.str_code_error);
               break;
            default:
               break;
         }
      }
   };

   //注册手机号是否已经存在
   private void registPhone() {
      // Checks the phone with the server. On res_code 200 the integer datas field is posted as the
      // message code, so 0 continues to code verification and registration, and 1 to setting a
      // password. Any other res_code only closes the dialog.
      RequestParams rp = new RequestParams();
      rp.addHeader("Content-Type", "application/x-www-form-urlencoded");
      rp.addFormDataPart("phone", bound_et_input_phone_number.getText().toString().trim());
      String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/users/check/phone";
      JsonRes.getInstance(this).postServiceRes(rp, url, new JsonCallback() {
         @Override
         public void onSuccess(String string) {
            try {
               JSONObject object = new JSONObject(string);
               int res_code = object.getInt("res_code");
               if (res_code == 200) {
                  int datas = object.getInt("datas");
                  mHandler.sendEmptyMessage(datas);
               } else {
                  if (proDialog != null && proDialog.isShowing()) {
                     proDialog.dismiss();
                  }
               }
            } catch (JSONException e) {
               e.printStackTrace();
            }
         }

         @Override
         public void onError(int code, String string) {
            if (proDialog != null && proDialog.isShowing()) {
               proDialog.dismiss();
            }
            Log.e("sssd", "检验手机号错误返回errorCode:" + code + "---msg:" + string);
         }
      });
   }

   /**
    * Switches the submit button's background as the password length crosses 6.
    */
   class EditChangedListener implements TextWatcher {

      private CharSequence temp;//监听前的文本
      private int editStart;//光标开始位置
      private int editEnd;//光标结束位置

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         // Text captured before each change; its length is tested in afterTextChanged.
         temp = s;
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
         // The threshold of 6 matches the minimum password length the submit checks require.
         if ((temp.length() >= 6)) {
            bound_true.setBackgroundResource(R.drawable.button_select);
         } else if (temp.length() < 6) {
            bound_true.setBackgroundResource(R.drawable.textview_biankuang_fen3);
         }
      }
   }

   //注册
   private void register() {
      // Builds two payloads: a Device header of device and app ids as an org.json object, and a
      // fastjson body of the form {user: {...}}. The body holds phone, zone, password, profile,
      // device data and a one-item settings array linking the third-party account.
      String channel = AnalyticsConfig.getChannel(this);
      String modleStr = "Android:" + android.os.Build.MODEL + " " + android.os.Build.VERSION.RELEASE;
      Log.i("sssd", channel + "这是渠道" + getVersionName(this) + getLocalIpAddress() + modleStr);
      JSONObject obj = new JSONObject();
      com.alibaba.fastjson.JSONObject jso = null;
      try {
         obj.put("device_id", SplaActivity.strImei);
         obj.put("imeid", SplaActivity.strImei);
         obj.put("app_id", "YOUR_APP_ID");
         obj.put("app_key", "YOUR_APP_KEY");
         obj.put("client_id", "YOUR_APP_ID");
         jso = new com.alibaba.fastjson.JSONObject();
         com.alibaba.fastjson.JSONObject user = new com.alibaba.fastjson.JSONObject();
         JSONArray ary = new JSONArray();
         com.alibaba.fastjson.JSONObject obj_ary = new com.alibaba.fastjson.JSONObject();
         String zone = bound_phone_tv_area_code.getText().toString().trim().replace("\\s*", "");
         // Same zone cleanup as registCode: '+ 86' becomes '86'.
         zone = zone.substring(2);
         if (!TextUtils.isEmpty(zone)) {
            if (zone.contains("+")) {
               zone = zone.replace("+", "");
            }
            if (zone.contains(" ")) {
               zone = zone.replace(" ", "");
            }
         }
         // account_type is set only for 'qq', 'wechat' or 'sina_weibo'; any other name leaves it
         // out of both objects.
         if (name.equals("qq")) {
            obj_ary.put("account_type", name);
         } else if (name.equals("wechat")) {
            obj_ary.put("account_type", name);
         } else if (name.equals("sina_weibo")) {
            obj_ary.put("account_type", name);
         }

         obj_ary.put("value", openid);
         ary.add(obj_ary);
         user.put("mobile", bound_et_input_phone_number.getText().toString().trim());
         user.put("zone", "" + zone);
         user.put("password", bound_passord.getText().toString().trim());
         // The phone number also serves as the username.
         user.put("username", bound_et_input_phone_number.getText().toString().trim());
         user.put("nickname", nickname);
         user.put("icon", headimgurl);
         // Numeric type codes: qq is 1, wechat is 2, sina_weibo is 3.
         if (name.equals("qq")) {
            user.put("account_type", "1");
         } else if (name.equals("wechat")) {
            user.put("account_type", "2");
         } else if (name.equals("sina_weibo")) {
            user.put("account_type", "3");
         }
         user.put("status", "0");
         // Sends the Wi-Fi IP and version name; app_channel is empty, while the analytics channel
         // goes in app_second_channel.
         user.put("register_ip", getLocalIpAddress());
         user.put("app_version", getVersionName(this));
         user.put("app_channel", "");
         user.put("app_os", modleStr);
         user.put("app_second_channel", channel);
         if (is_grab) {
            user.put("is_grab", 1);
         } else {
            user.put("is_grab", 0);
         }
         user.put("settings", ary);
         jso.put("user", user);
      } catch (JSONException e1) {
         e1.printStackTrace();
      }
      RequestParams requestParams = new RequestParams();
      requestParams.applicationJson(jso);
      // The Device header carries the serialized org.json object built above.
      requestParams.addHeader("Device", obj.toString());
      String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/users/mobileRegister";
      JsonRes.getInstance(this).postServiceRes(requestParams, url, new JsonCallback() {
         @Override
         public void onSuccess(String string) {
            try {
               JSONObject object = new JSONObject(string);
               int ret_code = object.getInt("ret_code");
               // 20000 marks the user as newly registered and logs in via message 4; 120007,
               // 120008 and RET_CODE_FAIL each close the dialog and show their own toast.
               if (ret_code == 20000) {//注册成功
                  MySelfInfo.getInstance().setIsreg(true);
                  mHandler.sendEmptyMessage(4);
               } else if (ret_code == 120007) {
                  if (proDialog != null && proDialog.isShowing()) {
                     proDialog.dismiss();
                  }
                  ToastUtils.showShort(BoundPhone.this, getString(R.string.str_phone_is_register));
               } else if (ret_code == 120008) {
                  ToastUtils.showShort(BoundPhone.this, getString(R.string.str_phone_is_bind));
                  if (proDialog != null && proDialog.isShowing()) {
                     proDialog.dismiss();
                  }
               } else if (ret_code == RET_CODE_FAIL) {
                  ToastUtils.showShort(BoundPhone.this, getString(R.string.str_code_error));
                  if (proDialog != null && proDialog.isShowing()) {
                     proDialog.dismiss();
                  }
               }
            } catch (JSONException e) {
               e.printStackTrace();
            }
         }

         @Override
         public void onError(int code, String string) {
            Log.e("sssd", code + "---" + string);
            if (proDialog != null && proDialog.isShowing()) {
               proDialog.dismiss();
            }
            Toast.makeText(BoundPhone.this, R.string.str_bind_error, Toast.LENGTH_SHORT).show();
         }
      });
   }

   private String getLocalIpAddress() {
      // Reads the Wi-Fi address, which Android reports as an int with the first octet in the
      // lowest byte.
      WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(WIFI_SERVICE);
      WifiInfo wifiInfo = wifiManager.getConnectionInfo();
      int i = wifiInfo.getIpAddress();
      // Reads the bytes from lowest to highest; for example, i = 0x0101A8C0 gives 192.168.1.1.
      return String.format("%d.%d.%d.%d", i & 0xFF, i >> 8 & 0xFF, i >> 16 & 0xFF, i >> 24 & 0xFF);
   }

   public String getVersionName(Context context) {
      return getPackageInfo(context).versionName;
   }

   public int getVersionCode(Context context) {
      return getPackageInfo(context).versionCode;
   }

   /**
    * Returns null when the lookup throws; getVersionName and getVersionCode read fields from the
    * result directly.
    */
   private PackageInfo getPackageInfo(Context context) {
      PackageInfo pi = null;
      try {
         PackageManager pm = context.getPackageManager();
         pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
      } catch (Exception e) {
         e.printStackTrace();
      }
      return pi;
   }

   @Override
   public void LoginSucc(int type) {
      if (proDialog != null && proDialog.isShowing()) {
         proDialog.dismiss();
      }
      // Stores is_unapply_new_user_coupon as true in the 'ZzhtShare' preferences, then closes this
      // screen.
      SPUtils.getInstance("ZzhtShare").put("is_unapply_new_user_coupon", true);
      finish();
   }

   /**
    * Opens MainActivity with logType set to 'log' and closes this screen.
    */
   private void jumpIntoHomeActivity() {
      //进入首页
      Intent intent = new Intent(this, MainActivity.class);
      intent.putExtra("logType", "log");
      startActivity(intent);
      finish();
   }

   @Override
   public void LoginFail() {
      if (proDialog != null && proDialog.isShowing()) {
         proDialog.dismiss();
      }
      // Both failure callbacks close the dialog and show the same user/password error toast.
      ToastUtils.showShort(this, getString(R.string.str_user_pwd_error));
   }

   @Override
   public void LogError(int type) {
      if (proDialog != null) {
         proDialog.dismiss();
      }
      ToastUtils.showShort(this, getString(R.string.str_user_pwd_error));
   }
}

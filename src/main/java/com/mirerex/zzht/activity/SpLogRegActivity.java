/*
 * Entry screen that offers phone login, registration and third-party login, and starts two
 * background requests when it opens. The carousel is built from three bundled images. The device
 * ID lookup may pop a full-width gift dialog, and the register-coupon request shows or hides a
 * coupon banner. A third-party click stores the platform tag in type_log, shows the shared
 * progress dialog and runs a two-stage UMShareAPI flow: authorize, then fetch the profile. A
 * non-empty openid posts message 5 to handler, which calls LoginHelper.tlsLogin, and LoginHelper
 * answers through LoginSucc or LogError. isclick blocks repeated taps until onResume clears it,
 * and isfirst tells LogError whether the failed login was a third-party one.
 */
package com.mirerex.zzht.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;
import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.presenters.LoginHelper;
import com.tencent.qcloud.suixinbo.presenters.viewinface.LoginView;
import com.tencent.qcloud.suixinbo.utils.AppManager;
import com.tencent.qcloud.suixinbo.utils.CommUtils;
import com.tencent.qcloud.suixinbo.views.LoginActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.logreg.BoundPhone;
import com.mirerex.zzht.activity.logreg.GetAuthCodeActivity;
import com.mirerex.zzht.bean.RegDiaCouBean;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.utils.MyImgScroll;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.BigSpreeDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SpLogRegActivity extends BaseActivity implements LoginView,View.OnClickListener {
    private TextView log_type_wx_sp, log_type_qq_sp, log_type_sina_sp;
    /**
     * isfirst becomes true only when an openid has been passed to tlsLogin, and LogError reads it.
     * isclick is set by every button handler before it starts anything, so a second tap is ignored
     * until onResume or the missing-client branch of logWeiXin clears it.
     */
    private boolean isfirst = false, isclick = false;
    private Intent intent;
    private Context context;
    private LoginHelper mLoginHeloper;
    private SharedPreferences ZzShare;
    /**
     * type_log is "wx", "qq" or "sina" and is set in onClick before authorization starts, because
     * the profile callback and LogError both switch on it. openid, nickname and headimgurl come
     * from the platform profile and are forwarded to BoundPhone.
     */
    private String UserName, type_log, openid, unionid, nickname, headimgurl;
    MyImgScroll myPager;
    LinearLayout ovalLayout;
    private List<View> listViews;
    private List<String> views = new ArrayList<>();
    private List<Object> imgViews = new ArrayList<>();
    private Dialog logweixinDialog;
    private UMShareAPI mShareAPI;
    private LinearLayout linYh, butLog;
    private Button butReg;
    /**
     * True during the two-second window after the first back press; mHandler clears it.
     */
    private boolean isExits;
    /**
     * Holds the register coupon from getRegCou. It stays null until that response arrives, so
     * getGrab passes a null image URL if its own response comes first.
     */
    private RegDiaCouBean regisBean;
    private TextView textYh;
    /**
     * Both requests started here are asynchronous, so their callbacks may run in either order once
     * the views exist. The callback of getGrab touches no view fields, but the callback of
     * getRegCou needs linYh and textYh, which initView sets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sp_log_reg);
        AppManager.getAppManager().addActivity(this);
        context = this;
        mLoginHeloper = new LoginHelper(this, this);
        // The default is the literal text "null", not a null reference. LogError compares against
        // the same text to detect that no account name is stored.
        ZzShare = getSharedPreferences("ZzhtShare", Context.MODE_PRIVATE);
        UserName = ZzShare.getString("ZzUserName", "null");
        views.add("http://img3.3lian.com/2013/s1/59/d/73.jpg");
        views.add("http://img3.3lian.com/2013/s1/59/d/73.jpg");
        views.add("http://img3.3lian.com/2013/s1/59/d/73.jpg");
        imgViews.add(R.drawable.sp_1_img);
        imgViews.add(R.drawable.sp_2_img);
        imgViews.add(R.drawable.sp_3_img);
        // The device ID read here is posted as the "imei" form field by getGrab.
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String strImei1 = tm.getDeviceId();
        getGrab(strImei1);
        initView();
        getRegCou();
    }


    private void initView() {
        log_type_sina_sp = (TextView) findViewById(R.id.log_type_sina_sp);
        log_type_wx_sp = (TextView) findViewById(R.id.log_type_wx_sp);
        log_type_qq_sp = (TextView) findViewById(R.id.log_type_qq_sp);
        log_type_sina_sp.setOnClickListener(this);
        log_type_wx_sp.setOnClickListener(this);
        log_type_qq_sp.setOnClickListener(this);
        myPager = (MyImgScroll) findViewById(R.id.sp_myvp);
        ovalLayout = (LinearLayout) findViewById(R.id.sp_vb);
        butLog = (LinearLayout) findViewById(R.id.sp_log);
        butReg = (Button) findViewById(R.id.sp_reg);
        // A single progress dialog is shared by the three third-party buttons. It is shown in
        // onClick and dismissed by onResume, LoginSucc, the auth error and cancel callbacks, and
        // the missing-client branch.
        logweixinDialog = new Dialog(this, R.style.peogress_dialog);
        logweixinDialog.setContentView(R.layout.progress_dialog);
        InitViewPager();//初始化viewpager
        // Receives the image views built by InitViewPager, so that method must run first. Also
        // receives 4000 and the layout, id and drawable resources used for the dot indicators
        // inside ovalLayout.
        myPager.start(this, listViews, 4000, ovalLayout,
                R.layout.ad_bottom_item, R.id.ad_item_v,
                R.drawable.dot_focused, R.drawable.dot_normal);
        linYh = (LinearLayout) findViewById(R.id.sp_lin_yh);
        textYh = (TextView) findViewById(R.id.sp_text_youhui);
        // isclick is set before startActivity, so a double tap opens LoginActivity only once.
        // onResume clears it when this screen comes back.
        butLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isclick) {
                    isclick = true;
                    intent = new Intent(context, LoginActivity.class);
                    // Sets the registration flag to false on the shared MySelfInfo singleton
                    // before the login screen starts.
                    MySelfInfo.getInstance().setIsreg(false);
                    startActivity(intent);
                }
            }
        });
        butReg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isclick) {
                    isclick = true;
                    intent = new Intent(context, GetAuthCodeActivity.class);
                    // The register path sets code 30 and sends is_grab as false. getGrab sets code
                    // 999 on the same singleton when its dialog appears, so the last writer wins.
                    MySelfInfo.getInstance().setIsCode(30);
                    intent.putExtra("is_grab", false);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Creates one FIT_XY ImageView per drawable, so the three resource IDs give three carousel
     * pages in array order.
     */
    private void InitViewPager() {
        listViews = new ArrayList<View>();
        int[] imageResId = {
                R.drawable.sp_1_img,
                R.drawable.sp_2_img,
                R.drawable.sp_3_img};
        for (int i = 0; i < imageResId.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(imageResId[i]);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            listViews.add(imageView);
        }
    }

    /**
     * 按设备IMEI查询，返回1时弹出大礼包对话框
     */
    private void getGrab(String strImei) {
        RequestParams rparams = new RequestParams();
        rparams.addFormDataPart("imei", strImei);
        HttpRequest.post("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/users/grab", rparams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // optInt returns 0 when "datas" is missing or not numeric, so only an exact 1
                    // opens the dialog. For example, {"datas":1} shows it and {"datas":"x"} shows
                    // nothing.
                    int data = jsonObject.optInt("datas");
                    if (data == 1) {
                        // The image URL argument is taken from regisBean only if getRegCou has
                        // already filled it; otherwise it is null.
                        BigSpreeDialog dialog = new BigSpreeDialog(SpLogRegActivity.this, R.style.big_info_dlg, regisBean == null ? null : regisBean.getImgUrl());
                        MySelfInfo.getInstance().setIsCode(999);
                        WindowManager windowManager = getWindowManager();
                        Display display = windowManager.getDefaultDisplay();
                        // The dialog's layout params get the full display width, and the window is
                        // anchored to the top of the screen.
                        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                        lp.width = display.getWidth();
                        dialog.getWindow().setGravity(Gravity.TOP);
                        dialog.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Posts message 2, and handler's switch sends that to its default branch.
                handler.sendEmptyMessage(2);
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down half of a back press counts. Returning false without calling super
        // keeps the default back handling from finishing this activity, and exit decides instead.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Double-press exit: the first press sets isExits, shows a hint and schedules message 0 two
     * seconds later. A second press before that message calls AppExit. For example, presses at 0 s
     * and 1.5 s exit the app; presses at 0 s and 2.5 s only show the hint twice.
     */
    private void exit() {
        if (!isExits) {
            isExits = true;
            CommUtils.showMessage("再按一次返回键退出程序", getApplicationContext());
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            AppManager.getAppManager().AppExit(this);
        }
    }

    /**
     * Clears the exit window whatever message arrives; only the delayed message from exit is sent
     * to it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExits = false;
        }
    };

    /**
     * Created on the thread that builds the activity, so the login started from the third-party
     * profile callback runs there. Message 5 maps type_log to the name LoginHelper receives:
     * wx→"wechat", qq→"qq", sina→"sina_weibo". LogError uses the same mapping for BoundPhone.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 5:
                    if (openid != null && !openid.equals("")) {
                        // isfirst is set before tlsLogin so that a LogError callback treats the
                        // failure as a third-party login.
                        isfirst = true;
                        if (type_log.equals("wx")) {
                            mLoginHeloper.tlsLogin("wechat", openid);
                        } else if (type_log.equals("qq")) {
                            mLoginHeloper.tlsLogin("qq", openid);
                        } else if (type_log.equals("sina")) {
                            mLoginHeloper.tlsLogin("sina_weibo", openid);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void getRegCou() {
        RequestParams requestParams = new RequestParams();
        // Sends the token currently held by MySelfInfo as a Bearer header.
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        HttpRequest.get("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/coupon?get_way=register", requestParams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getInt throws JSONException when res_code is missing. That exception is
                    // caught below, and the banner keeps the visibility the layout gave it.
                    if (jsonObject.getInt("res_code") == 200) {
                        String strData = jsonObject.optString("datas");
                        Log.i("sssd", strData + "这是30元");
                        // A blank "datas" gives an empty bean, so regisBean is no longer null, and
                        // hides the banner. Otherwise fastjson fills the bean, the banner is shown
                        // and its text embeds getAmount(); an amount of 30 appears as 30 in the
                        // text.
                        if (StringUtils.isBlank(strData)) {
                            regisBean = new RegDiaCouBean();
                            linYh.setVisibility(View.GONE);
                        } else {
                            regisBean = JSON.parseObject(strData, RegDiaCouBean.class);
                            linYh.setVisibility(View.VISIBLE);
                            textYh.setText("立即注册，领取" + regisBean.getAmount() + "元红包");
                        }
                    } else {
                        Log.i("sssd", "这是获取注册成功，查看有没有优惠卷错误返回");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.i("sssd", msg + "优惠卷返回错误" + msg);
            }
        });
    }


    /**
     * Returning to this screen from LoginActivity, GetAuthCodeActivity, BoundPhone or MainActivity
     * dismisses the progress dialog and re-enables every button by clearing isclick.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (logweixinDialog != null) {
            logweixinDialog.dismiss();
        }
        if (isclick) {
            isclick = false;
        }
    }

    /**
     * Stage one: doOauthVerify reports here. On success it asks the same API for the user profile,
     * and that inner listener extracts the fields.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(final SHARE_MEDIA platform, int action, final Map<String, String> data) {
            mShareAPI.getPlatformInfo(SpLogRegActivity.this, platform, new UMAuthListener() {
                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    Log.i("sssd", "获取用户信息成功" + map.size() + "----type_log" + type_log);
                    // Profile keys differ by platform. "wx" reads openid, headimgurl, nickname and
                    // unionid. "qq" reads openid, profile_image_url and screen_name into the same
                    // fields.
                    Iterator it = map.keySet().iterator();
                    switch (type_log) {
                        case "wx":
                            while (it.hasNext()) {
                                String key = (String) it.next();
                                if (key.equals("openid")) {
                                    openid = map.get(key);
                                    Log.i("sssd", "openid:" + openid);
                                }
                                if (key.equals("headimgurl")) {
                                    headimgurl = map.get(key);
                                    Log.i("sssd", "headimgurl:" + headimgurl);
                                }
                                if (key.equals("nickname")) {
                                    nickname = map.get(key);
                                    Log.i("sssd", "nickname:" + nickname);
                                }
                                if (key.equals("unionid")) {
                                    unionid = map.get(key);
                                    Log.i("sssd", "unionid:" + unionid);
                                }
                            }
                            break;
                        case "qq":
                            while (it.hasNext()) {
                                String key = (String) it.next();
                                if (key.equals("openid")) {
                                    openid = map.get(key);
                                    Log.i("sssd", "openid:" + openid);
                                }
                                if (key.equals("profile_image_url")) {
                                    headimgurl = map.get(key);
                                    Log.i("sssd", "profile_image_url:" + headimgurl);
                                }
                                if (key.equals("screen_name")) {
                                    nickname = map.get(key);
                                    Log.i("sssd", "nickname:" + nickname);
                                }
                            }
                            break;
                        // For "sina" every map value is parsed as a JSON object; values that fail
                        // to parse are skipped. Each value that parses overwrites openid,
                        // headimgurl and nickname, and optString gives "" for a missing key, so
                        // such a value leaves openid empty.
                        case "sina":
                            while (it.hasNext()) {
                                String key = (String) it.next();
                                try {
                                    JSONObject obj = new JSONObject(map.get(key));
                                    openid = obj.optString("idstr");
                                    headimgurl = obj.optString("profile_image_url");
                                    nickname = obj.optString("screen_name");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            break;

                        default:
                            break;
                    }
                    // Only a non-empty openid continues. The login is handed to handler as message
                    // 5 instead of being called from this callback.
                    if (openid != null && !openid.equals("")) {
                        Log.i("sssd", openid + "--headurl;" + headimgurl + "--" + nickname);
                        handler.sendEmptyMessage(5);
                    } else {
                        Log.i("sssd", "unionid null");
                    }
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    Log.i("sssd", "获取用户信息失败");
                    // A failed or cancelled profile fetch dismisses the dialog and shows a toast;
                    // isclick is not touched here.
                    logweixinDialog.dismiss();
                    Toast.makeText(SpLogRegActivity.this, "获取信息失败", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                    Log.i("sssd", "获取用户信息取消");
                    logweixinDialog.dismiss();
                    Toast.makeText(SpLogRegActivity.this, "获取信息取消", Toast.LENGTH_LONG).show();

                }
            });
        }

        // A failed or cancelled authorization resets isfirst, so a later LogError is reported as a
        // phone or password error.
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Log.i("sssd", "获取用户Authorize fail" + action);
            logweixinDialog.dismiss();
            isfirst = false;
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.i("sssd", "获取用户Authorize cancel");
            logweixinDialog.dismiss();
            isfirst = false;
        }
    };

    /**
     * Used for all three platforms. Sina authorizes even without its app installed. For WeChat or
     * QQ without a client, the dialog is dismissed and isclick is cleared so the buttons work
     * again, and only QQ shows a toast.
     */
    private void logWeiXin(SHARE_MEDIA type) {
        mShareAPI = UMShareAPI.get(this);
        if (mShareAPI.isInstall(this, type)) {
            mShareAPI.doOauthVerify(this, type, umAuthListener);
        } else if (type == SHARE_MEDIA.SINA) {
            mShareAPI.doOauthVerify(this, type, umAuthListener);
        } else {
            Log.i("sssd", "meiyouanzhuang");
            if (logweixinDialog != null) {
                logweixinDialog.dismiss();
            }
            isclick = false;
            if (type == SHARE_MEDIA.QQ) {
                Toast.makeText(this, "请安装客户端", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Forwards activity results to UMShareAPI so its authorization callbacks can fire. mShareAPI
     * exists only after the first third-party click, hence the null check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mShareAPI != null)
            mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Success callback from LoginHelper: dismisses the progress dialog and opens MainActivity with
     * logType "main".
     */
    @Override
    public void LoginSucc() {
        if (logweixinDialog != null) {
            logweixinDialog.dismiss();
        }
        intent = new Intent(this, MainActivity.class);
        intent.putExtra("logType", "main");
        startActivity(intent);
    }

    @Override
    public void LoginFail() {

    }

    /**
     * Error callback from LoginHelper. After a third-party attempt with no stored account name, it
     * opens BoundPhone with the platform name, openid, avatar, nickname and is_grab false. If a
     * name is stored, it shows a login-failure toast. Any other error shows the phone-or-password
     * toast.
     */
    @Override
    public void LogError() {
        if (isfirst) {
            UserName = ZzShare.getString("ZzUserName", "null");
            if (UserName.equals("null")) {
                intent = new Intent(this, BoundPhone.class);
                if (type_log.equals("wx")) {
                    intent.putExtra("name", "wechat");
                } else if (type_log.equals("qq")) {
                    intent.putExtra("name", "qq");
                } else if (type_log.equals("sina")) {
                    intent.putExtra("name", "sina_weibo");
                }
                intent.putExtra("openid", openid);
                intent.putExtra("headimgurl", headimgurl);
                intent.putExtra("nickname", nickname);
                intent.putExtra("is_grab", false);
                startActivity(intent);
            } else {
                Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            Log.i("sssd", "第三方没有" + isfirst);
            Toast.makeText(this, "手机号或密码错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * All three third-party buttons follow the same order: set the third-party flag on MySelfInfo,
     * lock isclick, show the progress dialog, then set type_log before logWeiXin, because the SDK
     * callbacks read type_log.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.log_type_wx_sp:
                if (!isclick) {
                    MySelfInfo.getInstance().setIsSan(true);
                    isclick = true;
                    logweixinDialog.show();
                    SHARE_MEDIA platform_wx = SHARE_MEDIA.WEIXIN;
                    type_log = "wx";
                    logWeiXin(platform_wx);
                }
                break;
            case R.id.log_type_qq_sp:
                if (!isclick) {
                    MySelfInfo.getInstance().setIsSan(true);
                    isclick = true;
                    logweixinDialog.show();
                    SHARE_MEDIA platform_qq = SHARE_MEDIA.QQ;
                    type_log = "qq";
                    logWeiXin(platform_qq);
                }
                break;
            case R.id.log_type_sina_sp:
                if (!isclick) {
                    MySelfInfo.getInstance().setIsSan(true);
                    isclick = true;
                    logweixinDialog.show();
                    SHARE_MEDIA platform_sina = SHARE_MEDIA.SINA;
                    type_log = "sina";
                    logWeiXin(platform_sina);
                }
                break;
            default:
                break;
        }
    }
}

/*
 * Runs the launch screen: it loads cached login and splash settings, republishes any deep-link
 * query, and then decides where the user goes next. With intType 0, a three-second countdown on
 * the skip button runs, and toIntent is called when it ends or when skip is tapped. Any other
 * intType opens LoginActivity at once. toIntent sends first-time users to the guide, users with an
 * id either to MainActivity or into an IM signature request, and everyone else to LoginActivity.
 * The activity listens on EventBus between onCreate and onDestroy, and a LoginEventBean received
 * in that time opens MainActivity.
 */
package com.mirerex.zzht.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.tencent.TIMManager;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.presenters.LoginHelper;
import com.tencent.qcloud.suixinbo.views.LoginActivity;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.HAppBean;
import com.mirerex.zzht.bean.Imginfo;
import com.mirerex.zzht.bean.LoginEventBean;
import com.mirerex.zzht.utils.CountDownTimerUtil;
import com.mirerex.zzht.utils.DateUtil;
import com.mirerex.zzht.utils.GetAppVersionAndCode;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.UUIDGenerator;
import com.mirerex.zzht.utils.ZZMainUtils;
import com.mirerex.zzht.utils.ZZSharePreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 启动页，点击跳过按钮可以结束启动页面。
 *
 */
public class SplaActivity extends BaseActivity {
    /**
     * Read from the launching intent; 0 means the countdown is shown.
     */
    private int intType = 0;
    private int ingTime = 3;
    private ImageView imgIcon;
    private Button btnSkip;
    private TimeCounts mDemandListTime;
    private String versionName;
    /**
     * Static, so the value stays readable in the process after this activity finishes.
     */
    public static String strImei = "";
    private Context mContext;
    /**
     * A query string of device id, app version, OS model and release, built once in onCreate.
     */
    public static String URL_DEVICE_INFO = "";
    private SharedPreferences ZzShare;
    private String userName;
    private String UserWord;
    public static String outTime;
    public static String dataTime;
    private String userToken;
    private String reToken;
    private String queryString = "";


    private String imgName = "";//图片名称 标志该图片
    private String ckName = "";//图片点击名称wap
    private String imgUrl = "";//图片位置url
    private String webUrl = "";//图片点击跳转的url
    private String imgOff = "";//后台控制启动页的开关
    private List<Imginfo> imgList = new ArrayList<>();

    private LoginHelper mLoginHeloper;
    private SPUtils sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spla);
        Intent intent = getIntent();
        String action = intent.getAction();
        EventBus.getDefault().register(this);
        mContext = this;
        intType = intent.getIntExtra("intType", 0);
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                queryString = uri.getQuery();//此处实现外部数据调用app时传递的数据
            }
        }
        // getQuery can return null, which is why null is checked. The sticky post lets a
        // subscriber that registers later still receive the query.
        if (queryString != null && !queryString.equals("")) {
            EventBus.getDefault().postSticky(new HAppBean(queryString));
        }

        imgIcon = (ImageView) findViewById(R.id.sp_img);
        btnSkip = (Button) findViewById(R.id.sp_btn);
        //获取app版本信息
        versionName = getVersionName(this);
        //设备唯一标识符 上传入参使用
        strImei = GetAppVersionAndCode.getDeviceId(this);
        //user信息
        ZzShare = getSharedPreferences("ZzhtShare", Context.MODE_PRIVATE);
        // The token, refresh token, nickname and phone are copied into MySelfInfo here, so later
        // requests and toIntent can use them.
        userName = ZzShare.getString("ZzUserName", "null");
        UserWord = ZzShare.getString("ZzUserPassWord", "null");
        outTime = ZzShare.getString("dataTime", "null");
        userToken = ZzShare.getString("access_token", "");
        MySelfInfo.getInstance().setRefrToken(ZzShare.getString("refresh_token", "null"));
        MySelfInfo.getInstance().setToken(userToken);
        MySelfInfo.getInstance().setNickName(ZzShare.getString("nickname", null));
        MySelfInfo.getInstance().setPhone(ZzShare.getString("mobile", null));
        reToken = ZzShare.getString("refresh_token", "null");

        sp = SPUtils.getInstance("ZzhtShare_other");

        //从SharedPreference中获取json缓存
        imgName = ZZSharePreferencesUtils.getStringSPMsg(mContext, "splashImgName", "");
        ckName = ZZSharePreferencesUtils.getStringSPMsg(mContext, "splashCkName", "");
        imgUrl = ZZSharePreferencesUtils.getStringSPMsg(mContext, "splashImgUrl", "");
        webUrl = ZZSharePreferencesUtils.getStringSPMsg(mContext, "splashUrl", "");
        imgOff = ZZSharePreferencesUtils.getStringSPMsg(mContext, "splashOff", "0");
        //生成手机的本地唯一id，用来存储用户id（此用户id只存在与这部手机上，用户账号体系存在，用户id不传递给后台）
        String uuid = ZZSharePreferencesUtils.getStringSPMsg(mContext, "local_uuid", "");
        // A local id is generated only when none is stored, so it stays the same across launches.
        if (TextUtils.isEmpty(uuid)) {
            ZZSharePreferencesUtils.setStringSPData(mContext, "local_uuid", "" + UUIDGenerator.getUUID());
        }

        Glide.with(mContext).load(R.drawable.spla_start).into(imgIcon);

        //获取当前时间
        dataTime = DateUtil.getDataTime();

        //上传设备信息
        URL_DEVICE_INFO = "device_id=" + strImei +
                "&app_version=" + versionName +
                "&os_version=Android:" + android.os.Build.MODEL + " " + android.os.Build.VERSION.RELEASE +
                "&ac=wifi";


        JsonRes.getInstance(this).getWLPZ();

        //intType为0时显示闪屏页倒计时，否则直接进入登录页
        if (intType == 0) {
            //定时器
            mDemandListTime = new TimeCounts(3000, 1000);
            // 3000 ms in total with a tick every 1000 ms, matching the 3 s that the skip button
            // shows first.
            mDemandListTime.start();
        } else {
            // This branch finishes right away, so the countdown never starts and toIntent is not
            // called.
            Intent intent1 = new Intent(this, LoginActivity.class);
            startActivity(intent1);
            finish();
        }
        //点击直接跳过
        btnSkip.setText("跳过\n3 s");
        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling first stops onFinish from calling toIntent a second time.
                if (mDemandListTime != null) {
                    mDemandListTime.cancel();
                }
                toIntent();

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate. The timer is also cancelled so that onFinish
        // cannot start navigation after the activity is gone.
        EventBus.getDefault().unregister(this);
        if (mDemandListTime != null) {
            mDemandListTime.cancel();
            mDemandListTime = null;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    /**
     * Returns null when the lookup throws; getVersionName reads versionName from this result.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    /**
     * Delivered on the main thread, so starting an activity here is allowed. It sets un_loign in
     * ZzhtShare_other before opening MainActivity and closing the splash.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(LoginEventBean bean) {
        if (bean != null) {
            Intent intent = new Intent(this, MainActivity.class);
            sp.put("un_loign", true);
            startActivity(intent);
            finish();
        }
    }


    /**
     * Drives the skip button's label and calls toIntent when the time runs out.
     */
    private class TimeCounts extends CountDownTimerUtil {
        TimeCounts(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            //闪屏页计时
            btnSkip.setText("跳过\n0 s");
            //根据登录状态跳转
            toIntent();

        }


        @Override
        public void onTick(long millisUntilFinished) {

            // Whole seconds by integer division: 2999 ms left shows 2 s.
            btnSkip.setText("跳过\n" + millisUntilFinished / 1000 + " s");

        }
    }

    /**
     * The guide check comes first and returns, so a first launch never reaches the login checks.
     */
    private void toIntent() {
        //第一次打开先进引导页
        if (!sp.getBoolean("is_showed_guide", false)) {
            startActivity(new Intent(this, GuidePageActivity.class));
            finish();
            return;
        }
        ZZMainUtils.onIsLog();
        // With a user id set, the IM login state decides the route. If the IM side has no login
        // user yet, a signature is requested and the splash stays open; onReceiveEvent is this
        // class's path onward from there.
        if (!TextUtils.isEmpty(MySelfInfo.getInstance().getId())) {
            if (TextUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
                Log.i("--->>", "toIntent:1 ");
                LoginHelper mAppLoginHelper = new LoginHelper(this);
                mAppLoginHelper.getIMSig(MySelfInfo.getInstance().getId() + "", MySelfInfo.getInstance().getToken());
            } else {
                Log.i("--->>", "toIntent:2 ");
                Intent intent = new Intent(this, MainActivity.class);
                MySelfInfo.getInstance().setIsreg(false);
                startActivity(intent);
                finish();
            }
        } else {
            Log.i("--->>", "toIntent:3 " + TIMManager.getInstance().getLoginUser());
            // Without a user id, un_loign is set in the same store that sp uses before
            // LoginActivity is opened.
            SPUtils.getInstance("ZzhtShare_other").put("un_loign", true);
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }


}

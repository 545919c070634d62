/*
 * Base for video playback screens: each subclass starts without a title bar, full screen and
 * locked to portrait. It stays in QavsdkApplication's activity list from onCreate to onDestroy,
 * and it reports resume and pause to Umeng analytics.
 */
package com.mirerex.zzht.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.QavsdkApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * 视频播放页面的基类：全屏、无标题、竖屏，登记到应用的页面管理，并做友盟页面统计。
 */
public class VideoPlayerBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 必须在 super.onCreate 之前请求，否则会抛出异常
        requestWindowFeature(Window.FEATURE_NO_TITLE);//不显示标题栏
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏播放
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置竖屏
        // Paired with removeActivity in onDestroy; a subclass that overrides onCreate or onDestroy
        // must call super to keep the list balanced.
        QavsdkApplication.addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //移除当前页面管理
        QavsdkApplication.removeActivity(this);
    }
}

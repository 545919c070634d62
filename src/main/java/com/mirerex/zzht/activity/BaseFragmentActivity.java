/*
 * Base FragmentActivity for screens that host support fragments. onCreate hides the title bar,
 * registers the activity with the application, creates a MultiApi for subclasses and clears
 * Glide's memory cache. setContentView with a layout id records mActivity and plays the enter
 * slide. onDestroy unregisters the activity, removes requests tagged with HTTP_TASK_KEY and plays
 * the exit slide. Both dialog helpers act only after mActivity is set and while the activity is
 * not finishing.
 */
package com.mirerex.zzht.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import cn.finalteam.okhttpfinal.HttpTaskHandler;

import com.QavsdkApplication;
import com.bumptech.glide.Glide;
import com.tencent.qcloud.suixinbo.views.LoginActivity;
import com.umeng.analytics.MobclickAgent;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.utils.SwipeBackLayout;
import com.mirerex.zzht.utils.net.api.MultiApi;

public class BaseFragmentActivity extends FragmentActivity {

    /**
     * 整合网络请求
     */
    public MultiApi mMultiApi;

    /**
     * Declared for subclasses; this class never inflates or assigns it.
     */
    protected SwipeBackLayout layout;//框架布局对象
    /**
     * 网络请求Tag
     */
    protected final String HTTP_TASK_KEY = "HttpTaskKey_" + hashCode();
    /**
     * 上下文Activity
     */
    public Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must precede super.onCreate, since window features cannot be requested after the decor
        // is created.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//不显示标题栏
        super.onCreate(savedInstanceState);
        QavsdkApplication.addActivity(this);
        // Each activity instance gets its own MultiApi, available to subclasses once
        // super.onCreate has returned.
        mMultiApi = new MultiApi();
        Glide.get(this).clearMemory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //移除当前页面管理
        QavsdkApplication.removeActivity(this);
        //取消当前页面OKHttp 网络请求
        HttpTaskHandler.getInstance().removeTask(HTTP_TASK_KEY);
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }


    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // mActivity is assigned only here, which the dialog and login helpers depend on.
        mActivity = this;
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.base_slide_right_out);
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

    /**
     * 显示加载进度条对话框
     */
    private Dialog proDialog;

    /**
     * proDialog is overwritten with the newest dialog on each call, and onDismisProDialog acts
     * only on that latest one.
     */
    public void onShowProdialog() {
        if (mActivity != null) {
            if (!isFinishing()) {
                proDialog = new Dialog(mActivity, R.style.peogress_dialog);
                proDialog.setContentView(R.layout.progress_dialog);
                proDialog.show();
            }
        }
    }

    /**
     * 压制加载框
     */
    public void onDismisProDialog() {
        if (mActivity != null) {
            // While the activity is finishing, nothing is dismissed here.
            if (!isFinishing()) {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
            }
        }
    }

    /**
     * 跳转到登录页面
     */
    public void onInttentLogin() {
        Intent intent = new Intent(mActivity, LoginActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_up, 0);
    }
}

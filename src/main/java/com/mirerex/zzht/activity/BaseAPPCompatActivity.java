/*
 * Base AppCompat screen that gives subclasses a shared lifecycle. onCreate hides the title bar,
 * clears Glide's memory cache, inflates the swipe-back frame, sets window animations and registers
 * the activity in the application's list. It also stores the instance in the static evevt field
 * and reads the current network type into netMobile. onNetChange writes the same netMobile field,
 * and isNetConnect interprets it. onDestroy unregisters the activity, removes OkHttp tasks tagged
 * with HTTP_TASK_KEY and plays the exit slide. The class also keeps one progress dialog and offers
 * a jump to the login screen.
 */
package com.mirerex.zzht.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Window;

import cn.finalteam.okhttpfinal.HttpTaskHandler;

import com.QavsdkApplication;
import com.bumptech.glide.Glide;
import com.tencent.qcloud.suixinbo.views.LoginActivity;
import com.umeng.analytics.MobclickAgent;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.utils.JsonNetUtil;
import com.mirerex.zzht.utils.NetBroadcastReceiver;
import com.mirerex.zzht.utils.SwipeBackLayout;

public class BaseAPPCompatActivity extends AppCompatActivity implements NetBroadcastReceiver.NetEvevt {
    /**
     * 网络处理
     */
    public static NetBroadcastReceiver.NetEvevt evevt;
    /**
     * Last known network type code, written by inspectNet and onNetChange; isNetConnect reads only
     * 0 and 1 as connected.
     */
    private int netMobile;
    /**
     * 网络请求Tag
     */
    protected final String HTTP_TASK_KEY = "HttpTaskKey_" + hashCode();
    /**
     * 上下文Activity
     */
    public Activity mActivity;

    /**
     * Inflated in onCreate with no parent; this class does not attach it to the window.
     */
    protected SwipeBackLayout layout;//框架布局对象

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and before any content is set, because window features
        // cannot be requested once the decor view exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//不显示标题栏
        super.onCreate(savedInstanceState);
        Glide.get(this).clearMemory();
        layout = (SwipeBackLayout) LayoutInflater.from(this).inflate(
                R.layout.base, null);
        getWindow().setWindowAnimations(R.style.AnimationActivity);//设置窗口切换动画
        QavsdkApplication.addActivity(this);
        // Overwrites the previous holder, so the static field points at the most recently created
        // instance of any subclass.
        evevt = this;
        // The boolean result is discarded; the call is made only to seed netMobile.
        inspectNet();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // mActivity is assigned only here, so it stays null until a subclass calls setContentView
        // with a layout id; the dialog helpers do nothing before then.
        mActivity = this;
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    /**
     * 检查网络是否可用，返回true表示可用，若为飞行模式或无网络则返回false。
     */

    public boolean inspectNet() {

        this.netMobile = JsonNetUtil.getNetWorkState(this);

        return isNetConnect();

    }

    /**
     * 网络变化之后的类型
     */

    @Override
    public void onNetChange(int netMobile) {

        this.netMobile = netMobile;

        // The result is ignored, so a change only updates netMobile for later isNetConnect calls.
        isNetConnect();

    }

    /**
     * 判断有无网络 。
     */

    public boolean isNetConnect() {

        // Example: a code of 1 or 0 returns true, while -1 or any other code such as 2 returns
        // false, so the -1 branch and the final return give the same answer.
        if (netMobile == 1 || netMobile == 0) {

            return true;

        } else if (netMobile == -1) {
            return false;
        }

        return false;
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
     * Any earlier dialog is dismissed first and a new Dialog is built on every call, so at most
     * one dialog created here is on screen.
     */
    public void onShowProdialog() {
        if (mActivity != null) {
            if (proDialog != null) {
                proDialog.dismiss();
            }
            proDialog = new Dialog(mActivity, R.style.peogress_dialog);
            proDialog.setContentView(R.layout.progress_dialog);
            proDialog.show();
        }
    }

    /**
     * 压制加载框
     */
    public void onDismisProDialog() {
        // Only a showing dialog is dismissed; the object stays in proDialog until the next
        // onShowProdialog replaces it.
        if (mActivity != null) {
            if (proDialog != null && proDialog.isShowing()) {
                proDialog.dismiss();
            }
        }
    }
    public void onInttentLogin() {
        // Uses mActivity as the Intent context, so it relies on setContentView(int) having run
        // first.
        Intent intent = new Intent(mActivity, LoginActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_up, 0);
    }
}

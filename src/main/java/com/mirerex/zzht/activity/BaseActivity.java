/*
 * Base plain-Activity screen that implements OkHttpFinal's HttpCycleContext. The key returned by
 * getHttpTaskKey is the same one passed to removeTask in onDestroy. onCreate hides the title bar,
 * clears Glide's memory cache, inflates the swipe-back layout, locks portrait orientation, sets
 * window animations, registers with the application and reads the network type into netMobile,
 * which isNetConnect then interprets. Unlike the AppCompat base, it never assigns the static evevt
 * field, has no onNetChange, and its setContentView plays no enter slide.
 */
package com.mirerex.zzht.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.Window;

import cn.finalteam.okhttpfinal.HttpCycleContext;
import cn.finalteam.okhttpfinal.HttpTaskHandler;

import com.QavsdkApplication;
import com.bumptech.glide.Glide;
import com.tencent.qcloud.suixinbo.views.LoginActivity;
import com.umeng.analytics.MobclickAgent;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.utils.JsonNetUtil;
import com.mirerex.zzht.utils.NetBroadcastReceiver;
import com.mirerex.zzht.utils.SwipeBackLayout;

public class BaseActivity extends Activity implements HttpCycleContext {

    protected SwipeBackLayout layout;//框架布局对象

    /**
     * 网络处理
     */
    public static NetBroadcastReceiver.NetEvevt evevt;
    /**
     * Written only by inspectNet in this class, so it reflects the network state as of onCreate or
     * the last explicit inspectNet call.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Has to precede super.onCreate and setContentView, or requesting the feature fails once
        // the decor exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//不显示标题栏
        super.onCreate(savedInstanceState);
        Glide.get(this).clearMemory();
        layout = (SwipeBackLayout) LayoutInflater.from(this).inflate(
                R.layout.base, null);
        // Forces portrait for every subclass, whatever the manifest declares.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置竖屏
        getWindow().setWindowAnimations(R.style.AnimationActivity);//设置窗口切换动画
        QavsdkApplication.addActivity(this);
        // The return value is dropped; this only fills netMobile.
        inspectNet();
    }

    /**
     * 返回网络请求Tag
     *
     * @return 网络请求TAG
     */
    @Override
    public String getHttpTaskKey() {
        // Requests registered under this key are the ones removed from HttpTaskHandler in
        // onDestroy.
        return HTTP_TASK_KEY;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // The only place mActivity is assigned; subclasses that set content another way leave it
        // null.
        mActivity = this;
    }


    /**
     * 检查网络是否可用，返回true表示可用，若为飞行模式或无网络则返回false。
     */

    public boolean inspectNet() {

        this.netMobile = JsonNetUtil.getNetWorkState(this);

        return isNetConnect();

    }

    /**
     * 判断有无网络 。
     */

    public boolean isNetConnect() {

        // Example: 0 or 1 yields true; -1 and any other value, for example 3, yield false.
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

    public void onShowProdialog() {
        // The previous dialog is dismissed whether or not it is showing, then a fresh one bound to
        // mActivity is built and shown.
        if (proDialog != null) {
            proDialog.dismiss();
        }
        proDialog = new Dialog(mActivity, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        proDialog.show();
    }

    /**
     * 压制加载框
     */
    public void onDismisProDialog() {

        // Does nothing when no dialog was created or it is already hidden.
        if (proDialog != null && proDialog.isShowing()) {
            proDialog.dismiss();
        }
    }

    /**
     * 跳转到登录页面
     */
    public void onInttentLogin() {
        // The login screen slides up over this one, and the current screen gets no exit animation.
        Intent intent = new Intent(mActivity, LoginActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_up, 0);
    }
}

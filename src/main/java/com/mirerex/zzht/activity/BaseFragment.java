/*
 * Base support Fragment that inflates its view from the layout id returned by getConvertViewNew.
 * It binds ButterKnife to that view and then calls initDataNew and initViewNew, in that order,
 * before returning the view. onDestroy removes OkHttp tasks under HTTP_TASK_KEY, and onDestroyView
 * releases the ButterKnife binding. It keeps two separate progress dialogs: the onShowProdialog
 * pair rebuilds its dialog on each show, and the showDialogNew pair creates its dialog once and
 * reuses it.
 */
package com.mirerex.zzht.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.finalteam.okhttpfinal.HttpCycleContext;
import cn.finalteam.okhttpfinal.HttpTaskHandler;

import com.tencent.qcloud.suixinbo.views.LoginActivity;
import com.lorvitro.zhenzhenhaitao.R;

public class BaseFragment extends Fragment implements HttpCycleContext {

    /**
     * 网络请求Tag
     */
    protected final String HTTP_TASK_KEY = "HttpTaskKey_" + hashCode();
    /**
     * Filled in onCreate from getContext, so it is null before onCreate and reflects the host the
     * fragment was attached to at that time.
     */
    protected Context mContext;
    /**
     * Set in onCreateView; null-checked on teardown because a view may never have been created.
     */
    protected Unbinder unbinder;

    @Override
    public String getHttpTaskKey() {
        return HTTP_TASK_KEY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消当前页面OKHttp 网络请求
        HttpTaskHandler.getInstance().removeTask(HTTP_TASK_KEY);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null){
            unbinder.unbind();
        }
    }

    private Dialog proDialog;

    /**
     * 显示加载框
     */
    public void onShowProdialog() {
        // Only a showing dialog is dismissed, and a new Dialog tied to the current host activity
        // is built on every call.
        if (proDialog != null && proDialog.isShowing()) {
            proDialog.dismiss();
        }
        proDialog = new Dialog(getActivity(), R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        proDialog.show();
    }

    /**
     * 压制加载框
     */
    public void onDismisProDialog() {
        if (proDialog != null && proDialog.isShowing()) {
            proDialog.dismiss();
        }
    }

    /**
     * 跳转到登录页面
     */
    public void onInttentLogin()  {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
        // Goes through getActivity, so the fragment must still be attached when this runs.
        getActivity().overridePendingTransition(R.anim.slide_in_up, 0);
    }


    @Nullable
    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Subclasses must override getConvertViewNew, because the default -1 names no layout
        // resource.
        View rootView = inflater.inflate(getConvertViewNew(), container, false);
        //绑定到butterknife
        unbinder = ButterKnife.bind(this, rootView);
        initDataNew();
        initViewNew();
        return rootView;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so mContext is already set when the init hooks run.
        mContext = getContext();
    }

    public void initViewNew() {

    }

    public void initDataNew() {

    }

    public int getConvertViewNew() {
        return -1;
    }

    protected void showDialogNew() {
        // Any showing instance is hidden first; the Dialog is created only once and then reused,
        // and it is shown only while the host activity exists and is not finishing.
        dismissDialogNew();
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (mProDialog == null) {
                mProDialog = new Dialog(getActivity(), R.style.peogress_dialog);
                mProDialog.setContentView(R.layout.progress_dialog);
            }
            mProDialog.show();
        }
    }

    private Dialog mProDialog;
    protected void dismissDialogNew() {
        // Skipped once the host is gone or finishing, leaving the dialog state untouched.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (mProDialog != null && mProDialog.isShowing()) {
                mProDialog.dismiss();
            }
        }
    }
}

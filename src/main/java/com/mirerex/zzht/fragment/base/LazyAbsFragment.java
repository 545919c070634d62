/*
 * Holds back a subclass's initData until its page is both laid out and visible, and runs it at
 * most once per instance. Visibility arrives through setUserVisibleHint and readiness through
 * onActivityCreated, while onResume sends the hint again so that a page already visible before its
 * views existed still loads. It also offers guarded toasts and a single tracked progress dialog.
 */
package com.mirerex.zzht.fragment.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.utils.ToastUtils;

public abstract class LazyAbsFragment extends BaseAbsFragment {
    //fragment是否可见
    protected boolean isVisible;
    private Dialog mProDialog;
    private boolean isPrepared,isFirst = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(mViewHolder,mViewHolder.getRootView());
        // Set only after the views are initialised, so lazyLoad does nothing before this point.
        isPrepared = true;
    }

    //viewpager可见设置
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the hint arrived before onActivityCreated, lazyLoad returned early; sending it again
        // here loads the page now that it is prepared.
        if(getUserVisibleHint()){
            setUserVisibleHint(true);
        }
    }

    protected abstract void initData();

    public void showTip(String msg){
        Activity activity=getActivity();
        // Skips the toast when the fragment is detached or its activity is finishing; ""+msg turns
        // a null message into the text "null".
        if(activity!=null&&!activity.isFinishing()){
            ToastUtils.showShort(activity,""+msg);
        }
    }

    public void showTip(int resId){
        Activity activity=getActivity();
        if(activity!=null&&!activity.isFinishing()){
            ToastUtils.showShort(activity,resId);
        }
    }

    public void onShowProdialog(){
        // Dismisses any earlier dialog first, so only the newest one is tracked in mProDialog.
        onDismisProDialog();
        mProDialog = new Dialog(getActivity(), R.style.peogress_dialog);
        mProDialog.setContentView(R.layout.progress_dialog);
        mProDialog.show();
    }

    public void onDismisProDialog(){
        if(mProDialog != null)
            mProDialog.dismiss();
    }

    protected void lazyLoad(){
        // All three flags must hold; clearing isFirst afterwards means later visibility changes
        // never run initData again.
        if (isPrepared&&isVisible&&isFirst) {
            initData();
            isFirst = false;
        }
    }

}

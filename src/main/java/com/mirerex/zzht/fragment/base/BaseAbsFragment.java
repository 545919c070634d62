/*
 * Base fragment that inflates a layout chosen by the subclass into a ViewHolder in onCreateView.
 * Once onActivityCreated runs, it passes that holder and its root view to initViews, so subclasses
 * supply only a layout id and their view setup.
 */
package com.mirerex.zzht.fragment.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mirerex.zzht.utils.ToastUtils;

public abstract class BaseAbsFragment extends Fragment {

    protected ViewHolder mViewHolder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without being attached to container, because the fragment manager
        // adds the returned root itself.
        mViewHolder = new ViewHolder(inflater, container, getLayoutId());
        return mViewHolder.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(mViewHolder,mViewHolder.getRootView());
    }

    protected abstract void initViews(ViewHolder viewHolder, View rootView);

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * Returns null until onCreateView has run.
     */
    public ViewHolder getViewHolder(){
        return mViewHolder;
    }

    /**
     * A duration of 0 shows a short toast, and any other value shows a long one; the resource-id
     * overload below follows the same rule.
     */
    protected void toast(String text,int duration){
        if(duration==0){
            ToastUtils.showShort(getContext(),text);;
        }else
            ToastUtils.showLong(getContext(), text);
    }

    protected void toast(int res,int duration){
        if(duration==0){
            ToastUtils.showShort(getContext(),res);;
        }else
            ToastUtils.showLong(getContext(), res);
    }
}

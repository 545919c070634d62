/*
 * PullToRefreshLayout subclass that forwards the base class's refresh and load-more hooks to its
 * own OnRefreshListener and adds setRelease to cancel a pull in progress. setRelease writes the
 * base class's pull flag, offsets and state directly and then asks for a new layout, so the base
 * class's fields are shared state between the two classes.
 */
package com.mirerex.zzht.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 下拉刷新、上拉加载的布局（拉动规则同 PullToRefreshLayout），可用 setRelease 立即放开。
 */
public class PullToRefreshLayout3 extends PullToRefreshLayout {

    /**
     * Separate from any listener the base class may hold; while it is null, refresh and load-more
     * starts produce no callback.
     */
    private OnRefreshListener mListener3;

    public PullToRefreshLayout3(Context context) {
        super(context);
    }

    public PullToRefreshLayout3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshLayout3(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener3 = listener;
    }

    /**
     * 放开当前的拉动：头部、底部立即收起回到初始状态，这次按下剩下的移动不再拉动
     */
    public void setRelease() {
        // Both offsets are cleared before changeState(INIT) and requestLayout, so the new layout
        // pass sees no pull offset; canPull false stops the rest of this gesture from pulling
        // again.
        canPull = false;
        pullDownY = 0;
        pullUpY = 0;
        changeState(INIT);
        requestLayout();
    }

    @Override
    protected void onStartRefresh() {
        if (mListener3 != null) {
            mListener3.onRefresh(this);
        }
    }

    @Override
    protected void onStartLoadMore() {
        if (mListener3 != null) {
            mListener3.onLoadMore(this);
        }
    }

    /**
     * 刷新、加载的回调
     */
    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout3 pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout3 pullToRefreshLayout);
    }
}

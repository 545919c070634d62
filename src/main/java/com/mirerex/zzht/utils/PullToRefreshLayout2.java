/*
 * Subclass of PullToRefreshLayout that turns the base class's refresh and load-more start hooks
 * into calls on an OnRefreshListener2, passing itself as the source. When a pull counts as a
 * refresh or a load is decided entirely by the base class; this class only forwards the two
 * events.
 */
package com.mirerex.zzht.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 下拉刷新、上拉加载的布局，回调用 OnRefreshListener2（拉动规则同 PullToRefreshLayout）。
 */
public class PullToRefreshLayout2 extends PullToRefreshLayout {

    /**
     * Stays null until setOnRefreshListener2 is called; while it is null both hooks do nothing, so
     * a pull that starts a refresh gets no callback.
     */
    private OnRefreshListener2 mListener2;

    public PullToRefreshLayout2(Context context) {
        super(context);
    }

    public PullToRefreshLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshLayout2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnRefreshListener2(OnRefreshListener2 listener) {
        mListener2 = listener;
    }

    @Override
    protected void onStartRefresh() {
        if (mListener2 != null) {
            mListener2.onRefresh(this);
        }
    }

    @Override
    protected void onStartLoadMore() {
        if (mListener2 != null) {
            mListener2.onLoadMore(this);
        }
    }

    /**
     * 刷新、加载的回调
     */
    public interface OnRefreshListener2 {
        void onRefresh(PullToRefreshLayout2 pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout2 pullToRefreshLayout);
    }
}

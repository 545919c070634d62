/*
 * Extends ScrollView only to pass each scroll change's new vertical offset to one optional
 * listener. The horizontal offset and the old values are dropped.
 */
package com.mirerex.zzht.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 能报告滚动位置的 ScrollView：每次滚动把新的 scrollY 交给 OnScrollListener
 * （商品详情按它改标题栏，搜索页按它加载下一页）。
 */
public class MyScrollView extends ScrollView {

    private OnScrollListener onScrollListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        // Replaces any earlier listener; passing null stops the callbacks.
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // onScrollChanged runs for every offset change, including programmatic scrolls and
            // each fling frame, so the listener can fire many times during one gesture.
            onScrollListener.onScroll(t);
        }
    }

    public interface OnScrollListener {
        /**
         * @param scrollY 当前的纵向滚动距离
         */
        void onScroll(int scrollY);
    }
}

/*
 * ViewPager whose swipe handling can be switched off. While noScroll is true it neither intercepts
 * nor consumes touches, so children still get them and only setCurrentItem changes pages.
 */
package com.mirerex.zzht.utils.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 默认不能用手势滑动的 ViewPager，只由代码切页（setCurrentItem）；setNoScroll(false) 打开手势滑动
 */
public class NoScrollViewPager extends ViewPager {

    private boolean noScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits: when noScroll is true the superclass never sees the event and so never
        // starts a drag.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }
}

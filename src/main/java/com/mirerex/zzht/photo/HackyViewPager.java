/*
 * Wraps ViewPager's two touch entry points in a catch for IllegalArgumentException that returns
 * false, so the faulty event counts as neither intercepted nor handled; everything else is plain
 * ViewPager behavior.
 */
package com.mirerex.zzht.photo;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for zoomable photo pages: a pinch inside a page can make the pager's touch handling
 * throw IllegalArgumentException (pointer index out of range); such an event is dropped instead of
 * crashing the preview.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Not intercepting leaves the gesture with the page underneath, such as the zoomable
            // photo.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Reports the event as unhandled rather than letting the exception escape.
            return false;
        }
    }
}

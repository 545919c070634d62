/*
 * Lets a horizontal strip scroll inside a vertically scrolling parent by switching the parent's
 * interception on each touch. On down, the parent is blocked from intercepting, so early sideways
 * movement stays here. Once the finger has moved farther vertically than horizontally, and past
 * the touch slop, interception is handed back. Up and cancel always reset it.
 */
package com.mirerex.zzht.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;

/**
 * 列表条目里的横向滚动图片条：横向拖动时不让外层列表抢走手势，纵向拖动仍交给列表。
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    private float downX;
    private float downY;
    private final int touchSlop;

    public MyHorizontalScrollView(Context context) {
        this(context, null);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Example with a slop of 8 px: 20 px down and 5 px sideways hands the gesture to
                // the parent, while 20 px sideways and 5 px down keeps it here.
                if (dy > touchSlop && dy > dx) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}

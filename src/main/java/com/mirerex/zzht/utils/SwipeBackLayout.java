/*
 * FrameLayout that lets the user drag its whole content to the right and, on release, either
 * animates it off screen and finishes the hosting Activity or animates it back.
 * onInterceptTouchEvent records the down point and takes over a mostly horizontal rightward move;
 * onTouchEvent then scrolls the layout with the finger and picks the outcome from the scroll
 * distance. A Scroller drives the animation through computeScroll, which finishes the Activity
 * once a closing animation ends; the choice rests only on the half-width rule, with no velocity
 * check.
 */
package com.mirerex.zzht.utils;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * 右滑返回的框架布局：从左边缘向右拖动超过一半宽度（或快速抛出）时关闭所在的 Activity，
 * 否则回弹。
 */
public class SwipeBackLayout extends FrameLayout {

    private final int mTouchSlop;
    private final Scroller mScroller;
    private int mDownX;
    private int mDownY;
    /**
     * Raw x of the previous event, so each MOVE scrolls by the change since the last one.
     */
    private int mTempX;
    private int mViewWidth;
    /**
     * Set once a move passes the rightward, nearly horizontal test; cleared on UP or CANCEL.
     */
    private boolean isSilding;
    /**
     * Tells computeScroll whether the running animation is the closing one.
     */
    private boolean isFinish;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            // Width used both for the half-width threshold and for the slide-out distance; it
            // stays 0 until the first layout.
            mViewWidth = getWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mTempX = (int) ev.getRawX();
                mDownY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) ev.getRawX();
                // 只拦截从左侧开始的水平右滑
                if (moveX - mDownX > mTouchSlop && Math.abs((int) ev.getRawY() - mDownY) < mTouchSlop) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) event.getRawX();
                // A finger moving right makes deltaX negative, and scrollBy with a negative x
                // gives a negative scrollX, which shows the children shifted right.
                int deltaX = mTempX - moveX;
                mTempX = moveX;
                if (moveX - mDownX > mTouchSlop && Math.abs((int) event.getRawY() - mDownY) < mTouchSlop) {
                    isSilding = true;
                }
                // While the finger is left of the down point, scrolling pauses, but content
                // already shifted stays where it is.
                if (moveX - mDownX >= 0 && isSilding) {
                    scrollContentBy(deltaX);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isSilding = false;
                // Scroll x is negative when shifted right: with width 1080, -600 passes the -540
                // threshold and closes, while -500 springs back.
                if (content().getScrollX() <= -mViewWidth / 2) {
                    isFinish = true;
                    scrollRight();
                } else {
                    scrollOrigin();
                    isFinish = false;
                }
                break;
            default:
                break;
        }
        return true;
    }

    private View content() {
        // Returns the layout itself, so scrolling it moves all children together.
        return this;
    }

    private void scrollContentBy(int deltaX) {
        content().scrollBy(deltaX, 0);
    }

    /**
     * 滚出界面
     */
    private void scrollRight() {
        final int delta = (mViewWidth + content().getScrollX());
        // Continuing the example: delta = 1080 - 600 = 480, so it scrolls from -600 by -479 to
        // -1079 over 480 ms, one millisecond per pixel.
        mScroller.startScroll(content().getScrollX(), 0, -delta + 1, 0, Math.abs(delta));
        postInvalidate();
    }

    /**
     * 滚动到起始位置
     */
    private void scrollOrigin() {
        int delta = content().getScrollX();
        // Scrolls back to 0 over as many milliseconds as there are pixels, for example 500 ms from
        // -500.
        mScroller.startScroll(content().getScrollX(), 0, -delta, 0, Math.abs(delta));
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            content().scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
            // computeScrollOffset still returns true on the frame where the animation reaches its
            // end, so isFinished is seen here then and finish runs once for a closing animation;
            // when the view's context is not an Activity, nothing is finished.
            if (mScroller.isFinished() && isFinish && getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        }
    }
}

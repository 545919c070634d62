/*
 * Acts at dispatch time, before the RecyclerView sees each event. It acts only when the layout
 * manager is a horizontal LinearLayoutManager; with any other layout, touch handling is left as it
 * is.
 */
package com.mirerex.zzht.customview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Horizontal RecyclerView of the home blocks, which sit inside a vertical scroller: while the
 * finger moves more sideways than up or down, the parents are asked not to take the gesture, so
 * the row scrolls instead of the page.
 */
public class CustomRecyclerView extends RecyclerView {

    private float mDownX, mDownY;

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isHorizontal()) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = ev.getX();
                    mDownY = ev.getY();
                    // Claiming the gesture on down keeps an ancestor from taking it before any
                    // direction is known.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Both distances are measured from the down point, not from the previous move;
                    // a tie (including 0 and 0) still keeps the parents out.
                    float dx = Math.abs(ev.getX() - mDownX);
                    float dy = Math.abs(ev.getY() - mDownY);
                    getParent().requestDisallowInterceptTouchEvent(dx >= dy);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Hands control back, so the next gesture starts with the parents free to
                    // intercept.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A null layout manager fails the instanceof test and is treated as not horizontal.
     */
    private boolean isHorizontal() {
        LayoutManager manager = getLayoutManager();
        return manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.HORIZONTAL;
    }
}

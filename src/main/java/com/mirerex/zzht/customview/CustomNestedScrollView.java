/*
 * Decides, drag by drag, whether the scroll view may take the gesture. The down event is never
 * taken. A move is taken only when the summed vertical travel at least matches the horizontal
 * travel and scrolling is enabled. Every other action gets the default handling.
 */
package com.mirerex.zzht.customview;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * NestedScrollView of the shop and user-centre pages. Once the tab bar has docked at the top the
 * page calls setNeedScroll(false): from then on this view leaves the drags to the list inside it.
 * Sideways drags always go to the children (the pager).
 */
public class CustomNestedScrollView extends NestedScrollView {

    private boolean isNeedScroll = true;
    /**
     * Travel summed since ACTION_DOWN, plus the last touch point each step is measured from.
     */
    private float xDistance, yDistance, xLast, yLast;

    public CustomNestedScrollView(Context context) {
        super(context);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xDistance = yDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
                // Lets the scroll view stop a fling and keep track of the gesture.
                super.onInterceptTouchEvent(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;
                // The running totals decide, not the latest step: after moves of (10,2) and (1,6),
                // x=11 and y=8, so the drag stays with the children.
                if (xDistance > yDistance) {
                    return false;
                }
                // While disabled, the && skips super entirely, so the scroll view gets no MOVE
                // events for this gesture.
                return isNeedScroll && super.onInterceptTouchEvent(ev);
            default:
                return super.onInterceptTouchEvent(ev);
        }
    }

    /**
     * @param isNeedScroll false while the tabs are docked: the inner list scrolls, not this view
     */
    public void setNeedScroll(boolean isNeedScroll) {
        this.isNeedScroll = isNeedScroll;
    }
}

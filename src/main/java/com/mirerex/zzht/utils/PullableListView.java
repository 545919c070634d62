/*
 * ListView that implements Pullable by checking whether its first or last row is fully on screen.
 * Child views are indexed from the first visible position, so the last row's child index is last
 * visible minus first visible; an empty list allows pulling both ways.
 */
package com.mirerex.zzht.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 可下拉刷新、上拉加载的 ListView：列表为空，或第一项/最后一项完整露出时可以拉动。
 */
public class PullableListView extends ListView implements Pullable {

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
        if (getCount() == 0) {
            return true;
        }
        View first = getChildAt(0);
        // Top >= paddingTop means row 0 is fully shown; a row scrolled even one pixel up blocks
        // the pull down.
        return getFirstVisiblePosition() == 0 && first != null && first.getTop() >= getPaddingTop();
    }

    @Override
    public boolean canPullUp() {
        if (getCount() == 0) {
            return true;
        }
        // With rows 20 to 27 on screen this reads child 7; pulling up also needs that row to be
        // the adapter's last and its bottom above the bottom padding.
        View last = getChildAt(getLastVisiblePosition() - getFirstVisiblePosition());
        return getLastVisiblePosition() == getCount() - 1 && last != null
                && last.getBottom() <= getMeasuredHeight() - getPaddingBottom();
    }
}

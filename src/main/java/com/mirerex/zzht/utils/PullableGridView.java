/*
 * GridView that implements Pullable, so the pull-to-refresh layout can ask whether the grid sits
 * at its top or bottom edge. Both checks read the on-screen child views, whose indices start at
 * the first visible adapter position, and an empty adapter allows pulling in both directions.
 */
package com.mirerex.zzht.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 可下拉刷新、上拉加载的 GridView：列表为空，或第一项/最后一项完整露出时可以拉动。
 */
public class PullableGridView extends GridView implements Pullable {

    public PullableGridView(Context context) {
        super(context);
    }

    public PullableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
        if (getCount() == 0) {
            return true;
        }
        // Child 0 is the first visible item; together with first visible position 0 it is item 0,
        // and top >= paddingTop means no part of it is scrolled away.
        View first = getChildAt(0);
        return getFirstVisiblePosition() == 0 && first != null && first.getTop() >= getPaddingTop();
    }

    @Override
    public boolean canPullUp() {
        if (getCount() == 0) {
            return true;
        }
        // Adapter position becomes a child index: first visible 10 and last visible 14 gives child
        // 4, whose bottom must lie inside the bottom padding.
        View last = getChildAt(getLastVisiblePosition() - getFirstVisiblePosition());
        return getLastVisiblePosition() == getCount() - 1 && last != null
                && last.getBottom() <= getMeasuredHeight() - getPaddingBottom();
    }
}

/*
 * Adds Pullable checks to SubViewPager so a pull-to-refresh container can tell when the pager sits
 * on its first or last page.
 */
package com.mirerex.zzht.utils.view;

import android.content.Context;
import android.util.AttributeSet;

import com.mirerex.zzht.utils.Pullable;

public class SubVerticalViewPager extends SubViewPager implements Pullable {
    public SubVerticalViewPager(Context context) {
        super(context);
    }

    public SubVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean canPullDown() {
        // An empty adapter always allows pulling down; otherwise the pager must have a child and
        // be on page 0.
        return (getAdapter() != null && getAdapter().getCount() == 0)
                || (getChildAt(0) != null && getCurrentItem() == 0);
    }

    @Override
    public boolean canPullUp() {
        // Pulling up needs an adapter and the current page to be the last one.
        return getAdapter() != null && getCurrentItem() == getAdapter().getCount() - 1;
    }
}

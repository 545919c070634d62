/*
 * Runs for each child during layout and recomputes its offsets on every call from the current
 * display density and layout manager. A change of span count therefore needs no new decoration.
 */
package com.mirerex.zzht.adapter;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Even gaps between the items of a RecyclerView, for lists and (staggered) grids alike: half the
 * space on each side of every item, so two neighbours are one space apart, and a full space on top
 * of the items in the first row.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    /**
     * @param space the gap in dp
     */
    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Converts dp to pixels. Example: space 10 at density 2.75 gives round(27.5) = 28 px, so
        // half is 14. An odd px such as 3 gives half 1, which leaves neighbours 2 px apart.
        int px = Math.round(space * view.getResources().getDisplayMetrics().density);
        int half = px / 2;
        outRect.left = half;
        outRect.right = half;
        outRect.bottom = px;

        // getChildAdapterPosition returns NO_POSITION (-1) for a view without an adapter position,
        // such as one being removed. The >= 0 check below then gives such a view no top space.
        int position = parent.getChildAdapterPosition(view);
        // A plain linear list keeps spanCount at 1, so only position 0 gets the top space.
        int spanCount = 1;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) manager).getSpanCount();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) manager).getSpanCount();
        }
        outRect.top = (position >= 0 && position < spanCount) ? px : 0;
    }
}

/*
 * Gives every RecyclerView item the same inset on all four sides, independent of its position or
 * the layout manager.
 */
package com.mirerex.zzht.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 条目间距：每个条目四周各留 space 的一半，所以相邻条目（列表或网格）之间
 * 正好隔 space 像素，靠边处隔一半。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // For an odd space the halves differ: 5 gives 2 on left and top and 3 on right and bottom,
        // so two neighbours still add up to 5.
        int half = space / 2;
        outRect.set(half, half, space - half, space - half);
    }
}

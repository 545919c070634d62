/*
 * GridView that is measured at the full height of all its rows, for use inside an outer scrolling
 * container.
 */
package com.mirerex.zzht.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在 ScrollView 或列表条目里的 GridView：按全部行的高度测量，自己不滚动。
 */
public class MyGridView extends GridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with the largest size a MeasureSpec can hold lets GridView measure every
        // row. Its height then covers all items, so it never has to scroll itself.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}

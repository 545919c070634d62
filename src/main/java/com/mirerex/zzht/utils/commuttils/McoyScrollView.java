package com.mirerex.zzht.utils.commuttils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 商品详情页的滚动视图，把滚动位置交给 OnJDScrollListener（页面据此改标题栏等）
 */
public class McoyScrollView extends ScrollView {

    private OnJDScrollListener onJDScrollListener;

    public McoyScrollView(Context context) {
        super(context);
    }

    public McoyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public McoyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnJDScrollListener(OnJDScrollListener listener) {
        this.onJDScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onJDScrollListener != null) {
            onJDScrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    public interface OnJDScrollListener {
        void onScroll(int l, int t, int oldl, int oldt);
    }
}

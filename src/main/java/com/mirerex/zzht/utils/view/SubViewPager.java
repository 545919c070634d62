/*
 * Vertical pager built on the horizontal ViewPager. Touch coordinates are swapped proportionally
 * before the superclass sees them, so vertical drags read as horizontal ones. An internal
 * transformer undoes the horizontal page offset and replaces it with a vertical one. A transformer
 * set from outside is kept in outerTransformer and called after that repositioning.
 */
package com.mirerex.zzht.utils.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 上下翻页的 ViewPager：把触摸的横纵坐标对调交给 ViewPager，页面按纵向摆放；
 * 外面设置的 PageTransformer 在纵向摆放之后照常调用。
 */
public class SubViewPager extends ViewPager {

    /**
     * The caller's transformer; null until setPageTransformer is called.
     */
    private PageTransformer outerTransformer;

    public SubViewPager(Context context) {
        super(context);
        init();
    }

    public SubViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOverScrollMode(OVER_SCROLL_NEVER);
        // Calls the superclass directly, so outerTransformer stays untouched at construction.
        super.setPageTransformer(true, new VerticalTransformer());
    }

    @Override
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        outerTransformer = transformer;
        // The caller's transformer is never installed itself; the vertical one always stays in
        // place and delegates to it.
        super.setPageTransformer(reverseDrawingOrder, new VerticalTransformer());
    }

    /** 横向的位移抵消掉，改成纵向位移 */
    private class VerticalTransformer implements PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // Pages more than one page away are hidden rather than moved.
            if (position < -1 || position > 1) {
                page.setAlpha(0);
            } else {
                page.setAlpha(1);
                // Example: position 1 on a 1080x1920 page gives translationX -1080, cancelling the
                // pager's offset, and translationY 1920, placing the page right below.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
            }
            if (outerTransformer != null) {
                outerTransformer.transformPage(page, position);
            }
        }
    }

    /** 对调触摸事件的 x、y */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Before layout the event passes through unchanged, avoiding a division by zero.
        if (width <= 0 || height <= 0) {
            return ev;
        }
        // Scales instead of copying, so the event spans the full width: y=960 on a 1080x1920 view
        // becomes x=540.
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swapping again restores the original coordinates, since the mapping is its own inverse,
        // so later receivers of the event see it unchanged.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}

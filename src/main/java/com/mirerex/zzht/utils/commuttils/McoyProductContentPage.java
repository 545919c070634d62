/*
 * Adapts a product-content view that holds a ViewPager to the snap-page contract, so the enclosing
 * snap layout can ask whether this page is scrolled to its top. isAtTop finds the pager child
 * whose left edge is closest to the pager's scroll offset plus its left padding. It treats that
 * child as a ScrollView and reports true only when its vertical scroll is zero. isAtBottom always
 * returns false.
 */
package com.mirerex.zzht.utils.commuttils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

//商品详情ViewPager外层滚动
public class McoyProductContentPage implements McoySnapPageLayout.McoySnapPage {
    private Context context;
    private View rootView = null;
    private ViewPager vp;
    private ScrollView scrollView;
    private ListView listView;
    //商品详情
  public McoyProductContentPage(Context cx, View view, ViewPager vi) {
        super();
        this.context = cx;
        this.rootView = view;
        this.vp = vi;
    }
    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public boolean isAtTop() {
        // Example: scrollX 720 with padding 0 gives a target of 720. With children at left 0 and
        // 720, the second one is picked, which is the page now on screen.
        int target = vp.getScrollX() + vp.getPaddingLeft();
        View current = null;
        for (int i = 0; i < vp.getChildCount(); i++) {
            View child = vp.getChildAt(i);
            if (current == null || Math.abs(child.getLeft() - target) < Math.abs(current.getLeft() - target)) {
                current = child;
            }
        }
        scrollView = (ScrollView) current;
        return scrollView.getScrollY() == 0;
  }
    @Override
    public boolean isAtBottom() {
        return false;
    }
}

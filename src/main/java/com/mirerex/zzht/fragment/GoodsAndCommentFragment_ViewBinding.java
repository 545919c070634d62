/*
 * Sets the three view fields of GoodsAndCommentFragment from the inflated layout and clears them
 * on unbind. findRequiredViewAsType looks up each id in source and casts it to the given type, and
 * it fails when the view is absent.
 */
package com.mirerex.zzht.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.utils.view.NoScrollViewPager;

public class GoodsAndCommentFragment_ViewBinding implements Unbinder {
  private GoodsAndCommentFragment target;

  @UiThread
  public GoodsAndCommentFragment_ViewBinding(GoodsAndCommentFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.list_tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_first_page, "field 'mViewPager'", NoScrollViewPager.class);
    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsAndCommentFragment target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.img_close = null;
  }
}

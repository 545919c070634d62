/*
 * Links HomeClassDetailActivity's title, back button and goods list to views found in a source
 * view, and sends back-button clicks to the activity's onClick through a debouncing listener. The
 * one-argument constructor uses the window's decor view as the source. unbind clears everything
 * and may run only once.
 */
package com.mirerex.zzht.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.smssdk.gui.R;

import com.mirerex.zzht.utils.view.recycler.view.CustomeRecyclerView;

public class HomeClassDetailActivity_ViewBinding implements Unbinder {
  private HomeClassDetailActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View view2131558808;

  @UiThread
  public HomeClassDetailActivity_ViewBinding(HomeClassDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeClassDetailActivity_ViewBinding(final HomeClassDetailActivity target, View source) {
    this.target = target;

    View view;
    // tv_title is looked up with cn.smssdk.gui.R, matching the activity's annotation, while the
    // other views use the app's R.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, com.lorvitro.zhenzhenhaitao.R.id.img_back, "field 'img_back'", ImageView.class);
    view2131558808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.goodsRecycler = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.recycle_goods, "field 'goodsRecycler'", CustomeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeClassDetailActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.img_back = null;
    target.goodsRecycler = null;

    view2131558808.setOnClickListener(null);
    view2131558808 = null;
  }
}

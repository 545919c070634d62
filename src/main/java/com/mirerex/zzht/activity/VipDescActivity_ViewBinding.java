/*
 * Binds VipDescActivity's views. The constructor stores tv_title in the activity field and routes
 * img_back clicks to target.onClick through a debouncing listener. unbind releases both and may
 * run only once.
 */
package com.mirerex.zzht.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VipDescActivity_ViewBinding implements Unbinder {
  private VipDescActivity target;

  private View viewimg_back;

  @UiThread
  public VipDescActivity_ViewBinding(VipDescActivity target) {
    // This form binds against the whole window, so it must run after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipDescActivity_ViewBinding(final VipDescActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.img_back, "method 'onClick'");
    viewimg_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipDescActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;

    viewimg_back.setOnClickListener(null);
    viewimg_back = null;
  }
}

/*
 * Wires click handling for AddressHintDialog: the clear icon and the tv_know text are both found
 * in the dialog's decor view, and both call target.onClick with the clicked view, so that method
 * tells them apart by id. unbind detaches both listeners and drops the references; it may run only
 * once.
 */
package com.mirerex.zzht.utils.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddressHintDialog_ViewBinding implements Unbinder {
  private AddressHintDialog target;

  private View viewiv_clear;
  private View viewtv_know;

  @UiThread
  public AddressHintDialog_ViewBinding(AddressHintDialog target) {
    // Searches the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressHintDialog_ViewBinding(final AddressHintDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, cn.smssdk.gui.R.id.iv_clear, "method 'onClick'");
    viewiv_clear = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a double
    // tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.tv_know, "method 'onClick'");
    viewtv_know = view;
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
    AddressHintDialog target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    viewiv_clear.setOnClickListener(null);
    viewiv_clear = null;
    viewtv_know.setOnClickListener(null);
    viewtv_know = null;
  }
}

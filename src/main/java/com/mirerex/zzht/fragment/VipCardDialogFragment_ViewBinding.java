/*
 * Connects VipCardDialogFragment's three bound fields and its tv_open click handler to the views
 * under a given root. The constructor looks up each required view by id and fails with a message
 * naming the field when a view is missing or has the wrong type. It keeps tv_open so unbind can
 * later remove its listener. unbind clears every field and may be called only once.
 */
package com.mirerex.zzht.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvitro.zhenzhenhaitao.R;

public class VipCardDialogFragment_ViewBinding implements Unbinder {
  private VipCardDialogFragment target;

  private View view2131560282;

  @UiThread
  public VipCardDialogFragment_ViewBinding(final VipCardDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'tv_open' and method 'onClick'");
    target.tv_open = Utils.castView(view, R.id.tv_open, "field 'tv_open'", TextView.class);
    view2131560282 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onClick once.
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
    VipCardDialogFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_price = null;
    target.mRecycleView = null;
    target.tv_open = null;

    view2131560282.setOnClickListener(null);
    view2131560282 = null;
  }
}

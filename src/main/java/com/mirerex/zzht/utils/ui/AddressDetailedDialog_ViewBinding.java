/*
 * Binds AddressDetailedDialog's close ImageView and its UninterceptableListView by id, then routes
 * clicks on the close view to target.onClick through a DebouncingOnClickListener. unbind clears
 * both fields and the listener, and it throws if called twice.
 */
package com.mirerex.zzht.utils.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smarttop.library.widget.UninterceptableListView;
import com.lorvitro.zhenzhenhaitao.R;

public class AddressDetailedDialog_ViewBinding implements Unbinder {
  private AddressDetailedDialog target;

  private View ivColseView;

  @UiThread
  public AddressDetailedDialog_ViewBinding(AddressDetailedDialog target) {
    // Uses the dialog window's decor view as the root to search, so the content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressDetailedDialog_ViewBinding(final AddressDetailedDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_colse, "field 'ivColse' and method 'onClick'");
    target.ivColse = Utils.castView(view, R.id.iv_colse, "field 'ivColse'", ImageView.class);
    ivColseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", UninterceptableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressDetailedDialog target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivColse = null;
    target.listView = null;

    // Removing the listener stops the view from still calling into the cleared dialog.
    ivColseView.setOnClickListener(null);
    ivColseView = null;
  }
}

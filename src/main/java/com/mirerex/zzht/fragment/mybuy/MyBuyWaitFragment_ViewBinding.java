/*
 * Binds MyBuyWaitFragment's list view into its recyclerView field when created and clears that
 * field in unbind(), which may run only once.
 */
package com.mirerex.zzht.fragment.mybuy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyBuyWaitFragment_ViewBinding implements Unbinder {
  private MyBuyWaitFragment target;

  @UiThread
  public MyBuyWaitFragment_ViewBinding(final MyBuyWaitFragment target, View source) {
    this.target = target;

    // The view with this id must be a ListView whatever the field's name suggests, or the binding
    // throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.recycler_view, "field 'recyclerView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBuyWaitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

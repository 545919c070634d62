/*
 * Binds the name and price TextViews of a VipCardSaveMoneyAdapter.ViewHolder and clears them on
 * unbind.
 */
package com.mirerex.zzht.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.smssdk.gui.R;

public class VipCardSaveMoneyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after the first unbind, which makes any later call throw.
   */
  private VipCardSaveMoneyAdapter.ViewHolder target;

  @UiThread
  public VipCardSaveMoneyAdapter$ViewHolder_ViewBinding(VipCardSaveMoneyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The tv_name id comes from the imported cn.smssdk.gui.R class, while tv_price below is
    // resolved through the app's own R. Either lookup throws if the id is not found in source.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_price, "field 'tv_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCardSaveMoneyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked cleared before the fields are nulled.
    this.target = null;

    target.tv_name = null;
    target.tv_price = null;
  }
}

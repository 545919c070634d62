/*
 * Binds the five views of a UserCenterRechargeAdapter.ViewHolder from its item view and clears
 * them again. The constructor fills the holder's fields by id, and unbind nulls them.
 */
package com.mirerex.zzht.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvitro.zhenzhenhaitao.R;

public class UserCenterRechargeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind call.
   */
  private UserCenterRechargeAdapter.ViewHolder target;

  @UiThread
  public UserCenterRechargeAdapter$ViewHolder_ViewBinding(UserCenterRechargeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException if the id is absent from source or the view is
    // not of the requested type.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    target.tv_giving = Utils.findRequiredViewAsType(source, R.id.tv_giving, "field 'tv_giving'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.img_select = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'img_select'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterRechargeAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the views lets the holder stop referencing the row layout.
    target.rl = null;
    target.tv_value = null;
    target.tv_giving = null;
    target.tv_desc = null;
    target.img_select = null;
  }
}

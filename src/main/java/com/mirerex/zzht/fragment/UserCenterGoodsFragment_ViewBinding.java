/*
 * Fills the fragment's recycler and reload-icon fields with views looked up by id in the inflated
 * layout; the lookup fails if either view is missing or has the wrong type. unbind clears both
 * fields.
 */
package com.mirerex.zzht.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.utils.view.recycler.view.CustomeRecyclerView;

public class UserCenterGoodsFragment_ViewBinding implements Unbinder {
  private UserCenterGoodsFragment target;

  @UiThread
  public UserCenterGoodsFragment_ViewBinding(UserCenterGoodsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_goods, "field 'mRecyclerView'", CustomeRecyclerView.class);
    target.iv_reload_icon = Utils.findRequiredViewAsType(source, R.id.iv_reload_icon, "field 'iv_reload_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterGoodsFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.iv_reload_icon = null;
  }
}

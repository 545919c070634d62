/*
 * Binds and clears the three view fields of HomeRecyclerAdapter.ViewHolder under ButterKnife's
 * Unbinder contract. The constructor finds each required view by id in source, checks it against
 * the expected type and assigns it. unbind sets the fields to null so the holder stops referencing
 * the views, and a second unbind call throws IllegalStateException.
 */
package com.mirerex.zzht.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvitro.zhenzhenhaitao.R;

public class HomeRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeRecyclerAdapter.ViewHolder target;

  @UiThread
  public HomeRecyclerAdapter$ViewHolder_ViewBinding(HomeRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // The id for tv_name comes from the cn.smssdk.gui R class, not the app's own R.
    target.tv_name = Utils.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecyclerAdapter.ViewHolder target = this.target;
    // The field is copied to a local and set to null first, so any later call to unbind fails at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.img = null;
    target.tv_name = null;
  }
}

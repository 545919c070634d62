/*
 * Binds the ll and img fields of CustomActionAdapter.ViewHolder to views in an item layout, and
 * clears them again. The constructor looks up each view by id and fails if one is missing or of
 * the wrong type. unbind nulls both fields and may be called only once; a second call throws
 * IllegalStateException.
 */
package com.mirerex.zzht.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvitro.zhenzhenhaitao.R;

public class CustomActionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomActionAdapter.ViewHolder target;

  @UiThread
  public CustomActionAdapter$ViewHolder_ViewBinding(CustomActionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomActionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.img = null;
  }
}

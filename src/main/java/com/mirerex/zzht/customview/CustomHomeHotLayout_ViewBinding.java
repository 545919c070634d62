/*
 * Assigns CustomHomeHotLayout's three image slots from the inflated views and nulls them again on
 * unbind. No click listeners are bound here, since setData installs them.
 */
package com.mirerex.zzht.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvitro.zhenzhenhaitao.R;

public class CustomHomeHotLayout_ViewBinding implements Unbinder {
  private CustomHomeHotLayout target;

  @UiThread
  public CustomHomeHotLayout_ViewBinding(CustomHomeHotLayout target) {
    this(target, target);
  }

  @UiThread
  public CustomHomeHotLayout_ViewBinding(CustomHomeHotLayout target, View source) {
    this.target = target;

    // Each lookup throws if custom_home_hot lacks the id or the view is not an ImageView.
    target.img_left = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'img_left'", ImageView.class);
    target.img_right_top = Utils.findRequiredViewAsType(source, R.id.img_right_top, "field 'img_right_top'", ImageView.class);
    target.img_right_bottom = Utils.findRequiredViewAsType(source, R.id.img_right_bottom, "field 'img_right_bottom'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomHomeHotLayout target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_left = null;
    target.img_right_top = null;
    target.img_right_bottom = null;
  }
}

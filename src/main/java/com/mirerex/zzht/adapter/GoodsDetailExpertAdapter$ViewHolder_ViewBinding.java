/*
 * Fills the four view fields of GoodsDetailExpertAdapter.ViewHolder from the row by resource id,
 * and unbind sets them to null, failing if it is called twice. The field named ll is bound to the
 * RelativeLayout with id rl.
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

public class GoodsDetailExpertAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsDetailExpertAdapter.ViewHolder target;

  @UiThread
  public GoodsDetailExpertAdapter$ViewHolder_ViewBinding(GoodsDetailExpertAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing view, or one of another class, makes this call throw with the field name in the
    // message.
    target.ll = Utils.findRequiredViewAsType(source, R.id.rl, "field 'll'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailExpertAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.ll = null;
    target.img = null;
    target.tv_name = null;
    target.tv_count = null;
  }
}

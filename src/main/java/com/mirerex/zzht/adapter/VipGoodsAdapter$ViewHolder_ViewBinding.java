/*
 * Binds the five views of a goods row into the fields of VipGoodsAdapter.ViewHolder, and later
 * releases them. The constructor looks up each view by id in the row's root view and casts it to
 * the field's type. unbind clears the holder reference before nulling the fields, so each binding
 * is set once and cleared once.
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

public class VipGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VipGoodsAdapter.ViewHolder target;

  @UiThread
  public VipGoodsAdapter$ViewHolder_ViewBinding(VipGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing from the layout, and the
    // quoted field name goes into that error message.
    target.ll_goods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'll_goods'", LinearLayout.class);
    target.img_goods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'img_goods'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipGoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes a second unbind call throw at the check above instead of
    // running again.
    this.target = null;

    target.ll_goods = null;
    target.img_goods = null;
    target.tv_name = null;
    target.tv_price = null;
    target.tv_count = null;
  }
}

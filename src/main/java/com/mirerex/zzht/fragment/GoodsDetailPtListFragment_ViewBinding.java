/*
 * Finds the fragment's RecyclerView and close ImageView in the inflated view and stores them in
 * the fragment's fields; unbind clears both. Unbind works only once: it nulls the stored target
 * first, so a second call finds null and throws IllegalStateException.
 */
package com.mirerex.zzht.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvitro.zhenzhenhaitao.R;

public class GoodsDetailPtListFragment_ViewBinding implements Unbinder {
  private GoodsDetailPtListFragment target;

  @UiThread
  public GoodsDetailPtListFragment_ViewBinding(GoodsDetailPtListFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent from the view or the view
    // has another type, so binding fails at once instead of leaving a null field.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailPtListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.img_close = null;
  }
}

/*
 * Butter Knife style binder that fills MyBuyImportFragment's view fields from an inflated layout
 * and clears them again. The constructor looks up each required id under source and casts it to
 * the field's type. unbind nulls the same fields and drops the target, so it may run only once.
 */
package com.mirerex.zzht.fragment.mybuy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvitro.zhenzhenhaitao.R;

public class MyBuyImportFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared, and a second unbind then
   * throws.
   */
  private MyBuyImportFragment target;

  @UiThread
  public MyBuyImportFragment_ViewBinding(MyBuyImportFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and names
    // the field in its message.
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.tvSwitch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tvSwitch'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ll_height = Utils.findRequiredViewAsType(source, R.id.height, "field 'll_height'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBuyImportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.tvSwitch = null;
    target.tabLayout = null;
    target.recyclerView = null;
    target.ll_height = null;
  }
}

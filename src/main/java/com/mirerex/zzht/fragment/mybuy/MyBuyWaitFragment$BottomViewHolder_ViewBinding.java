/*
 * Wires a MyBuyWaitFragment.BottomViewHolder to the footer view that MyBuyWaitFragment adds under
 * its list. The constructor finds each of the seven views by id under the source view and stores
 * them in the holder's fields, and unbind sets those fields back to null. ButterKnife's required
 * lookups throw when an id is missing, and the quoted field text goes into the error message, so
 * the layout must contain every id. A binding can be unbound only once.
 */
package com.mirerex.zzht.fragment.mybuy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvitro.zhenzhenhaitao.R;

public class MyBuyWaitFragment$BottomViewHolder_ViewBinding implements Unbinder {
  private MyBuyWaitFragment.BottomViewHolder target;

  @UiThread
  public MyBuyWaitFragment$BottomViewHolder_ViewBinding(MyBuyWaitFragment.BottomViewHolder target,
      View source) {
    this.target = target;

    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.tv_footer = Utils.findRequiredViewAsType(source, R.id.tv_footer, "field 'tv_footer'", TextView.class);
    target.tvCommodity = Utils.findRequiredViewAsType(source, R.id.tv_commodity, "field 'tvCommodity'", TextView.class);
    target.line1 = Utils.findRequiredView(source, com.taobao.library.R.id.line1, "field 'line1'");
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvAddressEdit = Utils.findRequiredViewAsType(source, R.id.tv_address_edit, "field 'tvAddressEdit'", TextView.class);
    target.height = Utils.findRequiredViewAsType(source, R.id.height, "field 'height'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBuyWaitFragment.BottomViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call fails the check above.
    this.target = null;

    target.viewBg = null;
    target.tv_footer = null;
    target.tvCommodity = null;
    target.line1 = null;
    target.tvAddress = null;
    target.tvAddressEdit = null;
    target.height = null;
  }
}

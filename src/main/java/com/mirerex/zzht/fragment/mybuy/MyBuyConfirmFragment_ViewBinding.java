/*
 * Butter Knife binding for MyBuyConfirmFragment. The constructor looks up each required view in
 * source, casts it to the field's type and stores it on the target. The three edit texts and the
 * pay button get debouncing listeners that forward to target.onClick. A required lookup throws if
 * its view is missing or has the wrong type, and the quoted text names the field in that error.
 * unbind clears the target's fields and the listeners, and throws if it is called a second time.
 */
package com.mirerex.zzht.fragment.mybuy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvitro.zhenzhenhaitao.R;

public class MyBuyConfirmFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second call is detected.
   */
  private MyBuyConfirmFragment target;

  /**
   * Clicked views are kept so unbind can remove their listeners; the pay view has no field on the
   * target.
   */
  private View tvCommodityEditView;
  private View tvAddressEditView;
  private View tvPriceEditView;
  private View tvPayView;

  @UiThread
  public MyBuyConfirmFragment_ViewBinding(final MyBuyConfirmFragment target, View source) {
    this.target = target;

    View view;
    target.tvSwitch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tvSwitch'", ImageView.class);
    target.tvCommodity = Utils.findRequiredViewAsType(source, R.id.tv_commodity, "field 'tvCommodity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commodity_edit, "field 'tvCommodityEdit' and method 'onClick'");
    target.tvCommodityEdit = Utils.castView(view, R.id.tv_commodity_edit, "field 'tvCommodityEdit'", TextView.class);
    tvCommodityEditView = view;
    // The debouncing listener drops clicks that arrive before the previous click's posted reset,
    // so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // line1 is looked up with an id from a library's R class rather than the app's.
    target.line1 = Utils.findRequiredView(source, com.taobao.library.R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address_edit, "field 'tvAddressEdit' and method 'onClick'");
    target.tvAddressEdit = Utils.castView(view, R.id.tv_address_edit, "field 'tvAddressEdit'", TextView.class);
    tvAddressEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_price_edit, "field 'tvPriceEdit' and method 'onClick'");
    target.tvPriceEdit = Utils.castView(view, R.id.tv_price_edit, "field 'tvPriceEdit'", TextView.class);
    tvPriceEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_height = Utils.findRequiredViewAsType(source, R.id.height, "field 'll_height'", ConstraintLayout.class);
    // The pay view gets only a click binding, with no target field.
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBuyConfirmFragment target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSwitch = null;
    target.tvCommodity = null;
    target.tvCommodityEdit = null;
    target.line1 = null;
    target.line2 = null;
    target.tvAddress = null;
    target.tvAddressEdit = null;
    target.tvPrice = null;
    target.tvPriceEdit = null;
    target.ll_height = null;

    // Removing the listeners drops the anonymous classes' references to the fragment.
    tvCommodityEditView.setOnClickListener(null);
    tvCommodityEditView = null;
    tvAddressEditView.setOnClickListener(null);
    tvAddressEditView = null;
    tvPriceEditView.setOnClickListener(null);
    tvPriceEditView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}

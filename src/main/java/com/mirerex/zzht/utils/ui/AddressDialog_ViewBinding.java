/*
 * Connects an AddressDialog to the views in its layout. The constructor looks up each required
 * view by resource id and stores it in the dialog's fields. Clicks on five of those views are
 * routed to the dialog's single onClick method. Those five clickable views are also kept here so
 * that unbind can detach their listeners. unbind clears everything the constructor set and may run
 * only once.
 */
package com.mirerex.zzht.utils.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvitro.zhenzhenhaitao.R;

public class AddressDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released, and a second
   * unbind then throws.
   */
  private AddressDialog target;

  /**
   * Kept only so unbind can remove the click listeners. The iv_clear and iv_address_icon views
   * have no field on the dialog, so clearView and addressIconView are the only references to them.
   */
  private View addressView;
  private View saveView;
  private View hintView;
  private View clearView;
  private View addressIconView;

  @UiThread
  public AddressDialog_ViewBinding(AddressDialog target) {
    // Searches the dialog window's decor view. Each lookup below throws if its id is missing from
    // that tree, so the dialog's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressDialog_ViewBinding(final AddressDialog target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // One lookup serves both the field and the click handler. castView then checks the type, and
    // the description string goes into the error message if the check fails.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    addressView = view;
    // The debouncing listener collapses rapid repeated taps into a single call, and every
    // clickable view funnels into the same target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", EditText.class);
    target.et_id = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'et_id'", EditText.class);
    target.et_details = Utils.findRequiredViewAsType(source, R.id.et_details, "field 'et_details'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tv_title and iv_clear ids come from cn.smssdk.gui.R, not the app's own R class.
    target.tvTitle = Utils.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.line6 = Utils.findRequiredView(source, R.id.line6, "field 'line6'");
    target.line7 = Utils.findRequiredView(source, R.id.line7, "field 'line7'");
    view = Utils.findRequiredView(source, R.id.iv_hint, "field 'ivHint' and method 'onClick'");
    target.ivHint = Utils.castView(view, R.id.iv_hint, "field 'ivHint'", ImageView.class);
    hintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view gets a click handler but no field on the dialog; only clearView holds it.
    view = Utils.findRequiredView(source, cn.smssdk.gui.R.id.iv_clear, "method 'onClick'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_address_icon, "method 'onClick'");
    addressIconView = view;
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
    AddressDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.tvAddress = null;
    target.tvDetails = null;
    target.et_id = null;
    target.et_details = null;
    target.tvSave = null;
    target.tvTitle = null;
    target.line6 = null;
    target.line7 = null;
    target.ivHint = null;

    // Listeners are removed as well as references nulled, so these views no longer hold the
    // anonymous listeners that capture the dialog.
    addressView.setOnClickListener(null);
    addressView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    hintView.setOnClickListener(null);
    hintView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    addressIconView.setOnClickListener(null);
    addressIconView = null;
  }
}

/*
 * Wires MyServicePhoneActivity's views with ButterKnife. The constructor looks up etPhone and
 * tvConfirm by id and sends clicks on the back, confirm and cancel views to the activity's
 * onClick. unbind undoes all of this exactly once and must come after the constructor, on the same
 * object.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyServicePhoneActivity_ViewBinding implements Unbinder {
  private MyServicePhoneActivity target;

  private View viewsetting_back;
  private View viewtv_confirm;
  private View viewtv_cancel;

  @UiThread
  public MyServicePhoneActivity_ViewBinding(MyServicePhoneActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyServicePhoneActivity_ViewBinding(final MyServicePhoneActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, makes the lookup throw; the quoted text names the
    // field in the error message.
    target.etPhone = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.setting_back, "method 'onClick'");
    viewsetting_back = view;
    // The debouncing listener ignores rapid repeat clicks, so one quick double tap doesn't run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_confirm is looked up a second time here: the same view is both the tvConfirm field and a
    // click source.
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.tv_confirm, "method 'onClick'");
    viewtv_confirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.tv_cancel, "method 'onClick'");
    viewtv_cancel = view;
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
    MyServicePhoneActivity target = this.target;
    // Clearing target before the teardown is what makes a second unbind throw instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.tvConfirm = null;

    // Removing the listeners drops the views' references to the activity held by the listener
    // closures.
    viewsetting_back.setOnClickListener(null);
    viewsetting_back = null;
    viewtv_confirm.setOnClickListener(null);
    viewtv_confirm = null;
    viewtv_cancel.setOnClickListener(null);
    viewtv_cancel = null;
  }
}

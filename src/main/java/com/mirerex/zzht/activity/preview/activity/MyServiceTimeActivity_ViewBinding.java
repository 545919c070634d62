/*
 * Wires MyServiceTimeActivity's views with ButterKnife. tvConfirm, tvStartTime and tvEndTime are
 * looked up and stored in the activity. Clicks on the back view and on those three text views all
 * go to the activity's single onClick, which receives the clicked view so it can tell them apart.
 * unbind reverses every step, and only once.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyServiceTimeActivity_ViewBinding implements Unbinder {
  private MyServiceTimeActivity target;

  private View viewsetting_back;
  private View viewtv_confirm;
  private View viewtv_start_time;
  private View viewtv_end_time;

  @UiThread
  public MyServiceTimeActivity_ViewBinding(MyServiceTimeActivity target) {
    // The decor view is the search root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyServiceTimeActivity_ViewBinding(final MyServiceTimeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is missing or the view is
    // not a TextView.
    target.tvConfirm = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.setting_back, "method 'onClick'");
    viewsetting_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.tv_confirm, "method 'onClick'");
    viewtv_confirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The start and end time views serve as both fields and click sources, so each is looked up
    // twice.
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.tv_start_time, "method 'onClick'");
    viewtv_start_time = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.tv_end_time, "method 'onClick'");
    viewtv_end_time = view;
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
    MyServiceTimeActivity target = this.target;
    // target is cleared first, so any later call to unbind hits this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirm = null;
    target.tvStartTime = null;
    target.tvEndTime = null;

    // Each listener is removed before its view reference is dropped, so no view keeps a closure
    // pointing at the activity.
    viewsetting_back.setOnClickListener(null);
    viewsetting_back = null;
    viewtv_confirm.setOnClickListener(null);
    viewtv_confirm = null;
    viewtv_start_time.setOnClickListener(null);
    viewtv_start_time = null;
    viewtv_end_time.setOnClickListener(null);
    viewtv_end_time = null;
  }
}

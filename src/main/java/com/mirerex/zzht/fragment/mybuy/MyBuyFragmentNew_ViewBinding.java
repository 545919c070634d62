/*
 * Binds MyBuyFragmentNew's views from its layout. The constructor looks up the pager and the map
 * by id into the fragment's fields, then gives four icons a debounced click listener that forwards
 * to target.onClick, keeping each icon in a field. unbind() undoes all of it exactly once by
 * clearing the fragment's fields, removing the listeners and dropping the references, and a second
 * call throws. A required lookup fails when an id is missing from the inflated layout, so the
 * layout and these ids must stay in step.
 */
package com.mirerex.zzht.fragment.mybuy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.view.ViewPager;
import com.baidu.mapapi.map.MapView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyBuyFragmentNew_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(); a null value marks the bindings as already cleared.
   */
  private MyBuyFragmentNew target;

  /**
   * Kept only so unbind() can remove the listener from the same view.
   */
  private View viewiv_back;
  private View viewiv_customer_service;
  private View viewiv_order;
  private View viewiv_location;

  @UiThread
  public MyBuyFragmentNew_ViewBinding(final MyBuyFragmentNew target, View source) {
    this.target = target;

    View view;
    // The view with this id has to be a ViewPager whatever the field's name suggests, or the
    // binding throws.
    target.linearLayout = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.linear_layout, "field 'linearLayout'", ViewPager.class);
    target.mMapView = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.map_view, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.iv_back, "method 'onClick'");
    viewiv_back = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled, so a quick double tap on these icons reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.iv_customer_service, "method 'onClick'");
    viewiv_customer_service = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.iv_order, "method 'onClick'");
    viewiv_order = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.iv_location, "method 'onClick'");
    viewiv_location = view;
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
    MyBuyFragmentNew target = this.target;
    // Calling unbind twice throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.mMapView = null;

    // Removing the listeners means the views no longer reach the fragment through their click
    // handlers.
    viewiv_back.setOnClickListener(null);
    viewiv_back = null;
    viewiv_customer_service.setOnClickListener(null);
    viewiv_customer_service = null;
    viewiv_order.setOnClickListener(null);
    viewiv_order = null;
    viewiv_location.setOnClickListener(null);
    viewiv_location = null;
  }
}

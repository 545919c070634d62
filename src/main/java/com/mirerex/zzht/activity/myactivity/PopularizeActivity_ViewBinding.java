/*
 * Connects four views of the PopularizeActivity screen, the back icon and three contact-customer
 * labels, to the activity's single onClick handler, and later detaches them. Every listener
 * forwards the clicked view, so onClick has to branch on the view id. unbind clears the target
 * first, then removes each listener, and may run only once.
 */
package com.mirerex.zzht.activity.myactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PopularizeActivity_ViewBinding implements Unbinder {
  private PopularizeActivity target;

  private View viewiv_back;
  private View viewtv_contact_customer;
  private View viewtv_contact_customer_two;
  private View viewtv_contact_customer_three;

  /**
   * The root is the window's decor view, so this must run after the content view is set, or the
   * required lookups throw.
   */
  @UiThread
  public PopularizeActivity_ViewBinding(PopularizeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PopularizeActivity_ViewBinding(final PopularizeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the root, and the text names the method
    // in that error.
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.iv_back, "method 'onClick'");
    viewiv_back = view;
    // The debouncing listener drops a click that arrives before an earlier click has been handled,
    // so a double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.tv_contact_customer, "method 'onClick'");
    viewtv_contact_customer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.tv_contact_customer_two, "method 'onClick'");
    viewtv_contact_customer_two = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.tv_contact_customer_three, "method 'onClick'");
    viewtv_contact_customer_three = view;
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
    PopularizeActivity target = this.target;
    // A second call fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Each listener is an anonymous class that captured the activity, so removing it releases the
    // view's reference to the activity.
    viewiv_back.setOnClickListener(null);
    viewiv_back = null;
    viewtv_contact_customer.setOnClickListener(null);
    viewtv_contact_customer = null;
    viewtv_contact_customer_two.setOnClickListener(null);
    viewtv_contact_customer_two = null;
    viewtv_contact_customer_three.setOnClickListener(null);
    viewtv_contact_customer_three = null;
  }
}

/*
 * Binds MyBuyPayActivity's list, price text and top bar by view id, and routes clicks on the price
 * text to the activity's onClick. unbind reverses the binding and may run only once.
 */
package com.mirerex.zzht.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.utils.BaseTopLayout;

public class MyBuyPayActivity_ViewBinding implements Unbinder {
  private MyBuyPayActivity target;

  /**
   * Kept so that unbind can detach the click listener from the price view.
   */
  private View view2131559002;

  @UiThread
  public MyBuyPayActivity_ViewBinding(MyBuyPayActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBuyPayActivity_ViewBinding(final MyBuyPayActivity target, View source) {
    this.target = target;

    View view;
    target.payListview = Utils.findRequiredViewAsType(source, R.id.pay_listview, "field 'payListview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onClick'");
    target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view2131559002 = view;
    // The debouncing listener drops repeated rapid clicks, which limits duplicate order posts from
    // quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.layoutTopView = Utils.findRequiredViewAsType(source, R.id.layout_top_view, "field 'layoutTopView'", BaseTopLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBuyPayActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payListview = null;
    target.tvPrice = null;
    target.layoutTopView = null;

    view2131559002.setOnClickListener(null);
    view2131559002 = null;
  }
}

/*
 * Connects MyBuyHomeFragment's view fields to the views in its inflated layout and sends clicks on
 * the search prompt and switch views to its onClick. unbind reverses the wiring so that neither
 * side holds the other afterwards.
 */
package com.mirerex.zzht.fragment.mybuy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.utils.view.UPMarqueeView;

public class MyBuyHomeFragment_ViewBinding implements Unbinder {
  private MyBuyHomeFragment target;

  private View myPayWantView;
  private View tvSwitchView;

  @UiThread
  public MyBuyHomeFragment_ViewBinding(final MyBuyHomeFragment target, View source) {
    this.target = target;

    target.myBuyTextSellernum = Utils.findRequiredViewAsType(source, R.id.my_buy_text_sellernum, "field 'myBuyTextSellernum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.my_pay_want, "field 'myPayWant' and method 'onClick'");
    target.myPayWant = Utils.castView(view, R.id.my_pay_want, "field 'myPayWant'", TextView.class);
    // The view is kept so that unbind can remove its listener later.
    myPayWantView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, then forwards the click to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch' and method 'onClick'");
    target.tvSwitch = Utils.castView(view, R.id.tv_switch, "field 'tvSwitch'", ImageView.class);
    tvSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.myBuyReleaseTextNum = Utils.findRequiredViewAsType(source, R.id.my_buy_release_text_num, "field 'myBuyReleaseTextNum'", TextView.class);
    target.upMarqueeView = Utils.findRequiredViewAsType(source, R.id.my_buy_release_text_upmarquee, "field 'upMarqueeView'", UPMarqueeView.class);
    target.ll_height = Utils.findRequiredViewAsType(source, R.id.height, "field 'll_height'", LinearLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBuyHomeFragment target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myBuyTextSellernum = null;
    target.myPayWant = null;
    target.tvSwitch = null;
    target.recyclerView = null;
    target.myBuyReleaseTextNum = null;
    target.upMarqueeView = null;
    target.ll_height = null;
    target.layout = null;

    // The listeners are removed so the views stop referencing the fragment through the anonymous
    // classes.
    myPayWantView.setOnClickListener(null);
    myPayWantView = null;
    tvSwitchView.setOnClickListener(null);
    tvSwitchView = null;
  }
}

/*
 * Binds tv_title and goodsRecycler on ApplyVipActivity and routes img_back clicks to its onClick;
 * unbind clears those fields and the listener.
 */
package com.mirerex.zzht.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.smssdk.gui.R;

import com.mirerex.zzht.utils.view.recycler.view.CustomeRecyclerView;

public class ApplyVipActivity_ViewBinding implements Unbinder {
  private ApplyVipActivity target;

  private View view2131558808;

  @UiThread
  public ApplyVipActivity_ViewBinding(ApplyVipActivity target) {
    // Uses the window's decor view as the root in which the required views are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyVipActivity_ViewBinding(final ApplyVipActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.goodsRecycler = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.recycle_goods, "field 'goodsRecycler'", CustomeRecyclerView.class);
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.img_back, "method 'onClick'");
    view2131558808 = view;
    // Forwards the click to target.onClick, so img_back shares the switch in
    // ApplyVipActivity.onClick.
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
    ApplyVipActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.goodsRecycler = null;

    view2131558808.setOnClickListener(null);
    view2131558808 = null;
  }
}

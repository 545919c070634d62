/*
 * Binds CustomHomeActionLayout's seven view fields and routes clicks on the title and description
 * to its onClick. The bare R here is the cn.smssdk.gui class, used only for tv_title; every other
 * id is written out with the app's R class. The two clickable views are kept so unbind can remove
 * their listeners, and the other five fields are plain lookups. unbind nulls all seven fields, and
 * a second call throws IllegalStateException.
 */
package com.mirerex.zzht.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;
import cn.smssdk.gui.R;

public class CustomHomeActionLayout_ViewBinding implements Unbinder {
  private CustomHomeActionLayout target;

  private View view2131558447;

  private View view2131560690;

  @UiThread
  public CustomHomeActionLayout_ViewBinding(CustomHomeActionLayout target) {
    this(target, target);
  }

  @UiThread
  public CustomHomeActionLayout_ViewBinding(final CustomHomeActionLayout target, View source) {
    this.target = target;

    View view;
    // This id must match the one tested by onClick's first case, which is why both sides use the
    // same R class.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title' and method 'onClick'");
    target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    view2131558447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.tv_title_desc, "field 'tv_title_desc' and method 'onClick'");
    target.tv_title_desc = Utils.castView(view, com.lorvitro.zhenzhenhaitao.R.id.tv_title_desc, "field 'tv_title_desc'", TextView.class);
    view2131560690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each required lookup throws if custom_home_action lacks the id or the view has the wrong
    // type.
    target.tvContent = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.ll_limited_time, "field 'llTime'", LinearLayout.class);
    target.countDownView = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.count_down_view, "field 'countDownView'", CountdownView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.recycler, "field 'mRecycler'", CustomRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomHomeActionLayout target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_title_desc = null;
    target.tvContent = null;
    target.tvHint = null;
    target.llTime = null;
    target.countDownView = null;
    target.mRecycler = null;

    // Detaching the listeners drops the views' references to the anonymous listeners that hold
    // target.
    view2131558447.setOnClickListener(null);
    view2131558447 = null;
    view2131560690.setOnClickListener(null);
    view2131560690 = null;
  }
}

/*
 * Injects the views of VipCardActivity and wires clicks on three views to its onClick. The
 * constructor finds each required view by id in the source view, assigns the annotated fields and
 * keeps the clickable views. Each click listener is a DebouncingOnClickListener that forwards to
 * target.onClick. unbind reverses the work in one pass: it clears the target reference, nulls
 * every injected field and detaches the three listeners.
 */
package com.mirerex.zzht.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.smssdk.gui.R;

public class VipCardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that as the already-cleared check.
   */
  private VipCardActivity target;

  /**
   * The three click views are kept only so unbind can detach their listeners.
   */
  private View tvOpenView;
  private View imgBackView;
  private View tvVipQuestionView;

  @UiThread
  public VipCardActivity_ViewBinding(VipCardActivity target) {
    // Convenience constructor that uses the activity's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCardActivity_ViewBinding(final VipCardActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type ends in an exception whose message names the field
    // in quotes.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.img_head = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.img_head, "field 'img_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.img_vip = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.img_vip, "field 'img_vip'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_card_title = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_card_title, "field 'tv_card_title'", TextView.class);
    target.tv_card_desc = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_card_desc, "field 'tv_card_desc'", TextView.class);
    target.tv_card_price = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_card_price, "field 'tv_card_price'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_price, "field 'tv_price'", TextView.class);
    // tv_open is both a field and a click source, so it is found once and then cast, instead of
    // being looked up twice.
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.tv_open, "field 'tv_open' and method 'onClick'");
    target.tv_open = Utils.castView(view, com.lorvitro.zhenzhenhaitao.R.id.tv_open, "field 'tv_open'", TextView.class);
    tvOpenView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap starts only one payment screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_back has no field; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.tv_vip_question, "method 'onClick'");
    tvVipQuestionView = view;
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
    VipCardActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the injected fields lets the activity drop its view references once unbound.
    target.tv_title = null;
    target.img_head = null;
    target.tv_name = null;
    target.img_vip = null;
    target.tv_time = null;
    target.tv_card_title = null;
    target.tv_card_desc = null;
    target.tv_card_price = null;
    target.tv_price = null;
    target.tv_open = null;

    // Detaching the listeners removes the views' references to the activity through the anonymous
    // listener classes.
    tvOpenView.setOnClickListener(null);
    tvOpenView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvVipQuestionView.setOnClickListener(null);
    tvVipQuestionView = null;
  }
}

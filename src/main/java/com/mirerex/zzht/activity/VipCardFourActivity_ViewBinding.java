/*
 * Injects the views of VipCardFourActivity and wires five click sources to its onClick: the four
 * benefit icons and the back image. Each icon is found once, cast into its field and given a
 * DebouncingOnClickListener that forwards the clicked view to target.onClick. The View references
 * are kept so unbind can detach the listeners after it nulls the injected fields and the target.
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

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.smssdk.gui.R;

public class VipCardFourActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  private VipCardFourActivity target;

  /**
   * Held only so unbind can remove each listener again.
   */
  private View imgInviteView;
  private View imgServiceView;
  private View imgPriceView;
  private View imgGiftView;
  private View imgBackView;

  @UiThread
  public VipCardFourActivity_ViewBinding(VipCardFourActivity target) {
    // Uses the activity's decor view, so the layout has to be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCardFourActivity_ViewBinding(final VipCardFourActivity target, View source) {
    this.target = target;

    View view;
    // Lookups fail with an exception naming the field when an id is missing or the view's type
    // does not match.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The banner is injected as BGABanner; a different view class under this id fails the type
    // check.
    target.mBanner = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.banner, "field 'mBanner'", BGABanner.class);
    // Each icon serves as a field and as a click source, so it is found once with a description
    // naming both uses.
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.img_invite, "field 'img_invite' and method 'onClick'");
    target.img_invite = Utils.castView(view, com.lorvitro.zhenzhenhaitao.R.id.img_invite, "field 'img_invite'", ImageView.class);
    imgInviteView = view;
    // Debouncing keeps a quick double tap from reaching onClick twice; the view is passed on so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.img_service, "field 'img_service' and method 'onClick'");
    target.img_service = Utils.castView(view, com.lorvitro.zhenzhenhaitao.R.id.img_service, "field 'img_service'", ImageView.class);
    imgServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.img_price, "field 'img_price' and method 'onClick'");
    target.img_price = Utils.castView(view, com.lorvitro.zhenzhenhaitao.R.id.img_price, "field 'img_price'", ImageView.class);
    imgPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.img_gift, "field 'img_gift' and method 'onClick'");
    target.img_gift = Utils.castView(view, com.lorvitro.zhenzhenhaitao.R.id.img_gift, "field 'img_gift'", ImageView.class);
    imgGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back image is not a field, so it is only looked up and given a listener.
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.img_back, "method 'onClick'");
    imgBackView = view;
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
    VipCardFourActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's hold on the views.
    target.tv_title = null;
    target.mBanner = null;
    target.img_invite = null;
    target.img_service = null;
    target.img_price = null;
    target.img_gift = null;

    // Every one of the five listeners is detached, so none of the views still points back to the
    // activity.
    imgInviteView.setOnClickListener(null);
    imgInviteView = null;
    imgServiceView.setOnClickListener(null);
    imgServiceView = null;
    imgPriceView.setOnClickListener(null);
    imgPriceView = null;
    imgGiftView.setOnClickListener(null);
    imgGiftView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}

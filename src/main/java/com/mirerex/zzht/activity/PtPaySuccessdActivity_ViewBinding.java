/*
 * Connects PtPaySuccessdActivity to its layout. The constructor finds each required view under the
 * given root and stores it in the matching field of the target. It also attaches click listeners
 * on img_back and tv_invite that forward to the target's onClick. The one-argument constructor
 * uses the window's decor view as the root. unbind clears those fields and listeners and may run
 * only once.
 */
package com.mirerex.zzht.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.utils.CircleImageView;

public class PtPaySuccessdActivity_ViewBinding implements Unbinder {
  private PtPaySuccessdActivity target;

  private View view2131558808;

  private View view2131559881;

  @UiThread
  public PtPaySuccessdActivity_ViewBinding(PtPaySuccessdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PtPaySuccessdActivity_ViewBinding(final PtPaySuccessdActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has the wrong type, naming the field, so a
    // layout mismatch fails at bind time rather than later.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    // The clickable view is kept in a field so that unbind can remove its listener.
    view2131558808 = view;
    // The debouncing listener lets a rapid double tap reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'tv_invite' and method 'onClick'");
    target.tv_invite = Utils.castView(view, R.id.tv_invite, "field 'tv_invite'", TextView.class);
    view2131559881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_one = Utils.findRequiredViewAsType(source, R.id.img_one, "field 'img_one'", CircleImageView.class);
    target.img_two = Utils.findRequiredViewAsType(source, R.id.img_two, "field 'img_two'", CircleImageView.class);
    target.img_three = Utils.findRequiredViewAsType(source, R.id.img_three, "field 'img_three'", CircleImageView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PtPaySuccessdActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.tv_title = null;
    target.img_back = null;
    target.tv_time = null;
    target.tv_desc = null;
    target.tv_invite = null;
    target.img_one = null;
    target.img_two = null;
    target.img_three = null;
    target.tv_goods_name = null;

    // Removing the listeners drops the anonymous classes' references to target.
    view2131558808.setOnClickListener(null);
    view2131558808 = null;
    view2131559881.setOnClickListener(null);
    view2131559881 = null;
  }
}

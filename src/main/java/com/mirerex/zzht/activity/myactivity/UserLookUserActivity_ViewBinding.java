/*
 * Binds views for UserLookUserActivity. The constructor finds each annotated view in the source
 * hierarchy, assigns it to the activity's field and, for the four clickable views, attaches a
 * debouncing listener that forwards to target.onClick. unbind reverses this: it clears the fields
 * and detaches the listeners, and it may run only once.
 */
package com.mirerex.zzht.activity.myactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvitro.zhenzhenhaitao.R;

public class UserLookUserActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already cleared.
   */
  private UserLookUserActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View btBackView;

  private View btShareView;

  private View tvImView;

  private View tvAttentionView;

  @UiThread
  public UserLookUserActivity_ViewBinding(UserLookUserActivity target) {
    // Uses the window's decor view as the root, so every id is searched through the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserLookUserActivity_ViewBinding(final UserLookUserActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in its message, when
    // the id is missing or the view has a different type.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'bt_back' and method 'onClick'");
    target.bt_back = Utils.castView(view, R.id.bt_back, "field 'bt_back'", ImageView.class);
    btBackView = view;
    // ButterKnife's debounce is shared by all such listeners, so a second tap on any bound button
    // before the first click has been handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share, "field 'bt_share' and method 'onClick'");
    target.bt_share = Utils.castView(view, R.id.bt_share, "field 'bt_share'", ImageView.class);
    btShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tv_signature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tv_signature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_im, "field 'tv_im' and method 'onClick'");
    target.tv_im = Utils.castView(view, R.id.tv_im, "field 'tv_im'", TextView.class);
    tvImView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_attention_count = Utils.findRequiredViewAsType(source, R.id.tv_attention_count, "field 'tv_attention_count'", TextView.class);
    target.tv_fans_count = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tv_fans_count'", TextView.class);
    target.tv_parise_count = Utils.findRequiredViewAsType(source, R.id.tv_parise_count, "field 'tv_parise_count'", TextView.class);
    target.tv_collect_count = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'tv_collect_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tv_attention' and method 'onClick'");
    target.tv_attention = Utils.castView(view, R.id.tv_attention, "field 'tv_attention'", TextView.class);
    tvAttentionView = view;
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
    UserLookUserActivity target = this.target;
    // A second unbind call fails here instead of touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from referencing the views after unbinding.
    target.mAppBarLayout = null;
    target.mTablayout = null;
    target.mViewPager = null;
    target.bt_back = null;
    target.bt_share = null;
    target.img_head = null;
    target.tv_name = null;
    target.tv_id = null;
    target.tv_signature = null;
    target.tv_im = null;
    target.tv_attention_count = null;
    target.tv_fans_count = null;
    target.tv_parise_count = null;
    target.tv_collect_count = null;
    target.tv_attention = null;

    // Removing the listeners keeps the views from holding the activity through the anonymous
    // listeners.
    btBackView.setOnClickListener(null);
    btBackView = null;
    btShareView.setOnClickListener(null);
    btShareView = null;
    tvImView.setOnClickListener(null);
    tvImView = null;
    tvAttentionView.setOnClickListener(null);
    tvAttentionView = null;
  }
}

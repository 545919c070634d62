/*
 * Binds fourteen view fields of SettingActivity, and connects fourteen clickable views to its
 * onClick, then undoes both. The fields are written straight into the activity, so they can be
 * used as soon as this constructor returns. The clickable views are kept here only so unbind can
 * remove their listeners. setting_nickname and ll_shop_address are both activity fields and click
 * sources, so each is looked up twice but gets one listener. unbind clears the target, nulls the
 * activity's fields, then detaches the listeners; a second call throws.
 */
package com.mirerex.zzht.activity.myactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the bindings as cleared.
   */
  private SettingActivity target;

  /**
   * Each view* field keeps a view that got a listener, only so unbind can remove that listener
   * again.
   */
  private View viewsetting_back;
  private View viewsetting_safety;
  private View viewsetting_unlogin;
  private View viewrl_about;
  private View viewsetting_head_portrait;
  private View viewsetting_nickname;
  private View viewsetting_signature;
  private View viewsetting_service_time;
  private View viewsetting_phone;
  private View viewsetting_address;
  private View viewll_shop_address;
  private View viewsetting_cache;
  private View viewrl_examine_version;
  private View viewrl_feedback;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is the root, so call this after setContentView, or each required lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing. It also casts to the given class,
    // which fails if the layout holds another view type there. The text names the field in that
    // message.
    target.tvCache = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.point = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.point, "field 'point'", ImageView.class);
    target.tvCurrentVersion = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_version, "field 'tvCurrentVersion'", TextView.class);
    target.llUserEdit = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.ll_user_edit, "field 'llUserEdit'", LinearLayout.class);
    // setting_nickname is bound here as a RelativeLayout field and again below as a click source.
    // Both refer to the same view.
    target.settingNickname = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.setting_nickname, "field 'settingNickname'", RelativeLayout.class);
    target.llMerchantEdit = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.ll_merchant_edit, "field 'llMerchantEdit'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvHeadPortrait = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_head_portrait, "field 'tvHeadPortrait'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_address, "field 'tvAddress'", TextView.class);
    // ll_shop_address is likewise both a field and, further down, a click source.
    target.llShopAddress = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.ll_shop_address, "field 'llShopAddress'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // From here on, every view forwards its clicks to the same onClick, which has to branch on the
    // view id.
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.setting_back, "method 'onClick'");
    viewsetting_back = view;
    // Debouncing drops a click that arrives before an earlier click has been handled, so a quick
    // double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.setting_safety, "method 'onClick'");
    viewsetting_safety = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.setting_unlogin, "method 'onClick'");
    viewsetting_unlogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.rl_about, "method 'onClick'");
    viewrl_about = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.setting_head_portrait, "method 'onClick'");
    viewsetting_head_portrait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the same view as target.settingNickname. Keeping it in its own field lets unbind
    // detach the listener after the activity's field is nulled.
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.setting_nickname, "method 'onClick'");
    viewsetting_nickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.setting_signature, "method 'onClick'");
    viewsetting_signature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.setting_service_time, "method 'onClick'");
    viewsetting_service_time = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.setting_phone, "method 'onClick'");
    viewsetting_phone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.setting_address, "method 'onClick'");
    viewsetting_address = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the same view as target.llShopAddress, kept separately for the same reason.
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.ll_shop_address, "method 'onClick'");
    viewll_shop_address = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.setting_cache, "method 'onClick'");
    viewsetting_cache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.rl_examine_version, "method 'onClick'");
    viewrl_examine_version = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.rl_feedback, "method 'onClick'");
    viewrl_feedback = view;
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
    SettingActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any later use of them throws
    // NullPointerException.
    target.tvCache = null;
    target.point = null;
    target.tvCurrentVersion = null;
    target.llUserEdit = null;
    target.settingNickname = null;
    target.llMerchantEdit = null;
    target.tvTitle = null;
    target.tvNickname = null;
    target.tvHeadPortrait = null;
    target.tvSignature = null;
    target.tvAddress = null;
    target.llShopAddress = null;
    target.tvTime = null;
    target.tvPhone = null;

    // Each listener is an anonymous class holding the activity. Removing the listeners and
    // dropping the views releases those references.
    viewsetting_back.setOnClickListener(null);
    viewsetting_back = null;
    viewsetting_safety.setOnClickListener(null);
    viewsetting_safety = null;
    viewsetting_unlogin.setOnClickListener(null);
    viewsetting_unlogin = null;
    viewrl_about.setOnClickListener(null);
    viewrl_about = null;
    viewsetting_head_portrait.setOnClickListener(null);
    viewsetting_head_portrait = null;
    viewsetting_nickname.setOnClickListener(null);
    viewsetting_nickname = null;
    viewsetting_signature.setOnClickListener(null);
    viewsetting_signature = null;
    viewsetting_service_time.setOnClickListener(null);
    viewsetting_service_time = null;
    viewsetting_phone.setOnClickListener(null);
    viewsetting_phone = null;
    viewsetting_address.setOnClickListener(null);
    viewsetting_address = null;
    viewll_shop_address.setOnClickListener(null);
    viewll_shop_address = null;
    viewsetting_cache.setOnClickListener(null);
    viewsetting_cache = null;
    viewrl_examine_version.setOnClickListener(null);
    viewrl_examine_version = null;
    viewrl_feedback.setOnClickListener(null);
    viewrl_feedback = null;
  }
}

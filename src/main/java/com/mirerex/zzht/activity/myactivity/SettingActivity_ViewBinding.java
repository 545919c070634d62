package com.mirerex.zzht.activity.myactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    target.tvCache = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.point = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.point, "field 'point'", ImageView.class);
    target.tvCurrentVersion = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_version, "field 'tvCurrentVersion'", TextView.class);
    target.llUserEdit = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.ll_user_edit, "field 'llUserEdit'", LinearLayout.class);
    target.settingNickname = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.setting_nickname, "field 'settingNickname'", RelativeLayout.class);
    target.llMerchantEdit = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.ll_merchant_edit, "field 'llMerchantEdit'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvHeadPortrait = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_head_portrait, "field 'tvHeadPortrait'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llShopAddress = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.ll_shop_address, "field 'llShopAddress'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
  }
}

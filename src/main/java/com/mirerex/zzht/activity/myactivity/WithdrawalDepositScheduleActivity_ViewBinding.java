/*
 * Binds the annotated fields of WithdrawalDepositScheduleActivity to views looked up by id, and
 * clears them again in unbind. The one-argument constructor uses the activity window's decor view
 * as the root, so it needs the content to be set already; the two-argument form does the lookups.
 * The target reference is the only state kept, and unbind nulls it so that a second unbind throws.
 */
package com.mirerex.zzht.activity.myactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.utils.BaseTopLayout;

/**
 * 保证金提现进度
 */

public class WithdrawalDepositScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as cleared.
   */
  private WithdrawalDepositScheduleActivity target;

  @UiThread
  public WithdrawalDepositScheduleActivity_ViewBinding(WithdrawalDepositScheduleActivity target) {
    // The decor view contains the content set by setContentView, so every id below is searched
    // inside it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalDepositScheduleActivity_ViewBinding(WithdrawalDepositScheduleActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent, and the typed lookups also throw if the
    // view has the wrong class; the quoted string names the field in that error.
    target.marginTopLayout = Utils.findRequiredViewAsType(source, R.id.margin_top_layout, "field 'marginTopLayout'", BaseTopLayout.class);
    target.applyForTime = Utils.findRequiredViewAsType(source, R.id.apply_for_time, "field 'applyForTime'", TextView.class);
    target.applyForState = Utils.findRequiredViewAsType(source, R.id.apply_for_state, "field 'applyForState'", TextView.class);
    target.applyForHint = Utils.findRequiredViewAsType(source, R.id.apply_for_hint, "field 'applyForHint'", TextView.class);
    target.toSuccess = Utils.findRequiredViewAsType(source, R.id.to_success, "field 'toSuccess'", TextView.class);
    target.toSuccessTime = Utils.findRequiredViewAsType(source, R.id.to_success_time, "field 'toSuccessTime'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
    target.amountMargin = Utils.findRequiredViewAsType(source, R.id.amount_margin, "field 'amountMargin'", TextView.class);
    target.amountMarginWithdrawal = Utils.findRequiredViewAsType(source, R.id.amount_margin_withdrawal, "field 'amountMarginWithdrawal'", TextView.class);
    target.arriveAccount = Utils.findRequiredViewAsType(source, R.id.arrive_account, "field 'arriveAccount'", TextView.class);
    target.arriveAccountWithdrawal = Utils.findRequiredViewAsType(source, R.id.arrive_account_withdrawal, "field 'arriveAccountWithdrawal'", TextView.class);
    target.marginBtn = Utils.findRequiredViewAsType(source, R.id.margin_btn, "field 'marginBtn'", TextView.class);
    // Plain View fields need no cast, so findRequiredView is used for them.
    target.vMarginFor = Utils.findRequiredView(source, R.id.v_margin_for, "field 'vMarginFor'");
    target.ivApplyState = Utils.findRequiredViewAsType(source, R.id.iv_apply_state, "field 'ivApplyState'", ImageView.class);
    target.vMarginArrive = Utils.findRequiredView(source, R.id.v_margin_arrive, "field 'vMarginArrive'");
    target.vSuccessLine = Utils.findRequiredView(source, R.id.v_success_line, "field 'vSuccessLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalDepositScheduleActivity target = this.target;
    // Guards against calling unbind twice on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the view references the activity holds.
    target.marginTopLayout = null;
    target.applyForTime = null;
    target.applyForState = null;
    target.applyForHint = null;
    target.toSuccess = null;
    target.toSuccessTime = null;
    target.line = null;
    target.amountMargin = null;
    target.amountMarginWithdrawal = null;
    target.arriveAccount = null;
    target.arriveAccountWithdrawal = null;
    target.marginBtn = null;
    target.vMarginFor = null;
    target.ivApplyState = null;
    target.vMarginArrive = null;
    target.vSuccessLine = null;
  }
}

/*
 * Wires a MyBuyWaitFragment.TopViewHolder to the list's header view. The constructor finds the
 * five views by id under the source view, and unbind sets those fields back to null so the holder
 * no longer references the views. A missing id makes ButterKnife's required lookup throw. A second
 * unbind throws because target is cleared on the first call.
 */
package com.mirerex.zzht.fragment.mybuy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvitro.zhenzhenhaitao.R;

public class MyBuyWaitFragment$TopViewHolder_ViewBinding implements Unbinder {
  private MyBuyWaitFragment.TopViewHolder target;

  @UiThread
  public MyBuyWaitFragment$TopViewHolder_ViewBinding(MyBuyWaitFragment.TopViewHolder target,
      View source) {
    this.target = target;

    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    target.tvHintTime = Utils.findRequiredViewAsType(source, R.id.tv_hint_time, "field 'tvHintTime'", TextView.class);
    target.tvContinue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'tvContinue'", TextView.class);
    // tv_switch is cast to ImageView, so that view in the layout must be an ImageView or a
    // subclass.
    target.tvSwitch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tvSwitch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBuyWaitFragment.TopViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHint = null;
    target.tv_header = null;
    target.tvHintTime = null;
    target.tvContinue = null;
    target.tvSwitch = null;
  }
}

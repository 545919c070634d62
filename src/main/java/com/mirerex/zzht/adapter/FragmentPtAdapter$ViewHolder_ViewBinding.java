/*
 * Copies six view references from an inflated FragmentPtAdapter row into its ViewHolder fields,
 * looking each one up by resource id and casting it to the field's type; unbind later sets the
 * same fields to null. ButterKnife.bind in the holder's constructor creates this class, so the
 * fields listed here must match the @BindView fields there.
 */
package com.mirerex.zzht.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.utils.CircleImageView;

public class FragmentPtAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FragmentPtAdapter.ViewHolder target;

  @UiThread
  public FragmentPtAdapter$ViewHolder_ViewBinding(FragmentPtAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the row or the view has another class, and
    // it puts the quoted field name in that error message.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.img_two = Utils.findRequiredViewAsType(source, R.id.img_two, "field 'img_two'", CircleImageView.class);
    target.img_first = Utils.findRequiredViewAsType(source, R.id.img_first, "field 'img_first'", CircleImageView.class);
    target.tv_join = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tv_join'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPtAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a second unbind fail at the check above.
    this.target = null;

    target.rl = null;
    target.img_two = null;
    target.img_first = null;
    target.tv_join = null;
    target.tv_number = null;
    target.tv_time = null;
  }
}

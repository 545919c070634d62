/*
 * Binds the fragment's five annotated view fields to views found by id in the inflated layout, and
 * clears them again on unbind.
 */
package com.mirerex.zzht.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.utils.view.recycler.view.CustomeRecyclerView;

public class LimitedTimePurchaseFragment_ViewBinding implements Unbinder {
  private LimitedTimePurchaseFragment target;

  @UiThread
  public LimitedTimePurchaseFragment_ViewBinding(LimitedTimePurchaseFragment target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_first_list, "field 'mRecyclerView'", CustomeRecyclerView.class);
    target.mErrorStub = Utils.findRequiredViewAsType(source, R.id.vb_error_layout_stub, "field 'mErrorStub'", ViewStub.class);
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.count_down_view, "field 'countdownView'", CountdownView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvTimeHint = Utils.findRequiredViewAsType(source, R.id.tv_time_hint, "field 'tvTimeHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LimitedTimePurchaseFragment target = this.target;
    // unbind works once: target is cleared first, so a second call throws. Afterwards the
    // fragment's view fields are null, which its callbacks check before using the list.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mErrorStub = null;
    target.countdownView = null;
    target.tvHint = null;
    target.tvTimeHint = null;
  }
}

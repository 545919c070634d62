/*
 * Binds CommentInputFragment's mEdittext to the EditText with id et_put_identify in the given
 * view, failing if that view is missing; unbind releases the reference.
 */
package com.mirerex.zzht.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.smssdk.gui.R;

public class CommentInputFragment_ViewBinding implements Unbinder {
  private CommentInputFragment target;

  @UiThread
  public CommentInputFragment_ViewBinding(CommentInputFragment target, View source) {
    this.target = target;

    target.mEdittext = Utils.findRequiredViewAsType(source, R.id.et_put_identify, "field 'mEdittext'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentInputFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdittext = null;
  }
}

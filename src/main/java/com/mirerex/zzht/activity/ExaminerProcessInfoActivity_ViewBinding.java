/*
 * Binds the process-info activity's title text and back image, and routes back-image clicks
 * through a debouncing listener to the activity's onClick. unbind() clears both fields and the
 * listener, and throws if the binding is already cleared.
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

import cn.smssdk.gui.R;

public class ExaminerProcessInfoActivity_ViewBinding implements Unbinder {
  private ExaminerProcessInfoActivity target;

  private View imgBackView;

  @UiThread
  public ExaminerProcessInfoActivity_ViewBinding(ExaminerProcessInfoActivity target) {
    // The window decor view is the lookup root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExaminerProcessInfoActivity_ViewBinding(final ExaminerProcessInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, com.lorvitro.zhenzhenhaitao.R.id.img_back, "field 'img_back'", ImageView.class);
    // Stored so the listener can be removed in unbind() after target.img_back is nulled.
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
    ExaminerProcessInfoActivity target = this.target;
    // Guards against a second unbind(), which would otherwise touch a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.img_back = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}

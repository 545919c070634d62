/*
 * Connects CustomExaminerRequestLayout to its inflated views. The constructor looks up each
 * required child in source, casts it to the field's type and assigns it. It then puts a debouncing
 * click listener on the four clickable views, and each listener forwards to target.onClick. Those
 * four views are kept in fields so that unbind can detach their listeners. unbind clears the
 * target's view fields and the listeners, and a second call throws.
 */
package com.mirerex.zzht.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.utils.CircleImageView;

public class CustomExaminerRequestLayout_ViewBinding implements Unbinder {
  private CustomExaminerRequestLayout target;

  private View view2131560688;

  private View view2131560686;

  private View view2131560687;

  private View view2131560689;

  /**
   * Uses the layout itself as the root to search for views.
   */
  @UiThread
  public CustomExaminerRequestLayout_ViewBinding(CustomExaminerRequestLayout target) {
    this(target, target);
  }

  @UiThread
  public CustomExaminerRequestLayout_ViewBinding(final CustomExaminerRequestLayout target,
      View source) {
    this.target = target;

    View view;
    // Throws with a message naming the field if the id is absent from source or the view has a
    // different type.
    target.img_request_head = Utils.findRequiredViewAsType(source, R.id.img_request_head, "field 'img_request_head'", CircleImageView.class);
    target.tv_request_name = Utils.findRequiredViewAsType(source, R.id.tv_request_name, "field 'tv_request_name'", TextView.class);
    target.tv_request_info = Utils.findRequiredViewAsType(source, R.id.tv_request_info, "field 'tv_request_info'", TextView.class);
    // Fetched as a plain View first, so the same reference serves both the field cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_request_now, "field 'tv_request_now' and method 'onClick'");
    target.tv_request_now = Utils.castView(view, R.id.tv_request_now, "field 'tv_request_now'", TextView.class);
    view2131560686 = view;
    // The debouncing listener ignores further clicks until the main thread has finished handling
    // the current one, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_request_call, "field 'tv_request_call' and method 'onClick'");
    target.tv_request_call = Utils.castView(view, R.id.tv_request_call, "field 'tv_request_call'", TextView.class);
    view2131560687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'onClick'");
    target.img_close = Utils.castView(view, R.id.img_close, "field 'img_close'", ImageView.class);
    view2131560688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view has no field on the target; only its listener is installed.
    view = Utils.findRequiredView(source, R.id.view, "method 'onClick'");
    view2131560689 = view;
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
    CustomExaminerRequestLayout target = this.target;
    // target doubles as the bound flag, and null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_request_head = null;
    target.tv_request_name = null;
    target.tv_request_info = null;
    target.tv_request_now = null;
    target.tv_request_call = null;
    target.img_close = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // target.
    view2131560686.setOnClickListener(null);
    view2131560686 = null;
    view2131560687.setOnClickListener(null);
    view2131560687 = null;
    view2131560688.setOnClickListener(null);
    view2131560688 = null;
    view2131560689.setOnClickListener(null);
    view2131560689 = null;
  }
}

/*
 * Binds the detail activity's views and its two click handlers, then releases them. The
 * constructor looks up each required view under a root view and stores it in the activity's
 * fields. The back image and the request text get a click listener that forwards to the activity's
 * onClick. unbind() reverses this: it clears those fields, detaches both listeners and drops the
 * activity reference, and it may run only once per binding.
 */
package com.mirerex.zzht.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.smssdk.gui.R;

import com.mirerex.zzht.customview.CustomExaminerRequestLayout;
import com.mirerex.zzht.utils.CircleImageView;

public class ExaminerInfoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which uses this field as its already-unbound guard.
   */
  private ExaminerInfoDetailActivity target;

  /**
   * Kept apart from target.img_back so unbind() can still remove the listener after the activity
   * fields are nulled.
   */
  private View imgBackView;

  private View tvRequestView;

  @UiThread
  public ExaminerInfoDetailActivity_ViewBinding(ExaminerInfoDetailActivity target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // activity hierarchy; call it only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExaminerInfoDetailActivity_ViewBinding(final ExaminerInfoDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws if the id is absent or the view is not of the
    // given class, so a layout missing any of these views fails here.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Fetched as a plain View first so the same instance can be cast into the field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, com.lorvitro.zhenzhenhaitao.R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so a double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_experts_head = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.img_experts_head, "field 'img_experts_head'", CircleImageView.class);
    target.tv_experts_name = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_experts_name, "field 'tv_experts_name'", TextView.class);
    target.tv_experts_class = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_experts_class, "field 'tv_experts_class'", TextView.class);
    target.tv_experts_year = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_experts_year, "field 'tv_experts_year'", TextView.class);
    // Same pattern as the back image: one view serves both as a field and as a click source routed
    // to the same onClick.
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.tv_request, "field 'tv_request' and method 'onClick'");
    target.tv_request = Utils.castView(view, com.lorvitro.zhenzhenhaitao.R.id.tv_request, "field 'tv_request'", TextView.class);
    tvRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_examiner_info = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_examiner_info, "field 'tv_examiner_info'", TextView.class);
    target.video_frame = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.video_frame, "field 'video_frame'", FrameLayout.class);
    target.tv_video_desc = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_video_desc, "field 'tv_video_desc'", TextView.class);
    target.custom_request = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.custom_request, "field 'custom_request'", CustomExaminerRequestLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExaminerInfoDetailActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.img_back = null;
    target.img_experts_head = null;
    target.tv_experts_name = null;
    target.tv_experts_class = null;
    target.tv_experts_year = null;
    target.tv_request = null;
    target.tv_examiner_info = null;
    target.video_frame = null;
    target.tv_video_desc = null;
    target.custom_request = null;

    // Removing the listeners stops a late click from calling onClick on an activity whose fields
    // are already null.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvRequestView.setOnClickListener(null);
    tvRequestView = null;
  }
}

/*
 * Binds the seven row views of an UnReadPariseAdapter.RecommendHolder from a source view and later
 * clears them. The constructor looks up each view by id and writes it into the holder's fields.
 * unbind hands them back by nulling every field.
 */
package com.mirerex.zzht.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.utils.CircleImageView;

public class UnReadPariseAdapter$RecommendHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private UnReadPariseAdapter.RecommendHolder target;

  @UiThread
  public UnReadPariseAdapter$RecommendHolder_ViewBinding(UnReadPariseAdapter.RecommendHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is missing
    // from source or the view has a different type.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_comment_status = Utils.findRequiredViewAsType(source, R.id.tv_comment_status, "field 'tv_comment_status'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.img_live = Utils.findRequiredViewAsType(source, R.id.img_live, "field 'img_live'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnReadPariseAdapter.RecommendHolder target = this.target;
    // A second unbind call fails here, because this.target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.rl = null;
    target.img_head = null;
    target.tv_name = null;
    target.tv_comment_status = null;
    target.tv_content = null;
    target.tv_time = null;
    target.img_live = null;
  }
}

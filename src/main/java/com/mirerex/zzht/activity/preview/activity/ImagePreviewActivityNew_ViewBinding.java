/*
 * Binds ImagePreviewActivityNew's pager, page label and image view from a root view into the
 * activity's fields, and clears them again on unbind. The one-argument constructor uses the
 * window's decor view as that root, so the activity's content must already be set.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.photo.HackyViewPager;

public class ImagePreviewActivityNew_ViewBinding implements Unbinder {
  private ImagePreviewActivityNew target;

  @UiThread
  public ImagePreviewActivityNew_ViewBinding(ImagePreviewActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagePreviewActivityNew_ViewBinding(ImagePreviewActivityNew target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", HackyViewPager.class);
    target.tvPager = Utils.findRequiredViewAsType(source, R.id.tv_pager, "field 'tvPager'", TextView.class);
    // The image id comes from com.taobao.library's resources rather than this app's.
    target.imageView = Utils.findRequiredViewAsType(source, com.taobao.library.R.id.image, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePreviewActivityNew target = this.target;
    // A second unbind fails at once, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tvPager = null;
    target.imageView = null;
  }
}

/*
 * Binds ShopRatingActivity's three rating TextViews and its back icon to views looked up under a
 * source view, and releases them again in unbind. The lookups throw if an id is missing or has the
 * wrong type, so binding must happen after setContentView. unbind works once, and a second call
 * throws IllegalStateException.
 */
package com.mirerex.zzht.activity.myactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvitro.zhenzhenhaitao.R;

public class ShopRatingActivity_ViewBinding implements Unbinder {
  private ShopRatingActivity target;

  /**
   * Holds the back icon so that unbind can remove its listener.
   */
  private View view2131558689;

  @UiThread
  public ShopRatingActivity_ViewBinding(ShopRatingActivity target) {
    // Looks the views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopRatingActivity_ViewBinding(final ShopRatingActivity target, View source) {
    this.target = target;

    View view;
    target.tv_rating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tv_rating'", TextView.class);
    target.tv_rating_two = Utils.findRequiredViewAsType(source, R.id.tv_rating_two, "field 'tv_rating_two'", TextView.class);
    target.tv_rating_three = Utils.findRequiredViewAsType(source, R.id.tv_rating_three, "field 'tv_rating_three'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131558689 = view;
    // A repeat click that arrives before the first has been handled is dropped. Otherwise the
    // click calls onClick, which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopRatingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_rating = null;
    target.tv_rating_two = null;
    target.tv_rating_three = null;

    // Clearing the listener drops the anonymous listener's reference to target.
    view2131558689.setOnClickListener(null);
    view2131558689 = null;
  }
}

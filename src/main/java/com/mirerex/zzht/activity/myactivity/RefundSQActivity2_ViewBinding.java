/*
 * Connects the views of RefundSQActivity2 to its fields and click handler. The constructor looks
 * up each view by id under the source view and casts it into the target's field. It gives the
 * submit button, the back button and the reason row a click listener that calls target.onClick.
 * unbind undoes this by nulling the target's fields and detaching the three listeners, and may be
 * called only once per binding.
 */
package com.mirerex.zzht.activity.myactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvitro.zhenzhenhaitao.R;

/**
 * An {@link Unbinder} of {@link RefundSQActivity2}.
 */
public class RefundSQActivity2_ViewBinding implements Unbinder {
  private RefundSQActivity2 target;

  /**
   * The clickable views are kept so that unbind can detach their listeners later.
   */
  private View btnTuikuanShenqingView;

  private View tuikuanBtnBackView;

  private View llYuanyinView;

  @UiThread
  public RefundSQActivity2_ViewBinding(RefundSQActivity2 target) {
    // With only the activity given, views are searched under its window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundSQActivity2_ViewBinding(final RefundSQActivity2 target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once with an exception naming the field if the id is missing
    // from the layout or the view has the wrong type.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_goods_count = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tv_goods_count'", TextView.class);
    target.tv_yuanyin = Utils.findRequiredViewAsType(source, R.id.tv_yuanyin, "field 'tv_yuanyin'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.et_amount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'et_amount'", EditText.class);
    target.et_desc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", EditText.class);
    target.et_tuikuan_name = Utils.findRequiredViewAsType(source, R.id.et_tuikuan_name, "field 'et_tuikuan_name'", EditText.class);
    target.et_tuikuan_phone = Utils.findRequiredViewAsType(source, R.id.et_tuikuan_phone, "field 'et_tuikuan_phone'", EditText.class);
    // The submit button is both stored in a field and wired to onClick, so it is looked up once as
    // a plain view and then cast.
    view = Utils.findRequiredView(source, R.id.btn_tuikuan_shenqing, "field 'btn_tuikuan_shenqing' and method 'onClick'");
    target.btn_tuikuan_shenqing = Utils.castView(view, R.id.btn_tuikuan_shenqing, "field 'btn_tuikuan_shenqing'", Button.class);
    btnTuikuanShenqingView = view;
    // All three listeners hand the click to the same target.onClick, which must tell the views
    // apart by id. The debouncing listener drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuikuan_btn_back, "method 'onClick'");
    tuikuanBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yuanyin, "method 'onClick'");
    llYuanyinView = view;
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
    RefundSQActivity2 target = this.target;
    // target is cleared first, so a second call to unbind fails here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.tv_goods_name = null;
    target.tv_goods_count = null;
    target.tv_yuanyin = null;
    target.tv_amount = null;
    target.et_amount = null;
    target.et_desc = null;
    target.et_tuikuan_name = null;
    target.et_tuikuan_phone = null;
    target.btn_tuikuan_shenqing = null;

    btnTuikuanShenqingView.setOnClickListener(null);
    btnTuikuanShenqingView = null;
    tuikuanBtnBackView.setOnClickListener(null);
    tuikuanBtnBackView = null;
    llYuanyinView.setOnClickListener(null);
    llYuanyinView = null;
  }
}

/*
 * Connects EditVideoLocationActivity's views to its fields and click handler as a ButterKnife
 * binding: the constructor looks up the search box and the list, then routes three buttons to
 * target.onClick. The button views are kept so that unbind can detach their listeners and drop
 * every reference. After unbind the binding cannot be used again.
 */
package com.mirerex.zzht.activity.video.editer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditVideoLocationActivity_ViewBinding implements Unbinder {
  private EditVideoLocationActivity target;

  private View viewtv_search;
  private View viewtv_location_switch;
  private View viewtv_back;

  @UiThread
  public EditVideoLocationActivity_ViewBinding(EditVideoLocationActivity target) {
    // Without an explicit root, views are looked up under the window's decor view, so this must
    // run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditVideoLocationActivity_ViewBinding(final EditVideoLocationActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired* calls throw if the id is missing from the layout or the view has another
    // type, so a layout change shows up at bind time rather than later.
    target.editSearch = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.edit_search, "field 'editSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.tv_search, "method 'onClick'");
    viewtv_search = view;
    // All three buttons share target.onClick, which tells them apart by view id; the debouncing
    // listener filters out rapid repeat clicks before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.tv_location_switch, "method 'onClick'");
    viewtv_location_switch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.tv_back, "method 'onClick'");
    viewtv_back = view;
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
    EditVideoLocationActivity target = this.target;
    // unbind can be called once only; a second call throws because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.recyclerView = null;

    // The listeners are removed along with the references, since each one holds the target
    // activity.
    viewtv_search.setOnClickListener(null);
    viewtv_search = null;
    viewtv_location_switch.setOnClickListener(null);
    viewtv_location_switch = null;
    viewtv_back.setOnClickListener(null);
    viewtv_back = null;
  }
}

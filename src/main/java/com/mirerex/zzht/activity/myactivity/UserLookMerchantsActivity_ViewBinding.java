/*
 * Wires the views of UserLookMerchantsActivity's layout into the activity's fields and routes
 * clicks on twelve views to its single onClick method, in the form the ButterKnife library uses
 * for generated bindings. The constructor finds each view by id under a root view, casts it to the
 * field's type and assigns it to the target. Views that take clicks are also kept in this
 * binding's own fields. unbind reverses both steps and may run only once, after the constructor:
 * it nulls the target's view fields, then detaches the listeners through the kept references so
 * the views no longer hold the activity.
 */
package com.mirerex.zzht.activity.myactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hedgehog.ratingbar.RatingBar;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.customview.CustomNestedScrollView;

/**
 * Implements Unbinder so the caller can hold this object and call unbind when the views should be
 * released.
 */
public class UserLookMerchantsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in; unbind sets it to null, and a null here is how a
     * second unbind call is detected.
     */
    private UserLookMerchantsActivity target;

    /**
     * Each of these twelve fields keeps a view that got a click listener, only so unbind can
     * remove that listener again; the three all2_bom_lin views have no field on the target, so
     * these are the only references to them.
     */
    private View viewBtBack;
    private View viewLlSearch;
    private View viewBtShare;
    private View viewTvVideo;
    private View viewTvGoods;
    private View viewTvNewGoods;
    private View viewTvVideoDangling;
    private View viewTvGoodsDangling;
    private View viewTvNewGoodsDangling;
    private View viewAll2BomLinFl;
    private View viewAll2BomLinSx;
    private View viewAll2BomLinGz;

    @UiThread
    public UserLookMerchantsActivity_ViewBinding(UserLookMerchantsActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set on
        // the activity, for example after setContentView; any required id missing from it makes
        // the lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against any root view, so the same activity fields can be filled from a view other
     * than the window. Each lookup throws at once if the id is absent or the view is not of the
     * expected class, and the quoted description names the field or method in that error; fields
     * assigned before a failing lookup stay assigned.
     */
    @UiThread
    public UserLookMerchantsActivity_ViewBinding(final UserLookMerchantsActivity target, View source) {
        this.target = target;

        // Reused for every view that needs both a field and a listener: it is looked up once as a
        // plain View, then cast for the target's field and kept untyped for unbind.
        View view;
        target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_back, "field 'bt_back' and method 'onClick'");
        target.bt_back = Utils.castView(view, R.id.bt_back, "field 'bt_back'", ImageView.class);
        viewBtBack = view;
        // Every listener forwards to the same target.onClick, so that method must tell the twelve
        // views apart by the clicked view, for example by its id. The debouncing base class drops
        // repeated clicks that arrive before it re-enables itself, so a fast double tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View _view) {
                target.onClick(_view);
            }
        });
        // Same pattern as bt_back: the view is found, cast to LinearLayout for the field, kept in
        // viewLlSearch and given a forwarding listener.
        view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onClick'");
        target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        viewLlSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View _view) {
                target.onClick(_view);
            }
        });
        // Views bound by type alone get no listener and no reference in this class; unbind only
        // nulls them on the target.
        target.img_search = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'img_search'", ImageView.class);
        target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_share, "field 'bt_share' and method 'onClick'");
        target.bt_share = Utils.castView(view, R.id.bt_share, "field 'bt_share'", ImageView.class);
        viewBtShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View _view) {
                target.onClick(_view);
            }
        });
        // The ids scrollview and viewpager differ from the field names mScrollview and mViewPager;
        // the quoted string carries the field name used in errors.
        target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", CustomNestedScrollView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.ll_class = Utils.findRequiredViewAsType(source, R.id.ll_class, "field 'll_class'", LinearLayout.class);
        // The _dangling views bound below are separate views from these three, each with its own
        // field, listener and kept reference, so onClick can be reached from six label views.
        view = Utils.findRequiredView(source, R.id.tv_video, "field 'tv_video' and method 'onClick'");
        target.tv_video = Utils.castView(view, R.id.tv_video, "field 'tv_video'", TextView.class);
        viewTvVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View _view) {
                target.onClick(_view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_goods, "field 'tv_goods' and method 'onClick'");
        target.tv_goods = Utils.castView(view, R.id.tv_goods, "field 'tv_goods'", TextView.class);
        viewTvGoods = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View _view) {
                target.onClick(_view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_new_goods, "field 'tv_new_goods' and method 'onClick'");
        target.tv_new_goods = Utils.castView(view, R.id.tv_new_goods, "field 'tv_new_goods'", TextView.class);
        viewTvNewGoods = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View _view) {
                target.onClick(_view);
            }
        });
        target.ll_dangling = Utils.findRequiredViewAsType(source, R.id.ll_dangling, "field 'll_dangling'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_video_dangling, "field 'tv_video_dangling' and method 'onClick'");
        target.tv_video_dangling = Utils.castView(view, R.id.tv_video_dangling, "field 'tv_video_dangling'", TextView.class);
        viewTvVideoDangling = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View _view) {
                target.onClick(_view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_goods_dangling, "field 'tv_goods_dangling' and method 'onClick'");
        target.tv_goods_dangling = Utils.castView(view, R.id.tv_goods_dangling, "field 'tv_goods_dangling'", TextView.class);
        viewTvGoodsDangling = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View _view) {
                target.onClick(_view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_new_goods_dangling, "field 'tv_new_goods_dangling' and method 'onClick'");
        target.tv_new_goods_dangling = Utils.castView(view, R.id.tv_new_goods_dangling, "field 'tv_new_goods_dangling'", TextView.class);
        viewTvNewGoodsDangling = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View _view) {
                target.onClick(_view);
            }
        });
        target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
        target.ll_bootom = Utils.findRequiredViewAsType(source, R.id.ll_bootom, "field 'll_bootom'", LinearLayout.class);
        target.all2_bom_text_gz = Utils.findRequiredViewAsType(source, R.id.all2_bom_text_gz, "field 'all2_bom_text_gz'", TextView.class);
        target.all2_bom_img_gz = Utils.findRequiredViewAsType(source, R.id.all2_bom_img_gz, "field 'all2_bom_img_gz'", ImageView.class);
        target.fl_video = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'fl_video'", FrameLayout.class);
        target.img_video_start = Utils.findRequiredViewAsType(source, R.id.img_video_start, "field 'img_video_start'", ImageView.class);
        target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
        target.img_type = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'img_type'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_name, "field 'tv_name'", TextView.class);
        target.rat_test = Utils.findRequiredViewAsType(source, R.id.rat_test, "field 'rat_test'", RatingBar.class);
        target.tv_attention_count = Utils.findRequiredViewAsType(source, R.id.tv_attention_count, "field 'tv_attention_count'", TextView.class);
        target.tv_fans_count = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tv_fans_count'", TextView.class);
        target.tv_parise_count = Utils.findRequiredViewAsType(source, R.id.tv_parise_count, "field 'tv_parise_count'", TextView.class);
        target.tv_collect_count = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'tv_collect_count'", TextView.class);
        target.tv_invitate_count = Utils.findRequiredViewAsType(source, R.id.tv_invitate_count, "field 'tv_invitate_count'", TextView.class);
        target.tv_signature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tv_signature'", TextView.class);
        // These three ids are bound for clicks only: the description mentions just the method, no
        // target field is assigned, and the binding's field is the sole reference this class
        // keeps.
        view = Utils.findRequiredView(source, R.id.all2_bom_lin_fl, "method 'onClick'");
        viewAll2BomLinFl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View _view) {
                target.onClick(_view);
            }
        });
        view = Utils.findRequiredView(source, R.id.all2_bom_lin_sx, "method 'onClick'");
        viewAll2BomLinSx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View _view) {
                target.onClick(_view);
            }
        });
        view = Utils.findRequiredView(source, R.id.all2_bom_lin_gz, "method 'onClick'");
        viewAll2BomLinGz = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View _view) {
                target.onClick(_view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared before the view fields are nulled through
        // the local.
        UserLookMerchantsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later unbind call fails the null check above.
        this.target = null;

        // Nulls every field the constructor assigned, in the same order, so the activity no longer
        // points at the old views; code that reads these fields afterwards gets null.
        target.ll_title = null;
        target.bt_back = null;
        target.ll_search = null;
        target.img_search = null;
        target.tv_search = null;
        target.bt_share = null;
        target.mScrollview = null;
        target.mViewPager = null;
        target.ll_class = null;
        target.tv_video = null;
        target.tv_goods = null;
        target.tv_new_goods = null;
        target.ll_dangling = null;
        target.tv_video_dangling = null;
        target.tv_goods_dangling = null;
        target.tv_new_goods_dangling = null;
        target.ll_top = null;
        target.ll_bootom = null;
        target.all2_bom_text_gz = null;
        target.all2_bom_img_gz = null;
        target.fl_video = null;
        target.img_video_start = null;
        target.img_head = null;
        target.img_type = null;
        target.tv_address = null;
        target.tv_name = null;
        target.rat_test = null;
        target.tv_attention_count = null;
        target.tv_fans_count = null;
        target.tv_parise_count = null;
        target.tv_collect_count = null;
        target.tv_invitate_count = null;
        target.tv_signature = null;

        // Each listener captured target, so removing it stops the view keeping the activity
        // reachable; the reference is then dropped. Only the twelve views that got a listener in
        // the constructor appear here.
        viewBtBack.setOnClickListener(null);
        viewBtBack = null;
        viewLlSearch.setOnClickListener(null);
        viewLlSearch = null;
        viewBtShare.setOnClickListener(null);
        viewBtShare = null;
        viewTvVideo.setOnClickListener(null);
        viewTvVideo = null;
        viewTvGoods.setOnClickListener(null);
        viewTvGoods = null;
        viewTvNewGoods.setOnClickListener(null);
        viewTvNewGoods = null;
        viewTvVideoDangling.setOnClickListener(null);
        viewTvVideoDangling = null;
        viewTvGoodsDangling.setOnClickListener(null);
        viewTvGoodsDangling = null;
        viewTvNewGoodsDangling.setOnClickListener(null);
        viewTvNewGoodsDangling = null;
        viewAll2BomLinFl.setOnClickListener(null);
        viewAll2BomLinFl = null;
        viewAll2BomLinSx.setOnClickListener(null);
        viewAll2BomLinSx = null;
        viewAll2BomLinGz.setOnClickListener(null);
        viewAll2BomLinGz = null;
    }
}

/*
 * Connects MerchantsActivity to its layout. The constructor looks up each bound view by id, stores
 * it in the activity field of the matching type, and gives 28 views a click listener that passes
 * the tapped view to the activity's onClick(View). unbind undoes all of this and may run only
 * once. After unbind, the activity's bound fields are null and must not be used.
 */
package com.mirerex.zzht.activity.myactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.hedgehog.ratingbar.RatingBar;
import com.mirerex.zzht.customview.CustomNestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MerchantsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and cleared first in unbind, which uses
   * the null to reject a second call.
   */
  private MerchantsActivity target;

  /**
   * Each view that gets a click listener is kept here as a plain View so unbind can remove that
   * listener later. This includes views that are also stored in typed fields on the activity.
   */
  private View viewtv_video;
  private View viewtv_goods;
  private View viewtv_new_goods;
  private View viewtv_video_dangling;
  private View viewtv_goods_dangling;
  private View viewtv_new_goods_dangling;
  private View viewbt_back;
  private View viewbt_share;
  private View viewll_attention;
  private View viewll_collect;
  private View viewtv_video_exchange;
  private View viewimg_edit;
  private View viewll_call_back;
  private View viewll_order;
  private View viewll_refund;
  private View viewll_invitate;
  private View viewll_promote;
  private View viewll_margin;
  private View viewll_bank;
  private View viewll_operating;
  private View viewid_understand;
  private View viewll_service;
  private View viewll_star;
  private View viewll_goods;
  private View viewll_policy;
  private View viewtv_promote;
  private View viewll_balance;
  /**
   * Kept for the one click target that is looked up by a literal numeric id instead of an R.id
   * constant; the activity has no field for it.
   */
  private View view2131559388;

  /**
   * Searches the whole window starting from the decor view, so it must be called after the
   * activity has set its content view, or the required lookups fail.
   */
  @UiThread
  public MerchantsActivity_ViewBinding(MerchantsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view that contains the layout. Lookups run in the order written, and the
   * first id that isn't found stops binding with an exception, leaving the later fields unset.
   */
  @UiThread
  public MerchantsActivity_ViewBinding(final MerchantsActivity target, View source) {
    this.target = target;

    // Reused for every click target; each value is copied into that target's own field before the
    // next lookup.
    View view;
    // findRequiredViewAsType finds the view and casts it to the given class, and the quoted text
    // names the field in the error when the id is missing or the view has another type.
    // mScrollview must be the project's CustomNestedScrollView at this id.
    target.mScrollview = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.scrollview, "field 'mScrollview'", CustomNestedScrollView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.rl_top = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.ll_class = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.ll_class, "field 'll_class'", LinearLayout.class);
    target.ll_dangling = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.ll_dangling, "field 'll_dangling'", LinearLayout.class);
    // tv_video, tv_goods, tv_new_goods and their dangling copies are stored here as TextView
    // fields and looked up again below as click targets; both lookups return the same view object.
    target.tv_video = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_video, "field 'tv_video'", TextView.class);
    target.tv_video_dangling = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_video_dangling, "field 'tv_video_dangling'", TextView.class);
    target.tv_goods_dangling = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_goods_dangling, "field 'tv_goods_dangling'", TextView.class);
    target.tv_new_goods_dangling = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_new_goods_dangling, "field 'tv_new_goods_dangling'", TextView.class);
    target.tv_goods = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_goods, "field 'tv_goods'", TextView.class);
    target.tv_new_goods = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_new_goods, "field 'tv_new_goods'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_title, "field 'tv_title'", TextView.class);
    target.bt_back = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.bt_back, "field 'bt_back'", ImageView.class);
    target.bt_share = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.bt_share, "field 'bt_share'", ImageView.class);
    target.img_head = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.img_head, "field 'img_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_name, "field 'tv_name'", TextView.class);
    // img_type is bound as a TextView, so the view at this id must be a TextView or the cast
    // fails.
    target.img_type = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.img_type, "field 'img_type'", TextView.class);
    target.img_edit = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.img_edit, "field 'img_edit'", ImageView.class);
    target.tv_attention_count = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_attention_count, "field 'tv_attention_count'", TextView.class);
    target.tv_fans_count = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_fans_count, "field 'tv_fans_count'", TextView.class);
    target.tv_parise_count = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_parise_count, "field 'tv_parise_count'", TextView.class);
    target.tv_collect_count = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_collect_count, "field 'tv_collect_count'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_signature = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_signature, "field 'tv_signature'", TextView.class);
    // The rating bar class is com.hedgehog.ratingbar.RatingBar, not the platform RatingBar, and
    // the layout must use that class.
    target.rat_test = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.rat_test, "field 'rat_test'", RatingBar.class);
    target.tv_balance_count = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_balance_count, "field 'tv_balance_count'", TextView.class);
    // The access, orders and amount figures are each bound as a pair: a value TextView and a _desc
    // TextView.
    target.tv_access = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_access, "field 'tv_access'", TextView.class);
    target.tv_access_desc = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_access_desc, "field 'tv_access_desc'", TextView.class);
    target.tv_orders_count = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_orders_count, "field 'tv_orders_count'", TextView.class);
    target.tv_orders_count_desc = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_orders_count_desc, "field 'tv_orders_count_desc'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_amount_desc = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_amount_desc, "field 'tv_amount_desc'", TextView.class);
    // fl_video is the only FrameLayout here; tv_video_exchange next to it is also a click target.
    target.fl_video = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.fl_video, "field 'fl_video'", FrameLayout.class);
    target.tv_video_exchange = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_video_exchange, "field 'tv_video_exchange'", TextView.class);
    // ll_invitate, ll_attention and ll_collect are bound both as fields and as click targets
    // below. ll_fans is only a field and gets no listener here.
    target.ll_invitate = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.ll_invitate, "field 'll_invitate'", LinearLayout.class);
    target.tv_invitate_count = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_invitate_count, "field 'tv_invitate_count'", TextView.class);
    target.tv_promote_balance = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_promote_balance, "field 'tv_promote_balance'", TextView.class);
    target.ll_attention = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.ll_attention, "field 'll_attention'", LinearLayout.class);
    target.ll_fans = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.ll_fans, "field 'll_fans'", LinearLayout.class);
    target.ll_collect = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.ll_collect, "field 'll_collect'", LinearLayout.class);
    // tv_order_num and tv_refund_num are fields only; their rows, ll_order and ll_refund, are
    // click targets below without fields.
    target.tv_order_num = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_refund_num = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_refund_num, "field 'tv_refund_num'", TextView.class);
    // From here on, each click target is found with findRequiredView, which returns a plain View,
    // so no type is checked.
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.tv_video, "method 'onClick'");
    viewtv_video = view;
    // DebouncingOnClickListener forwards a tap to doClick and drops taps that arrive too quickly
    // after one it has just forwarded, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every binding calls the same onClick with the tapped view, so the activity has to tell
        // targets apart by that view or its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.tv_goods, "method 'onClick'");
    viewtv_goods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.tv_new_goods, "method 'onClick'");
    viewtv_new_goods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.tv_video_dangling, "method 'onClick'");
    viewtv_video_dangling = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.tv_goods_dangling, "method 'onClick'");
    viewtv_goods_dangling = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.tv_new_goods_dangling, "method 'onClick'");
    viewtv_new_goods_dangling = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bt_back and bt_share are ImageView fields above and click targets here.
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.bt_back, "method 'onClick'");
    viewbt_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.bt_share, "method 'onClick'");
    viewbt_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_attention gets a listener, but ll_fans, bound above, gets none, so a tap on ll_fans
    // doesn't reach onClick through this binding.
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.ll_attention, "method 'onClick'");
    viewll_attention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.ll_collect, "method 'onClick'");
    viewll_collect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.tv_video_exchange, "method 'onClick'");
    viewtv_video_exchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_edit is both an ImageView field and a click target.
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.img_edit, "method 'onClick'");
    viewimg_edit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_call_back, ll_order, ll_refund, ll_promote, ll_margin, ll_bank, ll_operating,
    // id_understand, ll_service, ll_star, ll_goods, ll_policy, tv_promote and ll_balance are
    // click-only. The activity has no field for them and can reach them only through the view
    // passed to onClick.
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.ll_call_back, "method 'onClick'");
    viewll_call_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.ll_order, "method 'onClick'");
    viewll_order = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.ll_refund, "method 'onClick'");
    viewll_refund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.ll_invitate, "method 'onClick'");
    viewll_invitate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_promote and tv_promote are separate click targets; tv_promote_balance above is only a
    // field.
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.ll_promote, "method 'onClick'");
    viewll_promote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.ll_margin, "method 'onClick'");
    viewll_margin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.ll_bank, "method 'onClick'");
    viewll_bank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.ll_operating, "method 'onClick'");
    viewll_operating = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.id_understand, "method 'onClick'");
    viewid_understand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.ll_service, "method 'onClick'");
    viewll_service = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.ll_star, "method 'onClick'");
    viewll_star = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.ll_goods, "method 'onClick'");
    viewll_goods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.ll_policy, "method 'onClick'");
    viewll_policy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.tv_promote, "method 'onClick'");
    viewtv_promote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_balance is clickable, while tv_balance_count above only holds a value.
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.ll_balance, "method 'onClick'");
    viewll_balance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the only lookup by a literal numeric id. It binds whichever view has that id in the
    // layout, and it fails like the others if there is none.
    view = Utils.findRequiredView(source, 2131559388, "method 'onClick'");
    view2131559388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Call this once, when the activity no longer needs its views, so the activity stops holding the
   * view tree and the views stop holding listeners that reference the activity. A subclass that
   * overrides it must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    MerchantsActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any field, so even if a later line throws, unbind can't run again.
    this.target = null;

    // Every field set in the constructor is reset to null in the same order. After this, the
    // activity's view fields are null, and any code that still reads them must check for that.
    target.mScrollview = null;
    target.mViewPager = null;
    target.rl_top = null;
    target.ll_class = null;
    target.ll_dangling = null;
    target.tv_video = null;
    target.tv_video_dangling = null;
    target.tv_goods_dangling = null;
    target.tv_new_goods_dangling = null;
    target.tv_goods = null;
    target.tv_new_goods = null;
    target.tv_title = null;
    target.bt_back = null;
    target.bt_share = null;
    target.img_head = null;
    target.tv_name = null;
    target.img_type = null;
    target.img_edit = null;
    target.tv_attention_count = null;
    target.tv_fans_count = null;
    target.tv_parise_count = null;
    target.tv_collect_count = null;
    target.tv_address = null;
    target.tv_signature = null;
    target.rat_test = null;
    target.tv_balance_count = null;
    target.tv_access = null;
    target.tv_access_desc = null;
    target.tv_orders_count = null;
    target.tv_orders_count_desc = null;
    target.tv_amount = null;
    target.tv_amount_desc = null;
    target.fl_video = null;
    target.tv_video_exchange = null;
    target.ll_invitate = null;
    target.tv_invitate_count = null;
    target.tv_promote_balance = null;
    target.ll_attention = null;
    target.ll_fans = null;
    target.ll_collect = null;
    target.tv_order_num = null;
    target.tv_refund_num = null;

    // Each click listener is removed before its stored reference is dropped. The removed listeners
    // held the activity, so the views no longer reach it.
    viewtv_video.setOnClickListener(null);
    viewtv_video = null;
    viewtv_goods.setOnClickListener(null);
    viewtv_goods = null;
    viewtv_new_goods.setOnClickListener(null);
    viewtv_new_goods = null;
    viewtv_video_dangling.setOnClickListener(null);
    viewtv_video_dangling = null;
    viewtv_goods_dangling.setOnClickListener(null);
    viewtv_goods_dangling = null;
    viewtv_new_goods_dangling.setOnClickListener(null);
    viewtv_new_goods_dangling = null;
    viewbt_back.setOnClickListener(null);
    viewbt_back = null;
    viewbt_share.setOnClickListener(null);
    viewbt_share = null;
    viewll_attention.setOnClickListener(null);
    viewll_attention = null;
    viewll_collect.setOnClickListener(null);
    viewll_collect = null;
    viewtv_video_exchange.setOnClickListener(null);
    viewtv_video_exchange = null;
    viewimg_edit.setOnClickListener(null);
    viewimg_edit = null;
    viewll_call_back.setOnClickListener(null);
    viewll_call_back = null;
    viewll_order.setOnClickListener(null);
    viewll_order = null;
    viewll_refund.setOnClickListener(null);
    viewll_refund = null;
    viewll_invitate.setOnClickListener(null);
    viewll_invitate = null;
    viewll_promote.setOnClickListener(null);
    viewll_promote = null;
    viewll_margin.setOnClickListener(null);
    viewll_margin = null;
    viewll_bank.setOnClickListener(null);
    viewll_bank = null;
    viewll_operating.setOnClickListener(null);
    viewll_operating = null;
    viewid_understand.setOnClickListener(null);
    viewid_understand = null;
    viewll_service.setOnClickListener(null);
    viewll_service = null;
    viewll_star.setOnClickListener(null);
    viewll_star = null;
    viewll_goods.setOnClickListener(null);
    viewll_goods = null;
    viewll_policy.setOnClickListener(null);
    viewll_policy = null;
    viewtv_promote.setOnClickListener(null);
    viewtv_promote = null;
    viewll_balance.setOnClickListener(null);
    viewll_balance = null;
    // The numeric-id view is cleared like the others. Any click target added to the constructor
    // needs the same pair of lines here.
    view2131559388.setOnClickListener(null);
    view2131559388 = null;
  }
}

/*
 * Connects a UserCenterFragment to its inflated layout. The constructor looks up every view the
 * fragment keeps as a field. It then gives each clickable view a debounced listener that forwards
 * to the fragment's single onClick, and unbind later reverses both steps. Construction needs the
 * layout to exist already, and unbind may run only once, since a second call throws. The
 * fragment's view fields are valid only between the two.
 */
package com.mirerex.zzht.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mirerex.zzht.customview.CustomNestedScrollView;
import com.taobao.library.VerticalBannerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * As an Unbinder, its one task after construction is unbind; keeping this instance is what allows
 * the views to be released later.
 */
public class UserCenterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind nulls it, and that null is what makes a second
   * unbind call fail.
   */
  private UserCenterFragment target;

  /**
   * Each clickable view is held here only so unbind can remove its listener. These references are
   * separate from the fragment's own fields, because many clickable views, such as tv_account or
   * ll_earnings, have no field in the fragment.
   */
  private View viewimg_vip;
  private View viewrl_vip_desc;
  private View viewtv_account;
  private View viewll_earnings;
  private View viewll_balance;
  private View viewrl_all;
  private View viewll_to_be_paid;
  private View viewll_to_be_share;
  private View viewll_wait_deliver;
  private View viewll_wait_collect;
  private View viewll_accomplish;
  private View viewll_collect;
  private View viewll_invitate;
  private View viewll_refund;
  private View viewll_service;
  private View viewll_coupons;
  private View viewtv_recharge;
  private View viewll_attention;
  private View viewll_parise;
  private View viewtv_dynamic;
  private View viewtv_dynamic_dangling;
  private View viewtv_goods;
  private View viewtv_goods_dangling;
  private View viewimg_setting;
  private View viewimg_msg;
  private View viewtv_invitate;
  private View viewll_to_invitatwo;
  private View viewtv_to_special;
  private View viewtv_to_merchants;
  private View viewtv_merchants;
  private View viewll_feedback;
  private View viewll_call;

  /**
   * Must run on the UI thread, with source being the inflated root. A required view that is
   * missing or of the wrong type makes its lookup throw. Because all field lookups come first,
   * such a failure leaves no listeners attached, while fields assigned before the failing one stay
   * set on the fragment.
   */
  @UiThread
  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    this.target = target;

    View view;
    // The label passed with each ID only names the field in the error raised when that view cannot
    // be found or cast; it has no effect when the lookup succeeds.
    target.img_setting = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.img_setting, "field 'img_setting'", ImageView.class);
    // img_vip is stored as a field here and is given a click listener further down; both lookups
    // use the same ID on source and so return the same view.
    target.img_vip = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.img_vip, "field 'img_vip'", ImageView.class);
    target.img_special = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.img_special, "field 'img_special'", ImageView.class);
    target.img_head = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.img_head, "field 'img_head'", ImageView.class);
    target.tv_is_vip = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_is_vip, "field 'tv_is_vip'", TextView.class);
    target.tv_vip_desc = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_vip_desc, "field 'tv_vip_desc'", TextView.class);
    target.tv_to_be_paid = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_to_be_paid, "field 'tv_to_be_paid'", TextView.class);
    target.tv_to_be_sahre = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_to_be_sahre, "field 'tv_to_be_sahre'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_user_id = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_user_id, "field 'tv_user_id'", TextView.class);
    target.tv_collect_count = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_collect_count, "field 'tv_collect_count'", TextView.class);
    target.tv_fans_count = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_fans_count, "field 'tv_fans_count'", TextView.class);
    target.tv_attention_count = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_attention_count, "field 'tv_attention_count'", TextView.class);
    target.tv_invitate_count = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_invitate_count, "field 'tv_invitate_count'", TextView.class);
    target.tv_coupons_count = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_coupons_count, "field 'tv_coupons_count'", TextView.class);
    target.tv_earnings_count = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_earnings_count, "field 'tv_earnings_count'", TextView.class);
    target.tv_signature = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_signature, "field 'tv_signature'", TextView.class);
    target.tv_wait_deliver_num = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_wait_deliver_num, "field 'tv_wait_deliver_num'", TextView.class);
    target.tv_wait_collect_num = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_wait_collect_num, "field 'tv_wait_collect_num'", TextView.class);
    target.tv_accomplish_num = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_accomplish_num, "field 'tv_accomplish_num'", TextView.class);
    target.tv_refund_num = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_refund_num, "field 'tv_refund_num'", TextView.class);
    target.tv_balan_count = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_balan_count, "field 'tv_balan_count'", TextView.class);
    target.tv_integral_count = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_integral_count, "field 'tv_integral_count'", TextView.class);
    target.tv_msg_count = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_msg_count, "field 'tv_msg_count'", TextView.class);
    target.tv_parise_count = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_parise_count, "field 'tv_parise_count'", TextView.class);
    target.tv_to_special_count = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_to_special_count, "field 'tv_to_special_count'", TextView.class);
    target.tv_to_merchants_count = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_to_merchants_count, "field 'tv_to_merchants_count'", TextView.class);
    target.ll_to_special = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.ll_to_special, "field 'll_to_special'", LinearLayout.class);
    target.ll_to_merchants = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.ll_to_merchants, "field 'll_to_merchants'", LinearLayout.class);
    target.ll_merchants = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.ll_merchants, "field 'll_merchants'", LinearLayout.class);
    target.tv_merchants_count = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_merchants_count, "field 'tv_merchants_count'", TextView.class);
    target.tv_to_special = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_to_special, "field 'tv_to_special'", TextView.class);
    target.tv_to_merchants = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_to_merchants, "field 'tv_to_merchants'", TextView.class);
    target.tv_merchants = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_merchants, "field 'tv_merchants'", TextView.class);
    target.recycler_recharge = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.recycler_recharge, "field 'recycler_recharge'", RecyclerView.class);
    // Field names and IDs can differ: mBannerTv is found by banner_tv, mScrollview by scrollview
    // and mViewPager by viewpager, so searching the layout for the field name will not find them.
    target.mBannerTv = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.banner_tv, "field 'mBannerTv'", VerticalBannerView.class);
    target.ll_include_top = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.ll_include_top, "field 'll_include_top'", LinearLayout.class);
    target.ll_top_bg = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.ll_top_bg, "field 'll_top_bg'", LinearLayout.class);
    target.rl_top = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    // The cast to CustomNestedScrollView fails, and the lookup throws, if the layout holds a
    // different scroll view class under this ID.
    target.mScrollview = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.scrollview, "field 'mScrollview'", CustomNestedScrollView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_title, "field 'tv_title'", TextView.class);
    target.img_msg = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.img_msg, "field 'img_msg'", ImageView.class);
    target.img_vip_arrow = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.img_vip_arrow, "field 'img_vip_arrow'", ImageView.class);
    target.rl_vip_desc = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.rl_vip_desc, "field 'rl_vip_desc'", RelativeLayout.class);
    target.ll_class = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.ll_class, "field 'll_class'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.tv_dynamic = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_dynamic, "field 'tv_dynamic'", TextView.class);
    target.tv_dynamic_dangling = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_dynamic_dangling, "field 'tv_dynamic_dangling'", TextView.class);
    target.tv_goods = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_goods, "field 'tv_goods'", TextView.class);
    target.tv_goods_dangling = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.tv_goods_dangling, "field 'tv_goods_dangling'", TextView.class);
    // Last field lookup. From here on, each view found only gets a click listener, and the
    // fragment learns which one was tapped from the view passed to onClick.
    target.ll_dangling = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.ll_dangling, "field 'll_dangling'", LinearLayout.class);
    // findRequiredView skips the type check because any View can take a click listener; the label
    // names the target method, so a missing ID reports which binding failed.
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.img_vip, "method 'onClick'");
    viewimg_vip = view;
    // The listener captures the constructor's final target parameter rather than the field, so it
    // still reaches the fragment after unbind nulls the field; that is why unbind must also clear
    // each listener. DebouncingOnClickListener calls doClick only if no bound click has just been
    // handled, so a rapid double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_vip_desc, like img_vip, is both a fragment field and a click target; the field assignment
    // above and this lookup refer to one view.
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.rl_vip_desc, "method 'onClick'");
    viewrl_vip_desc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_account has no fragment field: this binder's reference is the only one kept, and the
    // fragment sees the view only as the argument to onClick.
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.tv_account, "method 'onClick'");
    viewtv_account = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The earnings and balance rows are separate click targets, but they share the one onClick
    // entry with every other view bound below.
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.ll_earnings, "method 'onClick'");
    viewll_earnings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.ll_balance, "method 'onClick'");
    viewll_balance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.rl_all, "method 'onClick'");
    viewrl_all = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ll_ order rows are the click targets, while the count TextViews bound above as fields
    // get no listener of their own.
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.ll_to_be_paid, "method 'onClick'");
    viewll_to_be_paid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.ll_to_be_share, "method 'onClick'");
    viewll_to_be_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // wait_deliver, wait_collect, accomplish and refund follow the same pattern: each row is
    // clickable and its _num TextView is display-only.
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.ll_wait_deliver, "method 'onClick'");
    viewll_wait_deliver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.ll_wait_collect, "method 'onClick'");
    viewll_wait_collect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.ll_accomplish, "method 'onClick'");
    viewll_accomplish = view;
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
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.ll_invitate, "method 'onClick'");
    viewll_invitate = view;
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
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.ll_service, "method 'onClick'");
    viewll_service = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.ll_coupons, "method 'onClick'");
    viewll_coupons = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_recharge is clickable, while recycler_recharge, bound above as a field, gets no listener
    // from this class.
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.tv_recharge, "method 'onClick'");
    viewtv_recharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_attention and ll_parise are clickable rows, while tv_attention_count and tv_parise_count
    // are display-only fields.
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.ll_attention, "method 'onClick'");
    viewll_attention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.ll_parise, "method 'onClick'");
    viewll_parise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_dynamic and tv_dynamic_dangling, like tv_goods and tv_goods_dangling below, are each both
    // a field and a click target. Each pair calls the same onClick, so the fragment can tell the
    // two copies apart only by the view it is passed.
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.tv_dynamic, "method 'onClick'");
    viewtv_dynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.tv_dynamic_dangling, "method 'onClick'");
    viewtv_dynamic_dangling = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.tv_goods_dangling, "method 'onClick'");
    viewtv_goods_dangling = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_setting and img_msg were bound as fields near the top and are bound again here for
    // clicks.
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.img_setting, "method 'onClick'");
    viewimg_setting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.img_msg, "method 'onClick'");
    viewimg_msg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_invitate and ll_to_invitatwo are two more entries into onClick, alongside ll_invitate
    // above.
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.tv_invitate, "method 'onClick'");
    viewtv_invitate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.ll_to_invitatwo, "method 'onClick'");
    viewll_to_invitatwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_to_special, tv_to_merchants and tv_merchants are both fields and click targets, while
    // ll_to_special, ll_to_merchants and ll_merchants are fields only.
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.tv_to_special, "method 'onClick'");
    viewtv_to_special = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.tv_to_merchants, "method 'onClick'");
    viewtv_to_merchants = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.tv_merchants, "method 'onClick'");
    viewtv_merchants = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.ll_feedback, "method 'onClick'");
    viewll_feedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last of the 32 click bindings. Each one has a matching field above and a matching clear in
    // unbind, and all three must stay in step when a binding is added or removed.
    view = Utils.findRequiredView(source, com.lorvitro.zhenzhenhaitao.R.id.ll_call, "method 'onClick'");
    viewll_call = view;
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
    // The field is copied to a local and nulled before any view is touched, so a second call fails
    // at the check even if this one throws partway through.
    UserCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields means the fragment no longer holds the view hierarchy;
    // afterwards, any fragment code that uses these fields meets null.
    target.img_setting = null;
    target.img_vip = null;
    target.img_special = null;
    target.img_head = null;
    target.tv_is_vip = null;
    target.tv_vip_desc = null;
    target.tv_to_be_paid = null;
    target.tv_to_be_sahre = null;
    target.tv_name = null;
    target.tv_user_id = null;
    target.tv_collect_count = null;
    target.tv_fans_count = null;
    target.tv_attention_count = null;
    target.tv_invitate_count = null;
    target.tv_coupons_count = null;
    target.tv_earnings_count = null;
    target.tv_signature = null;
    target.tv_wait_deliver_num = null;
    target.tv_wait_collect_num = null;
    target.tv_accomplish_num = null;
    target.tv_refund_num = null;
    target.tv_balan_count = null;
    target.tv_integral_count = null;
    target.tv_msg_count = null;
    target.tv_parise_count = null;
    target.tv_to_special_count = null;
    target.tv_to_merchants_count = null;
    target.ll_to_special = null;
    target.ll_to_merchants = null;
    target.ll_merchants = null;
    target.tv_merchants_count = null;
    target.tv_to_special = null;
    target.tv_to_merchants = null;
    target.tv_merchants = null;
    target.recycler_recharge = null;
    target.mBannerTv = null;
    target.ll_include_top = null;
    target.ll_top_bg = null;
    target.rl_top = null;
    target.mScrollview = null;
    target.tv_title = null;
    target.img_msg = null;
    target.img_vip_arrow = null;
    target.rl_vip_desc = null;
    target.ll_class = null;
    target.mViewPager = null;
    target.tv_dynamic = null;
    target.tv_dynamic_dangling = null;
    target.tv_goods = null;
    target.tv_goods_dangling = null;
    target.ll_dangling = null;

    // Removing each listener breaks the path from the views back to the fragment through the
    // captured target; nulling the reference then drops this binder's own hold on the view.
    viewimg_vip.setOnClickListener(null);
    viewimg_vip = null;
    viewrl_vip_desc.setOnClickListener(null);
    viewrl_vip_desc = null;
    viewtv_account.setOnClickListener(null);
    viewtv_account = null;
    viewll_earnings.setOnClickListener(null);
    viewll_earnings = null;
    viewll_balance.setOnClickListener(null);
    viewll_balance = null;
    viewrl_all.setOnClickListener(null);
    viewrl_all = null;
    viewll_to_be_paid.setOnClickListener(null);
    viewll_to_be_paid = null;
    viewll_to_be_share.setOnClickListener(null);
    viewll_to_be_share = null;
    viewll_wait_deliver.setOnClickListener(null);
    viewll_wait_deliver = null;
    viewll_wait_collect.setOnClickListener(null);
    viewll_wait_collect = null;
    viewll_accomplish.setOnClickListener(null);
    viewll_accomplish = null;
    viewll_collect.setOnClickListener(null);
    viewll_collect = null;
    viewll_invitate.setOnClickListener(null);
    viewll_invitate = null;
    viewll_refund.setOnClickListener(null);
    viewll_refund = null;
    viewll_service.setOnClickListener(null);
    viewll_service = null;
    viewll_coupons.setOnClickListener(null);
    viewll_coupons = null;
    viewtv_recharge.setOnClickListener(null);
    viewtv_recharge = null;
    viewll_attention.setOnClickListener(null);
    viewll_attention = null;
    viewll_parise.setOnClickListener(null);
    viewll_parise = null;
    viewtv_dynamic.setOnClickListener(null);
    viewtv_dynamic = null;
    viewtv_dynamic_dangling.setOnClickListener(null);
    viewtv_dynamic_dangling = null;
    viewtv_goods.setOnClickListener(null);
    viewtv_goods = null;
    viewtv_goods_dangling.setOnClickListener(null);
    viewtv_goods_dangling = null;
    viewimg_setting.setOnClickListener(null);
    viewimg_setting = null;
    viewimg_msg.setOnClickListener(null);
    viewimg_msg = null;
    viewtv_invitate.setOnClickListener(null);
    viewtv_invitate = null;
    viewll_to_invitatwo.setOnClickListener(null);
    viewll_to_invitatwo = null;
    viewtv_to_special.setOnClickListener(null);
    viewtv_to_special = null;
    viewtv_to_merchants.setOnClickListener(null);
    viewtv_to_merchants = null;
    viewtv_merchants.setOnClickListener(null);
    viewtv_merchants = null;
    viewll_feedback.setOnClickListener(null);
    viewll_feedback = null;
    // Keep this list in step with the constructor: a view bound there but not cleared here keeps
    // its listener and, through it, the fragment.
    viewll_call.setOnClickListener(null);
    viewll_call = null;
  }
}

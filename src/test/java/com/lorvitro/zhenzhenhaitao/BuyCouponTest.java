/*
 * Checks coupons against the test server as the buyer account. It covers which coupons the confirm
 * page's sheet offers for an order, that a chosen coupon lowers the total and is spent once the
 * order is placed, that an exchanged invite code adds coupons without listing any twice, and that
 * sharing a review adds a review coupon. confirmPage reaches the confirm page as a buyer does,
 * through the goods detail's buy-now button and size sheet. coupons opens the sheet and lays it
 * out so its rows exist as child views. The first test expects the coupon to be gone even after
 * its order is canceled.
 */
package com.lorvitro.zhenzhenhaitao;

import static com.lorvitro.zhenzhenhaitao.MallListsTest.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.myactivity.AccomplisthActivity2;
import com.mirerex.zzht.activity.myactivity.MyPrivilegeBondActivity;
import com.mirerex.zzht.activity.myactivity.OrderPageActivity;
import com.mirerex.zzht.activity.preview.activity.BuyNewOrderAcitvity;
import com.mirerex.zzht.activity.preview.activity.EvaluateActivity;
import com.mirerex.zzht.activity.preview.activity.PayListActivity;
import com.mirerex.zzht.activity.myactivity.WaitPayActivity;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.bean.EffectiveCouponBean;
import com.mirerex.zzht.bean.MyOrderAllBean2;
import com.mirerex.zzht.fragment.AccomplishFragment2;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Coupons in an order (chosen on the confirm page, used once) and the coupon a shared review earns. */
@RunWith(RobolectricTestRunner.class)
public class BuyCouponTest extends ScreenTest {

    @Before
    public void signInAsBuyer() {
        signIn("13800000002");
        loadConfig();
    }

    /** The confirm page of buying one of the goods at once (its first size) from its detail page. */
    private BuyNewOrderAcitvity confirmPage(String goodsId) {
        ActivityController<ThreeCommodityDetailsActivity> page = Robolectric.buildActivity(ThreeCommodityDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ThreeCommodityDetailsActivity.class)
                        .putExtra("type_way", "noyulan").putExtra("strType", "buycar").putExtra("goodsId", goodsId).putExtra("liveId", 0)).setup();
        ThreeCommodityDetailsActivity detail = page.get();
        ServerSupport.waitFor(() -> MallListsTest.goodsLoaded(detail));
        // Buy-now opens the size sheet, and its confirm button starts the confirm page with the
        // first size preselected. Robolectric only records that start, so the intent is taken
        // next.
        detail.findViewById(R.id.ll_self_bug).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.standard_but_yes2).performClick();
        // getNextStartedActivity removes the recorded intent from the queue, so it is read once
        // here and passed on to open.
        Intent next = shadowOf(detail).getNextStartedActivity();
        // The detail page is torn down once its intent is taken, because each call builds a new
        // one and a test may call confirmPage several times.
        page.pause().stop().destroy();
        BuyNewOrderAcitvity confirm = open(BuyNewOrderAcitvity.class, next);
        // The page counts as ready when the default address is filled and a price with the "¥  "
        // prefix shows, meaning the server's quote has arrived.
        ServerSupport.waitFor(() -> ((android.widget.TextView) confirm.findViewById(R.id.buy_user_address)).length() > 0
                && findText(decor(confirm), "¥  ") != null);
        return confirm;
    }

    /** Opens the page's coupon choice; returns the sheet. */
    private static Dialog coupons(BuyNewOrderAcitvity confirm) {
        confirm.findViewById(R.id.buy_coupon_lin).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // MallListsTest.layout forces a layout pass so the ListView creates its row views, which
        // getChildCount and findText below depend on.
        layout(sheet.getWindow().getDecorView());
        return sheet;
    }

    @Test
    public void aFittingCouponLowersTheOrderOnceAndOneBelowItsMinimumIsNotOffered() {
        // a cup of 88.00: the shop coupon (20 off from 199) does not fit
        BuyNewOrderAcitvity cup = confirmPage("20002");
        // 88.00 is below the coupon's 199 minimum, so no row of the sheet may carry the coupon's
        // name.
        assertNull(findText(coupons(cup).getWindow().getDecorView(), "店铺满减券"));

        // a scarf of 199.00 (+10.00 express): it fits, and the total drops by 20
        BuyNewOrderAcitvity scarf = confirmPage("20001");
        // The 199.00 goods plus 10.00 express make the 209.00 total before any coupon.
        assertNotNull(findText(decor(scarf), "209.00"));
        Dialog sheet = coupons(scarf);
        ListView list = sheet.findViewById(R.id.live_fmlist_listview);
        // The loop keeps the last row that carries the coupon's name, and row stays -1 if none
        // does.
        int row = -1;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), "店铺满减券") != null) {
                row = i;
            }
        }
        // The row index is passed as both position and id, as a real tap on that row would report
        // it.
        list.performItemClick(list.getChildAt(row), row, row);
        sheet.findViewById(R.id.coupon_but_qd).performClick();
        // 209.00 − 20 = 189.00, which shows once the sheet's confirm button applies the choice.
        assertNotNull(findText(decor(scarf), "189.00"));
        scarf.findViewById(R.id.buy_order_but_pay).performClick();
        // Submitting waits on the server, so the test polls with peek, which leaves the intent
        // queued for getNextStartedActivity.
        ServerSupport.waitFor(() -> shadowOf(scarf).peekNextStartedActivity() != null);
        Intent payIntent = shadowOf(scarf).getNextStartedActivity();
        assertEquals(PayListActivity.class.getName(), payIntent.getComponent().getClassName());
        // the server's order costs the reduced amount, as its page (opened from the orders to pay) shows it
        WaitPayActivity order = open(WaitPayActivity.class, new Intent(RuntimeEnvironment.getApplication(), WaitPayActivity.class)
                .putExtra("wait_pay_id", payIntent.getStringExtra("orderId")).putExtra("strType", "order"));
        ServerSupport.waitFor(() -> ((android.widget.TextView) order.findViewById(R.id.wait_pay_text_gongjiprice)).length() > 0);
        // Removing every character but digits and the dot turns the shown total into the server's
        // "189.0". This proves the discount reached the order itself and not only the confirm
        // page.
        assertEquals("189.0", ((android.widget.TextView) order.findViewById(R.id.wait_pay_text_gongjiprice)).getText().toString().replaceAll("[^0-9.]", ""));
        MallListsTest.cancel(order, "不想买了"); // (the order is not wanted further: the orders to pay stay as they were)

        // used once: the next scarf is offered it no more
        BuyNewOrderAcitvity again = confirmPage("20001");
        // The coupon is missing although its order was canceled, so one use spends it.
        assertNull(findText(coupons(again).getWindow().getDecorView(), "店铺满减券"));
    }

    @Test
    public void theCouponSheetListsEachCouponOnce() {
        // an invite code exchanged on the sheet's last row adds the new-user coupons to it
        Dialog sheet = coupons(confirmPage("20001"));
        ListView list = sheet.findViewById(R.id.live_fmlist_listview);
        // rows is read before the exchange. The last row is the exchange entry, which is why rows
        // - 1 is clicked.
        int rows = list.getAdapter().getCount();
        list.performItemClick(list.getChildAt(rows - 1), rows - 1, rows - 1);
        Dialog exchange = ShadowDialog.getLatestDialog();
        ((EditText) exchange.findViewById(R.id.privilegebond_exchange_code)).setText("ZZSHOP");
        exchange.findViewById(R.id.privilegebond_exchange_true).performClick();
        // The code brings exactly two coupons, so the adapter must grow by two.
        ServerSupport.waitFor(() -> list.getAdapter().getCount() == rows + 2);
        layout(sheet.getWindow().getDecorView());
        // After the exchange the adapter holds rows + 2 items: rows - 1 earlier coupons, the two
        // new ones, and the exchange row last. The first rows + 1 items are therefore all coupons
        // and can be cast.
        for (int i = 0; i < rows + 1; i++) {
            String name = ((EffectiveCouponBean) list.getAdapter().getItem(i)).getCoupon().getName();
            // Each coupon name must appear on exactly one shown TextView of the sheet, and a
            // failure message names that coupon.
            assertEquals(name, 1, count(sheet.getWindow().getDecorView(), name));
        }
    }

    @Test
    public void aSharedReviewEarnsTheReviewCoupon() {
        Application app = RuntimeEnvironment.getApplication();
        MyPrivilegeBondActivity mine = open(MyPrivilegeBondActivity.class, new Intent(app, MyPrivilegeBondActivity.class));
        ListView valid = mine.findViewById(R.id.live_fmlist_listview_use);
        ServerSupport.waitFor(() -> valid.getAdapter() != null && valid.getAdapter().getCount() >= 1);
        // The valid coupons are laid out before counting so their rows exist. The later count must
        // exceed this one by exactly one.
        int before = count(layout(valid), "晒单红包");

        // a completed order not yet reviewed, opened from the completed tab as it opens it
        OrderPageActivity orders = open(OrderPageActivity.class, new Intent(app, OrderPageActivity.class).putExtra("ordernum", 5));
        AccomplishFragment2 tab = null;
        // Picks the completed tab's fragment among the page's fragments. tab stays null if none is
        // attached.
        for (android.support.v4.app.Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof AccomplishFragment2) {
                tab = (AccomplishFragment2) f;
            }
        }
        // The fragment's private list is read by reflection. The wait works only because the same
        // list object is filled in place.
        List<MyOrderAllBean2> listed = org.robolectric.util.ReflectionHelpers.getField(tab, "list1");
        ServerSupport.waitFor(() -> !listed.isEmpty());
        int orderId = 0;
        // Keeps the last listed order whose isComment is 0. orderId stays 0 if every order is
        // already reviewed.
        for (MyOrderAllBean2 o : listed) {
            orderId = o.getIsComment() == 0 ? o.getOrderId() : orderId;
        }
        AccomplisthActivity2 order = open(AccomplisthActivity2.class, new Intent(app, AccomplisthActivity2.class).putExtra("accomplisth", orderId));
        // Both reflected fields must be set, the order bean and a non-empty goods list, before the
        // review button is tapped.
        ServerSupport.waitFor(() -> org.robolectric.util.ReflectionHelpers.getField(order, "bean") != null
                && !((List<?>) org.robolectric.util.ReflectionHelpers.getField(order, "list_goods")).isEmpty());
        order.findViewById(R.id.acc_go_evaluate).performClick();
        EvaluateActivity evaluate = open(EvaluateActivity.class, shadowOf(order).getNextStartedActivity());
        ((EditText) evaluate.findViewById(R.id.evaluate_item_edit)).setText("杯子很好，送货也快");
        evaluate.findViewById(R.id.evaluate_lin_dom).performClick();
        // The evaluate page finishing is the sign that the review was accepted.
        ServerSupport.waitFor(evaluate::isFinishing);

        // the order page offers the review's red packet for a share to WeChat moments
        Dialog share = ShadowDialog.getLatestDialog();
        assertNotNull(findText(share.getWindow().getDecorView(), "5元红包"));
        // An account is set for WEIXIN_CIRCLE only around the share, and reset to null in finally,
        // so it never carries over into other tests.
        UMShareAPI.setPlatformAccount(SHARE_MEDIA.WEIXIN_CIRCLE, Collections.singletonMap("uid", "wx-openid-10002"));
        try {
            share.findViewById(R.id.evalshare_headdog_text_share).performClick();
            MyPrivilegeBondActivity after = open(MyPrivilegeBondActivity.class, new Intent(app, MyPrivilegeBondActivity.class));
            ListView now = after.findViewById(R.id.live_fmlist_listview_use);
            // The new page is polled until the review coupon count rises by exactly one over the
            // count taken before.
            ServerSupport.waitFor(() -> now.getAdapter() != null && count(layout(now), "晒单红包") == before + 1);
        } finally {
            UMShareAPI.setPlatformAccount(SHARE_MEDIA.WEIXIN_CIRCLE, null);
        }
    }

    /**
     * Counts TextViews under root whose text contains part. A view that is not VISIBLE returns 0
     * and hides its whole subtree, so only visible text is counted. For example, a visible
     * TextView reading "晒单红包 x" inside a visible row counts 1.
     */
    private static int count(View root, String part) {
        if (root.getVisibility() != View.VISIBLE) {
            return 0;
        }
        int n = root instanceof android.widget.TextView && ((android.widget.TextView) root).getText().toString().contains(part) ? 1 : 0;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                n += count(((android.view.ViewGroup) root).getChildAt(i), part);
            }
        }
        return n;
    }
}

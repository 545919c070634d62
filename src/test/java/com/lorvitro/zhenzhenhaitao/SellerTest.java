/*
 * Exercises the seller's screens as the seeded seller, who is signed in before each test. The
 * tests cover the centre badge against the order page counters, shipping order 50003, the detail
 * of completed order 50005, agreeing to two refunds where only one fits the seller's cash, and
 * taking goods off the shelf. Each screen is built with Robolectric.buildActivity(...).setup(),
 * which runs create, start and resume, then polled with ServerSupport.waitFor because the data
 * arrives asynchronously. Server state carries over between tests, so some counts are lower
 * bounds. rows() and rowOf() measure a list and find a refund row by goods title.
 */
package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.myactivity.MerchantsActivity;
import com.mirerex.zzht.activity.myactivity.SellerAccomplisthActivity2;
import com.mirerex.zzht.activity.myactivity.SellerQueRenActivity2;
import com.mirerex.zzht.activity.myactivity.SellerRefundNoPriceActivity;
import com.mirerex.zzht.activity.myactivity.SellerWaitPostActivity2;
import com.mirerex.zzht.activity.preview.activity.MyCommoditysTActivity;
import com.mirerex.zzht.activity.preview.activity.ZBOrderPageActivity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The seller's jobs, signed in as the seeded seller: order lists, shipping, refunds. */
@RunWith(RobolectricTestRunner.class)
public class SellerTest extends ScreenTest {
    /**
     * Runs before every test in this class, so every screen here opens as the seller.
     */
    @Before
    public void signInAsSeller() {
        signIn("13800000001");
    }

    private static ListView list(View root, int id) {
        return (ListView) root.findViewById(id);
    }

    /** Rows of a list without its header and footer views. */
    private static int rows(ListView list) {
        // A null adapter counts as 0, so waits on rows stay false until data is bound. For
        // example, an adapter count of 9 with 1 header and 1 footer gives 7 rows.
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The row of the refund of these goods. */
    private static int rowOf(ListView list, String title) {
        // Collects every row's title first, so a failure can print all the titles that were
        // present.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows(list); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Each row must contain this title TextView; the cast and the getText call assume it.
            titles.add(((TextView) row.findViewById(R.id.srefund_live_righdom_text_commodity_title2)).getText().toString());
        }
        // Fails with the list of titles found, rather than returning -1.
        if (!titles.contains(title)) {
            throw new AssertionError("no refund of " + title + " in " + titles);
        }
        // With duplicate titles, indexOf returns the first match.
        return titles.indexOf(title);
    }

    @Test
    public void sellerCenterOpensTheOrderPagesWithTheSellersOrders() {
        MerchantsActivity center = Robolectric.buildActivity(MerchantsActivity.class,
                new Intent(app(), MerchantsActivity.class)).setup().get();
        TextView orderBadge = (TextView) center.findViewById(R.id.tv_order_num);
        // the seeded orders to pay, to ship and to confirm (5 seller orders, 1 of them completed,
        // and the buyer's 2 orders of this seller's goods; other tests' buyers may have added more)
        ServerSupport.waitFor(() -> orderBadge.getText().toString().matches("[0-9]+")
                && Integer.parseInt(orderBadge.getText().toString()) >= 5);
        // Stored so the order page counters can be checked against it.
        int badge = Integer.parseInt(orderBadge.getText().toString());
        // Asserts that the badge request went over https.
        assertEquals("https", ServerSupport.server().scheme("/zzht/v1/api/shop/orders/superscript"));

        center.findViewById(R.id.ll_order).performClick();
        // Consumes the intent that the order entry started.
        Intent started = shadowOf(center).getNextStartedActivity();
        assertEquals(ZBOrderPageActivity2.class.getName(), started.getComponent().getClassName());
        ZBOrderPageActivity2 orders = Robolectric.buildActivity(ZBOrderPageActivity2.class, started).setup().get();
        TextView toPay = (TextView) orders.findViewById(R.id.tv_order_num1);
        TextView toShip = (TextView) orders.findViewById(R.id.tv_order_num2);
        TextView toConfirm = (TextView) orders.findViewById(R.id.tv_order_num3);
        // The seller-centre badge must equal the to-pay, to-ship and to-confirm counts added up.
        assertEquals(badge, Integer.parseInt(toPay.getText().toString()) + Integer.parseInt(toShip.getText().toString())
                + Integer.parseInt(toConfirm.getText().toString()));
        // The list is looked up from the window's decor view, the root of the whole screen.
        ListView all = list(orders.getWindow().getDecorView(), R.id.wait_pullablelistView);
        // Seven rows are expected: 5 seller orders plus the buyer's 2 orders of this seller's
        // goods.
        ServerSupport.waitFor(() -> rows(all) >= 7);
    }

    @Test
    public void shippingAnOrderMakesItWaitForTheBuyer() {
        // The order id travels in the "sellerwaitorder" extra.
        Intent intent = new Intent(app(), SellerWaitPostActivity2.class).putExtra("sellerwaitorder", 50003);
        Activity ship = Robolectric.buildActivity(SellerWaitPostActivity2.class, intent).setup().get();
        TextView number = (TextView) ship.findViewById(R.id.zb_wait_order_text_dingdanhao);
        // The order number appearing is the sign that the detail has loaded.
        ServerSupport.waitFor(() -> number.getText().toString().contains("50003"));
        TextView state = (TextView) ship.findViewById(R.id.zb_wait_order_text_type);
        // Before shipping, the state reads as waiting to ship.
        assertEquals(app().getString(R.string.str_dsh), state.getText().toString());

        ((EditText) ship.findViewById(R.id.zb_wait_order_edit_gongsi)).setText("EMS");
        ((EditText) ship.findViewById(R.id.zb_wait_order_edit_wuliudanhao)).setText("EE000111222JP");
        Button confirm = (Button) ship.findViewById(R.id.zb_wait_order_but_queren);
        confirm.performClick();
        // The confirm button turning disabled signals that the shipment was sent.
        ServerSupport.waitFor(() -> !confirm.isEnabled());

        // the order now shows as shipped, with its tracking number
        Activity again = Robolectric.buildActivity(SellerWaitPostActivity2.class, intent).setup().get();
        TextView againState = (TextView) again.findViewById(R.id.zb_wait_order_text_type);
        // After shipping, the state reads as waiting for the buyer to confirm, and the tracking
        // number entered above is shown.
        ServerSupport.waitFor(() -> app().getString(R.string.str_wait_buyer_qr).equals(againState.getText().toString()));
        assertEquals("EE000111222JP",
                ((EditText) again.findViewById(R.id.zb_wait_order_edit_wuliudanhao)).getText().toString());
    }

    @Test
    public void aCompletedOrderShowsItsDetails() {
        // the seller opens the completed order 50005 from the order list
        Intent intent = new Intent(app(), SellerAccomplisthActivity2.class).putExtra("selleraccomplisth", 50005);
        Activity done = Robolectric.buildActivity(SellerAccomplisthActivity2.class, intent).setup().get();
        TextView number = (TextView) done.findViewById(R.id.saaccomplish_tv_orderid);
        // Waits until the order number shows, which means the detail has loaded.
        ServerSupport.waitFor(() -> number.getText().toString().contains("50005"));
        // Asserts that the order detail request went over https.
        assertEquals("https", ServerSupport.server().scheme("/zzht/v1/api/shop/order/50005"));
    }

    @Test
    public void agreeingToRefundsPaysFromCashOrAsksForTheDifference() {
        SellerQueRenActivity2 refunds = Robolectric.buildActivity(SellerQueRenActivity2.class,
                new Intent(app(), SellerQueRenActivity2.class)).setup().get();
        ListView list = list(refunds.getWindow().getDecorView(), R.id.refund_pullablelistView);
        // 41002 (500.00, more than the seller's cash) and 41001 (129.00), among the buyers' refunds
        ServerSupport.waitFor(() -> rows(list) >= 2);
        // The small refund is 41001 (129.00), which the seller's cash covers; the big one is 41002
        // (500.00), which exceeds it.
        int smallAt = rowOf(list, "韩国直邮 气垫BB霜"), bigAt = rowOf(list, "日本代购 保湿面霜 50g");
        View small = list.getAdapter().getView(smallAt, null, list);
        Button agree = (Button) small.findViewById(R.id.seller_refund_tongyi_item);
        assertTrue(agree.isEnabled());
        agree.performClick();
        // A fresh row view is built on every poll, because the view built earlier keeps its old
        // state.
        ServerSupport.waitFor(() -> {
            View row = list.getAdapter().getView(smallAt, null, list);
            return !row.findViewById(R.id.seller_refund_tongyi_item).isEnabled();
        });

        View big = list.getAdapter().getView(bigAt, null, list);
        big.findViewById(R.id.seller_refund_tongyi_item).performClick();
        ServerSupport.waitFor(() -> {
            // Peeks without consuming until the started-for-result intent is the payment screen.
            Intent next = shadowOf(refunds).peekNextStartedActivityForResult() == null ? null
                    : shadowOf(refunds).peekNextStartedActivityForResult().intent;
            return next != null && SellerRefundNoPriceActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // Takes the started intent to inspect its extras.
        Intent pay = shadowOf(refunds).getNextStartedActivity();
        // The refund is handed to the payment screen in the "refundedBean" extra.
        assertNotNull(pay.getSerializableExtra("refundedBean"));
        View row = list.getAdapter().getView(bigAt, null, list);
        // Without the payment, the big refund stays open to agree, and the refund list stays up.
        assertTrue(row.findViewById(R.id.seller_refund_tongyi_item).isEnabled());
        assertFalse(refunds.isFinishing());
    }

    @Test
    public void takingGoodsOffTheShelfMovesThemOutOfTheGoodsOnSale() {
        MyCommoditysTActivity goods = Robolectric.buildActivity(MyCommoditysTActivity.class,
                new Intent(app(), MyCommoditysTActivity.class)).setup().get();
        ListView onSale = list(goods.getWindow().getDecorView(), R.id.put_pullablelistView);
        // Exactly two goods must be on sale at the start.
        ServerSupport.waitFor(() -> rows(onSale) == 2);
        View row = onSale.getAdapter().getView(0, null, onSale);
        row.findViewById(R.id.ll_my_new_shangjia).performClick();
        // Presses quedig_zb_back_no in the dialog that the shelf button opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.quedig_zb_back_no).performClick();
        // The list dropping to one row shows the change took effect on screen.
        ServerSupport.waitFor(() -> rows(onSale) == 1);

        // A fresh activity reloads the list, so a single row confirms the server kept the change.
        MyCommoditysTActivity again = Robolectric.buildActivity(MyCommoditysTActivity.class,
                new Intent(app(), MyCommoditysTActivity.class)).setup().get();
        ListView onSaleAgain = list(again.getWindow().getDecorView(), R.id.put_pullablelistView);
        ServerSupport.waitFor(() -> rows(onSaleAgain) == 1);
    }
}

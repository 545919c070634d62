/*
 * Runs one order end to end through the screens of both accounts, switching the signed-in phone
 * between stages. First the buyer buys goods 20001 from its detail page, confirms the order and
 * pays from the balance. Then the seller finds the order on the third tab of its order page and
 * enters a carrier and a tracking number. Finally the buyer sees the order on the shipped tab and
 * confirms receipt. Each screen is built from the intent the previous one recorded, and the order
 * id read from the pay intent ties the stages together. Every wait polls until the server's
 * answers have reached the screen.
 */
package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.myactivity.OrderPageActivity;
import com.mirerex.zzht.activity.myactivity.SellerWaitPostActivity2;
import com.mirerex.zzht.activity.preview.activity.BuyNewOrderAcitvity;
import com.mirerex.zzht.activity.preview.activity.PayListActivity;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.activity.preview.activity.ZBOrderPageActivity2;
import com.mirerex.zzht.bean.MyOrderAllBean2;
import com.mirerex.zzht.bean.SellerOrderAllBean2;
import com.mirerex.zzht.fragment.DeliveryOrderFragment2;
import com.mirerex.zzht.fragment.zborder.SellerWaitOrderFragment2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** An order a buyer places and pays reaches the seller of its goods, who ships it to the buyer. */
@RunWith(RobolectricTestRunner.class)
public class SellerBuyerOrderTest extends ScreenTest {
    /**
     * Returns the view of the first attached fragment of the given class whose view exists, or
     * null until the tab has created one; the callers wait on that null.
     */
    private static View fragmentView(android.support.v4.app.FragmentActivity page, Class<?> fragment) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f) && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    /** The row of this order in the seller's list, or -1. */
    private static int rowOf(ListView list, int orderId) {
        // The adapter check is part of the loop condition, so an unfilled list gives -1 instead of
        // failing. Only seller order beans are compared by order id; other items are passed over.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof SellerOrderAllBean2 && ((SellerOrderAllBean2) item).getOrderId() == orderId) {
                return i;
            }
        }
        return -1;
    }

    /** The row of this order in the buyer's list, or -1. */
    private static int buyerRowOf(ListView list, int orderId) {
        // The same search as rowOf, over the buyer's order bean type.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof MyOrderAllBean2 && ((MyOrderAllBean2) item).getOrderId() == orderId) {
                return i;
            }
        }
        return -1;
    }

    /** The laid-out row of this order in the buyer's list, or null. */
    private static View shownRow(ListView list, int orderId) {
        // A ListView only has children for rows laid out on screen, so the adapter position is
        // shifted by the first visible position. For example, position 7 with 5 first visible is
        // child 2; a row off screen gives null.
        int row = buyerRowOf(list, orderId) - list.getFirstVisiblePosition();
        return row < 0 || row >= list.getChildCount() ? null : list.getChildAt(row);
    }

    @Test
    public void anOrderPaidFromTheBalanceIsShippedByTheSellerAndShowsAsShipped() {
        // the buyer buys the seller's scarf at once and pays from the balance
        signIn("13800000002");
        loadConfig();
        Intent intent = new Intent(app(), ThreeCommodityDetailsActivity.class)
                .putExtra("type_way", "noyulan").putExtra("strType", "buycar")
                .putExtra("goodsId", "20001").putExtra("liveId", 0);
        ThreeCommodityDetailsActivity detail = Robolectric.buildActivity(ThreeCommodityDetailsActivity.class, intent).setup().get();
        // The goods title showing means the detail page's request has answered, so the buy button
        // acts on loaded goods.
        ServerSupport.waitFor(() -> findText(decor(detail), "澳洲羊毛围巾") != null);
        // Buying at once opens a dialog; its confirm button starts the order confirmation screen,
        // which is built from that recorded start.
        detail.findViewById(R.id.ll_self_bug).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.standard_but_yes2).performClick();
        BuyNewOrderAcitvity confirm = Robolectric.buildActivity(BuyNewOrderAcitvity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // Pays only once the address field is filled and a price label is shown, the signs that
        // the confirmation screen's requests have answered.
        ServerSupport.waitFor(() -> ((android.widget.TextView) confirm.findViewById(R.id.buy_user_address)).length() > 0
                && findText(decor(confirm), "¥  ") != null);
        confirm.findViewById(R.id.buy_order_but_pay).performClick();
        // The order is placed asynchronously; peek leaves the recorded start in place for the
        // following get, which takes it.
        ServerSupport.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent payIntent = shadowOf(confirm).getNextStartedActivity();
        // The pay intent carries the new order id as a string; every later stage finds the order
        // by this number.
        int orderId = Integer.parseInt(payIntent.getStringExtra("orderId"));
        PayListActivity pay = Robolectric.buildActivity(PayListActivity.class, payIntent).setup().get();
        ServerSupport.waitFor(() -> ((ListView) pay.findViewById(R.id.pay_listview)).getAdapter() != null);
        pay.findViewById(R.id.pay_but_pay).performClick();
        // Success shows as a dialog from the pay screen, which is why the wait searches the latest
        // dialog's views and not a toast.
        ServerSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付成功") != null);

        // the seller finds it among the orders to ship and ships it
        signIn("13800000001");
        ZBOrderPageActivity2 orders = Robolectric.buildActivity(ZBOrderPageActivity2.class,
                new Intent(app(), ZBOrderPageActivity2.class)).setup().get();
        ((TabLayout) orders.findViewById(R.id.seller_order_tabs)).getTabAt(2).select();
        ServerSupport.waitFor(() -> fragmentView(orders, SellerWaitOrderFragment2.class) != null);
        ListView toShip = (ListView) fragmentView(orders, SellerWaitOrderFragment2.class).findViewById(R.id.wait_pullablelistView);
        ServerSupport.waitFor(() -> rowOf(toShip, orderId) >= 0);
        // The row view is built from the adapter rather than taken from the list's children, so it
        // works whether or not the row is on screen.
        View row = toShip.getAdapter().getView(rowOf(toShip, orderId), null, toShip);
        row.findViewById(R.id.all_order_layout3).performClick();
        Intent shipIntent = shadowOf(orders).getNextStartedActivity();
        assertEquals(SellerWaitPostActivity2.class.getName(), shipIntent.getComponent().getClassName());
        Activity ship = Robolectric.buildActivity(SellerWaitPostActivity2.class, shipIntent).setup().get();
        ServerSupport.waitFor(() -> findText(decor(ship), "澳洲羊毛围巾") != null);
        ((EditText) ship.findViewById(R.id.zb_wait_order_edit_gongsi)).setText("顺丰");
        ((EditText) ship.findViewById(R.id.zb_wait_order_edit_wuliudanhao)).setText("SF000111222");
        Button send = (Button) ship.findViewById(R.id.zb_wait_order_but_queren);
        send.performClick();
        // Shipping counts as done once the screen has disabled its send button.
        ServerSupport.waitFor(() -> !send.isEnabled());

        // the buyer's "shipped" tab shows it as shipped
        signIn("13800000002");
        // The ordernum extra of 4 opens the page on the tab holding DeliveryOrderFragment2, whose
        // list is then searched.
        OrderPageActivity mine = Robolectric.buildActivity(OrderPageActivity.class,
                new Intent(app(), OrderPageActivity.class).putExtra("ordernum", 4)).setup().get();
        ServerSupport.waitFor(() -> fragmentView(mine, DeliveryOrderFragment2.class) != null);
        ListView shipped = (ListView) fragmentView(mine, DeliveryOrderFragment2.class).findViewById(R.id.deli_pullablelistView);
        ServerSupport.waitFor(() -> buyerRowOf(shipped, orderId) >= 0);
        // Scrolls the order into view, so shownRow can find its laid-out row and the status text
        // and confirm button on it.
        shipped.setSelection(buyerRowOf(shipped, orderId));
        ServerSupport.waitFor(() -> shownRow(shipped, orderId) != null
                && findText(shownRow(shipped, orderId), app().getString(R.string.str_yfh)) != null);
        // and the buyer confirms the receipt: the order leaves the tab
        findText(shownRow(shipped, orderId), app().getString(R.string.str_make_sure_goods)).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        ServerSupport.waitFor(() -> buyerRowOf(shipped, orderId) < 0);
    }
}

/*
 * Robolectric tests of ordering against the ServerSupport test server. They cover going from the
 * cart or buy-now through the confirm page to the payment page, paying by balance or through
 * Ping++, canceling an unpaid order, confirming receipt, and the cart's edit state.
 * checkOutToPayment and confirmAndSubmit follow the app's navigation by taking each started intent
 * from the Robolectric shadow and starting the next activity with it. orders opens the order page
 * on a tab, while count and tab read the shown lists. Server answers are awaited with
 * ServerSupport.waitFor.
 */
package com.lorvitro.zhenzhenhaitao;

import static com.lorvitro.zhenzhenhaitao.MallListsTest.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.BuyCarActivity;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.activity.myactivity.OrderPageActivity;
import com.mirerex.zzht.activity.preview.activity.BuyNewOrderAcitvity;
import com.mirerex.zzht.activity.preview.activity.PayListActivity;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.fragment.AccomplishFragment2;
import com.mirerex.zzht.fragment.DeliveryOrderFragment2;
import com.mirerex.zzht.fragment.TobeShareFragment;
import com.pingplusplus.android.PaymentActivity;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Buying from the cart: confirm the order, pay it, find it among the buyer's orders. */
@RunWith(RobolectricTestRunner.class)
public class BuyOrderTest extends ScreenTest {

    @Before
    public void signInAsBuyer() {
        signIn("13800000002");
        loadConfig();
    }

    /** From the cart to the payment page: checks out the cart's (only) seller and submits the order. */
    private PayListActivity checkOutToPayment() {
        BuyCarActivity cart = Robolectric.buildActivity(BuyCarActivity.class).setup().get();
        ServerSupport.waitFor(() -> findText(decor(cart), "日本保温杯") != null);
        findText(decor(cart), "结算").performClick();
        // Robolectric records started activities without launching them, so the confirm page is
        // built from the intent the cart started.
        return confirmAndSubmit(shadowOf(cart).getNextStartedActivity());
    }

    /** Confirms the order the intent describes and submits it; returns the payment page. */
    private PayListActivity confirmAndSubmit(Intent confirmIntent) {
        // Checks the intent's target before starting it, so a wrong navigation fails here with a
        // clear message.
        assertEquals(BuyNewOrderAcitvity.class.getName(), confirmIntent.getComponent().getClassName());
        BuyNewOrderAcitvity confirm = Robolectric.buildActivity(BuyNewOrderAcitvity.class, confirmIntent).setup().get();
        // the default address and the server's price (goods + express)
        ServerSupport.waitFor(() -> ((android.widget.TextView) confirm.findViewById(R.id.buy_user_address)).length() > 0
                && findText(decor(confirm), "¥  ") != null);
        confirm.findViewById(R.id.buy_order_but_pay).performClick();
        // peekNextStartedActivity leaves the intent in place for getNextStartedActivity to take on
        // the next line.
        ServerSupport.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent payIntent = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PayListActivity.class.getName(), payIntent.getComponent().getClassName());
        PayListActivity pay = Robolectric.buildActivity(PayListActivity.class, payIntent).setup().get();
        // The payment ways are ready once the list has an adapter; callers choose or pay from
        // there.
        ServerSupport.waitFor(() -> ((ListView) pay.findViewById(R.id.pay_listview)).getAdapter() != null);
        return pay;
    }

    /** How many shown TextViews under root have exactly this text. */
    private static int count(android.view.View root, String text) {
        // Only shown TextViews count, so hidden views do not; two visible 立即付款 buttons, for
        // example, give 2.
        int n = root instanceof android.widget.TextView && root.isShown()
                && text.equals(((android.widget.TextView) root).getText().toString()) ? 1 : 0;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                n += count(((android.view.ViewGroup) root).getChildAt(i), text);
            }
        }
        return n;
    }

    private OrderPageActivity orders(int tab) {
        // ordernum picks the tab; these tests use 1 for orders to pay, 4 to receive and 5
        // completed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPageActivity.class).putExtra("ordernum", tab);
        return Robolectric.buildActivity(OrderPageActivity.class, intent).setup().get();
    }

    @Test
    public void cartOrderPaidFromTheBalanceWaitsForShipping() {
        PayListActivity pay = checkOutToPayment();
        // the first way is the account balance (the seeded balance covers the order)
        pay.findViewById(R.id.pay_but_pay).performClick();
        // Payment has succeeded once the latest dialog shows 支付成功.
        ServerSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付成功") != null);

        OrderPageActivity page = orders(3);
        // The paid order appears on that tab under its shop's name.
        ServerSupport.waitFor(() -> findText(decor(page), "真真小店") != null);
        // paid orders left the cart
        BuyCarActivity cart = Robolectric.buildActivity(BuyCarActivity.class).setup().get();
        // The empty-cart note shows the paid goods also left the cart on the server.
        ServerSupport.waitFor(() -> cart.findViewById(R.id.buycar_to_be_paid_no).isShown());
    }

    @Test
    public void buyNowWithPingppStaysUnpaidUntilCanceled() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThreeCommodityDetailsActivity.class)
                .putExtra("type_way", "noyulan").putExtra("strType", "buycar")
                .putExtra("goodsId", "20001").putExtra("liveId", 0);
        ThreeCommodityDetailsActivity detail = Robolectric.buildActivity(ThreeCommodityDetailsActivity.class, intent).setup().get();
        ServerSupport.waitFor(() -> findText(decor(detail), "澳洲羊毛围巾") != null);
        // Tapping ll_self_bug opens the spec dialog; confirming it makes the detail page start the
        // confirm page for this one item.
        detail.findViewById(R.id.ll_self_bug).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.standard_but_yes2).performClick();
        PayListActivity pay = confirmAndSubmit(shadowOf(detail).getNextStartedActivity());

        // pay with Alipay through Ping++: the stand-in answers unpaid
        ListView ways = pay.findViewById(R.id.pay_listview);
        // Selects position 1, passing that row's view as a real tap would.
        ways.performItemClick(ways.getChildAt(1), 1, 1);
        pay.findViewById(R.id.pay_but_pay).performClick();
        ServerSupport.waitFor(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        // PaymentActivity is started for a result; the test builds it and hands its result code
        // and intent back to the payment page, as the system would on return.
        org.robolectric.shadows.ShadowActivity.IntentForResult charge = shadowOf(pay).getNextStartedActivityForResult();
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, charge.intent).setup().get();
        shadowOf(pay).receiveResult(charge.intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        // Passes when no dialog is showing or the latest dialog has no 支付成功 text.
        assertEquals(null, ShadowDialog.getLatestDialog() == null ? null
                : findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付成功"));

        // the order waits in "to pay"
        OrderPageActivity page = orders(1);
        ServerSupport.waitFor(() -> findText(decor(page), "立即付款") != null);
        // Counts the unpaid orders before canceling, since the seeded data may hold others; the
        // wait below needs one fewer.
        int waiting = count(decor(page), "立即付款");
        findText(decor(page), "取消订单").performClick();
        android.app.Dialog reasons = ShadowDialog.getLatestDialog();
        ListView list = reasons.findViewById(R.id.listview_cancel_reason_dialog);
        // Picks the first reason, then confirms the choice.
        list.performItemClick(list.getChildAt(0), 0, 0);
        reasons.findViewById(R.id.tv_cancel_reason_select).performClick();
        ServerSupport.waitFor(() -> count(decor(page), "立即付款") < waiting);
    }

    /**
     * Returns the edit toggle's text, which the asserts below expect as 编辑 when not editing and 完成
     * while editing.
     */
    private static String edit(android.app.Activity cart) {
        return ((android.widget.TextView) cart.findViewById(R.id.buycar_frag_text_edit)).getText().toString();
    }

    @Test
    public void theTabsCartAndAnOpenedCartKeepTheirOwnEditState() {
        Application app = RuntimeEnvironment.getApplication();
        // a cup in the cart, from its detail page
        ThreeCommodityDetailsActivity detail = Robolectric.buildActivity(ThreeCommodityDetailsActivity.class, new Intent(app, ThreeCommodityDetailsActivity.class)
                .putExtra("type_way", "noyulan").putExtra("strType", "buycar").putExtra("goodsId", "20002").putExtra("liveId", 0)).setup().get();
        ServerSupport.waitFor(() -> MallListsTest.goodsLoaded(detail));
        detail.findViewById(R.id.commobtn_place_buycar).performClick();
        android.app.Dialog sizes = ShadowDialog.getLatestDialog();
        ((android.view.View) findText(sizes.findViewById(R.id.standard_flowlayout2), "480ml").getParent()).performClick();
        sizes.findViewById(R.id.standard_but_yes2).performClick();
        ServerSupport.waitFor(() -> ShadowDialog.getLatestDialog() != sizes);

        // the tab's cart edits its lines; a cart opened meanwhile starts out of editing
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("index", 3)).setup().get();
        ServerSupport.waitFor(() -> findText(layout(decor(main)), "日本保温杯") != null);
        main.findViewById(R.id.buycar_frag_text_edit).performClick();
        BuyCarActivity cart = Robolectric.buildActivity(BuyCarActivity.class).setup().get();
        ServerSupport.waitFor(() -> findText(layout(decor(cart)), "日本保温杯") != null);
        assertEquals("编辑", edit(cart));
        // The opened cart's first delete control is hidden, which means its lines are not in edit
        // mode.
        assertFalse(cart.findViewById(R.id.buycar_add_item_lin_delete).isShown());
        // the tab's cart is still editing: 完成 ends it
        assertEquals("完成", edit(main));
        main.findViewById(R.id.buycar_frag_text_edit).performClick();
        // One tap on 完成 leaves editing, and the tab's delete controls hide too.
        assertEquals("编辑", edit(main));
        assertFalse(layout(decor(main)).findViewById(R.id.buycar_add_item_lin_delete).isShown());
    }

    /** The view of the order tab fragment of this class inside the order page. */
    private static android.view.View tab(OrderPageActivity page, Class<?> fragment) {
        // Searching inside one tab's view keeps texts from the other tabs' lists out of the match;
        // the first fragment of the class is used.
        for (android.support.v4.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) {
                return f.getView();
            }
        }
        // Fails the test when the page holds no such fragment instead of returning null.
        throw new AssertionError("no " + fragment.getSimpleName());
    }

    @Test
    public void receiptConfirmedMovesAShippedOrderToCompleted() {
        // the seeded shipped order 30002 (a scarf), in the "to receive" tab
        OrderPageActivity page = orders(4);
        ServerSupport.waitFor(() -> findText(tab(page, DeliveryOrderFragment2.class), "确认收货") != null);
        findText(tab(page, DeliveryOrderFragment2.class), "确认收货").performClick();
        // dialog_sure confirms the receipt prompt.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        // The button leaving the to-receive tab shows the order moved out of it.
        ServerSupport.waitFor(() -> findText(tab(page, DeliveryOrderFragment2.class), "确认收货") == null);

        OrderPageActivity done = orders(5);
        ServerSupport.waitFor(() -> findText(tab(done, AccomplishFragment2.class), "澳洲羊毛围巾") != null);
    }

    @Test
    public void theShareTabWithNoGroupBuyWaitingShowsItsEmptyPage() {
        // the order page's "to share" tab, hosted alone (the page's other tabs ask for the same list): no group buy of the buyer waits
        android.support.v4.app.FragmentActivity host = Robolectric.setupActivity(android.support.v4.app.FragmentActivity.class);
        TobeShareFragment share = new TobeShareFragment();
        // commitNow attaches the fragment synchronously, so its view exists for the wait below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, share).commitNow();
        ServerSupport.waitFor(() -> share.getView().findViewById(R.id.ll_to_be_paid_no).isShown());
        // Asserts that ServerSupport saw this buyer's order path requested over https.
        assertEquals("https", ServerSupport.server().scheme("/zzht/v1/api/shop/orders/" + MySelfInfo.getInstance().getId()));
    }
}

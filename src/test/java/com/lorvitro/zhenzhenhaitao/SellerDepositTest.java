/*
 * Checks the seller's deposit, refund-difference, service-fee and shop-closing screens under
 * Robolectric, as the signed-in seller and against the stub server. Amounts are read back through
 * the deposit and account pages (deposit, balance), rows are found by title in list adapters, and
 * pay channels are chosen in the dialog the screens open (pick). Ping++ payments are played back
 * by building PaymentActivity from the charge intent and feeding its result to the paying screen.
 * holdBack and url reach into the main looper's queue to withhold the answers for given urls.
 * shelve moves goods between the on-sale and off-shelf tabs.
 */
package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.myactivity.DepositPayDetailedAcitvity;
import com.mirerex.zzht.activity.myactivity.DepositPaymentActivity;
import com.mirerex.zzht.activity.myactivity.MyCountActivity;
import com.mirerex.zzht.activity.myactivity.MerchantsActivity;
import com.mirerex.zzht.activity.myactivity.MyDepositActivity;
import com.mirerex.zzht.activity.myactivity.SellerQueRenActivity2;
import com.mirerex.zzht.activity.myactivity.SellerRefundNoPriceActivity;
import com.mirerex.zzht.activity.myactivity.WithdrawalDepositPageActivity;
import com.mirerex.zzht.activity.myactivity.WithdrawalDepositScheduleActivity;
import com.mirerex.zzht.activity.preview.activity.MyCommoditysTActivity;
import com.mirerex.zzht.activity.myactivity.servicefee.ServiceFeeActivity;
import com.mirerex.zzht.bean.OrderRefundedBean;
import com.mirerex.zzht.utils.JsonRes;
import com.pingplusplus.android.PaymentActivity;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;

import cn.finalteam.okhttpfinal.HttpTaskHandler;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The seller's deposit: what is paid and owed, paying it by Ping++ or from the balance. */
@RunWith(RobolectricTestRunner.class)
public class SellerDepositTest extends ScreenTest {
    @Before
    public void signIn() {
        // Each test runs as this seller, whose seeded deposit, balance and refunds the tests read.
        signIn("13800000001");
    }

    /** The deposit (yuan) as the seller centre's deposit page shows it. */
    private double deposit() {
        MyDepositActivity page = open(MyDepositActivity.class, new Intent(app(), MyDepositActivity.class));
        // Waits until the price reads "¥" and digits, then drops the "¥"; for example "¥800.00"
        // gives 800.0.
        ServerSupport.waitFor(() -> text(page, R.id.my_deposit_price).matches("¥[0-9.]+"));
        return Double.parseDouble(text(page, R.id.my_deposit_price).substring(1));
    }

    /** The balance (yuan) as the account page shows it. */
    private double balance() {
        // Seeds 0.01 so the wait can tell the fetched balance from the cached one; substring(2)
        // drops "¥ " from text such as "¥ 1000.00".
        MySelfInfo.getInstance().setPrice(0.01);
        MyCountActivity count = open(MyCountActivity.class, new Intent(app(), MyCountActivity.class));
        ServerSupport.waitFor(() -> !"¥ 0.01".equals(text(count, R.id.my_count_balance)));
        return Double.parseDouble(text(count, R.id.my_count_balance).substring(2));
    }

    /** The row of the refund of these goods, or -1. */
    private static int rowOf(ListView list, String title) {
        // Only data rows are searched: the adapter counts header and footer views, so they are
        // taken off; with no adapter yet there are no rows.
        int rows = list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount() - list.getHeaderViewsCount();
        for (int i = 0; i < rows; i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (title.equals(((TextView) row.findViewById(R.id.srefund_live_righdom_text_commodity_title2)).getText().toString())) {
                return i;
            }
        }
        return -1;
    }

    /** Lets the screen's requests answer. */
    private static void settle() {
        long until = System.currentTimeMillis() + 500;
        ServerSupport.waitFor(() -> System.currentTimeMillis() > until);
    }

    /** Picks the pay channel of this row in the channel dialog the screen opened. */
    private static void pick(int position) {
        Dialog channels = ShadowDialog.getLatestDialog();
        ListView list = (ListView) channels.findViewById(R.id.withdrawal_listview);
        // The channel list fills after the dialog opens, so the wait needs at least position+1
        // rows before that row is built and clicked with its position as id.
        ServerSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * Runs the main looper one task at a time until cond holds, taking out the answers to the urls
     * holding part (the HTTP layer hands each answer over as one task of it); returns them.
     */
    private static List<Runnable> holdBack(String part, BooleanSupplier cond) throws Exception {
        List<Runnable> held = new ArrayList<>();
        MessageQueue queue = Looper.getMainLooper().getQueue();
        while (!cond.getAsBoolean()) {
            // An idle queue means the answer has not been posted yet, so the thread sleeps 20 ms
            // to let the HTTP threads post it rather than spinning.
            if (queue.isIdle()) {
                Thread.sleep(20);
                continue;
            }
            // mMessages is the queue's head message, read by reflection because MessageQueue
            // offers no way to peek.
            Message head = ReflectionHelpers.getField(queue, "mMessages");
            Runnable task = head.getCallback();
            // A head task that answers a matching url is taken out instead of run; removeCallbacks
            // drops every post of that runnable on its handler.
            if (task != null && url(task).contains(part)) {
                held.add(task);
                head.getTarget().removeCallbacks(task);
            } else {
                // Any other task, including a message with no callback, runs one at a time, so the
                // condition is checked between tasks.
                ShadowLooper.shadowMainLooper().runOneTask();
            }
        }
        return held;
    }

    /** The url whose answer this looper task hands over, or "". */
    private static String url(Runnable task) throws IllegalAccessException {
        for (Field f : task.getClass().getDeclaredFields()) {
            // The first declared field of type Response that can be made accessible gives the
            // request url; trySetAccessible returns false instead of throwing where access is
            // denied.
            if (f.getType() == Response.class && f.trySetAccessible()) {
                return ((Response) f.get(task)).request().url().toString();
            }
        }
        // Tasks with no such field give no url and are run, not held.
        return "";
    }

    /** The payment the screen handed to Ping++, or null. */
    private static Intent payment(Activity from) {
        // Takes the next for-result intent off the shadow's list; one for any other activity is
        // consumed and null is returned.
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        return next != null && PaymentActivity.class.getName().equals(next.intent.getComponent().getClassName())
                ? next.intent : null;
    }

    @Test
    public void theDepositOwedPaidByPingppStaysUnpaid() {
        double before = deposit();
        MyDepositActivity page = open(MyDepositActivity.class, new Intent(app(), MyDepositActivity.class));
        page.findViewById(R.id.tv_deposit).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(DepositPaymentActivity.class.getName(), next.getComponent().getClassName());
        DepositPaymentActivity pay = open(DepositPaymentActivity.class, next);
        // the deposit owed up to the seeded level of 1000 yuan
        String owed = "¥" + JsonRes.getPrice((float) (1000 - before));
        // With a deposit of 800 yuan the owed amount is 1000 - 800 = 200 yuan, formatted by
        // JsonRes.getPrice with "¥" in front; the wait ends when the page shows that text.
        ServerSupport.waitFor(() -> owed.equals(text(pay, R.id.tv_payment_price_num)));

        pay.findViewById(R.id.tv_payment_price_btn).performClick();
        // the balance is not offered for the deposit: Alipay first
        pick(0);
        Intent[] charge = new Intent[1];
        ServerSupport.waitFor(() -> (charge[0] = payment(pay)) != null);
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, charge[0]).create().get();
        shadowOf(pay).receiveResult(charge[0], shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        // Played back from Ping++, the payment leaves the screen open, and a fresh look at the
        // deposit page finds the deposit unchanged.
        assertFalse(pay.isFinishing());
        assertEquals(before, deposit(), 0.001);

    }

    @Test
    public void theRefundDifferencePaidFromTheBalanceRaisesTheDeposit() {
        double deposit = deposit();
        double balance = balance();
        // agreeing to the 500 yuan refund 41002 asks for what the cash and the deposit lack
        SellerQueRenActivity2 refunds = open(SellerQueRenActivity2.class, new Intent(app(), SellerQueRenActivity2.class));
        ListView list = (ListView) refunds.findViewById(R.id.refund_pullablelistView);
        // The refund is found by its goods title, since its row position depends on the server's
        // order.
        ServerSupport.waitFor(() -> rowOf(list, "日本代购 保湿面霜 50g") >= 0);
        View row = list.getAdapter().getView(rowOf(list, "日本代购 保湿面霜 50g"), null, list);
        row.findViewById(R.id.seller_refund_tongyi_item).performClick();
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        ServerSupport.waitFor(() -> (asked[0] = shadowOf(refunds).getNextStartedActivityForResult()) != null);
        SellerRefundNoPriceActivity difference = open(SellerRefundNoPriceActivity.class, asked[0].intent);
        // Agreeing starts the difference screen for a result, and that intent opens it; due is the
        // screen's total with the "¥" dropped.
        double due = Double.parseDouble(text(difference, R.id.needPayTotal_text).substring(1));
        assertEquals("¥" + JsonRes.getDoublePrice(deposit), text(difference, R.id.marginAmount_text));

        // settle lets the pay channels arrive before pay is tapped, so the channel dialog has rows
        // to pick from.
        settle();
        difference.findViewById(R.id.seller_refund_pay).performClick();
        pick(0);// 账户余额
        ServerSupport.waitFor(() -> payment(difference) != null);
        // Paying from the balance moves due yuan from the balance to the deposit; for example
        // deposit 800, balance 1000 and due 200 must now read 1000 and 800.
        assertEquals(deposit + due, deposit(), 0.001);
        assertEquals(balance - due, balance(), 0.001);
        // the deposit page's details list the payment
        MyDepositActivity page = open(MyDepositActivity.class, new Intent(app(), MyDepositActivity.class));
        page.findViewById(R.id.base_top_text_right).performClick();
        DepositPayDetailedAcitvity details = open(DepositPayDetailedAcitvity.class, shadowOf(page).getNextStartedActivity());
        String paid = "+" + JsonRes.getPrice((float) due);
        // The details page must list a "+" entry for due, formatted by getPrice.
        ServerSupport.waitFor(() -> findText(decor(details), paid) != null);

        // more than the balance is refused: nothing reaches Ping++ and nothing moves
        OrderRefundedBean tooMuch = new OrderRefundedBean();
        // A bean built here asks for 100 yuan more than the balance and reaches the screen as the
        // refundedBean extra.
        tooMuch.setNeedPayTotal(balance + 100);
        SellerRefundNoPriceActivity over = open(SellerRefundNoPriceActivity.class,
                new Intent(app(), SellerRefundNoPriceActivity.class).putExtra("refundedBean", tooMuch));
        settle();// the pay channels arrive
        over.findViewById(R.id.seller_refund_pay).performClick();
        // The toast count before picking lets the wait see the refusal toast without knowing its
        // text.
        int toasts = ShadowToast.shownToastCount();
        pick(0);
        ServerSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertNull(payment(over));
        assertEquals(deposit + due, deposit(), 0.001);
        assertEquals(balance - due, balance(), 0.001);
    }

    @Test
    public void theServiceFeeChosenAndPaidByPingppStaysUnpaid() throws Exception {
        MerchantsActivity centre = open(MerchantsActivity.class, new Intent(app(), MerchantsActivity.class));
        centre.findViewById(R.id.ll_service).performClick();
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(ServiceFeeActivity.class.getName(), next.getComponent().getClassName());
        ServiceFeeActivity fee;
        // the HTTP layer takes each answer off its task list before handing it over: holding that list,
        // no answer is handed over while the screen opens
        synchronized (HttpTaskHandler.getInstance()) {
            fee = open(ServiceFeeActivity.class, next);
        }
        // the server's fee levels come before its pay channels, and pay is tapped in between
        List<Runnable> channels = holdBack("withdraw/channels", () -> "¥11980.0".equals(text(fee, R.id.tv_payment_price_num)));
        fee.findViewById(R.id.tv_payment_price_btn).performClick();
        // Pay is tapped while no channels are known, and the dialog it opens is cancelled; the
        // held answers are then posted again in the order they came.
        ShadowDialog.getLatestDialog().cancel();
        channels.forEach(new Handler(Looper.getMainLooper())::post);
        // the yearly one is chosen first, the half-year one picked
        View halfYear = fee.getWindow().getDecorView().findViewWithTag("check_box_nomal1");
        // The half-year option is found by its tag among the window's views, and choosing it sets
        // the price to 5980.0.
        halfYear.performClick();
        assertEquals("¥5980.0", text(fee, R.id.tv_payment_price_num));

        settle();
        fee.findViewById(R.id.tv_payment_price_btn).performClick();
        // Exactly two channels are offered, Alipay then WeChat Pay, so row 0 is Alipay; the first
        // label ends with a full-width space.
        assertEquals(Arrays.asList("支付宝　", "微信支付"), rowTexts((ListView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.withdrawal_listview), R.id.withdrawal_adapter_text));
        pick(0);// Alipay: the balance is not offered
        Intent[] charge = new Intent[1];
        ServerSupport.waitFor(() -> (charge[0] = payment(fee)) != null);
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, charge[0]).create().get();
        shadowOf(fee).receiveResult(charge[0], shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());

        // unpaid, so the deposit page's details do not list it
        MyDepositActivity page = open(MyDepositActivity.class, new Intent(app(), MyDepositActivity.class));
        page.findViewById(R.id.base_top_text_right).performClick();
        DepositPayDetailedAcitvity details = open(DepositPayDetailedAcitvity.class, shadowOf(page).getNextStartedActivity());
        // Waiting for any "+" entry shows the details have loaded, so the missing "+5980.00" is a
        // real absence and not an unfinished load.
        ServerSupport.waitFor(() -> findText(decor(details), "+") != null);
        assertNull(findText(decor(details), "+5980.00"));
    }

    @Test
    public void closingTheShopIsRefusedWhileGoodsAreOnSale() {
        MyDepositActivity page = open(MyDepositActivity.class, new Intent(app(), MyDepositActivity.class));
        // The wait for the enabled withdraw button and then settle give the page and its channels
        // time to load before row 0 is picked.
        ServerSupport.waitFor(() -> page.findViewById(R.id.tv_cash).isEnabled());
        settle();// the withdrawal channels arrive
        page.findViewById(R.id.tv_cash).performClick();
        pick(0);// bank card
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(WithdrawalDepositPageActivity.class.getName(), next.getComponent().getClassName());
        WithdrawalDepositPageActivity withdraw = open(WithdrawalDepositPageActivity.class, next);
        withdraw.findViewById(R.id.withdrawal_price_btn).performClick();
        // the seeded shop still sells goods: they must come off the shelf first
        ServerSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请先去店铺下架商品") != null);
    }

    private static int rows(ListView list) {
        // Data rows only: header and footer views are taken off the adapter count, and it is 0
        // while there is no adapter.
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Takes the goods on sale off the shelf (or puts those named back on sale), as the goods page does. */
    private List<String> shelve(int listId, List<String> only) {
        MyCommoditysTActivity goods = open(MyCommoditysTActivity.class, new Intent(app(), MyCommoditysTActivity.class));
        // the tab of the list: on sale first, off the shelf third
        ((android.support.design.widget.TabLayout) goods.findViewById(R.id.sliding_tabs))
                .getTabAt(listId == R.id.put_pullablelistView ? 0 : 2).select();
        ServerSupport.waitFor(() -> goods.findViewById(listId) != null);
        ListView list = (ListView) goods.findViewById(listId);
        settle();
        List<String> moved = new ArrayList<>();
        for (int i = 0; i < rows(list); i++) {
            View row = list.getAdapter().getView(i, null, list);
            String title = ((TextView) row.findViewById(R.id.my_new_tv_title)).getText().toString();
            // With only set to null every row moves; otherwise only rows whose titles are in it
            // move.
            if (only == null || only.contains(title)) {
                int before = rows(list);
                // The shelf button asks for confirmation, and the drop in row count shows the move
                // finished; i steps back because the next row has moved up into this position.
                row.findViewById(R.id.ll_my_new_shangjia).performClick();
                ShadowDialog.getLatestDialog().findViewById(R.id.quedig_zb_back_no).performClick();
                ServerSupport.waitFor(() -> rows(list) < before);
                moved.add(title);
                i--;
            }
        }
        // Titles come back in the order they were moved, which the closing test compares with the
        // order they return in.
        return moved;
    }

    @Test
    public void closingTheShopWaitsForReviewUntilTheSellerCancels() {
        // Every on-sale item goes off the shelf first, so this time the shop may close.
        List<String> offShelf = shelve(R.id.put_pullablelistView, null);
        MyDepositActivity page = open(MyDepositActivity.class, new Intent(app(), MyDepositActivity.class));
        ServerSupport.waitFor(() -> page.findViewById(R.id.tv_cash).isEnabled());
        settle();
        page.findViewById(R.id.tv_cash).performClick();
        pick(0);
        WithdrawalDepositPageActivity withdraw = open(WithdrawalDepositPageActivity.class, shadowOf(page).getNextStartedActivity());
        // The amount that the withdraw page fills in is kept to compare with the review screen.
        String amount = text(withdraw, R.id.withdrawal_price_input);
        withdraw.findViewById(R.id.withdrawal_price_btn).performClick();
        ServerSupport.waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您的提现申请已提交") != null);
        // The OK button of the submitted dialog starts the review screen, whose intent is read
        // from the withdraw screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.utilsa_single_ok).performClick();

        // under review, for the whole deposit, until the seller cancels it
        WithdrawalDepositScheduleActivity schedule = open(WithdrawalDepositScheduleActivity.class,
                shadowOf(withdraw).getNextStartedActivity());
        ServerSupport.waitFor(() -> "取消闭店".equals(text(schedule, R.id.margin_btn)));
        // An input of "1000" must show as "¥1000.0", the Double's own text.
        assertEquals("¥" + Double.parseDouble(amount), text(schedule, R.id.amount_margin_withdrawal));
        schedule.findViewById(R.id.margin_btn).performClick();
        ServerSupport.waitFor(schedule::isFinishing);
        // After cancelling, the schedule screen opened again from a bare intent finishes by
        // itself.
        WithdrawalDepositScheduleActivity none = open(WithdrawalDepositScheduleActivity.class,
                new Intent(app(), WithdrawalDepositScheduleActivity.class));
        ServerSupport.waitFor(none::isFinishing);

        // The same goods go back on sale, in the order they came off.
        assertEquals(offShelf, shelve(R.id.sold_pullablelistView, offShelf));
    }
}

/*
 * Robolectric tests of the want-to-buy flow, with the buyer, seller and customer service each
 * signed in by their own phone number. A buyer names goods on WantBuyActivity's pager (home,
 * input, confirm, wait), pays a 10 yuan fee in MyBuyPayActivity and lands on the wait page;
 * quote() then lets the seller price the demand from his list, and the buyer buys, reposts or
 * cancels it. The helpers share state: payPage stores the pay screen's request in payRequest for a
 * later receiveResult, and drain empties the app-wide started-activity queue so the next read
 * returns the screen the following click started. Many steps poll with ServerSupport.waitFor,
 * because server replies arrive asynchronously.
 */
package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.activity.MyBuyPayActivity;
import com.mirerex.zzht.activity.myactivity.WaitPostActivity2;
import com.mirerex.zzht.activity.mybuy.MyBuyCancelActivity;
import com.mirerex.zzht.activity.mybuy.MyBuyDemandActivity;
import com.mirerex.zzht.activity.mybuy.MyBuyDemandListActivity;
import com.mirerex.zzht.activity.myactivity.MyIsZBActivity;
import com.mirerex.zzht.activity.mybuy.SellerGrobOrederListActivity;
import com.mirerex.zzht.activity.mybuy.SellerOfferDemandActivity;
import com.mirerex.zzht.activity.mybuy.SellerOfferListActivity;
import com.mirerex.zzht.activity.preview.activity.BuyNewOrderAcitvity;
import com.mirerex.zzht.activity.preview.activity.PayListActivity;
import com.mirerex.zzht.activity.preview.activity.ZBOrderPageActivity2;
import com.mirerex.zzht.bean.SellerOrderAllBean2;
import com.mirerex.zzht.fragment.mybuy.MyBuyConfirmFragment;
import com.mirerex.zzht.fragment.mybuy.MyBuyHomeFragment;
import com.mirerex.zzht.fragment.mybuy.MyBuyImportFragment;
import com.mirerex.zzht.fragment.mybuy.MyBuyWaitFragment;
import com.mirerex.zzht.fragment.zborder.SellerWaitOrderFragment2;
import com.mirerex.zzht.activity.mybuy.WantBuyActivity;
import com.mirerex.zzht.utils.ui.GoInatentDialog;
import com.mirerex.zzht.utils.MyReceiver;
import com.pingplusplus.android.PaymentActivity;
import cn.jpush.android.api.JPushInterface;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The want-to-buy map pages (WantBuyActivity): name the goods, confirm, pay the fee, wait for quotes. */
@RunWith(RobolectricTestRunner.class)
public class WantBuyMapTest extends ScreenTest {

    /** Forgets the screens started so far (Robolectric keeps one list of them for the whole app). */
    private void drain() {
        // Each call pops one queued intent, so the loop ends only once the queue is empty.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // the screens started before
        }
    }

    /** The view of the map screen's page (0 home, 1 input, 2 confirm, 3 wait). */
    private static View page(WantBuyActivity map, int index) {
        // The index selects a fragment class; a value outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException.
        Class<?> type = new Class<?>[] {MyBuyHomeFragment.class, MyBuyImportFragment.class,
                MyBuyConfirmFragment.class, MyBuyWaitFragment.class}[index];
        // The pager's pages are children of the first fragment in the activity's manager; they are
        // matched by type, so their order in the child list does not matter.
        Fragment parent = map.getSupportFragmentManager().getFragments().get(0);
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        // Null when no child of that type is attached yet; callers then fail with a
        // NullPointerException on findViewById.
        return null;
    }

    /**
     * Intent of the pay screen that payPage last requested; the balance-payment test hands it back
     * in receiveResult so the map screen can match the result to its request.
     */
    private Intent payRequest;

    /** Names the goods from the input page's suggestions and reaches the confirm page. */
    private View confirmPage(WantBuyActivity map, String typed, String suggested) {
        ViewPager pager = (ViewPager) map.findViewById(R.id.linear_layout);
        // A seller count starting with "全球" marks the home page as loaded from the server.
        ServerSupport.waitFor(() -> text(page(map, 0), R.id.my_buy_text_sellernum).startsWith("全球"));
        page(map, 0).findViewById(R.id.my_pay_want).performClick();
        assertEquals(1, pager.getCurrentItem());
        EditText input = (EditText) page(map, 1).findViewById(R.id.edit_text);
        // nothing typed: the search key asks for a name and stays
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());
        assertEquals(1, pager.getCurrentItem());
        input.setText(typed);
        // A suggestion equal to the typed text means "submit as typed"; otherwise the matching
        // suggestion row is tapped.
        if (suggested.equals(typed)) {
            // no standard goods of that name: the keyboard's search key takes the text as typed
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        } else {
            RecyclerView suggestions = (RecyclerView) page(map, 1).findViewById(R.id.recycler_view);
            // A one-slot array lets the lambda hand the found row out, because lambdas capture
            // only effectively final locals.
            View[] row = new View[1];
            ServerSupport.waitFor(() -> {
                // Measured and laid out on every poll, so rows for suggestions that arrived since
                // the last poll get bound; a later match overwrites an earlier one.
                suggestions.measure(0, 0);
                suggestions.layout(0, 0, 1000, 1000);
                for (int i = 0; i < suggestions.getChildCount(); i++) {
                    if (suggested.equals(text(suggestions.getChildAt(i), R.id.tv_name))) {
                        row[0] = suggestions.getChildAt(i);
                    }
                }
                return row[0] != null;
            });
            row[0].performClick();
        }
        assertEquals(2, pager.getCurrentItem());
        View confirm = page(map, 2);
        assertEquals(suggested, text(confirm, R.id.tv_commodity));
        // Whichever goods are chosen, the confirm page shows the same 10 yuan fee.
        assertEquals("10元", text(confirm, R.id.tv_price_edit));
        return confirm;
    }

    /** From the confirm page to the pay page, once the default address is there. */
    private MyBuyPayActivity payPage(WantBuyActivity map, String typed, String suggested) {
        View confirm = confirmPage(map, typed, suggested);
        // the default address comes from the server
        ServerSupport.waitFor(() -> !text(confirm, R.id.tv_address).isEmpty());
        confirm.findViewById(R.id.tv_pay).performClick();
        // Pops this click's entry from the plain started-activity queue so that later reads of
        // that queue don't return it.
        shadowOf(map).getNextStartedActivity();
        payRequest = shadowOf(map).getNextStartedActivityForResult().intent;
        assertEquals(MyBuyPayActivity.class.getName(), payRequest.getComponent().getClassName());
        MyBuyPayActivity pay = open(MyBuyPayActivity.class, payRequest);
        ListView ways = (ListView) pay.findViewById(R.id.pay_listview);
        // Three pay ways mark the list as loaded; tests tap row 0 (balance) or row 1 (Alipay).
        ServerSupport.waitFor(() -> ways.getAdapter() != null && ways.getAdapter().getCount() == 3);
        return pay;
    }

    @Test
    public void aShorterSearchKeepsTheLongerOneInTheHistory() {
        signIn("13800000002");
        WantBuyActivity map = open(WantBuyActivity.class, new Intent(app(), WantBuyActivity.class));
        ServerSupport.waitFor(() -> text(page(map, 0), R.id.my_buy_text_sellernum).startsWith("全球"));
        // Both searches go through the home page's button and the input page's search key, the
        // longer text first.
        for (String typed : new String[] {"冰岛羊毛袜", "羊毛袜"}) {
            page(map, 0).findViewById(R.id.my_pay_want).performClick();
            EditText input = (EditText) page(map, 1).findViewById(R.id.edit_text);
            input.setText(typed);
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        // "羊毛袜" ends "冰岛羊毛袜": both stay, the newest first
        RecyclerView history = (RecyclerView) page(map, 0).findViewById(R.id.recycler_view);
        history.measure(0, 0);
        history.layout(0, 0, 1000, 1000);
        // Newest entry on top: the shorter "羊毛袜" was searched last.
        assertEquals("羊毛袜", text(history.getChildAt(0), R.id.tv_historical));
        assertEquals("冰岛羊毛袜", text(history.getChildAt(1), R.id.tv_historical));
    }

    @Test
    public void demandPaidFromTheBalanceWaitsAndReachesTheSellers() {
        // a new buyer has no address: the confirm page stops there
        signIn("13800000004");
        WantBuyActivity newBuyerMap = open(WantBuyActivity.class, new Intent(app(), WantBuyActivity.class));
        // Buyer 13800000004 has no address, so the pay tap on the confirm page goes no further.
        confirmPage(newBuyerMap, "围巾", "澳洲羊毛围巾").findViewById(R.id.tv_pay).performClick();
        assertEquals("请输入地址", ShadowToast.getTextOfLatestToast());
        // Null means the tap started no screen at all.
        assertEquals(null, shadowOf(newBuyerMap).getNextStartedActivity());
        // and the balance (0) can't pay the 10 yuan fee: choosing it asks for a recharge
        MyBuyPayActivity refused = open(MyBuyPayActivity.class, new Intent(app(), MyBuyPayActivity.class)
                .putExtra("price", 10).putExtra("goodsName", "澳洲羊毛围巾").putExtra("strRemark", ""));
        ListView refusedWays = (ListView) refused.findViewById(R.id.pay_listview);
        ServerSupport.waitFor(() -> refusedWays.getAdapter() != null && refusedWays.getAdapter().getCount() == 3);
        // Row 0 is the balance; with a balance of 0 it can't cover 10, so the recharge dialog
        // opens instead of a payment.
        shadowOf(refusedWays).performItemClick(0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof GoInatentDialog);
        closeAll();

        signIn("13800000002");
        // paid with Alipay: Ping++ answers unpaid, the demand reaches no seller
        WantBuyActivity unpaidMap = open(WantBuyActivity.class, new Intent(app(), WantBuyActivity.class));
        MyBuyPayActivity alipay = payPage(unpaidMap, "冰岛羊毛袜", "冰岛羊毛袜");
        // Row 1 is Alipay; the pay button then starts the Ping++ charge screen for a result.
        shadowOf((ListView) alipay.findViewById(R.id.pay_listview)).performItemClick(1);
        alipay.findViewById(R.id.tv_price).performClick();
        ServerSupport.waitFor(() -> shadowOf(alipay).peekNextStartedActivityForResult() != null);
        Intent charge = shadowOf(alipay).getNextStartedActivityForResult().intent;
        PaymentActivity payment = open(PaymentActivity.class, charge);
        // The payment screen's result code and intent are fed back to the pay screen by hand, as
        // the system would do on return.
        shadowOf(alipay).receiveResult(charge, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        // 300 is the result code that the pay screen sets when the payment did not go through.
        assertEquals(300, shadowOf(alipay).getResultCode());
        closeAll();

        WantBuyActivity map = open(WantBuyActivity.class, new Intent(app(), WantBuyActivity.class));
        // the home page keeps what was asked for before
        RecyclerView history = (RecyclerView) page(map, 0).findViewById(R.id.recycler_view);
        history.measure(0, 0);
        history.layout(0, 0, 1000, 1000);
        // The unpaid search is still first in the history after all screens were closed.
        assertEquals("冰岛羊毛袜", text(history.getChildAt(0), R.id.tv_historical));
        // Typing "保温" and tapping the "日本保温杯" suggestion takes the suggestion's name onto the
        // confirm page.
        MyBuyPayActivity pay = payPage(map, "保温", "日本保温杯");
        assertEquals("确认支付 ¥10元", text(pay, R.id.tv_price));
        // Balance before paying, read from the MySelfInfo singleton.
        double before = MySelfInfo.getInstance().getPrice();
        pay.findViewById(R.id.tv_price).performClick();
        // The pay screen finishing marks the end of the balance payment.
        ServerSupport.waitFor(pay::isFinishing);
        assertEquals(200, shadowOf(pay).getResultCode());
        Intent result = shadowOf(pay).getResultIntent();
        // Zero is the getIntExtra default, so a positive id shows the server created the demand.
        assertTrue(result.getIntExtra("demandId", 0) > 0);
        // the map screen gets the result and shows the new demand's wait page
        shadowOf(map).receiveResult(payRequest, 200, result);
        assertEquals(3, ((ViewPager) map.findViewById(R.id.linear_layout)).getCurrentItem());
        ServerSupport.waitFor(() -> "取消叫单".equals(text(page(map, 3), R.id.tv_continue)));
        assertEquals("正在为你筛选商家", text(page(map, 3), R.id.tv_hint));
        assertEquals("日本保温杯", text(page(map, 3), R.id.tv_commodity));
        // the fee came from the balance
        open(MyBuyPayActivity.class, new Intent(app(), MyBuyPayActivity.class).putExtra("price", 10));
        // Opening a pay page again refreshes the balance kept in MySelfInfo; the == test needs the
        // exact sum, e.g. 100.0 before must become 90.0.
        ServerSupport.waitFor(() -> MySelfInfo.getInstance().getPrice() == before - 10);
        // the wait page cancels the call: the cancel page asks why
        drain();
        page(map, 3).findViewById(R.id.tv_continue).performClick();
        ServerSupport.waitFor(() -> shadowOf(map).peekNextStartedActivity() != null);
        Intent cancel = shadowOf(map).getNextStartedActivity();
        assertEquals(MyBuyCancelActivity.class.getName(), cancel.getComponent().getClassName());
        // The cancel page is opened for the same demand that the payment just created.
        assertEquals(result.getIntExtra("demandId", 0), cancel.getIntExtra("demandId", 0));
        closeAll();

        // sellers see neither the unpaid demand nor the cancelled one
        signIn("13800000001");
        SellerGrobOrederListActivity grab = open(SellerGrobOrederListActivity.class, new Intent(app(), SellerGrobOrederListActivity.class));
        ListView open = (ListView) grab.findViewById(R.id.seller_grob_listview);
        // Polls until the list shows either its empty view or at least one row.
        ServerSupport.waitFor(() -> open.getEmptyView() != null || open.getAdapter().getCount() > 0);
        // rowTexts gives the text of that view in each row; neither demand of the name may be
        // among them.
        assertTrue(!rowTexts(open, R.id.demand_list_demand).contains("冰岛羊毛袜"));
    }

    @Test
    public void payTappedBeforeThePayWaysArriveWaitsForThem() {
        signIn("13800000002");
        WantBuyActivity map = open(WantBuyActivity.class, new Intent(app(), WantBuyActivity.class));
        View confirm = confirmPage(map, "保温", "日本保温杯");
        ServerSupport.waitFor(() -> !text(confirm, R.id.tv_address).isEmpty());
        confirm.findViewById(R.id.tv_pay).performClick();
        // Wait until the map has asked for the pay screen; the plain queue's copy is then dropped.
        ServerSupport.waitFor(() -> shadowOf(map).peekNextStartedActivityForResult() != null);
        shadowOf(map).getNextStartedActivity();
        // 立即支付 tapped as soon as the pay page is made, while its pay ways are on their way: nothing happens yet
        ActivityController<MyBuyPayActivity> paying = Robolectric.buildActivity(MyBuyPayActivity.class,
                shadowOf(map).getNextStartedActivityForResult().intent).create();
        controllers.add(paying);
        MyBuyPayActivity pay = paying.get();
        pay.findViewById(R.id.tv_price).performClick();
        // The rest of the lifecycle then runs, and the pay ways arrive afterwards.
        paying.start().resume().visible();
        ListView ways = (ListView) pay.findViewById(R.id.pay_listview);
        ServerSupport.waitFor(() -> ways.getAdapter() != null && ways.getAdapter().getCount() == 3);
        // The button shows the fee but the early tap did nothing: the screen stays open and starts
        // no payment.
        assertEquals("确认支付 ¥10元", text(pay, R.id.tv_price));
        assertTrue(!pay.isFinishing());
        assertEquals(null, shadowOf(pay).getNextStartedActivityForResult());
    }

    /** Posts a demand from the map pages, paid from the balance; answers its id. */
    private int postFromTheMap(String typed, String suggested) {
        WantBuyActivity map = open(WantBuyActivity.class, new Intent(app(), WantBuyActivity.class));
        MyBuyPayActivity pay = payPage(map, typed, suggested);
        pay.findViewById(R.id.tv_price).performClick();
        ServerSupport.waitFor(pay::isFinishing);
        // Returns 0 if the result carries no demandId.
        return shadowOf(pay).getResultIntent().getIntExtra("demandId", 0);
    }

    @Test
    public void aQuotePaidFromTheBalanceBecomesTheSellersOrder() {
        signIn("13800000002");
        int demandId = postFromTheMap("保温", "日本保温杯");
        closeAll();

        // quote leaves the seller signed in, so the buyer signs in again next.
        quote("日本保温杯", "66");

        // the buyer buys the quote and pays it from the balance
        signIn("13800000002");
        // from the buyer's list the demand opens on the map's wait page, with the quote
        MyBuyDemandListActivity list = open(MyBuyDemandListActivity.class, new Intent(app(), MyBuyDemandListActivity.class));
        ListView demands = (ListView) list.findViewById(R.id.demand_listview);
        // Polls until the list has rows and the first one, taken as this demand, is quoted.
        ServerSupport.waitFor(() -> rowTexts(demands, R.id.demand_list_status).size() > 0
                && "已报价".equals(rowTexts(demands, R.id.demand_list_status).get(0)));
        drain();
        shadowOf(demands).performItemClick(0);
        // Tapping the row starts the map screen itself, with the demand's id in the intent.
        Intent waitIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(demandId, waitIntent.getIntExtra("demandId", 0));
        WantBuyActivity map = open(WantBuyActivity.class, waitIntent);
        // Opened with that intent, the map starts on the wait page (index 3).
        assertEquals(3, ((ViewPager) map.findViewById(R.id.linear_layout)).getCurrentItem());
        ListView quotes = (ListView) page(map, 3).findViewById(R.id.recycler_view);
        ServerSupport.waitFor(() -> rowTexts(quotes, R.id.tv_price).contains("66.00"));
        assertEquals("已有1个商家接单", text(page(map, 3), R.id.tv_hint));
        // The seller name in the same row position as the 66.00 price.
        assertEquals("真真小店", rowTexts(quotes, R.id.tv_name).get(rowTexts(quotes, R.id.tv_price).indexOf("66.00")));
        drain();
        // Only the row showing 66.00 that has an order button is tapped; rows without tv_order are
        // skipped.
        for (int i = 0; i < quotes.getChildCount(); i++) {
            View row = quotes.getChildAt(i);
            if (row.findViewById(R.id.tv_order) != null && "66.00".equals(text(row, R.id.tv_price))) {
                row.findViewById(R.id.tv_order).performClick();
            }
        }
        BuyNewOrderAcitvity confirm = open(BuyNewOrderAcitvity.class, shadowOf(map).getNextStartedActivity());
        // Loaded once the address, the goods name and a "¥  " price label all appear on the order
        // confirmation.
        ServerSupport.waitFor(() -> ((TextView) confirm.findViewById(R.id.buy_user_address)).length() > 0
                && findText(decor(confirm), "日本保温杯") != null && findText(decor(confirm), "¥  ") != null);
        confirm.findViewById(R.id.buy_order_but_pay).performClick();
        ServerSupport.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent payIntent = shadowOf(confirm).getNextStartedActivity();
        // The order id comes as a string extra and must parse as an int; it links the paid order
        // to the seller's list below.
        int orderId = Integer.parseInt(payIntent.getStringExtra("orderId"));
        PayListActivity pay = open(PayListActivity.class, payIntent);
        ServerSupport.waitFor(() -> ((ListView) pay.findViewById(R.id.pay_listview)).getAdapter() != null);
        pay.findViewById(R.id.pay_but_pay).performClick();
        // Polls for a dialog whose views contain "支付成功".
        ServerSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付成功") != null);
        // the demand is done, and opens its order
        MyBuyDemandListActivity mine = open(MyBuyDemandListActivity.class, new Intent(app(), MyBuyDemandListActivity.class));
        ListView rows = (ListView) mine.findViewById(R.id.demand_listview);
        ServerSupport.waitFor(() -> rowTexts(rows, R.id.demand_list_status).size() > 0
                && "已成交".equals(rowTexts(rows, R.id.demand_list_status).get(0)));
        drain();
        shadowOf(rows).performItemClick(0);
        Intent order = shadowOf(mine).getNextStartedActivity();
        assertEquals(WaitPostActivity2.class.getName(), order.getComponent().getClassName());
        // The order page gets the id of the order just paid, under "waitorder".
        assertEquals(orderId, order.getIntExtra("waitorder", 0));
        closeAll();

        // the seller has it among his orders to ship, at the quoted price
        signIn("13800000001");
        ZBOrderPageActivity2 orders = open(ZBOrderPageActivity2.class, new Intent(app(), ZBOrderPageActivity2.class));
        ((TabLayout) orders.findViewById(R.id.seller_order_tabs)).getTabAt(2).select();
        // Waits until that tab's list exists and holds the paid order.
        ServerSupport.waitFor(() -> toShip(orders) != null && sellerOrder(toShip(orders), orderId) != null);
        assertEquals("日本保温杯", sellerOrder(toShip(orders), orderId).getPayGoodsInfo().get(0).getName());
        // The amount is in hundredths of a yuan: the 66 quote is 66.00 × 100 = 6600.
        assertEquals(6600, sellerOrder(toShip(orders), orderId).getAmount());
    }

    /** The seller quotes a price on the demand of this name from his list. */
    private void quote(String name, String price) {
        signIn("13800000001");
        // Called with the seller's name for the demand, e.g. "日本保温杯"; callers must sign in again
        // afterwards.
        SellerGrobOrederListActivity grab = open(SellerGrobOrederListActivity.class, new Intent(app(), SellerGrobOrederListActivity.class));
        ListView open = (ListView) grab.findViewById(R.id.seller_grob_listview);
        ServerSupport.waitFor(() -> rowTexts(open, R.id.demand_list_demand).contains(name));
        // The first row with this name is tapped; tapping it opens the price dialog.
        shadowOf(open).performItemClick(rowTexts(open, R.id.demand_list_demand).indexOf(name));
        Dialog offer = ShadowDialog.getLatestDialog();
        ((EditText) offer.findViewById(R.id.seller_offer_dialog_price)).setText(price);
        offer.findViewById(R.id.seller_offer_dialog_sure).performClick();
        // Once priced, the demand leaves the seller's open list, which shows the quote was taken.
        ServerSupport.waitFor(() -> !rowTexts(open, R.id.demand_list_demand).contains(name));
        closeAll();
    }

    @Test
    public void aQuotedDemandIsPostedAgainAndTheOldOneCloses() {
        signIn("13800000002");
        int demandId = postFromTheMap("围巾", "澳洲羊毛围巾");
        closeAll();
        // while it waits, the page offers the invite code's reward for sharing
        MyBuyDemandActivity waiting = open(MyBuyDemandActivity.class, new Intent(app(), MyBuyDemandActivity.class).putExtra("demandId", demandId));
        // The reward text marks the waiting page as loaded.
        ServerSupport.waitFor(() -> "分享得15元".equals(text(waiting, R.id.my_buy_release_share_text)));
        // The invite code, which the reward offer depends on, has to have been fetched over https.
        assertEquals("https", ServerSupport.server().scheme("/zzht/v1/api/invite/code"));
        assertEquals("等待卖家报价", text(waiting, R.id.base_top_text_title));
        closeAll();

        quote("澳洲羊毛围巾", "199");
        signIn("13800000002");
        MyBuyDemandActivity quoted = open(MyBuyDemandActivity.class, new Intent(app(), MyBuyDemandActivity.class).putExtra("demandId", demandId));
        ListView quotes = (ListView) quoted.findViewById(R.id.my_buy_demand_listview);
        // The 199 quote shows in this page's quote list.
        ServerSupport.waitFor(() -> rowTexts(quotes, R.id.quoted_list_price).contains("报价: ¥ 199.00"));
        // post it again: a new demand waits, the quoted one is closed
        quoted.findViewById(R.id.my_buy_release_bom_btn).performClick();
        // The page now shows the new, unquoted demand: its quote list is empty and the reward is
        // back.
        ServerSupport.waitFor(() -> rowTexts(quotes, R.id.quoted_list_price).isEmpty()
                && "分享得15元".equals(text(quoted, R.id.my_buy_release_share_text)));
        MyBuyDemandListActivity mine = open(MyBuyDemandListActivity.class, new Intent(app(), MyBuyDemandListActivity.class));
        ListView rows = (ListView) mine.findViewById(R.id.demand_listview);
        // More than one row: the new demand and the old one.
        ServerSupport.waitFor(() -> rowTexts(rows, R.id.demand_list_status).size() > 1);
        // Newest first: row 0 is the repost waiting for sellers, row 1 the closed original.
        assertEquals("澳洲羊毛围巾", rowTexts(rows, R.id.demand_list_demand).get(0));
        assertEquals("待接单", rowTexts(rows, R.id.demand_list_status).get(0));
        assertEquals("澳洲羊毛围巾", rowTexts(rows, R.id.demand_list_demand).get(1));
        assertEquals("已关闭", rowTexts(rows, R.id.demand_list_status).get(1));
        // the old demand's page tells it is closed
        MyBuyDemandActivity closed = open(MyBuyDemandActivity.class, new Intent(app(), MyBuyDemandActivity.class).putExtra("demandId", demandId));
        // The old demand's page shows the closed state.
        ServerSupport.waitFor(() -> "交易关闭".equals(text(closed, R.id.my_buy_close_text)));
        assertEquals("我的求购", text(closed, R.id.base_top_text_title));
    }

    @Test
    public void theWaitPageLeftBeforeItsRewardArrivesShowsItWhenOpenedAgain() throws InterruptedException {
        signIn("13800000002");
        int demandId = postFromTheMap("围巾", "澳洲羊毛围巾");
        closeAll();
        // the buyer opens the waiting demand and goes back the moment its page shows, before the sharing reward is in
        // (what the screen has to do is run one step at a time, up to the page showing)
        ActivityController<MyBuyDemandActivity> left = Robolectric.buildActivity(MyBuyDemandActivity.class,
                new Intent(app(), MyBuyDemandActivity.class).putExtra("demandId", demandId)).create().start().resume();
        // Runs the main looper one task at a time until the share text view exists, so the page is
        // left before later tasks such as the reward's arrive; when the looper is idle a short
        // sleep gives background replies time to arrive.
        while (left.get().findViewById(R.id.my_buy_release_share_text) == null) {
            if (ShadowLooper.shadowMainLooper().isIdle()) {
                Thread.sleep(20);
            } else {
                ShadowLooper.shadowMainLooper().runOneTask();
            }
        }
        // Back, then the rest of the lifecycle, while the reward may still be on its way.
        left.get().onBackPressed();
        left.pause().stop().destroy();
        // opened again, the page offers the reward
        MyBuyDemandActivity again = open(MyBuyDemandActivity.class, new Intent(app(), MyBuyDemandActivity.class).putExtra("demandId", demandId));
        // A fresh page for the same demand still shows the reward.
        ServerSupport.waitFor(() -> "分享得15元".equals(text(again, R.id.my_buy_release_share_text)));
    }

    @Test
    public void theSellerFindsHisQuoteAndChangesItsPrice() {
        // customer service asks for a thermos from the want-to-buy tab's form
        signIn("13800000000");
        // The "index" extra 2 opens the want-to-buy tab's form.
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("index", 2));
        ServerSupport.waitFor(() -> text(main, R.id.my_buy_text_sellernum).startsWith("全球"));
        ((EditText) main.findViewById(R.id.my_pay_want)).setText("日本保温杯");
        // Waits for SocialWantBuyTest's tabImageWritten check before releasing the form.
        ServerSupport.waitFor(SocialWantBuyTest::tabImageWritten);
        main.findViewById(R.id.my_pay_release).performClick();
        // The release counts as sent once it starts a screen.
        ServerSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        closeAll();
        // the seller's page leads to the demands he can quote on
        signIn("13800000001");
        MyIsZBActivity seller = open(MyIsZBActivity.class, new Intent(app(), MyIsZBActivity.class));
        seller.findViewById(R.id.myzb_grod_order).performClick();
        // The seller page's grab button leads to the list of demands open for quotes.
        assertEquals(SellerGrobOrederListActivity.class.getName(), shadowOf(seller).getNextStartedActivity().getComponent().getClassName());
        closeAll();
        quote("日本保温杯", "120");

        signIn("13800000001");
        SellerOfferListActivity offers = open(SellerOfferListActivity.class, new Intent(app(), SellerOfferListActivity.class));
        ListView rows = (ListView) offers.findViewById(R.id.seller_offer_listview);
        ServerSupport.waitFor(() -> rowTexts(rows, R.id.demand_list_demand).contains("日本保温杯"));
        int row = rowTexts(rows, R.id.demand_list_demand).indexOf("日本保温杯");
        assertEquals("已报价", rowTexts(rows, R.id.demand_list_status).get(row));
        shadowOf(rows).performItemClick(row);
        SellerOfferDemandActivity mine = open(SellerOfferDemandActivity.class, shadowOf(offers).getNextStartedActivity());
        // The seller's own quote page shows the 120 just quoted.
        ServerSupport.waitFor(() -> text(mine, R.id.seller_offer_demand_price).contains("120.00"));
        assertTrue(text(mine, R.id.seller_offer_demand_name).contains("日本保温杯"));
        // a price of 0 is refused; 95 is taken
        mine.findViewById(R.id.seller_offer_demand_edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.seller_offer_dialog_price)).setText("0");
        edit.findViewById(R.id.seller_offer_dialog_sure).performClick();
        // A price of 0 is refused: the dialog stays open.
        assertTrue(edit.isShowing());
        ((EditText) edit.findViewById(R.id.seller_offer_dialog_price)).setText("95");
        edit.findViewById(R.id.seller_offer_dialog_sure).performClick();
        ServerSupport.waitFor(() -> text(mine, R.id.seller_offer_demand_price).contains("95.00"));
        // The page's demand and price ids, used below to build the push.
        String wantId = mine.getIntent().getStringExtra("wantId");
        String priceId = mine.getIntent().getStringExtra("strPriceId");
        closeAll();

        // a push about the quote, opened while the app runs, opens the quote's page again
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app(), SellerOfferListActivity.class);
        // Placed through the ActivityManager shadow, so the receiver reads this task list.
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // The pushed screen is started from the app context, so the app's queue is emptied first.
        drain();
        // The href carries both ids, e.g. wantId "7" and priceId "12" give "zzht_want_type4_7_12".
        new MyReceiver().onReceive(app(), new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"app\",\"href\":\"zzht_want_type4_" + wantId + "_" + priceId + "\"}"));
        Intent pushed = shadowOf(app()).getNextStartedActivity();
        assertEquals(SellerOfferDemandActivity.class.getName(), pushed.getComponent().getClassName());
        SellerOfferDemandActivity again = open(SellerOfferDemandActivity.class, pushed);
        // The reopened page shows the changed price.
        ServerSupport.waitFor(() -> text(again, R.id.seller_offer_demand_price).contains("95.00"));
    }

    /**
     * Null until the to-ship fragment has made its view; callers poll through waitFor.
     */
    private static ListView toShip(ZBOrderPageActivity2 page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof SellerWaitOrderFragment2 && f.getView() != null) {
                return (ListView) f.getView().findViewById(R.id.wait_pullablelistView);
            }
        }
        return null;
    }

    /**
     * Scans the adapter's items for a SellerOrderAllBean2 with the given id; null when there is no
     * adapter or no match.
     */
    private static SellerOrderAllBean2 sellerOrder(ListView list, int orderId) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof SellerOrderAllBean2 && ((SellerOrderAllBean2) item).getOrderId() == orderId) {
                return (SellerOrderAllBean2) item;
            }
        }
        return null;
    }
}

/*
 * Robolectric tests of the me tab, opened on MainActivity's fifth tab, that compare its labels
 * with counts asked of the server's API directly or with changes a test makes itself. meTab opens
 * the tab and waits for the profile name, so each check starts from loaded server data; closeAll
 * between phases makes the next meTab a fresh screen that reloads. Tests that change the follow
 * state on the server change it back at the end, and the payment test also reads the mall tab's
 * hot list before and after buying. listed calls the orders API with OkHttp, using the signed-in
 * user's id and token, to get the counts the badges should show.
 */
package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.activity.myactivity.AccountDetailActivity;
import com.mirerex.zzht.activity.myactivity.MerchantsActivity;
import com.mirerex.zzht.activity.myactivity.MyCountActivity;
import com.mirerex.zzht.activity.myactivity.RechargeActivity;
import com.mirerex.zzht.activity.myactivity.UserLookMerchantsActivity;
import com.mirerex.zzht.activity.preview.activity.BuyNewOrderAcitvity;
import com.mirerex.zzht.activity.preview.activity.PayListActivity;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.bean.SearchCommRecommedBean;
import com.mirerex.zzht.utils.ui.BackDialog;
import com.pingplusplus.android.PaymentActivity;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The me tab from the server's one state: the seller centre's door, the order badges, the follow count, the balance (and the sales a payment makes). */
@RunWith(RobolectricTestRunner.class)
public class MeStateTest extends ScreenTest {
    private MainActivity meTab(String name) {
        // The "index" extra 4 selects the me tab, and the wait on the name means the profile has
        // loaded before anything else is read.
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("index", 4));
        ServerSupport.waitFor(() -> name.equals(text(main, R.id.tv_name)));
        return main;
    }

    /** How many orders of the signed-in buyer the server lists with this query. */
    private static int listed(String query) {
        // The result is the size of the returned "datas" array, so it is the full count only while
        // all matches come back in this one response asked with amount=100.
        String url = ServerSupport.server().baseUrl() + "/zzht/v1/api/shop/orders/" + MySelfInfo.getInstance().getId() + "?amount=100&" + query;
        Request request = new Request.Builder().url(url)
                .header("Authorization", "Bearer " + MySelfInfo.getInstance().getToken()).build();
        // try-with-resources closes the response after its body has been read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string()).getJSONArray("datas").size();
        } catch (IOException e) {
            // Network failure becomes an AssertionError, so the test fails without the method
            // declaring IOException.
            throw new AssertionError(e);
        }
    }

    private static String badge(Activity a, int id) {
        TextView view = (TextView) a.findViewById(id);
        // A hidden badge reads as "0", so it can be compared with a server count of zero.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "0";
    }

    @Test
    public void theSellerCentreOpensFromTheMeTabForTheSellerOnly() {
        signIn("13800000001");
        MainActivity seller = meTab("真真小店");
        seller.findViewById(R.id.tv_merchants).performClick();
        ServerSupport.waitFor(() -> shadowOf(seller).peekNextStartedActivity() != null);
        // The seller's tap must start MerchantsActivity; the shadow's queue is read after the wait
        // saw an intent there.
        assertEquals(MerchantsActivity.class.getName(), shadowOf(seller).getNextStartedActivity().getComponent().getClassName());
        // Screens are closed before signing in as another account, so the buyer's me tab is not
        // read from the seller's screen.
        closeAll();

        // a buyer who hasn't applied is asked to apply
        signIn("13800000002");
        MainActivity buyer = meTab("海淘买家");
        buyer.findViewById(R.id.tv_to_merchants).performClick();
        // The buyer's tap must show a BackDialog whose top text is the apply prompt str_sqrzms.
        ServerSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BackDialog && ShadowDialog.getLatestDialog().isShowing()
                && app().getString(R.string.str_sqrzms).equals(((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.dia_back_top_text)).getText().toString()));
        // Nothing may have been started, so the buyer is only prompted and never let into the
        // seller centre.
        assertNull(shadowOf(buyer).getNextStartedActivity());
    }

    @Test
    public void theOrderBadgesCountTheBuyersOrdersByState() {
        signIn("13800000002");
        MainActivity main = meTab("海淘买家");
        int shipped = listed("status=2");
        // The badge is awaited first, as it fills in asynchronously, and the other badges are
        // compared once this one matches.
        ServerSupport.waitFor(() -> String.valueOf(shipped).equals(badge(main, R.id.tv_wait_collect_num)));
        // A positive count keeps the check from passing only because a hidden badge and an empty
        // list both read "0".
        assertTrue(shipped > 0);
        assertEquals(String.valueOf(listed("status=0")), badge(main, R.id.tv_to_be_paid));
        assertEquals(String.valueOf(listed("status=1")), badge(main, R.id.tv_wait_deliver_num));
        // The completed badge is compared with orders of status 3 that also have is_comment=0.
        assertEquals(String.valueOf(listed("status=3&is_comment=0")), badge(main, R.id.tv_accomplish_num));
    }

    @Test
    public void theFollowCountFollowsAFollow() {
        signIn("13800000002");
        MainActivity before = meTab("海淘买家");
        ServerSupport.waitFor(() -> text(before, R.id.tv_attention_count).matches("[0-9]+"));
        // The count is read only after the wait sees it all digits, so parseInt gets a number.
        int count = Integer.parseInt(text(before, R.id.tv_attention_count));
        closeAll();

        boolean following = toggleFollow();
        closeAll();
        MainActivity after = meTab("海淘买家");
        // Unfollowing lowers the count and following raises it, for example 5 becomes 4 when the
        // seller was followed before.
        String expected = String.valueOf(following ? count - 1 : count + 1);
        ServerSupport.waitFor(() -> expected.equals(text(after, R.id.tv_attention_count)));
        closeAll();
        // The follow is toggled once more at the end, so the server is left as the test found it.
        toggleFollow();// as it was, for the other tests
    }

    @Test
    public void theMeTabReloadsOnReturnAfterTheTabsWereSwitched() {
        signIn("13800000002");
        MainActivity main = meTab("海淘买家");
        ServerSupport.waitFor(() -> text(main, R.id.tv_attention_count).matches("[0-9]+"));
        int count = Integer.parseInt(text(main, R.id.tv_attention_count));
        // Tapping the mall tab and then the me tab switches tabs away and back before the follow
        // changes.
        main.findViewById(R.id.main_tab_mall).performClick();// to the mall and back
        main.findViewById(R.id.main_tab_my).performClick();
        ShadowLooper.idleMainLooper();

        boolean following = toggleFollow();
        // The first controller holds the MainActivity opened by meTab; its pause and resume stand
        // for returning to the me tab.
        controllers.get(0).pause().resume();// back on the me tab
        String expected = String.valueOf(following ? count - 1 : count + 1);
        ServerSupport.waitFor(() -> expected.equals(text(main, R.id.tv_attention_count)));
        closeAll();
        toggleFollow();// as it was, for the other tests
    }

    /** Follows the seed seller from its page, or unfollows it when followed; gives whether it was followed. */
    private boolean toggleFollow() {
        // The page is for user 10001, which the name check expects to be 真真小店.
        UserLookMerchantsActivity page = open(UserLookMerchantsActivity.class,
                new Intent(app(), UserLookMerchantsActivity.class).putExtra("lookUserId", "10001"));
        ServerSupport.waitFor(() -> "真真小店".equals(text(page, R.id.tv_name)));
        // The state is read from the button's label before the click, so the return value says
        // whether the seller was followed beforehand.
        boolean following = "已关注".equals(text(page, R.id.all2_bom_text_gz));
        page.findViewById(R.id.all2_bom_lin_gz).performClick();
        // The wait ends once the label's 已关注 state is the opposite of before.
        ServerSupport.waitFor(() -> following != "已关注".equals(text(page, R.id.all2_bom_text_gz)));
        return following;
    }

    @Test
    public void anUnpaidRechargeLeavesNoBlankRowInTheStatement() {
        signIn("13800000002");
        MainActivity main = meTab("海淘买家");
        main.findViewById(R.id.tv_recharge).performClick();
        RechargeActivity recharge = open(RechargeActivity.class, shadowOf(main).getNextStartedActivity());
        GridView grid = (GridView) recharge.findViewById(R.id.recharge_gridview);
        ServerSupport.waitFor(() -> grid.getAdapter() != null);
        recharge.findViewById(R.id.recharge_but_zfb_buy).performClick();
        // A one-element array holds the intent, because the lambda can only set an element of a
        // variable it captures, not the variable itself.
        Intent[] found = new Intent[1];// the charge opens the Ping++ screen
        ServerSupport.waitFor(() -> {
            // Each poll takes one intent started for a result off the queue, so intents for other
            // screens are passed over until the payment one comes.
            org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(recharge).getNextStartedActivityForResult();
            if (next != null && PaymentActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
                found[0] = next.intent;
            }
            return found[0] != null;
        });
        Intent pay = found[0];
        // The payment screen is only created, and its result code and intent are sent back to the
        // recharge screen as the payment's answer.
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, pay).create().get();
        shadowOf(recharge).receiveResult(pay, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        closeAll();

        MainActivity again = meTab("海淘买家");
        again.findViewById(R.id.ll_balance).performClick();
        MyCountActivity count = open(MyCountActivity.class, shadowOf(again).getNextStartedActivity());
        count.findViewById(R.id.base_top_text_right).performClick();// 明细
        AccountDetailActivity detail = open(AccountDetailActivity.class, shadowOf(count).getNextStartedActivity());
        ListView list = (ListView) detail.findViewById(R.id.account_detail_pullablelistView);
        // The list is ready once it holds more than its footer, meaning at least one statement
        // row.
        ServerSupport.waitFor(() -> list.getAdapter().getCount() > 1);// rows and the footer
        // The last adapter entry is the footer, so the loop stops before it.
        for (int i = 0; i < list.getAdapter().getCount() - 1; i++) {
            // getView builds each row anew from the adapter, whether or not the list has laid it
            // out.
            View row = list.getAdapter().getView(i, null, list);
            assertTrue("row " + i, ((TextView) row.findViewById(R.id.account_detail_title)).getText().toString().trim().length() > 0);
        }
    }

    /** The sales of these goods in the mall tab's hot list. */
    private int hotSales(String name) {
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        main.findViewById(R.id.main_tab_mall).performClick();
        ShadowLooper.idleMainLooper();
        ListView list = (ListView) main.getSupportFragmentManager().findFragmentByTag("main_tab_1").getView()
                .findViewById(R.id.mall_reco_listview);
        // A count of 3 means the head view plus two hot goods, and the loop below starts at 1 to
        // skip the head view.
        ServerSupport.waitFor(() -> list.getAdapter().getCount() == 3);// the head view and the two hot goods
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            SearchCommRecommedBean goods = (SearchCommRecommedBean) list.getAdapter().getItem(i);
            if (name.equals(goods.getName())) {
                return goods.getSales();
            }
        }
        throw new AssertionError(name + " not in the hot list");
    }

    @Test
    public void aPaymentFromTheBalanceLowersTheBalanceAndShowsInTheTickerAndTheSales() {
        signIn("13800000002");
        MainActivity before = meTab("海淘买家");
        // The balance is read only once it is digits and dots, so parseDouble gets a number.
        ServerSupport.waitFor(() -> text(before, R.id.tv_balan_count).matches("[0-9.]+"));
        double balance = Double.parseDouble(text(before, R.id.tv_balan_count));
        closeAll();
        int sales = hotSales("澳洲羊毛围巾");
        closeAll();

        // the buyer buys the scarf at once and pays its price (goods and express) from the balance
        loadConfig();
        ThreeCommodityDetailsActivity detail = open(ThreeCommodityDetailsActivity.class,
                new Intent(app(), ThreeCommodityDetailsActivity.class).putExtra("type_way", "noyulan")
                        .putExtra("strType", "buycar").putExtra("goodsId", "20001").putExtra("liveId", 0));
        ServerSupport.waitFor(() -> findText(decor(detail), "澳洲羊毛围巾") != null);
        detail.findViewById(R.id.ll_self_bug).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.standard_but_yes2).performClick();
        BuyNewOrderAcitvity confirm = open(BuyNewOrderAcitvity.class, shadowOf(detail).getNextStartedActivity());
        ServerSupport.waitFor(() -> ((TextView) confirm.findViewById(R.id.buy_user_address)).length() > 0
                && findText(decor(confirm), "¥  ") != null);
        // Everything but digits and dots is stripped from the price text, so for example "¥
        // 128.00" parses to 128.00.
        double price = Double.parseDouble(findText(decor(confirm), "¥  ").getText().toString().replaceAll("[^0-9.]", ""));
        confirm.findViewById(R.id.buy_order_but_pay).performClick();
        ServerSupport.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        PayListActivity pay = open(PayListActivity.class, shadowOf(confirm).getNextStartedActivity());
        ServerSupport.waitFor(() -> ((ListView) pay.findViewById(R.id.pay_listview)).getAdapter() != null);
        // The pay button is pressed once the pay list has its adapter, and the payment counts as
        // done when a dialog shows 支付成功.
        pay.findViewById(R.id.pay_but_pay).performClick();
        ServerSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付成功") != null);
        closeAll();

        MainActivity after = meTab("海淘买家");
        // The Locale.ROOT format always gives two decimals with a dot, for example 500.00 less
        // 128.00 gives "372.00".
        String expected = String.format(java.util.Locale.ROOT, "%.2f", balance - price);
        ServerSupport.waitFor(() -> expected.equals(text(after, R.id.tv_balan_count)));
        // the ticker of the orders paid last starts with this one
        ViewGroup ticker = (ViewGroup) after.findViewById(R.id.banner_tv);
        // The price is cast to float before concatenation, so 128.00 is written "128.0" as Float
        // prints it.
        String earned = "来自***地***达人刚刚赚了" + (float) price + "元";
        // The ticker must hold two children, with the sentence for this order in the second
        // child's tv.
        ServerSupport.waitFor(() -> ticker.getChildCount() == 2
                && earned.equals(((TextView) ticker.getChildAt(1).findViewById(R.id.tv)).getText().toString()));
        closeAll();
        // Buying one scarf must raise its sales in the hot list by exactly one.
        assertEquals(sales + 1, hotSales("澳洲羊毛围巾"));
    }
}

/*
 * Drives the user-centre screens of a signed-in buyer under Robolectric against the stub server,
 * and checks what they show against the server's own records. Each test opens a screen from an
 * intent and waits through ServerSupport.waitFor until the server's answer has reached the views.
 * It then clicks, reads the intent that the click started and opens that screen in turn. yuan
 * turns the server's fen amounts into the two-decimal text the screens show. payAndReturn plays
 * back the Ping++ round trip for the recharge test.
 */
package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.activity.myactivity.AccountDetailActivity;
import com.mirerex.zzht.activity.myactivity.MyCountActivity;
import com.mirerex.zzht.activity.myactivity.MyPrivilegeBondActivity;
import com.mirerex.zzht.activity.myactivity.RechargeActivity;
import com.mirerex.zzht.activity.myactivity.bankcard.AddBankCardActivity;
import com.mirerex.zzht.activity.myactivity.bankcard.FillInCardInforActivity;
import com.mirerex.zzht.activity.myactivity.bankcard.MyBankCardActivity;
import com.mirerex.zzht.server.StubServer;
import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The "me" tab and the user's money: user center, account and statement, recharge through Ping++, bank cards. */
@RunWith(RobolectricTestRunner.class)
public class MeTest extends ScreenTest {

    /**
     * The stub server shared through ServerSupport; tests read balances, user ids, SMS codes and
     * request schemes from it to compare with what the screens show.
     */
    private final StubServer server = ServerSupport.server();

    @Before
    public void signIn() {
        // Runs before each test, so every screen below is opened as this buyer, whose balance and
        // statement the assertions read back from the server.
        signIn("13800000002");
    }

    /**
     * Divides fen by 100 and formats with two decimals in the root locale, so the decimal mark is
     * a dot whatever the default locale is; for example 105500 fen gives "1055.00".
     */
    private static String yuan(long fen) {
        return String.format(java.util.Locale.ROOT, "%.2f", fen / 100.0);
    }

    @Test
    public void meTabShowsTheUserAndOpensCoupons() {
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("index", 4));
        // Waiting on the name first means the user-centre answer has been applied, so the id,
        // balance and membership lines read next already hold the server's data.
        ServerSupport.waitFor(() -> "海淘买家".equals(text(main, R.id.tv_name)));
        // The id line is the literal prefix, two spaces, then the server's numeric user id for
        // this phone.
        assertEquals("真真号  " + server.userId("13800000002"), text(main, R.id.tv_user_id));
        assertEquals(yuan(server.balance("13800000002")), text(main, R.id.tv_balan_count));
        assertEquals("开通会员", text(main, R.id.tv_is_vip));

        main.findViewById(R.id.ll_coupons).performClick();
        // getNextStartedActivity takes the intent that the click started; only its target class is
        // checked, and that screen is not opened here.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyPrivilegeBondActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void rechargeIsLeftUnpaidUnlessPingppSaysPaid() {
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("index", 4));
        // The balance is taken in fen before anything is paid and waited for on screen, so both
        // recharge checks can be measured against it.
        long before = server.balance("13800000002");
        ServerSupport.waitFor(() -> yuan(before).equals(text(main, R.id.tv_balan_count)));
        main.findViewById(R.id.tv_recharge).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), next.getComponent().getClassName());
        RechargeActivity recharge = open(RechargeActivity.class, next);
        GridView grid = (GridView) recharge.findViewById(R.id.recharge_gridview);
        ServerSupport.waitFor(() -> grid.getAdapter() != null);
        // The server offers three amounts, and the chosen-price text starts at 50.0, the amount
        // the successful recharge below pays.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("50.0", text(recharge, R.id.recharge_text_ckprice));

        recharge.findViewById(R.id.recharge_but_zfb_buy).performClick();
        // Ping++ has been given no result yet in this test, so the payment comes back unpaid: the
        // cancel dialog shows and the balance text keeps the starting amount.
        payAndReturn(recharge);
        assertEquals("充值取消", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.chongzhi_title)).getText().toString());
        assertEquals("¥ " + yuan(before), text(recharge, R.id.recharge_text_price));

        // Ping++ is told to answer success on its next payment, so the second click should credit
        // the account.
        Pingpp.setNextResult("success");
        recharge.findViewById(R.id.recharge_but_zfb_buy).performClick();
        payAndReturn(recharge);
        // 50 plus the 10% bonus
        assertEquals("¥ " + yuan(before + 5500), text(recharge, R.id.recharge_text_price));
    }

    @Test
    public void accountShowsTheBalanceAndItsStatement() {
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("index", 4));
        ServerSupport.waitFor(() -> "海淘买家".equals(text(main, R.id.tv_name)));
        main.findViewById(R.id.ll_balance).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyCountActivity.class.getName(), next.getComponent().getClassName());
        // Seeds the cached balance with 0.01 so that the wait below ends only once the page shows
        // a different, fetched amount.
        MySelfInfo.getInstance().setPrice(0.01);
        MyCountActivity count = open(MyCountActivity.class, next);
        ServerSupport.waitFor(() -> !"¥ 0.01".equals(text(count, R.id.my_count_balance)));
        // The balance must read "¥ " and a number with exactly two decimals, such as "¥ 1000.00".
        assertTrue(text(count, R.id.my_count_balance).matches("¥ [0-9]+\\.[0-9]{2}"));

        count.findViewById(R.id.base_top_text_right).performClick();// 明细
        next = shadowOf(count).getNextStartedActivity();
        assertEquals(AccountDetailActivity.class.getName(), next.getComponent().getClassName());
        AccountDetailActivity detail = open(AccountDetailActivity.class, next);
        android.widget.ListView list = (android.widget.ListView) detail.findViewById(R.id.account_detail_pullablelistView);
        ServerSupport.waitFor(() -> list.getAdapter().getCount() > 1);// rows and the footer
        List<String> rows = new ArrayList<>();
        // The loop stops one short of the count to skip the footer; each row is built through
        // getView with no recycled view and read as title, a space, then the signed amount.
        for (int i = 0; i < list.getAdapter().getCount() - 1; i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            String title = ((TextView) row.findViewById(R.id.account_detail_title)).getText().toString();
            rows.add(title + " " + ((TextView) row.findViewById(R.id.account_detail_price)).getText());
        }
        // newest first
        assertEquals(java.util.Arrays.asList("订单退款收入 +128.00", "消费支出 -128.00", "充值成功 +1000.00"), rows);
    }

    /** Waits for the charge to open the Ping++ screen and hands its answer back. */
    private void payAndReturn(Activity from) {
        // A one-slot array holds the intent, because the lambda can only capture effectively final
        // locals.
        Intent[] found = new Intent[1];
        ServerSupport.waitFor(() -> {
            // Each poll takes one started-for-result intent; one for another activity is dropped,
            // and polling goes on until a PaymentActivity request turns up.
            org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
            if (next != null && PaymentActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
                found[0] = next.intent;
            }
            return found[0] != null;
        });
        Intent pay = found[0];
        // The Ping++ screen is created from the charge intent, and its result code and data are
        // fed back to the paying screen through receiveResult, which runs that screen's
        // onActivityResult.
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, pay).create().get();
        shadowOf(from).receiveResult(pay, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
    }

    @Test
    public void bankCardIsAddedWithSmsCodeAndDeleted() {
        MyBankCardActivity cards = open(MyBankCardActivity.class, new Intent(app(), MyBankCardActivity.class));
        RecyclerView list = (RecyclerView) cards.findViewById(R.id.recycler_list_view);
        ServerSupport.waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());// only the "add" row

        // A RecyclerView has no child views until it is measured and laid out, so getChildAt(0)
        // would be null without this.
        layout(list);
        list.getChildAt(0).findViewById(R.id.bank_card_add).performClick();
        Intent next = shadowOf(cards).getNextStartedActivity();
        assertEquals(AddBankCardActivity.class.getName(), next.getComponent().getClassName());
        AddBankCardActivity add = open(AddBankCardActivity.class, next);
        ((EditText) add.findViewById(R.id.bank_card_name)).setText("王海淘");
        ((EditText) add.findViewById(R.id.bank_card_tail_number)).setText("6228480000001234");
        ((EditText) add.findViewById(R.id.bank_idcard_tail_number)).setText("310101199001011234");
        add.findViewById(R.id.tv_select_bank).performClick();
        ServerSupport.waitFor(() -> "中国农业银行".equals(text(add, R.id.tv_select_bank)));
        // The bank-type list must have been fetched over https.
        assertEquals("https", server.scheme("/zzht/v1/api/bank/type"));
        add.findViewById(R.id.btn_bank_card_add).performClick();
        next = shadowOf(add).getNextStartedActivity();
        assertEquals(FillInCardInforActivity.class.getName(), next.getComponent().getClassName());

        FillInCardInforActivity fill = open(FillInCardInforActivity.class, next);
        ((EditText) fill.findViewById(R.id.et_fill_in_number)).setText("13800000002");
        fill.findViewById(R.id.tv_get_code).performClick();
        // The code is read from the stub server once it has issued one for this phone, and is
        // typed in as the user would.
        ServerSupport.waitFor(() -> server.smsCode("13800000002") != null);
        ((EditText) fill.findViewById(R.id.fill_in_code_et)).setText(server.smsCode("13800000002"));
        fill.findViewById(R.id.btn_bank_card_next).performClick();
        // Confirming the code finishes this screen and also the add-card screen below it.
        ServerSupport.waitFor(fill::isFinishing);
        assertTrue(add.isFinishing());

        // back on the list it started from, which reloads on resume: the card is there
        controllers.get(0).pause().resume();
        // Two items now, the new card and the add row; the list is laid out again so that its
        // first child is the card.
        ServerSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        layout(list);
        assertEquals("中国农业银行", ((TextView) list.getChildAt(0).findViewById(R.id.bank_card_title)).getText().toString());
        assertEquals("尾号： 1234", ((TextView) list.getChildAt(0).findViewById(R.id.bank_card_tail_number)).getText().toString());

        list.getChildAt(0).findViewById(R.id.bank_card_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Deleting asks for confirmation, and the right-hand button of that dialog confirms; the
        // list then drops back to the add row alone.
        confirm.findViewById(R.id.dig_back_right).performClick();
        ServerSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void inviteCodeGivesTheNewUserCouponsOnce() {
        MyPrivilegeBondActivity coupons = open(MyPrivilegeBondActivity.class, new Intent(app(), MyPrivilegeBondActivity.class));
        android.widget.ListView valid = (android.widget.ListView) coupons.findViewById(R.id.live_fmlist_listview_use);
        ServerSupport.waitFor(() -> valid.getAdapter() != null && valid.getAdapter().getCount() >= 1);
        // The valid list may still be filling when its first row appears, so its count is taken
        // only once it stops changing, giving the +2 check below a stable base.
        int before = settledCount(valid);

        exchange(coupons, "ZZSHOP");// the seller's invite code
        // The first use of the code adds two coupons to the valid list.
        ServerSupport.waitFor(() -> valid.getAdapter().getCount() == before + 2);
        // only once: the second try is refused with a prompt, the list stays
        Dialog first = ShadowDialog.getLatestDialog();
        exchange(coupons, "ZZSHOP");
        // entry is the code dialog that the second exchange opened; waiting for a newer dialog
        // catches the refusal prompt, which must also differ from the last dialog of the first
        // exchange.
        Dialog entry = ShadowDialog.getLatestDialog();
        ServerSupport.waitFor(() -> ShadowDialog.getLatestDialog() != entry);
        assertTrue(ShadowDialog.getLatestDialog() != first);
        assertEquals(before + 2, valid.getAdapter().getCount());
    }

    /** The list's count once two looks half a second apart agree (the list may still be loading). */
    private static int settledCount(android.widget.ListView list) {
        // Starting at -1 means the first read never matches, so at least two reads are taken; for
        // example counts 1, 3, 3 return 3 on the third read.
        int last = -1;
        while (true) {
            int now = list.getAdapter().getCount();
            if (now == last) {
                return now;
            }
            last = now;
            // Half a second of wall time passes through waitFor with a time condition, not a
            // sleep.
            long end = System.currentTimeMillis() + 500;
            ServerSupport.waitFor(() -> System.currentTimeMillis() > end);
        }
    }

    private static void exchange(MyPrivilegeBondActivity coupons, String code) {
        // Opens the exchange dialog, types the code into it and confirms; the caller waits for the
        // result.
        coupons.findViewById(R.id.privilege_bond_exchange).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.privilegebond_exchange_code)).setText(code);
        dialog.findViewById(R.id.privilegebond_exchange_true).performClick();
    }

    private static void layout(RecyclerView list) {
        // Exact specs of 1080 by 1920 give the list a fixed size, so the adapter binds its visible
        // rows and attaches them as children.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}

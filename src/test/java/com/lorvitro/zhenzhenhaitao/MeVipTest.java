/*
 * Walks a non-member from the me tab through the VIP screens to the card's payment, against the
 * stub server under Robolectric. Each step checks and takes the intent the previous screen started
 * (next) and opens it. The activities' private views and lists are reached with ReflectionHelpers.
 * payScreen opens a fresh pay screen from the card for each attempt: a payment through Ping++ that
 * is left unpaid must not grant membership, and a payment from the balance must. After the main
 * tab resumes, it must show the member label and the balance lowered by 99.
 */
package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.ApplyVipActivity;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.activity.VipCardActivity;
import com.mirerex.zzht.activity.VipCardFourActivity;
import com.mirerex.zzht.activity.VipDescActivity;
import com.mirerex.zzht.activity.VipPayActivity;
import com.pingplusplus.android.PaymentActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** VIP: from the me tab to the card and its payment; paid from the balance the user becomes a member. */
@RunWith(RobolectricTestRunner.class)
public class MeVipTest extends ScreenTest {
    /**
     * Runs before each test, so it starts signed in as this non-member account.
     */
    @Before
    public void signIn() {
        signIn("13800000003");
    }

    /**
     * Fails unless an activity was started and it has the expected class. The intent is returned
     * so it can be passed straight to open.
     */
    private static <T extends Activity> Intent next(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Asserts three pay ways and the 99 price label, so each payment attempt starts from a freshly
     * loaded pay screen.
     */
    private VipPayActivity payScreen(VipCardActivity card) {
        card.findViewById(R.id.tv_open).performClick();
        VipPayActivity pay = open(VipPayActivity.class, next(card, VipPayActivity.class));
        ListView ways = (ListView) pay.findViewById(R.id.pay_listview);
        ServerSupport.waitFor(() -> ways.getAdapter() != null);
        assertEquals(3, ways.getAdapter().getCount());
        assertEquals("确认支付 ¥99元", text(pay, R.id.tv_price));
        return pay;
    }

    @Test
    public void membershipPaidFromTheBalanceMarksTheUserAMember() {
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("index", 4));
        ServerSupport.waitFor(() -> "代理小李".equals(text(main, R.id.tv_name)));
        assertEquals("开通会员", text(main, R.id.tv_is_vip));
        // Read right after the name wait. The final check subtracts 99 from this value.
        double balance = Double.parseDouble(text(main, R.id.tv_balan_count));

        main.findViewById(R.id.rl_vip_desc).performClick();
        ApplyVipActivity apply = open(ApplyVipActivity.class, next(main, ApplyVipActivity.class));
        // the screen's head, a header row of its goods list
        TextView saving = ReflectionHelpers.getField(apply, "tv_vip_desc");
        TextView open = ReflectionHelpers.getField(apply, "tv_apply");
        ServerSupport.waitFor(() -> "预计一年为你节省360元".equals(saving.getText().toString())
                && "立即开通".equals(open.getText().toString()));
        List<?> goods = ReflectionHelpers.getField(apply, "allList");// member goods
        // The list is filled after the screen opens, so the test waits until it holds four
        // entries.
        ServerSupport.waitFor(() -> goods.size() == 4);// the goods on sale
        ((android.view.View) ReflectionHelpers.getField(apply, "ll_price")).performClick();
        Intent rights = next(apply, VipCardFourActivity.class);
        // The price entry opens VipCardFourActivity at position 2.
        assertEquals(2, rights.getIntExtra("position", -1));
        assertEquals("会员四大权益", text(open(VipCardFourActivity.class, rights), R.id.tv_title));
        // the savings dialog opens the card
        ((android.view.View) ReflectionHelpers.getField(apply, "ll_vip_desc")).performClick();
        // Idling lets the dialog fragment be added before it is looked up by its tag.
        ShadowLooper.idleMainLooper();
        DialogFragment savings = (DialogFragment) apply.getSupportFragmentManager().findFragmentByTag("VipCardDialogFragment");
        assertEquals("360", ((TextView) ReflectionHelpers.getField(savings, "tv_price")).getText().toString());
        ((TextView) ReflectionHelpers.getField(savings, "tv_open")).performClick();
        VipCardActivity card = open(VipCardActivity.class, next(apply, VipCardActivity.class));
        assertEquals("真真会员年卡", text(card, R.id.tv_card_title));
        assertEquals("需支付：99元", text(card, R.id.tv_price));
        card.findViewById(R.id.tv_vip_question).performClick();
        open(VipDescActivity.class, next(card, VipDescActivity.class));

        // Ping++ leaves it unpaid: no membership
        VipPayActivity pay = payScreen(card);
        ListView ways = (ListView) pay.findViewById(R.id.pay_listview);
        ways.performItemClick(ways.getAdapter().getView(1, null, ways), 1, 1);// 支付宝
        // tv_price is also the pay button on this screen.
        pay.findViewById(R.id.tv_price).performClick();
        Intent[] charge = new Intent[1];
        // Polls the started-for-result intents until one targets PaymentActivity, as in
        // MeTest.payAndReturn.
        ServerSupport.waitFor(() -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(pay).getNextStartedActivityForResult();
            if (started != null && PaymentActivity.class.getName().equals(started.intent.getComponent().getClassName())) {
                charge[0] = started.intent;
            }
            return charge[0] != null;
        });
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, charge[0]).create().get();
        shadowOf(pay).receiveResult(charge[0], shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        // The result from Ping++ is taken as a cancel, shown by a dialog holding str_pay_cancel.
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app().getString(R.string.str_pay_cancel)));

        // from the balance: paid at once
        VipPayActivity paid = payScreen(card);
        // No way is chosen here: paying straight away on the fresh screen pays from the balance
        // and finishes it.
        paid.findViewById(R.id.tv_price).performClick();
        ServerSupport.waitFor(paid::isFinishing);

        // Pausing and resuming the main tab makes it show the new membership.
        controllers.get(0).pause().resume();
        ServerSupport.waitFor(() -> "真真会员".equals(text(main, R.id.tv_is_vip)));
        assertTrue(text(main, R.id.tv_vip_desc).endsWith("会员到期"));
        // The balance drops by the 99 price, formatted to two decimals. For example, 500.00
        // becomes "401.00".
        assertEquals(String.format(java.util.Locale.ROOT, "%.2f", balance - 99), text(main, R.id.tv_balan_count));
    }
}

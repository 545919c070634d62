/*
 * Follows a group buy from start to finish against the test server, signed in as a second account
 * so that it joins the group the buyer account opened. The detail page must show the seeded group
 * and its countdown. The "more" sheet lists it, and joining goes through the size sheet, the
 * confirm page and the payment page, paid from the balance. The success dialog leads to the group
 * success page, and a reopened detail page for the same goods must show no open group. The default
 * time zone is changed before each test and restored after it.
 */
package com.lorvitro.zhenzhenhaitao;

import static com.lorvitro.zhenzhenhaitao.MallListsTest.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import java.util.TimeZone;

import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.PtPaySuccessdActivity;
import com.mirerex.zzht.activity.preview.activity.BuyNewOrderAcitvity;
import com.mirerex.zzht.activity.preview.activity.PayListActivity;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Group buys: the open groups of a goods item, and joining one through the order screens. */
@RunWith(RobolectricTestRunner.class)
public class BuyGroupTest extends ScreenTest {
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void signInAsService() {
        // another buyer than the group's (13800000002's): the customer service account, with its own balance
        signIn("13800000000");
        loadConfig();
        // a buyer at UTC+8: a group's remaining time is a duration, whatever the time zone
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restoreTimeZone() {
        TimeZone.setDefault(zone);
    }

    private static ThreeCommodityDetailsActivity detail() {
        ThreeCommodityDetailsActivity detail = Robolectric.buildActivity(ThreeCommodityDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ThreeCommodityDetailsActivity.class)
                        .putExtra("type_way", "noyulan").putExtra("strType", "buycar").putExtra("goodsId", "20001").putExtra("liveId", 0))
                .setup().get();
        // layout forces the group block to be measured so findText can reach it. Both the goods
        // and the group line must be present before returning.
        ServerSupport.waitFor(() -> MallListsTest.goodsLoaded(detail) && findText(layout(decor(detail)), "正在参与拼团") != null);
        return detail;
    }

    @Test
    public void aGoodsItemsGroupIsListedAndJoiningItFillsIt() {
        ThreeCommodityDetailsActivity detail = detail();
        assertNotNull(findText(decor(detail), "1人正在参与拼团"));
        // the seeded group ends 20 hours after the server's start
        String left = findText(layout(decor(detail)), "剩余时间").getText().toString();
        // Twenty hours after the server started, less the time the tests have taken so far, gives
        // an hour field of 19, for example 19:59:41.
        assertTrue(left, left.matches("剩余时间19:\\d\\d:\\d\\d"));

        // "more": the list of the goods' open groups, from shop/getCohereList
        detail.findViewById(R.id.ll_pt_more).performClick();
        // The sheet is added as a fragment tagged "GoodsDetailPtListFragment", and the wait holds
        // until it is attached.
        ServerSupport.waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("GoodsDetailPtListFragment") != null);
        DialogFragment groups = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("GoodsDetailPtListFragment");
        RecyclerView list = groups.getDialog().findViewById(R.id.recycler);
        // One adapter item, and one child view after layout, make getChildAt(0) below the group's
        // row.
        ServerSupport.waitFor(() -> list.getAdapter().getItemCount() == 1 && layout(groups.getDialog().getWindow().getDecorView()) != null
                && list.getChildCount() == 1);
        assertNotNull(findText(list, "还差1人"));
        list.getChildAt(0).findViewById(R.id.rl).performClick();

        // joining: the size sheet, then the confirm page at the group price (179.00 + 10.00 express)
        ShadowDialog.getLatestDialog().findViewById(R.id.standard_but_yes2).performClick();
        // The join records an intent with ispt set to 1. The assertion reads 0 when the extra is
        // missing.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("ispt", 0));
        BuyNewOrderAcitvity confirm = Robolectric.buildActivity(BuyNewOrderAcitvity.class, next).setup().get();
        ServerSupport.waitFor(() -> ((android.widget.TextView) confirm.findViewById(R.id.buy_user_address)).length() > 0
                && findText(decor(confirm), "189.00") != null);
        confirm.findViewById(R.id.buy_order_but_pay).performClick();
        ServerSupport.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        PayListActivity pay = Robolectric.buildActivity(PayListActivity.class, shadowOf(confirm).getNextStartedActivity()).setup().get();
        ServerSupport.waitFor(() -> ((ListView) pay.findViewById(R.id.pay_listview)).getAdapter() != null);
        // pay_listview having an adapter means the payment ways loaded, so the default way is in
        // place when pay is tapped.
        pay.findViewById(R.id.pay_but_pay).performClick(); // from the balance
        ServerSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付成功") != null);
        // The success dialog's button starts the group success page, which Robolectric records.
        ShadowDialog.getLatestDialog().findViewById(R.id.romptbox_text_bom).performClick();
        Intent success = shadowOf(pay).getNextStartedActivity();
        assertEquals(PtPaySuccessdActivity.class.getName(), success.getComponent().getClassName());

        // the group is full: its page says so, and the goods has no open group left
        PtPaySuccessdActivity done = Robolectric.buildActivity(PtPaySuccessdActivity.class, success).setup().get();
        ServerSupport.waitFor(() -> findText(decor(done), "拼团成功") != null);
        assertNotNull(findText(decor(done), "澳洲羊毛围巾"));
        // Reuses the first detail page's intent, so the same goods is loaded again from the
        // server.
        ThreeCommodityDetailsActivity again = Robolectric.buildActivity(ThreeCommodityDetailsActivity.class, detail.getIntent()).setup().get();
        ServerSupport.waitFor(() -> MallListsTest.goodsLoaded(again));
        assertTrue(findText(layout(decor(again)), "正在参与拼团") == null);
    }
}

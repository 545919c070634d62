/*
 * Covers what the buyer can do once an order has shipped or completed, each test starting from one
 * of the seeded orders. The review test goes from the completed tab of the order page, through the
 * review form, to a goods detail page and its comments page. Each next screen is built from the
 * Intent the previous click recorded. The other two tests open the shipped order's page directly:
 * one follows its logistics query, the other confirms receipt. The tab helper finds a tab's view
 * by the fragment class the order page holds.
 */
package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.myactivity.DeliveryOrderActivity2;
import com.mirerex.zzht.activity.myactivity.LogisticsQueryActivity;
import com.mirerex.zzht.activity.myactivity.OrderPageActivity;
import com.mirerex.zzht.activity.preview.activity.CommodityCommentActivity;
import com.mirerex.zzht.activity.preview.activity.EvaluateActivity;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.fragment.AccomplishFragment2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** After receipt: reviewing a completed order (shown on the goods' pages) and the logistics of a shipped one. */
@RunWith(RobolectricTestRunner.class)
public class BuyReviewTest extends ScreenTest {

    @Before
    public void signInAsBuyer() {
        signIn("13800000002");
        // Unlike the refund test, the config is also loaded before each test.
        loadConfig();
    }

    /** The view of the order tab fragment of this class inside the order page. */
    private static View tab(OrderPageActivity page, Class<?> fragment) {
        // Takes the first attached fragment of the class; its view is null until that fragment has
        // created its views.
        for (android.support.v4.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) {
                return f.getView();
            }
        }
        // Fails the test and names the missing class when the page holds no such fragment.
        throw new AssertionError("no " + fragment.getSimpleName());
    }

    @Test
    public void reviewOfACompletedOrderShowsOnTheGoodsComments() {
        // the seeded completed order 30003 (a cup), not yet reviewed
        Intent orders = new Intent(RuntimeEnvironment.getApplication(), OrderPageActivity.class).putExtra("ordernum", 5);
        // The extra "ordernum" 5 is passed the way the order list passes it; the test then needs
        // the AccomplishFragment2 tab to be among the page's fragments.
        OrderPageActivity page = Robolectric.buildActivity(OrderPageActivity.class, orders).setup().get();
        // tab() runs inside the wait, so the fragment is looked up afresh on each check rather
        // than caught before it is attached.
        ServerSupport.waitFor(() -> findText(tab(page, AccomplishFragment2.class), "去评价") != null);
        findText(tab(page, AccomplishFragment2.class), "去评价").performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(EvaluateActivity.class.getName(), next.getComponent().getClassName());

        EvaluateActivity evaluate = Robolectric.buildActivity(EvaluateActivity.class, next).setup().get();
        ((EditText) evaluate.findViewById(R.id.evaluate_item_edit)).setText("保温一整天，很好用");
        // This layout acts as the submit control; the form finishing is taken as the review being
        // accepted.
        evaluate.findViewById(R.id.evaluate_lin_dom).performClick();
        ServerSupport.waitFor(evaluate::isFinishing);

        // the goods detail shows the newest review; its "more" opens the comments page
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThreeCommodityDetailsActivity.class)
                .putExtra("type_way", "noyulan").putExtra("strType", "buycar")
                .putExtra("goodsId", "20002").putExtra("liveId", 0);
        // goodsId goes in as a String and liveId as an int, the extra types the detail page reads.
        ThreeCommodityDetailsActivity detail = Robolectric.buildActivity(ThreeCommodityDetailsActivity.class, intent).setup().get();
        // The detail page shows only the newest review, so the text appearing here means the
        // review just written is the latest one.
        ServerSupport.waitFor(() -> findText(decor(detail), "保温一整天，很好用") != null);
        detail.findViewById(R.id.comment_more_to).performClick();
        Intent more = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommodityCommentActivity.class.getName(), more.getComponent().getClassName());
        // Built from the recorded Intent, so the comments page gets the goods it was opened for.
        CommodityCommentActivity comments = Robolectric.buildActivity(CommodityCommentActivity.class, more).setup().get();
        ServerSupport.waitFor(() -> findText(decor(comments), "保温一整天，很好用") != null);
    }

    @Test
    public void logisticsOfAShippedOrderShowItsParcel() {
        // the seeded shipped order 30002, sent by SF express, as the order lists open it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeliveryOrderActivity2.class).putExtra("deliveryorder", 30002);
        DeliveryOrderActivity2 order = Robolectric.buildActivity(DeliveryOrderActivity2.class, intent).setup().get();
        ServerSupport.waitFor(() -> findText(decor(order), "澳洲羊毛围巾") != null);
        order.findViewById(R.id.ac_tv_logistics_query).performClick();
        Intent next = shadowOf(order).getNextStartedActivity();
        assertEquals(LogisticsQueryActivity.class.getName(), next.getComponent().getClassName());

        LogisticsQueryActivity logistics = Robolectric.buildActivity(LogisticsQueryActivity.class, next).setup().get();
        // The tracking number is waited for, then the trace line is asserted without waiting: both
        // must come from the same load.
        ServerSupport.waitFor(() -> findText(decor(logistics), "SF1000000002") != null);
        assertNotNull(findText(decor(logistics), "顺丰速运已揽收"));
    }

    @Test
    public void receiptConfirmedOnAShippedOrdersPageClosesIt() {
        // the seeded shipped order 30002: its page's "confirm receipt", then the dialog's confirm
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeliveryOrderActivity2.class).putExtra("deliveryorder", 30002);
        DeliveryOrderActivity2 order = Robolectric.buildActivity(DeliveryOrderActivity2.class, intent).setup().get();
        ServerSupport.waitFor(() -> findText(decor(order), "澳洲羊毛围巾") != null);
        // Opens the confirm-receipt dialog; dialog_sure sends the status change.
        order.findViewById(R.id.delivery_btn_place_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        // The page finishes only after the status update has gone through.
        ServerSupport.waitFor(order::isFinishing);
        // The status request must have been made over https.
        assertEquals("https", ServerSupport.server().scheme("/zzht/v1/api/shop/order/status"));
    }
}

/*
 * Drives a buyer's refund from request to cancellation through the real activities under
 * Robolectric. The signed-in buyer opens a paid order's detail and taps its refund button. The
 * form is then built from the Intent that tap recorded, filled in and submitted. A fresh refund
 * list must show the goods and the amount. Cancelling from that list removes the row, and another
 * fresh list shows the cancelled state. Each screen starts from what the step before it recorded
 * or changed on the server, so the steps only work in this order.
 */
package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.myactivity.RefundActivity2;
import com.mirerex.zzht.activity.myactivity.RefundSQActivity2;
import com.mirerex.zzht.activity.myactivity.WaitPostActivity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Refunds: the buyer asks for a refund on a paid order and finds it among his refunds. */
@RunWith(RobolectricTestRunner.class)
public class BuyRefundTest extends ScreenTest {

    @Before
    public void signInAsBuyer() {
        // Runs before the test, so every request below is made as this buyer; the same number is
        // typed as the refund contact phone.
        signIn("13800000002");
    }

    @Test
    public void refundRequestedOnAPaidOrderIsListedUntilTheBuyerCancelsIt() {
        // the seeded paid order 30001 (two cups), as the order list opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaitPostActivity2.class).putExtra("waitorder", 30001);
        // setup() runs the activity through create, start and resume, but the order arrives
        // asynchronously, hence the wait below.
        WaitPostActivity2 detail = Robolectric.buildActivity(WaitPostActivity2.class, intent).setup().get();
        // Both texts must appear before the click, since findText gives null until the loaded
        // order fills the page.
        ServerSupport.waitFor(() -> findText(decor(detail), "日本保温杯") != null && findText(decor(detail), "申请退款") != null);
        findText(decor(detail), "申请退款").performClick();
        // Robolectric starts no activity on the click; it records the Intent, which is checked
        // here and handed to buildActivity so the form gets the same extras.
        Intent sqIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(RefundSQActivity2.class.getName(), sqIntent.getComponent().getClassName());

        RefundSQActivity2 sq = Robolectric.buildActivity(RefundSQActivity2.class, sqIntent).setup().get();
        // Opens the reason picker and confirms its preselected choice, so the form has a reason
        // set.
        sq.findViewById(R.id.ll_yuanyin).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        findText(picker.getWindow().getDecorView(), "确定").performClick();
        ((EditText) sq.findViewById(R.id.et_amount)).setText("50");
        ((EditText) sq.findViewById(R.id.et_desc)).setText("杯盖有裂纹");
        ((EditText) sq.findViewById(R.id.et_tuikuan_name)).setText("王海淘");
        ((EditText) sq.findViewById(R.id.et_tuikuan_phone)).setText("13800000002");
        // ButterKnife takes one click per main-looper turn
        ShadowLooper.idleMainLooper();
        sq.findViewById(R.id.btn_tuikuan_shenqing).performClick();
        ServerSupport.waitFor(sq::isFinishing);

        // A new list with no extras loads the buyer's refunds from the server, so it includes the
        // request just submitted.
        RefundActivity2 refunds = Robolectric.buildActivity(RefundActivity2.class).setup().get();
        ServerSupport.waitFor(() -> findText(decor(refunds), "日本保温杯") != null);
        // The amount typed as "50" is listed as "50.0".
        ServerSupport.waitFor(() -> findText(decor(refunds), "50.0") != null);

        // the buyer takes the refund back: its row goes, and it is listed as cancelled from then on
        refunds.findViewById(R.id.tv_cancel_refun).performClick();
        // Confirms the cancellation in the dialog that the cancel tap opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.dig_back_right).performClick();
        ServerSupport.waitFor(() -> findText(decor(refunds), "日本保温杯") == null);
        // Another new instance reloads from the server, which proves the cancelled state was
        // stored and is not just local view state.
        RefundActivity2 again = Robolectric.buildActivity(RefundActivity2.class).setup().get();
        ServerSupport.waitFor(() -> findText(decor(again), "已取消退款") != null);
    }
}

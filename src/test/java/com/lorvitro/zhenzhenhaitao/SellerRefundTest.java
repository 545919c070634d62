/*
 * Drives one refund through the app as two signed-in users. The buyer files a refund on received
 * order 30003 and a second request for the same goods is refused; the seller agrees from the
 * refund list and opens its detail; the buyer then sees the agreed state and a balance one higher
 * than before. The helpers read the balance screen, open the order and press its first goods'
 * refund button, and find a list row by visible text. signIn switches the user between stages, and
 * ServerSupport.server().scheme checks that chosen requests used https.
 */
package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.myactivity.AccomplisthActivity2;
import com.mirerex.zzht.activity.myactivity.MyCountActivity;
import com.mirerex.zzht.activity.myactivity.RefundActivity2;
import com.mirerex.zzht.activity.myactivity.RefundSQActivity2;
import com.mirerex.zzht.activity.myactivity.SellerQueRenActivity2;
import com.mirerex.zzht.activity.myactivity.SellerRefundXiangActivity;
import com.mirerex.zzht.activity.myactivity.TuiKuanOrderXiangqing2;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A buyer's refund reaching the seller: one refund list, read by both sides. */
@RunWith(RobolectricTestRunner.class)
public class SellerRefundTest extends ScreenTest {
    /**
     * The price preset here works as a marker: the wait only ends once the screen has written a
     * different value after opening. substring(2) drops the two-character prefix "¥ ", so "¥
     * 12.50" gives 12.5.
     */
    private double balance() {
        MySelfInfo.getInstance().setPrice(0.01);
        MyCountActivity count = open(MyCountActivity.class, new Intent(app(), MyCountActivity.class));
        TextView shown = (TextView) count.findViewById(R.id.my_count_balance);
        ServerSupport.waitFor(() -> !"¥ 0.01".equals(shown.getText().toString()));
        return Double.parseDouble(shown.getText().toString().substring(2));
    }

    /** The received order 30003 (a cup), and a click on its goods' refund button. */
    private AccomplisthActivity2 askRefund() {
        // The order id travels in the "accomplisth" extra.
        AccomplisthActivity2 order = open(AccomplisthActivity2.class,
                new Intent(app(), AccomplisthActivity2.class).putExtra("accomplisth", 30003));
        ListView goods = (ListView) order.findViewById(R.id.my_list_goods_accomplish);
        // The goods load asynchronously, so the test waits for at least one row before clicking.
        ServerSupport.waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() > 0);
        // getView(0, null, goods) builds a fresh, unattached view for position 0; the click still
        // reaches whatever listener the adapter set on the refund button.
        goods.getAdapter().getView(0, null, goods).findViewById(R.id.accomplish_refund).performClick();
        return order;
    }

    /**
     * Depth-first search for a visible TextView whose text contains part. Buttons are TextViews,
     * so their labels count too. Only the TextView's own visibility is checked, not its parents'.
     */
    private static boolean has(View view, String part) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && ((TextView) view).getText().toString().contains(part)) {
            return true;
        }
        // The instanceof test sits in the loop condition, so a view that is not a group runs the
        // loop zero times.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (has(((android.view.ViewGroup) view).getChildAt(i), part)) {
                return true;
            }
        }
        return false;
    }

    /** The row of a list showing both texts, or null. */
    private static View row(ListView list, String first, String second) {
        // Footer views are left out of the count but header views are not. A null adapter skips
        // the loop and returns null, which the callers' waits read as "not yet".
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            // Each call builds a new row view from the adapter's current data, so later calls to
            // row(...) see updated state.
            View row = list.getAdapter().getView(i, null, list);
            if (has(row, first) && has(row, second)) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void aBuyersRefundIsAgreedByTheSellerAndPaidToTheBuyer() {
        signIn("13800000002");
        // The balance is taken before the refund so the last line can compare it with the balance
        // afterwards.
        double balance = balance();
        AccomplisthActivity2 order = askRefund();
        // Asserts that the order detail request went over https.
        assertEquals("https", ServerSupport.server().scheme("/zzht/v1/api/shop/order/30003"));
        // A one-element array lets the lambda below store the intent, because a lambda may only
        // capture effectively final locals.
        Intent[] form = new Intent[1];
        // getNextStartedActivity consumes the intent, so the poll keeps the first non-null one it
        // gets.
        ServerSupport.waitFor(() -> (form[0] = shadowOf(order).getNextStartedActivity()) != null);
        assertEquals(RefundSQActivity2.class.getName(), form[0].getComponent().getClassName());
        RefundSQActivity2 sq = open(RefundSQActivity2.class, form[0]);
        sq.findViewById(R.id.ll_yuanyin).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Closes the reason picker through its confirm button, keeping whatever choice the picker
        // shows.
        findText(picker.getWindow().getDecorView(), "确定").performClick();
        ((EditText) sq.findViewById(R.id.et_amount)).setText("1");
        ((EditText) sq.findViewById(R.id.et_desc)).setText("杯子有划痕");
        ((EditText) sq.findViewById(R.id.et_tuikuan_name)).setText("王海淘");
        ((EditText) sq.findViewById(R.id.et_tuikuan_phone)).setText("13800000002");
        // Runs the tasks queued on the main looper by the clicks and text changes before the form
        // is submitted.
        ShadowLooper.idleMainLooper();
        sq.findViewById(R.id.btn_tuikuan_shenqing).performClick();
        // The form finishing is the sign that the submission was accepted.
        ServerSupport.waitFor(sq::isFinishing);
        // a second refund of the same goods is refused
        askRefund();
        // This time the refund button gives a toast instead of a new form; the test waits for that
        // refusal text.
        ServerSupport.waitFor(() -> "已申请过一次退款".equals(ShadowToast.getTextOfLatestToast()));

        // the seller sees it among the refunds and agrees
        signIn("13800000001");
        SellerQueRenActivity2 refunds = open(SellerQueRenActivity2.class, new Intent(app(), SellerQueRenActivity2.class));
        ListView asked = (ListView) refunds.findViewById(R.id.refund_pullablelistView);
        // The row is matched by goods title and by the amount "¥1.0", which is how the entered "1"
        // shows in the seller's list.
        ServerSupport.waitFor(() -> row(asked, "日本保温杯", "¥1.0") != null);
        row(asked, "日本保温杯", "¥1.0").findViewById(R.id.seller_refund_tongyi_item).performClick();
        // The agree button turning disabled signals that the agreement was processed. row(...) is
        // called again so the check reads fresh data.
        ServerSupport.waitFor(() -> !row(asked, "日本保温杯", "¥1.0").findViewById(R.id.seller_refund_tongyi_item).isEnabled());
        row(asked, "日本保温杯", "¥1.0").findViewById(R.id.seller_refund_allorderto).performClick();
        // Opens the detail from the intent the row's link started.
        SellerRefundXiangActivity sellerDetail = open(SellerRefundXiangActivity.class, shadowOf(refunds).getNextStartedActivity());
        TextView sellerState = (TextView) sellerDetail.findViewById(R.id.seller_refund_wait_order_text_type);
        ServerSupport.waitFor(() -> app().getString(R.string.str_seller_agreed).equals(sellerState.getText().toString()));
        // the address as text, as the order pages print it
        assertEquals("收货地址：上海市浦东新区 世纪大道100号",
                ((TextView) sellerDetail.findViewById(R.id.seller_refund_xiang_accomplish_tv_address)).getText().toString());

        // the buyer's refund detail shows it agreed, and the money is back in the balance
        signIn("13800000002");
        RefundActivity2 mine = open(RefundActivity2.class, new Intent(app(), RefundActivity2.class));
        ListView list = (ListView) mine.findViewById(R.id.refund_pullablelistView);
        // The buyer's list prints the same amount in a different format from the seller's.
        ServerSupport.waitFor(() -> row(list, "日本保温杯", "退款金额：1.0") != null);
        row(list, "日本保温杯", "退款金额：1.0").findViewById(R.id.refund_item_layout).performClick();
        TuiKuanOrderXiangqing2 detail = open(TuiKuanOrderXiangqing2.class, shadowOf(mine).getNextStartedActivity());
        TextView state = (TextView) detail.findViewById(R.id.refund_wait_order_text_type);
        ServerSupport.waitFor(() -> app().getString(R.string.str_seller_agreed).equals(state.getText().toString()));
        // The refund id comes from the detail's "xiangqing" extra, which is 0 when absent.
        assertEquals("https", ServerSupport.server().scheme("/zzht/v1/api/shop/order/refunds/" + detail.getIntent().getIntExtra("xiangqing", 0)));
        assertEquals("收货地址：上海市浦东新区 世纪大道100号", ((TextView) detail.findViewById(R.id.xiang_accomplish_tv_address)).getText().toString());
        // The 0.001 tolerance absorbs rounding from parsing the displayed doubles; for example,
        // 12.5 before must become 13.5.
        assertEquals(balance + 1, balance(), 0.001);
    }
}

/*
 * Checks that tapping a push opens the right screen. In the first test the buyer posts a demand,
 * the seller quotes 88 on it from the grab list, and the buyer taps a push with href zzht_corner.
 * The buyer then finds the quote and a notice for everyone on the notification page, whose back
 * button returns to MainActivity. The second test taps a push for paid order 30001 and expects the
 * screen for orders waiting to ship. tapPushOnMain fakes the running task and calls MyReceiver
 * directly, so the receiver's logic runs without a push service.
 */
package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.activity.NotificationMessagePageActivity;
import com.mirerex.zzht.activity.myactivity.WaitPostActivity2;
import com.mirerex.zzht.activity.mybuy.MyBuyDemandActivity;
import com.mirerex.zzht.activity.mybuy.SellerGrobOrederListActivity;
import com.mirerex.zzht.utils.MyReceiver;

import cn.jpush.android.api.JPushInterface;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The notification messages page, opened from a tapped push: a seller's quote on the buyer's demand is one. */
@RunWith(RobolectricTestRunner.class)
public class SocialNotificationTest extends ScreenTest {

    /** With the app on its main page, taps the push of this href. */
    private void tapPushOnMain(String href) {
        // Builds a single task whose top and base activity are MainActivity, so any task lookup
        // through ActivityManager sees the app on its main page.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app(), MainActivity.class);
        task.baseActivity = task.topActivity;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // Clears earlier starts, so the next started activity read afterwards comes from this tap.
        shadowOf(app()).clearNextStartedActivities();
        // The href is pasted into the JSON unescaped, so it must not contain quotes or
        // backslashes.
        new MyReceiver().onReceive(app(), new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"1\",\"href\":\"" + href + "\"}"));
    }

    @Test
    public void quoteOnMyDemandShowsInTheNotificationsOpenedFromThePush() throws Exception {
        signIn("13800000002");
        // Opens the main page with "index" 2.
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("index", 2));
        ServerSupport.waitFor(() -> text(main, R.id.my_buy_text_sellernum).contains("1"));
        ((EditText) main.findViewById(R.id.my_pay_want)).setText("法国红酒");
        // Waits for SocialWantBuyTest::tabImageWritten before releasing the demand.
        ServerSupport.waitFor(SocialWantBuyTest::tabImageWritten);
        main.findViewById(R.id.my_pay_release).performClick();
        // The demand screen being started is the sign that the release succeeded. Peeking leaves
        // the intent in place.
        ServerSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null
                && MyBuyDemandActivity.class.getName().equals(shadowOf(main).peekNextStartedActivity().getComponent().getClassName()));
        closeAll();

        signIn("13800000001");
        SellerGrobOrederListActivity grab = open(SellerGrobOrederListActivity.class, new Intent(app(), SellerGrobOrederListActivity.class));
        ListView open = (ListView) grab.findViewById(R.id.seller_grob_listview);
        ServerSupport.waitFor(() -> rowTexts(open, R.id.demand_list_demand).contains("法国红酒"));
        // Clicks the row at the position of the demand's text among the row texts.
        shadowOf(open).performItemClick(rowTexts(open, R.id.demand_list_demand).indexOf("法国红酒"));
        Dialog offer = ShadowDialog.getLatestDialog();
        ((EditText) offer.findViewById(R.id.seller_offer_dialog_price)).setText("88");
        offer.findViewById(R.id.seller_offer_dialog_sure).performClick();
        // The quoted demand disappears from the seller's open list.
        ServerSupport.waitFor(() -> !rowTexts(open, R.id.demand_list_demand).contains("法国红酒"));
        closeAll();

        // the buyer, with the app on its main page, taps the push that tells of it
        signIn("13800000002");
        tapPushOnMain("zzht_corner");
        // The receiver starts the page through the application, so the test reads it there.
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertEquals(NotificationMessagePageActivity.class.getName(), started.getComponent().getClassName());

        NotificationMessagePageActivity page = open(NotificationMessagePageActivity.class, started);
        ListView list = (ListView) page.findViewById(R.id.plistview_notification_message);
        ServerSupport.waitFor(() -> rowTexts(list, R.id.notification_message_title).contains("您的求购有新报价"));
        int row = rowTexts(list, R.id.notification_message_title).indexOf("您的求购有新报价");
        // The content at the same row index as the title must name the demand and the price.
        assertTrue(rowTexts(list, R.id.notification_message_content).get(row).contains("「法国红酒」报价 ¥88.00"));
        // the notices everybody gets are listed too
        assertTrue(rowTexts(list, R.id.notification_message_title).contains("冬季海淘节"));
        // back from a push goes to the main page
        page.findViewById(R.id.btn_back_notification_message).performClick();
        // Back from a page opened by a push starts MainActivity with "logType" set to "Logmain2".
        Intent back = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("Logmain2", back.getStringExtra("logType"));
    }

    @Test
    public void pushAboutAPaidOrderOpensTheOrderWaitingForShipping() {
        // the buyer, with the app on its main page, taps the push about its paid order 30001
        signIn("13800000002");
        // The order id is the suffix of the href.
        tapPushOnMain("zzht_order_buy_30001");
        // Waits for any start, then checks that the order was fetched over https and that the
        // started screen is WaitPostActivity2.
        ServerSupport.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals("https", ServerSupport.server().scheme("/zzht/v1/api/shop/order/30001"));
        assertEquals(WaitPostActivity2.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }
}

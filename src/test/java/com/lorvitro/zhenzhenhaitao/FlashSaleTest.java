/*
 * Checks flash sales through LimitedTimePurchaseActivity. The first test covers the sessions in
 * its ViewPager and a reminder: the server counts it, the local LimitedTimeDaoUtils store keeps
 * it, and an alarm is scheduled. The alarm's receiver then posts a notice that reopens the sale.
 * The second test buys from a running session through the goods detail, order confirmation and the
 * unpaid order. It checks that the sold count changes and that it returns after the order is
 * cancelled. Every screen comes fresh from sale(), and drawn() lets its lists lay out before text
 * is searched.
 */
package com.lorvitro.zhenzhenhaitao;

import static com.lorvitro.zhenzhenhaitao.MallListsTest.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.LimitedTimePurchaseActivity;
import com.mirerex.zzht.utils.LimitedTimeDaoUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** Flash sales: the sessions and their goods, a reminder stored with its alarm, the alarm's notice opening the sale. */
@RunWith(RobolectricTestRunner.class)
public class FlashSaleTest extends ScreenTest {

    @Before
    public void signInAsBuyer() {
        signIn("13800000002");
        loadConfig();
    }

    private static LimitedTimePurchaseActivity sale() {
        Application app = RuntimeEnvironment.getApplication();
        // as the reminder's notification opens it
        Intent intent = new Intent(app, LimitedTimePurchaseActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Each call builds a new activity, so later checks see data loaded from the server again
        // rather than the state held by an earlier screen.
        return Robolectric.buildActivity(LimitedTimePurchaseActivity.class, intent).setup().get();
    }

    /** The screen after its next frames: the lists lay out their rows. */
    private static View drawn(android.app.Activity screen) {
        // Advances the main looper by 50 ms so delayed posts run; layout then measures the decor
        // so list rows exist for findText.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        return layout(decor(screen));
    }

    @Test
    public void aSessionListsItsGoodsAndAReminderRaisesTheNoticeThatOpensTheSale() {
        Application app = RuntimeEnvironment.getApplication();
        LimitedTimePurchaseActivity sale = sale();
        ViewPager pages = sale.findViewById(R.id.limited_time_viewpager);
        // the running session first, with its goods at the sale price
        ServerSupport.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2
                && findText(drawn(sale), "日本保温杯") != null);
        // Two pages means a running and an upcoming session came back, and the pager must start on
        // the running one.
        assertEquals(0, pages.getCurrentItem());
        assertNotNull(findText(decor(sale), "¥68.00"));
        assertNotNull(findText(decor(sale), "去抢购"));

        // the next session: its goods wait for reminders
        pages.setCurrentItem(1);
        // The upcoming session's rows appear only after the page change is drawn, so each poll
        // draws again.
        ServerSupport.waitFor(() -> findText(drawn(sale), "提醒我") != null);
        assertNotNull(findText(decor(sale), "3人已设置提醒"));
        // The click at once switches the row to its cancel text and raises the shown count from 3
        // to 4.
        findText(decor(sale), "提醒我").performClick();
        assertNotNull(findText(decor(sale), "取消提醒"));
        assertNotNull(findText(decor(sale), "4人已设置提醒"));
        LimitedTimeDaoUtils dao = new LimitedTimeDaoUtils(app);
        // Exactly one reminder is stored locally under 71002 after that single click.
        assertEquals(1, dao.queryGoodsBuytimeId(71002).size());
        // the server counts it: the page opened again shows 4
        LimitedTimePurchaseActivity again = sale();
        ViewPager pages2 = again.findViewById(R.id.limited_time_viewpager);
        ServerSupport.waitFor(() -> pages2.getAdapter() != null && pages2.getAdapter().getCount() == 2);
        pages2.setCurrentItem(1);
        // A new screen reloading from the server shows 4, so the count was saved on the server and
        // not only in the row.
        ServerSupport.waitFor(() -> findText(drawn(again), "4人已设置提醒") != null);

        // the alarm, three minutes before the start: its notice opens the sale and the reminder is spent
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The reminder's alarm is the next scheduled one. Its saved intent is handed straight to
        // AlarmReceiver instead of waiting for the time.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        new com.mirerex.zzht.utils.AlarmReceiver().onReceive(app, fired);
        // After the receiver runs, no reminder under 71002 remains, and the notice is posted with
        // 71002 as its id.
        assertTrue(dao.queryGoodsBuytimeId(71002).isEmpty());
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notice = shadowOf(notices).getNotification(71002);
        assertNotNull(notice);
        Intent opens = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(LimitedTimePurchaseActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void aRunningSaleSellsAtItsPriceFromItsOwnStock() {
        Application app = RuntimeEnvironment.getApplication();
        LimitedTimePurchaseActivity sale = sale();
        ViewPager pages = sale.findViewById(R.id.limited_time_viewpager);
        ServerSupport.waitFor(() -> pages.getAdapter() != null && findText(drawn(sale), "去抢购") != null);
        // The sold text is captured before buying, as the baseline for both later comparisons.
        String soldBefore = findText(decor(sale), "已售").getText().toString();
        findText(decor(sale), "去抢购").performClick();
        Intent next = shadowOf(sale).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("isTime", false));

        com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity detail =
                Robolectric.buildActivity(com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity.class, next).setup().get();
        // Both the goods data and the sale's buy text must be present before the buy row is
        // clicked.
        ServerSupport.waitFor(() -> MallListsTest.goodsLoaded(detail) && findText(decor(detail), "立刻抢购") != null);
        detail.findViewById(R.id.ll_self_bug).performClick();
        // The spec dialog is confirmed as it opens, with whatever it shows selected.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.standard_but_yes2).performClick();
        Intent confirmIntent = shadowOf(detail).getNextStartedActivity();
        assertTrue(confirmIntent.getBooleanExtra("isTime", false));
        com.mirerex.zzht.activity.preview.activity.BuyNewOrderAcitvity confirm =
                Robolectric.buildActivity(com.mirerex.zzht.activity.preview.activity.BuyNewOrderAcitvity.class, confirmIntent).setup().get();
        // the default address, and the sale price (68.00, no express) from the sale preview
        ServerSupport.waitFor(() -> ((android.widget.TextView) confirm.findViewById(R.id.buy_user_address)).length() > 0
                && findText(decor(confirm), "¥  68.00") != null);
        // Paying creates the order, and the orderId extra of the screen started next identifies
        // it.
        confirm.findViewById(R.id.buy_order_but_pay).performClick();
        ServerSupport.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        String orderId = shadowOf(confirm).getNextStartedActivity().getStringExtra("orderId");
        // Opens that unpaid order by id with strType order.
        com.mirerex.zzht.activity.myactivity.WaitPayActivity order = Robolectric.buildActivity(com.mirerex.zzht.activity.myactivity.WaitPayActivity.class,
                new Intent(app, com.mirerex.zzht.activity.myactivity.WaitPayActivity.class).putExtra("wait_pay_id", orderId).putExtra("strType", "order"))
                .setup().get();
        android.widget.TextView total = order.findViewById(R.id.wait_pay_text_gongjiprice);
        ServerSupport.waitFor(() -> total.length() > 0);
        // Every character except digits and dots is stripped, so a currency sign or label around
        // the total does not matter; the rest must be 68.0.
        assertEquals("68.0", total.getText().toString().replaceAll("[^0-9.]", ""));

        // the sale's own stock went down: more of it is sold
        LimitedTimePurchaseActivity again = sale();
        ServerSupport.waitFor(() -> findText(drawn(again), "已售") != null);
        // Only requires the sold text to differ from the baseline, not to reach a particular
        // number.
        assertTrue(soldBefore + " then " + findText(decor(again), "已售").getText(),
                !soldBefore.equals(findText(decor(again), "已售").getText().toString()));
        MallListsTest.cancel(order, "不想买了"); // the sale's stock comes back
        LimitedTimePurchaseActivity after = sale();
        // After cancelling, a fresh sale screen must show the baseline again; a missing label
        // reads as empty, so polling continues.
        ServerSupport.waitFor(() -> soldBefore.equals(String.valueOf(findText(drawn(after), "已售") == null ? "" : findText(decor(after), "已售").getText())));
    }
}

/*
 * Exercises the ways into the app that do not start from its own menus, plus the feedback form.
 * These entries are a JPush notification broadcast, the flash-sale alarm firing its PendingIntent,
 * ARouter routes with their login interceptor, and a message from a BridgeWebView page. Screens
 * are started and clicked through a LoginTest.Screens helper, which tracks them so tearDown can
 * destroy them after every test. Most assertions read Robolectric's record of started activities,
 * toasts and notifications, so each entry is checked by the intent or notice it produces.
 */
package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.BuyCarActivity;
import com.mirerex.zzht.activity.LimitedTimePurchaseActivity;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.activity.main.SpecialActivity;
import com.mirerex.zzht.activity.myactivity.FeedbackActivity;
import com.mirerex.zzht.activity.preview.activity.ADShowActivity;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.utils.ARouterUtils;
import com.mirerex.zzht.utils.AlarmManagerUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.views.LoginActivity;

import cn.jpush.android.api.JPushInterface;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Feedback, and what Android or a page calls into the app: push, the flash-sale alarm, routes, the page bridge. */
@RunWith(RobolectricTestRunner.class)
public class EntryPointsTest extends ScreenTest {

    /**
     * A new helper per test instance; it records the activities it starts, so destroyAll knows
     * what to close.
     */
    private final LoginTest.Screens screens = new LoginTest.Screens();

    @After
    public void tearDown() {
        // Destroys every screen this test started through the helper before the next test runs.
        screens.destroyAll();
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() {
        signIn("13800000002");
        // Opened with index 4, the extra that puts the main screen on the tab holding the feedback
        // row clicked next.
        MainActivity main = screens.start(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("index", 4));
        screens.click(main, R.id.ll_feedback);
        FeedbackActivity feedback = screens.start(FeedbackActivity.class, shadowOf(main).getNextStartedActivity());

        ((EditText) feedback.findViewById(R.id.feedback_et_content)).setText("   ");
        // Content of only spaces is refused: the toast asks for content and the screen stays open,
        // so blank text counts as empty.
        screens.click(feedback, R.id.feedback_tv_accomplish);
        assertEquals(app().getString(R.string.str_please_input_tucao_content_g), ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.feedback_et_content)).setText("希望多些日本直邮的商品");
        screens.click(feedback, R.id.feedback_tv_accomplish);
        // A real text is sent to the server. The screen finishing and then the success toast show
        // that it was accepted.
        ServerSupport.waitFor(feedback::isFinishing);
        assertEquals(app().getString(R.string.str_tucao_successed_g), ShadowToast.getTextOfLatestToast());
    }

    /** A push notification tapped while the app runs in front (its task is on top). */
    private static Intent tapPush(String extras) {
        // Installs a single running task on the shadow ActivityManager, with MainActivity of this
        // package as its top activity, before the broadcast is sent.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName("com.lorvitro.zhenzhenhaitao", MainActivity.class.getName());
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        push.addCategory("com.lorvitro.zhenzhenhaitao");
        // The extras are one JSON string. Its type and href decide the screen, as the assertions
        // in aPushOpensTheScreenItsTypeNames show.
        push.putExtra(JPushInterface.EXTRA_EXTRA, extras);
        app().sendBroadcast(push);
        // The broadcast is handled on the main looper, so the looper is idled before the started
        // activity is read.
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity also removes the intent from the Application's queue, so a second
        // tap reads only its own screen.
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertNotNull("the push opened nothing", opened);
        return opened;
    }

    @Test
    public void aPushOpensTheScreenItsTypeNames() {
        signIn("13800000002");
        // A webview push: href becomes the url extra, name becomes the title, and the signed-in
        // token is passed along.
        Intent page = tapPush("{\"type\":\"webview\",\"href\":\"http://127.0.0.1/html/ad.html\",\"name\":\"冬季海淘节\"}");
        assertEquals(ADShowActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/html/ad.html", page.getStringExtra("url"));
        assertEquals("冬季海淘节", page.getStringExtra("title"));
        assertEquals(MySelfInfo.getInstance().getToken(), page.getStringExtra("token"));

        // An app push: the goods id is the part of href after the goods prefix, here 20001, and
        // strType JPUSH marks where the detail was opened from.
        Intent goods = tapPush("{\"type\":\"app\",\"href\":\"zzht_goods_20001\"}");
        assertEquals(ThreeCommodityDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("20001", goods.getStringExtra("goodsId"));
        assertEquals("JPUSH", goods.getStringExtra("strType"));
    }

    @Test
    public void theFlashSaleAlarmNotifiesAndOpensTheFlashSale() {
        // Sets an alarm one minute ahead with 7 and "2". The test later finds the notice under id
        // 7 with a text holding the count 2.
        AlarmManagerUtil.setAlarm(app(), System.currentTimeMillis() + 60_000, 7, "2", 0);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        try {
            // Sending the alarm's PendingIntent delivers its broadcast as if the time had come. A
            // cancelled PendingIntent throws a checked exception, which becomes an assertion
            // failure.
            alarm.operation.send();
        } catch (android.app.PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper();
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notice = shadowOf(notifications).getNotification(7);
        assertNotNull(notice);
        assertEquals("您有2个秒杀提醒，快去看看吧！", shadowOf(notice).getContentText().toString());
        // The notice's content intent is read without sending it, and must target the flash-sale
        // screen.
        Intent opens = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(LimitedTimePurchaseActivity.class.getName(), opens.getComponent().getClassName());
    }

    /**
     * ARouter keeps the Application it was first initialised with (once per JVM, as in a real process);
     * Robolectric makes a new Application for each test, so the router is pointed at this one.
     */
    private static void routerOnThisApplication() {
        try {
            // Replaces the static mContext field of ARouter's internal _ARouter class. A missing
            // class or field fails the test as an IllegalStateException.
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            // The field is static, so the target object passed to set is null.
            context.set(null, app());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void aRouteOpensItsScreenAndSignedOutTheInterceptorSendsToLogin() {
        signIn("13800000002");
        MainActivity main = screens.start(MainActivity.class, new Intent(app(), MainActivity.class));
        // Called after MainActivity has started and before any route is taken, so navigation
        // resolves against this test's Application.
        routerOnThisApplication();
        // With a token set, the cart route passes the interceptor. The route completes
        // asynchronously, so it is polled with peek, which leaves the intent queued.
        ARouterUtils.onIntent(ARouterUtils.BUYCARACTIVITY);
        ServerSupport.waitFor(() -> {
            Intent next = shadowOf(app()).peekNextStartedActivity();
            return next != null && BuyCarActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // Removes the cart intent from the queue, so the final check sees only what the second
        // route starts.
        shadowOf(app()).getNextStartedActivity();

        // An empty token counts as signed out for the interceptor.
        MySelfInfo.getInstance().setToken("");
        ARouterUtils.onIntent(ARouterUtils.MYBUY_DEMANDLIST);
        // The login screen is started from the main screen, not the Application. Its intent is
        // therefore queued on main, and nothing reaches the Application's queue.
        ServerSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shadowOf(app()).peekNextStartedActivity() == null);
    }

    @Test
    public void aPagesBridgeCallOpensTheScreenItNames() {
        signIn("13800000002");
        // Opened with the url, title and token extras a webview push passes, pointing at a page on
        // the local server.
        SpecialActivity special = screens.start(SpecialActivity.class, new Intent(app(), SpecialActivity.class)
                .putExtra("url", "http://127.0.0.1/html/special/winter.html").putExtra("title", "冬季海淘节")
                .putExtra("token", MySelfInfo.getInstance().getToken()));
        BridgeWebView page = (BridgeWebView) special.findViewById(R.id.ad_webview);
        // handleMessage returns true for the testObjcCallback handler. An app-inner link named
        // goods_detail_20002 opens the detail for goods 20002.
        assertTrue(page.handleMessage("testObjcCallback",
                "{\"detailData\":{\"linkType\":\"app-inner\",\"name\":\"goods_detail_20002\",\"title\":\"日本保温杯\"}}", null));
        ShadowLooper.idleMainLooper();
        Intent goods = shadowOf(special).getNextStartedActivity();
        assertEquals(ThreeCommodityDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("20002", goods.getStringExtra("goodsId"));

        // An outer link is refused with the not-supported toast and starts no screen.
        page.handleMessage("testObjcCallback", "{\"detailData\":{\"linkType\":\"outer\",\"name\":\"goods_detail_20002\"}}", null);
        ShadowLooper.idleMainLooper();
        assertEquals(app().getString(R.string.str_not_support), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(special).getNextStartedActivity() == null);
    }
}

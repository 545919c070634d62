/*
 * Covers the start of the app: the Application pointing its hosts at the test server, where the
 * splash routes after its count-down, the first-run guide, a signed-in cold start, a deep link
 * handed on through EventBus, and the Application's list of open screens. setUp gives every test
 * the same start: IM logged out, cached user cleared, guide marked seen and un_loign false. Tests
 * that need something else change it themselves. nextAfterSplash moves looper time past the splash
 * delay and then waits for a started intent, since routing may wait on server answers.
 */
package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.QavsdkApplication;
import com.blankj.utilcode.util.SPUtils;
import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.GuidePageActivity;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.bean.HAppBean;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.tencent.TIMManager;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.views.LoginActivity;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** The start: the Application, the launcher (splash), the first-run guide, and where they lead. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends ScreenTest {

    @Before
    public void setUp() {
        // the IM session lives in the process; a cold start begins signed out of IM
        TIMManager.getInstance().logout(null);
        // Runs whatever the logout posted, so the signed-out state is in place before the cache is
        // cleared and the test begins.
        ShadowLooper.idleMainLooper();
        MySelfInfo.getInstance().clearCache(app());
        SPUtils.getInstance("ZzhtShare_other").put("is_showed_guide", true);
        // Starting from false lets the signed-out test see the splash set it.
        SPUtils.getInstance("ZzhtShare_other").put("un_loign", false);
    }

    /** Starts the manifest's launcher activity the way the system does. */
    private Activity launch(Intent intent) throws Exception {
        // Builds whatever class the intent names and runs create, start and resume through setup.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private Intent launcherIntent() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertNotNull("the manifest names a launcher", intent);
        return intent;
    }

    /** Lets the splash's 3 s count-down run out and returns the next screen started. */
    private Intent nextAfterSplash() {
        // 3500 ms covers the 3 s count-down with half a second to spare.
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        final ShadowApplication shadowApp = shadowOf(app());
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda stores it in the
        // one-element array; calling it a second time would give the next one or null.
        ServerSupport.waitFor(() -> (next[0] = shadowApp.getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void applicationPointsTheHostsAtTheServerStandIn() {
        assertTrue(app() instanceof QavsdkApplication);
        String base = ServerSupport.server().baseUrl();
        assertEquals(base, ZzhtConstants.ZZHTHTTP);
        assertEquals(base.substring("http://".length()), ZzhtConstants.ZZHTWAI);
        // Endpoint constants are built on the same base, so a want-to-buy post goes to the test
        // server.
        assertEquals(base + "/zzht/v1/api/wantbuy/create", ZzhtConstants.WANTBUY);
        assertFalse(ZzhtConstants.ZZHTHTTPS.contains("203.0.113.10"));
    }

    @Test
    public void signedOutSplashLeadsToLogin() throws Exception {
        Activity splash = launch(launcherIntent());
        assertTrue(splash instanceof SplaActivity);

        Intent next = nextAfterSplash();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Routing to login stores un_loign as true, where setUp had set it false.
        assertTrue(SPUtils.getInstance("ZzhtShare_other").getBoolean("un_loign"));
    }

    @Test
    public void firstRunShowsTheGuideWhichLeadsOnToLogin() throws Exception {
        // Overrides setUp's value for this test only.
        SPUtils.getInstance("ZzhtShare_other").put("is_showed_guide", false);
        launch(launcherIntent());

        Intent next = nextAfterSplash();
        assertEquals(GuidePageActivity.class.getName(), next.getComponent().getClassName());
        GuidePageActivity guide = (GuidePageActivity) launch(next);
        // Checked before any tap: opening the guide is enough for it to be recorded as seen.
        assertTrue(SPUtils.getInstance("ZzhtShare_other").getBoolean("is_showed_guide"));

        guide.findViewById(R.id.bt_launch_main).performClick();
        Intent login = shadowOf(app()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void signedInColdStartGoesStraightToMain() throws Exception {
        signIn("13800000002");
        String id = MySelfInfo.getInstance().getId();
        assertEquals(String.valueOf(ServerSupport.server().userId("13800000002")), id);
        // the process ends: the IM session goes, the stored sign-in stays
        TIMManager.getInstance().logout(null);
        ShadowLooper.idleMainLooper();
        // Drops screens started during the sign-in, so nextAfterSplash sees only what the splash
        // starts.
        shadowOf(app()).clearNextStartedActivities();

        launch(launcherIntent());
        Intent next = nextAfterSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The IM login user is the stored id again, so the splash signed in to IM from the stored
        // sign-in.
        assertEquals("the splash signed in to IM again", id, TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void deepLinkQueryIsHandedOnAsStickyEvent() throws Exception {
        // Clears any sticky event left by an earlier test, so the check below sees only this
        // launch's.
        EventBus.getDefault().removeStickyEvent(HAppBean.class);
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("zzht://open?detailData=1"));
        // Resolving the implicit VIEW intent checks that the manifest sends the link to the
        // splash; setClassName then makes it explicit for launch, which needs a component.
        ResolveInfo info = app().getPackageManager().resolveActivity(view, 0);
        assertNotNull("the manifest takes the link", info);
        assertEquals(SplaActivity.class.getName(), info.activityInfo.name);
        view.setClassName(app(), info.activityInfo.name);

        launch(view);
        HAppBean bean = EventBus.getDefault().getStickyEvent(HAppBean.class);
        assertNotNull(bean);
        // The event carries the URI's query without the question mark.
        assertEquals("detailData=1", bean.getData());
        EventBus.getDefault().removeStickyEvent(HAppBean.class);
    }

    @Test
    public void exitApplicationFinishesTrackedScreensWithoutEndingTheProcess() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        Activity b = Robolectric.buildActivity(Activity.class).setup().get();
        QavsdkApplication.addActivity(a);
        QavsdkApplication.addActivity(b);
        // Adding b twice and removing it once checks that removeActivity takes out a single entry,
        // not every copy.
        QavsdkApplication.addActivity(b);
        QavsdkApplication.removeActivity(b);
        assertEquals("one of b's two entries is left", b, QavsdkApplication.getTopActivity());

        QavsdkApplication.exitApplication();
        assertTrue(a.isFinishing());
        assertTrue(b.isFinishing());
        // After exit no tracked screen is left, yet the Application context stays set, since the
        // process goes on.
        assertNull(QavsdkApplication.getTopActivity());
        assertEquals(app().getApplicationContext(), QavsdkApplication.getContext());
    }
}

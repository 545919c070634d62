/*
 * Drives the login screens the way a user does and checks the outcome. A correct password finishes
 * both screens, starts the main screen, logs the IM user in and stores the user id. A wrong
 * password or an empty phone number leaves the user on the login screens, with a toast. Screens
 * keeps every ActivityController it starts so that destroyAll can tear them down after each test.
 * Its helpers idle the main looper after each start and click, so posted work runs before the next
 * step.
 */
package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.tencent.TIMManager;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.views.LoginActivity;
import com.tencent.qcloud.suixinbo.views.LoginActivity2;
import com.tencent.qcloud.suixinbo.views.fragments.InputPhoneFragment;
import com.tencent.qcloud.suixinbo.views.fragments.LoginByPswFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Signing in: the login screens, LoginHelper and MySelfInfo against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ScreenTest {

    /**
     * The class is compared by name against the started intents.
     */
    static final String MAIN = "com.mirerex.zzht.activity.MainActivity";
    /** A seeded account of the server stand-in. */
    private static final String PHONE = "13800000002";
    private static final String PASSWORD = "buyer123";

    /**
     * One per test instance; destroyScreens tears down every activity it started.
     */
    private final Screens screens = new Screens();

    @After
    public void destroyScreens() {
        screens.destroyAll();
    }

    @Test
    public void passwordLoginReachesMainAndKeepsTheUser() {
        LoginActivity login = screens.openLogin();
        LoginActivity2 login2 = screens.openPasswordLogin(login);

        screens.loginByPassword(login2, PHONE, PASSWORD);
        // The password screen finishing itself is taken as the sign that login succeeded.
        ServerSupport.waitFor(login2::isFinishing);

        // The main screen's intent is read from the first login screen's record, and that screen
        // must be finishing as well.
        Intent main = shadowOf(login).getNextStartedActivity();
        assertNotNull(main);
        assertEquals(MAIN, main.getComponent().getClassName());
        assertTrue(login.isFinishing());
        // The IM login user and the stored ZzMyId must both equal this phone's user id, as
        // ServerSupport's server gives it, in string form.
        String id = String.valueOf(ServerSupport.server().userId(PHONE));
        assertEquals(id, TIMManager.getInstance().getLoginUser());
        assertEquals(id, app().getSharedPreferences("ZzhtShare", Context.MODE_PRIVATE).getString("ZzMyId", ""));
        assertTrue(MySelfInfo.getInstance().isLog());
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity login = screens.openLogin();
        LoginActivity2 login2 = screens.openPasswordLogin(login);

        screens.loginByPassword(login2, PHONE, "not-the-password");
        // Polls until the toast shows the refusal text.
        ServerSupport.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(login2.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        // No user is kept: MySelfInfo's id stays empty.
        assertEquals("", MySelfInfo.getInstance().getId());
    }

    @Test
    public void emptyPhoneIsRefused() {
        LoginActivity login = screens.openLogin();
        screens.click(login, R.id.tv_login);
        // Starts the phone-login screen from the recorded intent without moving to the password
        // step, so the phone step stays shown.
        LoginActivity2 login2 = screens.start(LoginActivity2.class, shadowOf(login).getNextStartedActivity());

        screens.click(login2, R.id.bt_phone_confirm);

        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Still one fragment, so the phone step did not move on.
        assertEquals(1, login2.getSupportFragmentManager().getFragments().size());
    }

    /** Starts, drives and closes the app's screens the way a user does. */
    static class Screens {
        /**
         * Kept in start order for destroyAll.
         */
        private final List<ActivityController<?>> controllers = new ArrayList<>();

        <T extends Activity> T start(Class<T> cls, Intent intent) {
            // setup() runs the activity through creation to resumed and visible; idling afterwards
            // runs the tasks it posted.
            ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
            controllers.add(controller);
            ShadowLooper.shadowMainLooper().idle();
            return controller.get();
        }

        void click(Activity activity, int id) {
            View view = activity.findViewById(id);
            assertNotNull("no view " + id, view);
            // performClick returns false when the view has no click listener, which fails the
            // test.
            assertTrue(view.performClick());
            ShadowLooper.shadowMainLooper().idle();
        }

        void click(Fragment fragment, int id) {
            assertTrue(fragment.getView().findViewById(id).performClick());
            ShadowLooper.shadowMainLooper().idle();
        }

        /**
         * Sets the text without idling; the click that follows does the idling.
         */
        void type(Fragment fragment, int id, String text) {
            ((EditText) fragment.getView().findViewById(id)).setText(text);
        }

        /** The (last added) fragment of this class in the activity. */
        <F extends Fragment> F fragment(FragmentActivity activity, Class<F> cls) {
            // Keeps the last match when several fragments of the class are present, and fails the
            // test when there is none.
            F found = null;
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (cls.isInstance(f)) {
                    found = cls.cast(f);
                }
            }
            assertNotNull("no " + cls.getSimpleName(), found);
            return found;
        }

        /** The login screen as the splash opens it for a signed-out user (it sets un_loign first). */
        LoginActivity openLogin() {
            // Written to the ZzhtShare_other preferences before start.
            SPUtils.getInstance("ZzhtShare_other").put("un_loign", true);
            return start(LoginActivity.class, null);
        }

        /** Login screen → phone login → the password login step. */
        LoginActivity2 openPasswordLogin(LoginActivity login) {
            click(login, R.id.tv_login);
            Intent intent = shadowOf(login).getNextStartedActivity();
            assertEquals(LoginActivity2.class.getName(), intent.getComponent().getClassName());
            LoginActivity2 login2 = start(LoginActivity2.class, intent);
            // The password tip must bring in LoginByPswFragment; fragment() then asserts that it
            // is there.
            click(fragment(login2, InputPhoneFragment.class), R.id.tv_psw_login_tip);
            fragment(login2, LoginByPswFragment.class);
            return login2;
        }

        void loginByPassword(LoginActivity2 login2, String phone, String password) {
            LoginByPswFragment psw = fragment(login2, LoginByPswFragment.class);
            type(psw, R.id.et_fl_login_phone, phone);
            type(psw, R.id.et_login_psw, password);
            click(psw, R.id.bt_login_confirm);
        }

        /**
         * Pauses, stops and destroys each controller. A screen that already finished and was
         * destroyed throws, and is skipped. Clearing the list lets the same Screens be used again.
         */
        void destroyAll() {
            for (ActivityController<?> c : controllers) {
                try {
                    c.pause().stop().destroy();
                } catch (RuntimeException ignored) {
                    // already finished and destroyed by the screen itself
                }
            }
            controllers.clear();
        }
    }
}

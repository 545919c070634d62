/*
 * Walks through password recovery starting from the password login screen. The phone is entered,
 * an SMS code is requested and entered, a new password is set, and the test then signs in with it.
 * The code is read from the server object that ServerSupport holds, and the stored password is
 * checked there directly. Because one test changes the seeded account's password, the class saves
 * it before any test runs and restores it after all of them. Each test therefore starts from
 * whatever password the account holds at that moment.
 */
package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.logreg.FindBackPasswordActivity;
import com.mirerex.zzht.activity.logreg.fragments.ChangeLoginPwdFragment;
import com.mirerex.zzht.activity.logreg.fragments.FindPwdInputPhoneFragment;
import com.mirerex.zzht.activity.logreg.fragments.FindPwdSmsReceiveFragment;
import com.tencent.qcloud.suixinbo.views.LoginActivity;
import com.tencent.qcloud.suixinbo.views.LoginActivity2;
import com.tencent.qcloud.suixinbo.views.fragments.LoginByPswFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Recovering the password with an SMS code, then signing in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest extends ScreenTest {

    /** A seeded account of the server stand-in (LoginTest uses another one). */
    private static final String PHONE = "13800000001";

    /**
     * PHONE's password as the server held it before this class ran. It is static so the
     * class-level hooks can share it.
     */
    private static String original;
    private final LoginTest.Screens screens = new LoginTest.Screens();

    @BeforeClass
    public static void rememberThePassword() {
        // Runs once, before any test can change the password.
        original = ServerSupport.server().password(PHONE);
    }

    /** The other tests sign in with the seeded password. */
    @AfterClass
    public static void putThePasswordBack() {
        ServerSupport.server().setPassword(PHONE, original);
    }

    @After
    public void destroyScreens() {
        screens.destroyAll();
    }

    private FindBackPasswordActivity openFindPassword(LoginActivity2 login2) {
        LoginByPswFragment psw = screens.fragment(login2, LoginByPswFragment.class);
        // The phone is typed only on the login screen; toSmsStep confirms the phone step without
        // typing again, so the recovery screen must carry it over.
        screens.type(psw, R.id.et_fl_login_phone, PHONE);
        screens.click(psw, R.id.tv_login_forget_psw);
        Intent intent = shadowOf(login2).getNextStartedActivity();
        assertEquals(FindBackPasswordActivity.class.getName(), intent.getComponent().getClassName());
        return screens.start(FindBackPasswordActivity.class, intent);
    }

    /** Phone step → SMS step: waits for the code the server issued. */
    private String toSmsStep(FindBackPasswordActivity find) {
        screens.click(screens.fragment(find, FindPwdInputPhoneFragment.class), R.id.bt_phone_confirm);
        // The SMS fragment is looked up right after the click, so the step must already have
        // changed.
        screens.fragment(find, FindPwdSmsReceiveFragment.class);
        // Waits first for the server to hold a code and then for the success toast, so the
        // returned code was issued for this request and the screen has handled the reply.
        ServerSupport.waitFor(() -> ServerSupport.server().smsCode(PHONE) != null);
        ServerSupport.waitFor(() -> "已成功发送验证码".equals(ShadowToast.getTextOfLatestToast()));
        return ServerSupport.server().smsCode(PHONE);
    }

    @Test
    public void recoveredPasswordSignsIn() {
        LoginActivity login = screens.openLogin();
        LoginActivity2 login2 = screens.openPasswordLogin(login);
        FindBackPasswordActivity find = openFindPassword(login2);

        String code = toSmsStep(find);
        FindPwdSmsReceiveFragment sms = screens.fragment(find, FindPwdSmsReceiveFragment.class);
        screens.type(sms, R.id.cp_code_edit, code);
        screens.click(sms, R.id.bt_fl_confirm);
        // The new-password fragment appears only after the code is checked, so the test polls for
        // it before using it.
        ServerSupport.waitFor(() -> find.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ChangeLoginPwdFragment));
        ChangeLoginPwdFragment change = screens.fragment(find, ChangeLoginPwdFragment.class);
        // The new password is typed into the field whose id is et_input_phone in this fragment.
        screens.type(change, R.id.et_input_phone, "recovered9");
        screens.click(change, R.id.bt_fl_confirm);
        ServerSupport.waitFor(find::isFinishing);
        // The server's stored password must equal the new one as soon as the recovery screen has
        // finished.
        assertEquals("recovered9", ServerSupport.server().password(PHONE));

        // Reuses the same password-login screen. A successful sign-in finishes it, and the first
        // login screen then starts the main screen.
        screens.loginByPassword(login2, PHONE, "recovered9");
        ServerSupport.waitFor(login2::isFinishing);
        Intent main = shadowOf(login).getNextStartedActivity();
        assertNotNull(main);
        assertEquals(LoginTest.MAIN, main.getComponent().getClassName());
    }

    @Test
    public void wrongCodeKeepsTheOldPassword() {
        String before = ServerSupport.server().password(PHONE);
        LoginActivity login = screens.openLogin();
        LoginActivity2 login2 = screens.openPasswordLogin(login);
        FindBackPasswordActivity find = openFindPassword(login2);

        String code = toSmsStep(find);
        FindPwdSmsReceiveFragment sms = screens.fragment(find, FindPwdSmsReceiveFragment.class);
        // Picks a code that always differs from the issued one: "000000", or "111111" if "000000"
        // was the code issued.
        screens.type(sms, R.id.cp_code_edit, code.equals("000000") ? "111111" : "000000");
        screens.click(sms, R.id.bt_fl_confirm);
        ServerSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // A single back-stack entry means the flow stayed on the SMS step and never reached the
        // password step.
        assertEquals(1, find.getSupportFragmentManager().getBackStackEntryCount());
        // The password read before the flow must still be stored, so a refused code changes
        // nothing on the server.
        assertEquals(before, ServerSupport.server().password(PHONE));
    }
}

/*
 * Walks from the login screen to registration and checks what registering does against the test
 * server. A fresh phone with the right SMS code gets an account with the typed password, is signed
 * in and reaches the main screen. A wrong code is refused and nothing is created. A phone the
 * server already knows is sent to the second login screen with its number. Each test uses its own
 * phone, and every screen the shared helper started is destroyed after each test.
 */
package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.logreg.RegisterActivity;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.views.LoginActivity;
import com.tencent.qcloud.suixinbo.views.LoginActivity2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Registering a phone with its SMS code and a password, then being signed in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends ScreenTest {

    private final LoginTest.Screens screens = new LoginTest.Screens();

    @After
    public void destroyScreens() {
        screens.destroyAll();
    }

    /**
     * Robolectric records a started activity without launching it, so the register screen is built
     * from the intent the login click recorded, after checking that it targets RegisterActivity.
     */
    private RegisterActivity openRegister(LoginActivity login) {
        screens.click(login, R.id.tv_register);
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        return screens.start(RegisterActivity.class, intent);
    }

    private void type(RegisterActivity register, int id, String text) {
        ((EditText) register.findViewById(id)).setText(text);
    }

    /** Asks for the SMS code of this phone and waits until the server has issued it. */
    private String requestCode(RegisterActivity register, String phone) {
        // Waits twice: first until the server holds a code for this phone, then until the screen
        // has shown its success toast, so the request's callback is done before anything is typed.
        // The code comes from the server, not from the screen.
        type(register, R.id.et_register_phone, phone);
        screens.click(register, R.id.tv_register_get_code);
        ServerSupport.waitFor(() -> ServerSupport.server().smsCode(phone) != null);
        ServerSupport.waitFor(() -> "已成功发送验证码".equals(ShadowToast.getTextOfLatestToast()));
        return ServerSupport.server().smsCode(phone);
    }

    @Test
    public void registeredPhoneIsSignedInAndReachesMain() {
        String phone = "13912340001";
        LoginActivity login = screens.openLogin();
        RegisterActivity register = openRegister(login);

        String code = requestCode(register, phone);
        type(register, R.id.et_register_code, code);
        type(register, R.id.et_register_psw, "newpass88");
        screens.click(register, R.id.bt_register);
        // A successful registration ends with the screen finishing itself; the checks below only
        // hold after that.
        ServerSupport.waitFor(register::isFinishing);

        // The server must hold the typed password, and the signed-in id must equal the server's
        // user id for the phone, as a string.
        assertEquals("newpass88", ServerSupport.server().password(phone));
        assertEquals(String.valueOf(ServerSupport.server().userId(phone)), MySelfInfo.getInstance().getId());
        // The main screen is expected among the starts recorded on the login screen, not on the
        // register screen.
        Intent main = shadowOf(login).getNextStartedActivity();
        assertNotNull(main);
        assertEquals(LoginTest.MAIN, main.getComponent().getClassName());
    }

    @Test
    public void wrongCodeIsRefused() {
        String phone = "13912340002";
        LoginActivity login = screens.openLogin();
        RegisterActivity register = openRegister(login);

        String code = requestCode(register, phone);
        // Any code other than the issued one will do: "000000", or "111111" when "000000" happens
        // to be the real code.
        String wrong = code.equals("000000") ? "111111" : "000000";
        type(register, R.id.et_register_code, wrong);
        type(register, R.id.et_register_psw, "newpass88");
        screens.click(register, R.id.bt_register);
        ServerSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(register.isFinishing());
        // A user id of 0 means the server made no account for this phone.
        assertEquals(0, ServerSupport.server().userId(phone));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registeredPhoneIsSentToLogin() {
        LoginActivity login = screens.openLogin();
        RegisterActivity register = openRegister(login);

        // The phone is one the seeded server already knows, and no code was requested for it; the
        // screen must still finish and take the known-phone path.
        type(register, R.id.et_register_phone, "13800000001");
        type(register, R.id.et_register_code, "123456");
        type(register, R.id.et_register_psw, "whatever1");
        screens.click(register, R.id.bt_register);
        ServerSupport.waitFor(register::isFinishing);

        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(LoginActivity2.class.getName(), next.getComponent().getClassName());
        // The number travels in the login_phone_number extra of the intent for the second login
        // screen.
        assertEquals("13800000001", next.getStringExtra("login_phone_number"));
    }
}

/*
 * Walks the sign-up screens under Robolectric, starting either from the login screen or from a
 * code-verification screen, through the LoginTest.Screens helper. Each test types into fields and
 * clicks, then checks both the screen reached and what the stub server recorded: the password, the
 * user id and that requests went over https. SMS codes come from the stub server, either after a
 * screen asks for one (requestCode) or after SMSSDK is asked directly (sentCode) for flows that
 * start past that step. The failure paths check that no account was made, the screen stayed open
 * and no next screen started.
 */
package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import cn.smssdk.SMSSDK;

import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.logreg.BoundPhoneVerifyActivity;
import com.mirerex.zzht.activity.logreg.GetAuthCodeActivity;
import com.mirerex.zzht.activity.logreg.RegisterActivity;
import com.mirerex.zzht.activity.logreg.RegisterNewActivity;
import com.mirerex.zzht.activity.logreg.VerifyActivity;
import com.tencent.TIMManager;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.views.LoginActivity;
import com.tencent.qcloud.suixinbo.views.LoginActivity2;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Registering a phone with its SMS code and a password, then being signed in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends ScreenTest {

    /**
     * Shared helper from LoginTest that opens and clicks screens and keeps what it started, so
     * destroyAll after each test can tear all of them down.
     */
    private final LoginTest.Screens screens = new LoginTest.Screens();

    @After
    public void destroyScreens() {
        screens.destroyAll();
    }

    private RegisterActivity openRegister(LoginActivity login) {
        screens.click(login, R.id.tv_register);
        // The register link must start RegisterActivity; its intent is then opened through
        // screens, so that screen is torn down with the rest.
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        return screens.start(RegisterActivity.class, intent);
    }

    private void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Asks for the SMS code of this phone and waits until the server has issued it. */
    private String requestCode(RegisterActivity register, String phone) {
        type(register, R.id.et_register_phone, phone);
        screens.click(register, R.id.tv_register_get_code);
        // Waits for both the issued code and the success toast, so the screen has handled the
        // answer before the caller types the code in.
        ServerSupport.waitFor(() -> ServerSupport.server().smsCode(phone) != null);
        ServerSupport.waitFor(() -> "已成功发送验证码".equals(ShadowToast.getTextOfLatestToast()));
        return ServerSupport.server().smsCode(phone);
    }

    /** The SMS code that the step before sent to this phone. */
    private String sentCode(String phone) {
        // Requests the code for zone 86 straight through SMSSDK, as the screen before this step
        // would, and returns what the stub server issued.
        SMSSDK.getVerificationCode("86", phone);
        ServerSupport.waitFor(() -> ServerSupport.server().smsCode(phone) != null);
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
        // Registering finishes the register screen, and the main screen is then started from the
        // login screen below it, so that intent is read from login.
        ServerSupport.waitFor(register::isFinishing);
        assertEquals("https", ServerSupport.server().scheme("/zzht/v1/api/users/mobileRegister"));

        // The server stored the typed password, and the signed-in user's id matches the id the
        // server gave this phone.
        assertEquals("newpass88", ServerSupport.server().password(phone));
        assertEquals(String.valueOf(ServerSupport.server().userId(phone)), MySelfInfo.getInstance().getId());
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
        // Picks a code that cannot equal the issued one: 000000, or 111111 when 000000 was issued.
        String wrong = code.equals("000000") ? "111111" : "000000";
        type(register, R.id.et_register_code, wrong);
        type(register, R.id.et_register_psw, "newpass88");
        screens.click(register, R.id.bt_register);
        ServerSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(register.isFinishing());
        // A user id of 0 from the stub server means no account was made for this phone.
        assertEquals(0, ServerSupport.server().userId(phone));
        // Nothing was started from the login screen, so the main screen was not reached.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registeredPhoneIsSentToLogin() {
        LoginActivity login = screens.openLogin();
        RegisterActivity register = openRegister(login);

        // This phone already has an account, so no code is requested: the register click sends the
        // user to the password login with the phone passed in the login_phone_number extra.
        type(register, R.id.et_register_phone, "13800000001");
        type(register, R.id.et_register_code, "123456");
        type(register, R.id.et_register_psw, "whatever1");
        screens.click(register, R.id.bt_register);
        ServerSupport.waitFor(register::isFinishing);

        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(LoginActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000001", next.getStringExtra("login_phone_number"));
    }

    @Test
    public void verifiedPhoneRegistersWithNicknamePasswordAndPicture() throws IOException {
        String phone = "13912340003";
        String code = sentCode(phone);
        // VerifyActivity is opened with the same phone and zone 86 the code was sent for, so its
        // check matches the issued code.
        VerifyActivity verify = screens.start(VerifyActivity.class,
                new Intent(app(), VerifyActivity.class).putExtra("phone", phone).putExtra("zone", "86"));
        type(verify, R.id.verify_auth_code, code);
        screens.click(verify, R.id.verify_next);
        Intent[] next = new Intent[1];
        // Polls for the started intent and keeps it in the one-slot array, since the lambda cannot
        // assign a local.
        ServerSupport.waitFor(() -> (next[0] = shadowOf(verify).getNextStartedActivity()) != null);
        assertEquals("https", ServerSupport.server().scheme("/zzht/v1/api/verifycode/check"));
        assertEquals(RegisterNewActivity.class.getName(), next[0].getComponent().getClassName());
        RegisterNewActivity register = screens.start(RegisterNewActivity.class, next[0]);

        // takes a picture with the camera (storage allowed) and crops it
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screens.click(register, R.id.register_img_head);
        ShadowDialog.getLatestDialog().findViewById(R.id.chos_camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(register).getNextStartedActivityForResult();
        // The camera result comes back OK with no data, after which the screen asks for a crop;
        // the crop's EXTRA_OUTPUT uri names the file the picture is read from.
        shadowOf(register).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(register).getNextStartedActivityForResult();
        Uri cropped = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A few bytes are written at that path before the crop result is delivered, so the file
        // exists when the screen reads it.
        Files.write(new File(cropped.getPath()).toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        shadowOf(register).receiveResult(crop.intent, Activity.RESULT_OK, null);

        type(register, R.id.register_nickname, "新用户");
        type(register, R.id.register_password, "newpass88");
        // The token from before the click is kept, so the wait below ends only once registering
        // has stored a new one.
        String before = MySelfInfo.getInstance().getToken();
        screens.click(register, R.id.register_phone);
        // registered, the screen keeps the token the server gave it
        ServerSupport.waitFor(() -> !before.equals(MySelfInfo.getInstance().getToken()));
        assertEquals("https", ServerSupport.server().scheme("/zzht/v1/api/users/mobileRegister"));
        assertEquals("https", ServerSupport.server().scheme("/zzht/oauth/token"));

        // then signed in with the new account
        ServerSupport.waitFor(() -> String.valueOf(ServerSupport.server().userId(phone)).equals(TIMManager.getInstance().getLoginUser()));
        assertEquals(String.valueOf(ServerSupport.server().userId(phone)), MySelfInfo.getInstance().getId());
        assertEquals("newpass88", ServerSupport.server().password(phone));
        // and taken to the home page
        ServerSupport.waitFor(register::isFinishing);
        // The home intent comes from the register screen itself and carries logType "log".
        Intent main = shadowOf(register).getNextStartedActivity();
        assertNotNull(main);
        assertEquals(LoginTest.MAIN, main.getComponent().getClassName());
        assertEquals("log", main.getStringExtra("logType"));
    }

    /** A new phone registers on the code page with its SMS code and a password, is signed in and reaches main. */
    @Test
    public void newPhoneRegisteredOnCodePageReachesMain() {
        String phone = "13912340004";
        MySelfInfo.getInstance().setIsCode(30);
        GetAuthCodeActivity register = screens.start(GetAuthCodeActivity.class,
                new Intent(app(), GetAuthCodeActivity.class).putExtra("is_grab", false));
        type(register, R.id.et_input_phone_number, phone);
        screens.click(register, R.id.btn_get_auth_code);
        ServerSupport.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Code, password and phone are all entered on this one page, and the next click registers
        // and signs in.
        type(register, R.id.verify_auth_code, ServerSupport.server().smsCode(phone));
        type(register, R.id.ll_passord, "newpass88");
        screens.click(register, R.id.verify_next);
        ServerSupport.waitFor(register::isFinishing);

        assertEquals("newpass88", ServerSupport.server().password(phone));
        assertEquals(String.valueOf(ServerSupport.server().userId(phone)), MySelfInfo.getInstance().getId());
        Intent main = shadowOf(register).getNextStartedActivity();
        assertNotNull(main);
        assertEquals(LoginTest.MAIN, main.getComponent().getClassName());
    }

    /** After a WeChat sign-in the user binds a phone that already has an account. */
    @Test
    public void bindingAPhoneThatHasAnAccountIsRefused() {
        String phone = "13800000001";
        String code = sentCode(phone);
        // The bind screen gets the phone and zone the code was sent for, plus the WeChat identity
        // extras it registers with: name, openid, nickname and an empty headimgurl.
        BoundPhoneVerifyActivity bind = screens.start(BoundPhoneVerifyActivity.class,
                new Intent(app(), BoundPhoneVerifyActivity.class).putExtra("phone", phone).putExtra("zone", "86")
                        .putExtra("name", "wechat").putExtra("openid", "wx-openid-new").putExtra("nickname", "微信用户")
                        .putExtra("headimgurl", ""));
        type(bind, R.id.bound_phone_verify_auth_code, code);
        screens.click(bind, R.id.bound_phone_true);
        // The refusal shows as a toast after the register request, which must still have gone over
        // https; the bind screen stays open.
        ServerSupport.waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("https", ServerSupport.server().scheme("/zzht/v1/api/users/mobileRegister"));
        assertFalse(bind.isFinishing());
    }
}

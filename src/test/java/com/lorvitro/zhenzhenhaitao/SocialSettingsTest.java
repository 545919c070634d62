/*
 * Tests the settings screen that a signed-in buyer reaches from the main screen's me tab.
 * openSettings goes through the real gear click and checks the started intent before building
 * SettingActivity from it, so both tests also cover that navigation. The version test waits for
 * the update point, then checks which edit row a buyer gets. The sign-out test confirms the dialog
 * and checks that the token and the IM user are emptied, that login is started and that settings
 * finishes.
 */
package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.activity.myactivity.SettingActivity;
import com.tencent.TIMManager;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.views.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The settings page opened from the "me" tab: the update check and signing out. */
@RunWith(RobolectricTestRunner.class)
public class SocialSettingsTest extends ScreenTest {

    /**
     * Runs before each test, so the me tab shows a buyer; as the visibility asserts show, the
     * settings layout differs between user and merchant rows.
     */
    @Before
    public void signInAsBuyer() {
        signIn("13800000002");
    }

    /** The me tab's gear opens the settings as a user. */
    private SettingActivity openSettings() {
        // Index 4 selects the me tab; the gear view is only found once that tab's content is in
        // place, hence the wait before the click.
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("index", 4));
        ServerSupport.waitFor(() -> main.findViewById(R.id.img_setting) != null);
        main.findViewById(R.id.img_setting).performClick();
        // Robolectric records started activities instead of running them, so the intent is taken
        // here and built by hand below.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        return open(SettingActivity.class, next);
    }

    @Test
    public void settingsShowTheNewerVersionFromTheServer() {
        SettingActivity settings = openSettings();
        // The point turning visible is the sign that the server's version answer has been handled,
        // so the version text can be read.
        ServerSupport.waitFor(() -> settings.findViewById(R.id.point).getVisibility() == View.VISIBLE);
        assertEquals("V2.7.3", ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_user_edit).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.ll_merchant_edit).getVisibility());
    }

    @Test
    public void signingOutClearsTheSessionAndOpensLogin() {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.setting_unlogin).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出吗？", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the positive button posted to the main looper, so the session state below
        // is checked after the sign-out work has run.
        ShadowLooper.idleMainLooper();

        assertEquals("", MySelfInfo.getInstance().getToken());
        assertEquals("", TIMManager.getInstance().getLoginUser());
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, settings.isFinishing());
    }
}

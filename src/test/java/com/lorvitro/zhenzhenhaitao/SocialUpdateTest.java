/*
 * Walks from the me tab through the gear to settings, waits for the version answer to show the
 * update point, then taps the version row. The dialog appears only after further asynchronous
 * work, so the wait checks both that the latest dialog is an APPUpdateDialog and that it is
 * showing. The final assert expects its close button to be hidden.
 */
package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.activity.myactivity.SettingActivity;
import com.mirerex.zzht.utils.ui.APPUpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The version check in the settings offers the server's newer version in the update dialog, once its image has loaded. */
@RunWith(RobolectricTestRunner.class)
public class SocialUpdateTest extends ScreenTest {

    @Test
    public void theUpdateDialogOpensFromTheVersionCheck() {
        signIn("13800000002");
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("index", 4));
        // Waiting for the buyer's name means the me tab holds its profile before the gear is
        // tapped.
        ServerSupport.waitFor(() -> "海淘买家".equals(((android.widget.TextView) main.findViewById(R.id.tv_name)).getText().toString()));
        main.findViewById(R.id.img_setting).performClick();
        SettingActivity settings = open(SettingActivity.class, shadowOf(main).getNextStartedActivity());
        ServerSupport.waitFor(() -> settings.findViewById(R.id.point).getVisibility() == View.VISIBLE);

        settings.findViewById(R.id.rl_examine_version).performClick();
        ServerSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof APPUpdateDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // The dialog is fetched again from ShadowDialog, as in the wait, rather than kept in a
        // local.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.app_update_close).getVisibility());
    }
}

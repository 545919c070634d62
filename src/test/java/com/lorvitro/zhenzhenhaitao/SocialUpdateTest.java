package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.activity.myactivity.SettingActivity;
import com.mirerex.zzht.utils.ui.APPUpdateDialog;
import com.tencent.TIMManager;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.presenters.LoginHelper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The version check in the settings offers the server's newer version in the update dialog, once its image has loaded. */
@RunWith(RobolectricTestRunner.class)
public class SocialUpdateTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        ServerSupport.server();
    }

    @After
    public void tearDown() {
        TIMManager.getInstance().logout(null);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theUpdateDialogOpensFromTheVersionCheck() {
        MySelfInfo.getInstance().setToken("");
        new LoginHelper(app).tlsLogin("13800000002", "buyer123", "1");
        ServerSupport.waitFor(() -> !"".equals(MySelfInfo.getInstance().getToken())
                && !TIMManager.getInstance().getLoginUser().isEmpty());
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("index", 4)).setup().get();
        ServerSupport.waitFor(() -> "海淘买家".equals(((android.widget.TextView) main.findViewById(R.id.tv_name)).getText().toString()));
        main.findViewById(R.id.img_setting).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ServerSupport.waitFor(() -> settings.findViewById(R.id.point).getVisibility() == View.VISIBLE);

        settings.findViewById(R.id.rl_examine_version).performClick();
        ServerSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof APPUpdateDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.app_update_close).getVisibility());
    }
}

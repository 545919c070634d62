package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.withgoods.RecordWithGoodsActivity;
import com.tencent.TIMManager;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.presenters.LoginHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Short videos: goods tagged, recorded, edited, composed (the KSY licence refuses), published, deleted. */
@RunWith(RobolectricTestRunner.class)
public class VideoMakingTest {

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        ServerSupport.server();
    }

    @Before
    public void signIn() {
        new LoginHelper(RuntimeEnvironment.getApplication()).tlsLogin("13800000001", "seller123", "1");
        ServerSupport.waitFor(() -> MySelfInfo.getInstance().isLog() && !MySelfInfo.getInstance().getToken().isEmpty()
                && "10001".equals(TIMManager.getInstance().getLoginUser()));
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
        TIMManager.getInstance().logout(null);
        ShadowLooper.idleMainLooper();
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        return c.get();
    }

    @Test
    public void aTaggedGoodsItemGoesOnToRecordingThroughTheLicenceWhichRefuses() {
        RecordWithGoodsActivity screen = open(RecordWithGoodsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecordWithGoodsActivity.class));
        RecyclerView hot = (RecyclerView) LiveTest.find(screen.getWindow().getDecorView(), R.id.crl_goods_list);
        ServerSupport.waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() > 0);
        hot.measure(0, 0);
        hot.layout(0, 0, 1080, 4000);
        assertEquals("澳洲羊毛围巾", ((TextView) LiveTest.find(hot, R.id.tv_select_goods_title)).getText().toString());
        LiveTest.find(hot, R.id.bt_to_record).performClick();
        // the dialog asks to confirm; its confirm goes to the recorder through the KSY licence
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        ServerSupport.waitFor(() -> "鉴权失败,稍后再试".equals(ShadowToast.getTextOfLatestToast()));
    }
}

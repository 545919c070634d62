package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.LiveTwoPlayActivity;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.activity.PlayBackActivity;
import com.mirerex.zzht.activity.live.NewCreateLiveActivity;
import com.mirerex.zzht.activity.zbyg.TwoCommodityListActivity;
import com.mirerex.zzht.fragment.liveplay.LiveMainFragment;
import com.tencent.TIMManager;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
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
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Creating a live: the anchor's form (cover, goods, title), the room it opens, the live lists, ending it. */
@RunWith(RobolectricTestRunner.class)
public class LiveCreateTest {

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        ServerSupport.server();
    }

    @Before
    public void signIn() {
        Application app = RuntimeEnvironment.getApplication();
        new LoginHelper(app).tlsLogin("13800000001", "seller123", "1");
        ServerSupport.waitFor(() -> MySelfInfo.getInstance().isLog() && !MySelfInfo.getInstance().getToken().isEmpty()
                && "10001".equals(TIMManager.getInstance().getLoginUser()));
        // a phone with a back camera, that knows where it is
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        BDLocation here = new BDLocation();
        here.setCountry("澳大利亚");
        here.setCity("悉尼");
        LocationClient.setTestLocation(here);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
        LocationClient.setTestLocation(null);
        TIMManager.getInstance().logout(null);
        ShadowLooper.idleMainLooper();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        return c.get();
    }

    private NewCreateLiveActivity openForm() {
        Application app = RuntimeEnvironment.getApplication();
        // as the anchor's page opens it
        NewCreateLiveActivity form = start(NewCreateLiveActivity.class,
                new Intent(app, NewCreateLiveActivity.class).putExtra("LiveType", "newlive"));
        ServerSupport.waitFor(() -> MySelfInfo.getInstance().getMyRoomNum() > 0);
        return form;
    }

    private static Dialog formDialog() {
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.new_create_live_btn_start) != null).reduce((a, b) -> b).get();
    }

    /** The cover from the gallery, as the picture dialog asks for it. */
    private void pickCover(NewCreateLiveActivity form, Dialog dialog) throws Exception {
        dialog.findViewById(R.id.iv_new_create_live_img_fm).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.pic_lib).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(form).getNextStartedActivity();
        File cover = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cover)));
    }

    /** Two of the anchor's goods, picked in the goods list the form opens. */
    private void pickTwoGoods(NewCreateLiveActivity form, Dialog dialog) {
        RecyclerView grid = (RecyclerView) dialog.findViewById(R.id.new_create_live_gridview);
        ServerSupport.waitFor(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(R.id.ibtn_item_img2).performClick();
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(TwoCommodityListActivity.class.getName(), next.getComponent().getClassName());
        TwoCommodityListActivity list = start(TwoCommodityListActivity.class, next);
        ListView goods = list.findViewById(R.id.twocommodity_content_view);
        ServerSupport.waitFor(() -> goods.getAdapter() != null && goods.getChildCount() >= 2);
        goods.performItemClick(goods.getChildAt(0), 0, 0);
        goods.performItemClick(goods.getChildAt(1), 1, 1);
        list.findViewById(R.id.menu_more).performClick();
        ServerSupport.waitFor(() -> NewCreateLiveActivity.goodsidList.size() == 2);
    }

    @Test
    public void anAnchorCreatesALiveWithTwoGoodsItIsListedAndEndsAsAPlayback() throws Exception {
        NewCreateLiveActivity form = openForm();
        Dialog dialog = formDialog();
        pickCover(form, dialog);
        pickTwoGoods(form, dialog);
        ((EditText) dialog.findViewById(R.id.new_create_live_edit_title)).setText("悉尼夜市直播");
        ServerSupport.waitFor(() -> !com.mirerex.zzht.utils.ZzhtConstants.ADDRESS.isEmpty());
        dialog.findViewById(R.id.new_create_live_btn_start).performClick();

        // the room opens once the count-down is over: the anchor's controls over the camera
        ServerSupport.waitFor(() -> {
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            return form.getSupportFragmentManager().findFragmentByTag("LiveMainFragment") != null;
        });
        String liveId = CurLiveInfo.getLiveId();
        LiveMainFragment room = (LiveMainFragment) form.getSupportFragmentManager().findFragmentByTag("LiveMainFragment");
        View roomView = room.getView();
        ServerSupport.waitFor(() -> LiveTest.find(roomView, R.id.host_name) != null
                && "真真小店".equals(((TextView) LiveTest.find(roomView, R.id.host_name)).getText().toString()));

        // the room's goods are the two picked
        android.widget.AdapterView<?> roomGoods = (android.widget.AdapterView<?>) roomView.findViewById(R.id.livestart_commodity_recy);
        ServerSupport.waitFor(() -> roomGoods.getAdapter().getCount() == 2);

        // the live tab lists it first, as a live
        assertEquals(LiveTwoPlayActivity.class.getName(), firstRowOpens("悉尼夜市直播"));

        // the anchor ends it: back, then "结束直播"
        roomView.findViewById(R.id.livestart_live_user_btm_back).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dig_back_left).performClick();
        // now a playback in the same list
        ServerSupport.waitFor(() -> PlayBackActivity.class.getName().equals(firstRowOpens("悉尼夜市直播")));
        assertNotNull(liveId);
    }

    @Test
    public void aLiveWithoutATitleOrACoverIsRefused() throws Exception {
        NewCreateLiveActivity form = openForm();
        Dialog dialog = formDialog();
        ServerSupport.waitFor(() -> !com.mirerex.zzht.utils.ZzhtConstants.ADDRESS.isEmpty());
        ((EditText) dialog.findViewById(R.id.new_create_live_edit_title)).setText("没有封面的直播");
        dialog.findViewById(R.id.new_create_live_btn_start).performClick();
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        pickCover(form, dialog);
        ((EditText) dialog.findViewById(R.id.new_create_live_edit_title)).setText("  ");
        ShadowToast.reset();
        dialog.findViewById(R.id.new_create_live_btn_start).performClick();
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        // the form stays, and no room was made
        assertTrue(dialog.isShowing());
        assertEquals(null, form.getSupportFragmentManager().findFragmentByTag("LiveMainFragment"));
    }

    /** Opens the home page's live tab, checks its first row's title and answers the screen the row opens. */
    private String firstRowOpens(String title) {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        ViewPager pages = main.findViewById(R.id.vp_first_page);
        pages.setCurrentItem(1);
        ServerSupport.waitFor(() -> LiveTest.find(pages, R.id.tv_live_number) != null);
        TextView first = (TextView) LiveTest.find(pages, R.id.tv_title);
        assertEquals(title, first.getText().toString());
        View row = first;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }
}

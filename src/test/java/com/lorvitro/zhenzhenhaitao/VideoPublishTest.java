/*
 * Publishes short videos and the shop's video against the test server, stepping past the refused
 * licence by calling the edit kit's info listener directly. composed opens the editor with one
 * tagged goods item and presses next until the compose failure is logged. It then reports a
 * finished compose with a given file, after which the next press publishes. The published record
 * is looked up on the seller's page, through reflection into the wrapped adapters, and on the home
 * tab. setUp fixes a location in Osaka for every test and forgetLocation clears it, because the
 * test location is set through a static call.
 */
package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.ksyun.media.shortvideo.kit.KSYEditKit;
import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.activity.myactivity.MerchantsActivity;
import com.mirerex.zzht.activity.myactivity.UserLookMerchantsActivity;
import com.mirerex.zzht.activity.video.editer.EditVideoActivity;
import com.mirerex.zzht.activity.video.videogallery.VideoGalleryActivity;
import com.mirerex.zzht.bean.LiveBean;
import com.mirerex.zzht.bean.MyLiveBean;
import com.mirerex.zzht.bean.SelectGoodBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Publishing a short video and the shop's video, begun behind KSY's licence (whose stand-in keeps
 * refusing): the cover and the video go through the Qiniu SDK to the storage's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPublishTest extends ScreenTest {

    @Before
    public void setUp() {
        signIn("13800000001");
        // The location permission and a fixed Baidu test location give the published video its
        // city, which is later checked as its address.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BDLocation here = new BDLocation();
        here.setCountry("日本");
        here.setCity("大阪");
        LocationClient.setTestLocation(here);
    }

    @After
    public void forgetLocation() {
        // Cleared after each test because the location is held statically and would otherwise
        // reach other tests.
        LocationClient.setTestLocation(null);
    }

    /** A video file of some bytes, with a frame at this time (µs) for its cover. */
    private static File video(long frameAt) {
        try {
            // The file holds 4096 zero bytes, so it exists and is not empty; the retriever shadow
            // returns the 8 by 8 bitmap only for this path at the given time in microseconds.
            File file = File.createTempFile("video", ".mp4");
            file.deleteOnExit();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[4096]);
            }
            ShadowMediaMetadataRetriever.addFrame(file.getPath(), frameAt, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
            return file;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The editor as the recorder opens it (the video, a goods item tagged), titled; next opens the
     * release panel and composes, which the licence refuses; then, as the licence would let it, the
     * kit reports the compose finished with the composed file.
     */
    private EditVideoActivity composed(String title, File composed) {
        // Goods id 21002 is the one tagged item, and its name is what the published record is
        // later checked to carry.
        SelectGoodBean goods = new SelectGoodBean();
        goods.setGoodsId(21002);
        ArrayList<SelectGoodBean> tagged = new ArrayList<>();
        tagged.add(goods);
        // The editor's frame comes from 200,000 µs, the time the helper registers for this file.
        EditVideoActivity editor = open(EditVideoActivity.class, new Intent(app(), EditVideoActivity.class)
                .putExtra("video_path", video(200_000).getPath()).putParcelableArrayListExtra("select_goods", tagged));
        ((EditText) editor.findViewById(R.id.et_video_title)).setText(title);
        editor.findViewById(R.id.bt_edit_video_next).performClick();
        // The compose is tried first and refused, and only then is the kit touched.
        ServerSupport.waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> "compose failed:-1".equals(l.msg)));
        // The kit and its listener are private fields, so they are read by name; firing
        // INFO_COMPOSE_FINISHED with the composed path moves the editor on as a passing licence
        // would.
        KSYEditKit kit = ReflectionHelpers.getField(editor, "mKsyEditKit");
        KSYEditKit.OnInfoListener info = ReflectionHelpers.getField(kit, "infoListener");
        info.onInfo(KSYEditKit.INFO_COMPOSE_FINISHED, composed.getPath());
        return editor;
    }

    /** The items of a list's adapter (its field of this name), which CustomeRecyclerView wraps. */
    private static <T> List<T> items(View list, String field) {
        // A missing view gives an empty list, so a waitFor predicate can call this before the list
        // exists; otherwise the inner adapter is read from the outer adapter's "adapter" field.
        return list == null ? new ArrayList<T>()
                : ReflectionHelpers.getField(ReflectionHelpers.getField(((RecyclerView) list).getAdapter(), "adapter"), field);
    }

    /** The lives and videos the seller's page lists (its records tab), once loaded. */
    private List<MyLiveBean> sellerPageVideos() {
        UserLookMerchantsActivity page = open(UserLookMerchantsActivity.class,
                new Intent(app(), UserLookMerchantsActivity.class).putExtra("lookUserId", "10001"));
        // Polls until the records list has items, then reads the list again for the caller.
        ServerSupport.waitFor(() -> !items(LiveTest.find(decor(page), R.id.zball2_live_recyclerview), "mList").isEmpty());
        return items(LiveTest.find(decor(page), R.id.zball2_live_recyclerview), "mList");
    }

    /**
     * Returns null when no record has the title, which the failed-upload test relies on.
     */
    private static MyLiveBean titled(List<MyLiveBean> videos, String title) {
        for (MyLiveBean v : videos) {
            if (v.getSubject().equals(title)) {
                return v;
            }
        }
        return null;
    }

    @Test
    public void aPublishedVideoIsListedWithItsGoodsOnTheUsersPageAndTheHomeTab() {
        EditVideoActivity editor = composed("大阪的气垫BB霜", video(0));
        editor.findViewById(R.id.bt_edit_video_next).performClick();// 发布
        ServerSupport.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(UserLookMerchantsActivity.class.getName(), next.getComponent().getClassName());
        // After the upload the editor opens the seller's own page, seller id 10001.
        assertEquals("10001", next.getStringExtra("lookUserId"));

        MyLiveBean mine = titled(sellerPageVideos(), "大阪的气垫BB霜");
        // The address comes from the test location's city set in setUp.
        assertEquals("大阪", mine.getAddress());
        assertEquals("韩国直邮 气垫BB霜", mine.getGoods().get(0).getName());

        // the home tab's short videos (its third page), newest first
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        ViewPager pages = main.findViewById(R.id.vp_first_page);
        // Page index 2 holds the short videos; they are listed newest first, so the video just
        // published is the first item.
        pages.setCurrentItem(2);
        ServerSupport.waitFor(() -> findText(pages, R.id.tv_video_product_title, "大阪的气垫BB霜") != null);
        List<LiveBean> shortVideos = items(LiveTest.find(pages, R.id.rcv_first_list), "mDatas");
        LiveBean first = shortVideos.get(0);
        assertEquals("大阪的气垫BB霜", first.getSubject());
        assertEquals("韩国直邮 气垫BB霜", first.getGoods().get(0).getName());
    }

    @Test
    public void theShopsVideoShowsOnTheSellersPage() {
        MerchantsActivity centre = open(MerchantsActivity.class, new Intent(app(), MerchantsActivity.class));
        ServerSupport.waitFor(() -> "立即上传视频".equals(text(centre, R.id.tv_video_exchange)));
        // the gallery, opened for a result, hands back the picked video as it does once the licence passed
        centre.findViewById(R.id.tv_video_exchange).performClick();
        Intent gallery = shadowOf(centre).getNextStartedActivityForResult().intent;
        assertEquals(VideoGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        File picked = video(1000);
        // The gallery's result hands back the path and a 12000 ms duration with result code 200.
        shadowOf(centre).receiveResult(gallery, 200,
                new Intent().putExtra("video_path", picked.getPath()).putExtra("video_duration", 12000L));
        ServerSupport.waitFor(() -> "更换视频".equals(text(centre, R.id.tv_video_exchange)));
        Fragment player = centre.getSupportFragmentManager().findFragmentById(R.id.fl_video);
        // The player is given only the file's name, not its local path.
        assertEquals(picked.getName(), player.getArguments().getString("videoUrl"));

        // a buyer opens the shop as its callers do, and gets the clip too
        signIn("13800000002");
        UserLookMerchantsActivity shop = open(UserLookMerchantsActivity.class,
                new Intent(app(), UserLookMerchantsActivity.class).putExtra("lookUserId", "10001"));
        ServerSupport.waitFor(() -> shop.getSupportFragmentManager().findFragmentById(R.id.fl_video) != null);
        assertEquals(picked.getName(), shop.getSupportFragmentManager().findFragmentById(R.id.fl_video).getArguments().getString("videoUrl"));
    }

    @Test
    public void aVideoGoneBeforeItsUploadEndsInTheEditorsMessageAndPublishesNothing() {
        File composed = video(0);
        EditVideoActivity editor = composed("没传上去的视频", composed);
        // The file is deleted after the compose is reported finished but before publish, so the
        // upload has no file to send.
        composed.delete();
        editor.findViewById(R.id.bt_edit_video_next).performClick();// 发布
        ServerSupport.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("上传视频失败"));
        // Nothing is started, the editor stays open, and the seller's page has no record with that
        // title.
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertFalse(editor.isFinishing());
        assertNull(titled(sellerPageVideos(), "没传上去的视频"));
    }
}

/*
 * Drives the short-video screens against the test server with the seller signed in: tagging goods
 * from the hot list or a search, recording with a simulated camera, editing music and place,
 * picking a device video from the gallery, and deleting a record from the seller's page.
 * Recording, composing and picking all pass through the KSY licence check, which refuses here, so
 * each flow ends by asserting the refusal's toast or log line. Where the recorder would go on, the
 * test opens the editor itself, with an intent built the way the recorder builds it. Lists are
 * read either by forcing measure and layout or by binding adapter positions directly in subjects.
 */
package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.hardware.Camera;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.myactivity.MyZbAllLivePerActivity3;
import com.mirerex.zzht.activity.video.editer.EditVideoActivity;
import com.mirerex.zzht.activity.video.editer.EditVideoLocationActivity;
import com.mirerex.zzht.activity.video.recorder.RecordVideoActivity2;
import com.mirerex.zzht.activity.video.videogallery.VideoGalleryActivity;
import com.mirerex.zzht.activity.withgoods.RecordWithGoodsActivity;
import com.mirerex.zzht.activity.withgoods.SelectGoodsSearchActivity;
import com.mirerex.zzht.bean.SelectGoodBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Short videos: goods tagged, recorded, edited, composed (the KSY licence refuses), published, deleted. */
@RunWith(RobolectricTestRunner.class)
public class VideoMakingTest extends ScreenTest {

    @Before
    public void setUp() {
        // Every test in this class acts as the seller.
        signIn("13800000001");
    }

    private static java.io.File recordedFile() {
        try {
            // An empty temp file, deleted when the JVM exits; only its absolute path is put into
            // the editor's intent.
            java.io.File file = java.io.File.createTempFile("merge_", ".mp4");
            file.deleteOnExit();
            return file;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void aTaggedGoodsItemGoesOnToRecordingThroughTheLicenceWhichRefuses() {
        RecordWithGoodsActivity screen = open(RecordWithGoodsActivity.class,
                new Intent(app(), RecordWithGoodsActivity.class));
        // The list sits inside nested views, so it is searched for from the decor view rather than
        // looked up by id on the activity.
        RecyclerView hot = (RecyclerView) LiveTest.find(screen.getWindow().getDecorView(), R.id.crl_goods_list);
        // the goods on sale, best selling first
        ServerSupport.waitFor(() -> {
            // Robolectric does not create RecyclerView rows by itself, so measure and layout run
            // on every poll; without them no title view would ever be found.
            hot.measure(0, 0);
            hot.layout(0, 0, 1080, 4000);
            return LiveTest.find(hot, R.id.tv_select_goods_title) != null;
        });
        assertTrue(((TextView) LiveTest.find(hot, R.id.tv_select_goods_sales)).getText().toString().startsWith("销量"));
        LiveTest.find(hot, R.id.bt_to_record).performClick();
        // the dialog asks to confirm; its confirm goes to the recorder through the KSY licence
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        // The licence refusal shows only as this toast, so its text is the point where the flow
        // ends.
        ServerSupport.waitFor(() -> "鉴权失败,稍后再试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aVideoRecordedWithASearchedGoodsItemIsEditedAndItsComposeRefusedByTheLicence() {
        RecordWithGoodsActivity tagging = open(RecordWithGoodsActivity.class,
                new Intent(app(), RecordWithGoodsActivity.class));
        tagging.findViewById(R.id.ll_earch_record_goods).performClick();
        SelectGoodsSearchActivity search = open(SelectGoodsSearchActivity.class, shadowOf(tagging).getNextStartedActivity());
        EditText input = search.findViewById(R.id.et_search_seelct_goods);
        // A search with nothing typed is refused with a toast.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
        input.setText("气垫BB霜");// one of the shop's goods, the seller's
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.crl_search_select_goods);
        // Polls until a laid-out row carries the item's full title, which is longer than the words
        // typed.
        ServerSupport.waitFor(() -> {
            results.measure(0, 0);
            results.layout(0, 0, 1080, 4000);
            View title = LiveTest.find(results, R.id.tv_select_goods_title);
            return title != null && ((TextView) title).getText().toString().equals("韩国直邮 气垫BB霜");
        });
        LiveTest.find(results, R.id.bt_to_record).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        Intent toRecord = shadowOf(search).getNextStartedActivity();
        // The recorder's intent carries exactly the one goods item that was confirmed, and the
        // same list is passed on to the editor below.
        ArrayList<SelectGoodBean> goods = toRecord.getParcelableArrayListExtra("select_goods");
        assertEquals(1, goods.size());

        // the recorder: a camera, its permissions and a mounted card; ten seconds recorded, then next
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        // The recorder opens only after a mounted card, a registered camera and both permissions
        // are in place.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        RecordVideoActivity2 recorder = open(RecordVideoActivity2.class, toRecord);
        ServerSupport.waitFor(() -> true);
        recorder.findViewById(R.id.bt_record).performClick();
        // Advances the main looper by ten seconds of simulated time, so the recorder's timed
        // callbacks run as if ten seconds had been filmed and the next button is shown.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(10));
        Button next = recorder.findViewById(R.id.bt_record_next);
        assertEquals(View.VISIBLE, next.getVisibility());
        next.performClick();
        // the segments are merged (Robolectric's media store then refuses the file's path, so the
        // editor is opened here as the recorder's toEditView opens it)
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Intent toEdit = new Intent(recorder, EditVideoActivity.class)
                .putExtra("video_path", recordedFile().getAbsolutePath())
                .putParcelableArrayListExtra("select_goods", goods);

        // the editor lists the server's music; next composes, which KSY's licence refuses
        EditVideoActivity editor = open(EditVideoActivity.class, toEdit);
        // A wall-clock pause of 1.5 seconds, polled through waitFor, gives the editor time after
        // opening before the music button is tapped.
        long loaded = System.currentTimeMillis() + 1500;
        ServerSupport.waitFor(() -> System.currentTimeMillis() > loaded);
        editor.findViewById(R.id.tv_edit_music).performClick();
        RecyclerView music = editor.findViewById(R.id.bgm_recycler);
        // The server offers exactly three tracks; the bar is closed again before the place is set.
        ServerSupport.waitFor(() -> music.getAdapter() != null && music.getAdapter().getItemCount() == 3);
        editor.findViewById(R.id.iv_close_music_bar).performClick();
        // the place: with no location fix, the place page offers to show none
        editor.findViewById(R.id.tv_add_location).performClick();
        EditVideoLocationActivity place = open(EditVideoLocationActivity.class, shadowOf(editor).getNextStartedActivity());
        // Turning the place off sets the place page's result, which is handed to the editor's
        // pending request with code 200.
        place.findViewById(R.id.tv_location_switch).performClick();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, 200,
                shadowOf(place).getResultIntent());
        assertEquals("保密", ((TextView) editor.findViewById(R.id.tv_add_location)).getText().toString());
        editor.findViewById(R.id.bt_edit_video_next).performClick();
        // The licence's refusal of the compose shows only as this log message, so the test scans
        // the captured logs for it.
        ServerSupport.waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> "compose failed:-1".equals(l.msg)));
    }

    @Test
    public void aVideoPickedFromTheDeviceGoesOnThroughTheLicenceWhichRefuses() {
        // a mounted card with 1 GB free
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // 262144 blocks at Robolectric's default block size of 4096 bytes come to 1,073,741,824
        // bytes, registered as total, free and available.
        ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 262144, 262144, 262144);
        // One media-store video row, 12000 ms long, is inserted for the gallery to list.
        ContentValues video = new ContentValues();
        video.put(MediaStore.Video.Media.DISPLAY_NAME, "trip.mp4");
        video.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        video.put(MediaStore.Video.Media.DURATION, 12000);
        app().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video);
        // the seller's page opens the gallery with no extras
        VideoGalleryActivity gallery = open(VideoGalleryActivity.class,
                new Intent(app(), VideoGalleryActivity.class));
        RecyclerView grid = gallery.findViewById(R.id.rcv_video_gallery);
        // the record cell, then the device's video
        ServerSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        // The next button is found by its text inside the title bar.
        View next = findText(gallery.findViewById(R.id.video_gallery_title), "下一步");
        next.performClick();
        // Pressing next before any video is chosen is refused with a toast.
        assertEquals("请选择视频文件", ShadowToast.getTextOfLatestToast());
        // Laying out the grid creates its children, so child 1 (the device video after the record
        // cell) can be clicked.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(1).performClick();
        next.performClick();
        ServerSupport.waitFor(() -> "鉴权失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The subjects of the seller's own page's records (MyZbAllLivePerActivity3, as the seller opens it). */
    private List<String> subjects(RecyclerView records) {
        // Binds every adapter position into a fresh holder instead of reading visible children, so
        // rows off screen count too; a row without a subject view yields an empty string, which
        // keeps list indexes equal to adapter positions.
        List<String> out = new ArrayList<>();
        for (int i = 0; records.getAdapter() != null && i < records.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = records.getAdapter().createViewHolder(records, records.getAdapter().getItemViewType(i));
            records.getAdapter().bindViewHolder(row, i);
            TextView subject = row.itemView.findViewById(R.id.my_live_text_content);
            out.add(subject == null ? "" : subject.getText().toString());
        }
        return out;
    }

    @Test
    public void aShortVideoDeletedFromTheSellersPageLeavesTheLists() {
        MyZbAllLivePerActivity3 page = open(MyZbAllLivePerActivity3.class,
                new Intent(app(), MyZbAllLivePerActivity3.class).putExtra("strZBType", "zbzb"));
        ServerSupport.waitFor(() -> {
            View list = LiveTest.find(page.findViewById(R.id.zball2_viewpager), R.id.zball2_live_recyclerview);
            return list != null && subjects((RecyclerView) list).contains("短视频：保温杯的一天");
        });
        RecyclerView records = (RecyclerView) LiveTest.find(page.findViewById(R.id.zball2_viewpager), R.id.zball2_live_recyclerview);
        // This index is an adapter position, because subjects keeps exactly one entry per
        // position.
        int row = subjects(records).indexOf("短视频：保温杯的一天");
        RecyclerView.ViewHolder holder = records.getAdapter().createViewHolder(records, records.getAdapter().getItemViewType(row));
        records.getAdapter().bindViewHolder(holder, row);
        // The delete button is pressed on a holder bound only for this purpose, not on a row in
        // the window; it acts through whatever the adapter set up while binding that position.
        holder.itemView.findViewById(R.id.my_live_img_delete).performClick();
        ServerSupport.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The page's own list drops the row once the delete has gone through.
        ServerSupport.waitFor(() -> !subjects(records).contains("短视频：保温杯的一天"));
        // opened again, the page lists it no more (the server removed it)
        MyZbAllLivePerActivity3 again = open(MyZbAllLivePerActivity3.class,
                new Intent(app(), MyZbAllLivePerActivity3.class).putExtra("strZBType", "zbzb"));
        // Waiting for another known video first proves the reopened list has loaded, so the
        // absence check below cannot pass on an empty list.
        ServerSupport.waitFor(() -> {
            View list = LiveTest.find(again.findViewById(R.id.zball2_viewpager), R.id.zball2_live_recyclerview);
            return list != null && subjects((RecyclerView) list).contains("短视频：围巾的三种系法");
        });
        assertTrue(!subjects((RecyclerView) LiveTest.find(again.findViewById(R.id.zball2_viewpager), R.id.zball2_live_recyclerview))
                .contains("短视频：保温杯的一天"));
    }
}

/*
 * Robolectric screen tests drive the anchor's create-live and create-trailer forms, the room a
 * started live opens, and the lists that then show the live, the trailer or the playback. setUp
 * signs in, registers a back-facing camera and sets a fixed location for the location client, and
 * the @After step clears that location so later tests start without it. The helpers build on each
 * other: openForm waits for the room number, formDialog finds the form's dialog, pickCover and
 * pickTwoGoods fill it in, and createLive starts it and waits for the room fragment. Results are
 * checked through the home page's live tab (firstRow), the anchor's own page (myRecords with
 * subjects) and the history list, each read only after ServerSupport.waitFor sees it loaded.
 */
package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.LiveTwoPlayActivity;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.activity.PlayBackActivity;
import com.mirerex.zzht.activity.live.NewCreateLiveActivity;
import com.mirerex.zzht.activity.myactivity.MyZbAllLivePerActivity3;
import com.mirerex.zzht.activity.preview.activity.ApplyActivity;
import com.mirerex.zzht.activity.preview.activity.HistoryLiveActitity;
import com.mirerex.zzht.activity.preview.activity.NewTwoCommodityActivity;
import com.mirerex.zzht.activity.zbyg.TwoCommodityListActivity;
import com.mirerex.zzht.bean.HistoryLiveBean;
import com.mirerex.zzht.fragment.liveplay.LiveMainFragment;
import com.tencent.TIMManager;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Creating a live: the anchor's form (cover, goods, title), the room it opens, the live lists, ending it. */
@RunWith(RobolectricTestRunner.class)
public class LiveCreateTest extends ScreenTest {

    /**
     * Runs before each test: signs in as the anchor account, then gives the app a camera and a
     * location, which the room and the form's address both need.
     */
    @Before
    public void setUp() {
        signIn("13800000001");
        // a phone with a back camera, that knows where it is
        Camera.CameraInfo back = new Camera.CameraInfo();
        // Only one camera is registered, at index 0, and it faces back, so a lookup for the back
        // camera finds index 0.
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        BDLocation here = new BDLocation();
        here.setCountry("澳大利亚");
        here.setCity("悉尼");
        // The same location object is handed out until forgetLocation puts null back after the
        // test.
        LocationClient.setTestLocation(here);
    }

    @After
    public void forgetLocation() {
        // Clears the static test location so it does not leak into tests in other classes that
        // expect no location.
        LocationClient.setTestLocation(null);
    }

    /**
     * Opens the create form with the "newlive" type, as the anchor's page does, and returns only
     * once MySelfInfo has a room number above zero, which the later steps rely on.
     */
    private NewCreateLiveActivity openForm() {
        // as the anchor's page opens it
        NewCreateLiveActivity form = open(NewCreateLiveActivity.class,
                new Intent(app(), NewCreateLiveActivity.class).putExtra("LiveType", "newlive"));
        ServerSupport.waitFor(() -> MySelfInfo.getInstance().getMyRoomNum() > 0);
        return form;
    }

    /**
     * Of all dialogs shown so far, keeps those holding the start button and takes the last, so a
     * form opened a second time in one test yields its own dialog. get() throws if no such dialog
     * was shown.
     */
    private static Dialog formDialog() {
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.new_create_live_btn_start) != null).reduce((a, b) -> b).get();
    }

    /** The cover from the gallery, as the picture dialog asks for it. */
    private void pickCover(NewCreateLiveActivity form, Dialog dialog) throws Exception {
        // The cover image opens a chooser dialog, and its gallery entry starts a pick request for
        // a result.
        dialog.findViewById(R.id.iv_new_create_live_img_fm).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.pic_lib).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A start for a result is also recorded as a plain started activity; this read drops it so
        // that the next plain read, in pickTwoGoods, finds the goods list rather than the picker.
        shadowOf(form).getNextStartedActivity();
        // A real 300 by 300 PNG is written to the cache so the form has a readable file behind the
        // returned Uri.
        File cover = new File(app().getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cover)));
    }

    /** Two of the anchor's goods on sale (the newest, 澳洲 羊毛围巾, is off the shelf), picked in the goods list the form's add cell opens. */
    private void pickTwoGoods(Activity form, RecyclerView grid, java.util.function.IntSupplier picked) {
        // One child means the grid holds only the add cell, since nothing has been picked yet.
        ServerSupport.waitFor(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(R.id.ibtn_item_img2).performClick();
        Intent next = shadowOf(form).getNextStartedActivity();
        // The add cell must open the goods list; the intent is then opened by hand, because no
        // activity starts by itself under the test runner.
        assertEquals(TwoCommodityListActivity.class.getName(), next.getComponent().getClassName());
        TwoCommodityListActivity list = open(TwoCommodityListActivity.class, next);
        ListView goods = list.findViewById(R.id.twocommodity_content_view);
        // The ListView only creates its row views after a measure and layout, so each poll lays it
        // out at 1080 by 4000 and waits for at least three rows.
        ServerSupport.waitFor(() -> {
            goods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            goods.layout(0, 0, 1080, 4000);
            return goods.getAdapter() != null && goods.getChildCount() >= 3;
        });
        // Rows 1 and 2 are picked and row 0 is skipped; the position and id passed are the same
        // number.
        goods.performItemClick(goods.getChildAt(1), 1, 1);
        goods.performItemClick(goods.getChildAt(2), 2, 2);
        // The menu button hands the picks back to the form, and the wait uses the supplier,
        // because the live form and the trailer form keep their chosen ids in different static
        // lists.
        list.findViewById(R.id.menu_more).performClick();
        ServerSupport.waitFor(() -> picked.getAsInt() == 2);
    }

    /** The anchor's form filled (cover, two goods, title) and started; answers it once the anchor's room is open. */
    private NewCreateLiveActivity createLive(String title) throws Exception {
        // Order matters here: the dialog must be found before the cover is picked, because
        // pickCover needs it, and the goods must be picked before the title, so the title is still
        // in the field when start is pressed.
        NewCreateLiveActivity form = openForm();
        Dialog dialog = formDialog();
        pickCover(form, dialog);
        pickTwoGoods(form, (RecyclerView) dialog.findViewById(R.id.new_create_live_gridview), () -> NewCreateLiveActivity.goodsidList.size());
        ((EditText) dialog.findViewById(R.id.new_create_live_edit_title)).setText(title);
        // Start is pressed only after ZzhtConstants.ADDRESS holds a value, so the form is not sent
        // before the location step has run.
        ServerSupport.waitFor(() -> !com.mirerex.zzht.utils.ZzhtConstants.ADDRESS.isEmpty());
        dialog.findViewById(R.id.new_create_live_btn_start).performClick();

        // the room opens once the count-down is over: the anchor's controls over the camera
        ServerSupport.waitFor(() -> {
            // Each poll advances the main looper clock by one second, which lets the count-down
            // run out; then the wait ends when the room fragment is attached under its tag.
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            return form.getSupportFragmentManager().findFragmentByTag("LiveMainFragment") != null;
        });
        return form;
    }

    @Test
    public void anAnchorCreatesALiveWithTwoGoodsItIsListedAndEndsAsAPlayback() throws Exception {
        // The live id is read right after creation, before the live is ended, while CurLiveInfo
        // still holds this live.
        NewCreateLiveActivity form = createLive("悉尼夜市直播");
        String liveId = CurLiveInfo.getLiveId();
        LiveMainFragment room = (LiveMainFragment) form.getSupportFragmentManager().findFragmentByTag("LiveMainFragment");
        View roomView = room.getView();
        // The host name view appears only once the room has loaded its anchor, so the wait checks
        // that it is there and that its text matches.
        ServerSupport.waitFor(() -> LiveTest.find(roomView, R.id.host_name) != null
                && "真真小店".equals(((TextView) LiveTest.find(roomView, R.id.host_name)).getText().toString()));

        // the room's goods are the two picked
        android.widget.AdapterView<?> roomGoods = (android.widget.AdapterView<?>) roomView.findViewById(R.id.livestart_commodity_recy);
        // Two items, one for each good picked in pickTwoGoods.
        ServerSupport.waitFor(() -> roomGoods.getAdapter().getCount() == 2);

        // the live tab lists it first, as a live
        assertEquals(LiveTwoPlayActivity.class.getName(), firstRowOpens("悉尼夜市直播"));

        // the anchor ends it: back, then "结束直播"
        roomView.findViewById(R.id.livestart_live_user_btm_back).performClick();
        // Back opens a confirm dialog, and its left button ends the live.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dig_back_left).performClick();
        // now a playback in the same list
        ServerSupport.waitFor(() -> PlayBackActivity.class.getName().equals(firstRowOpens("悉尼夜市直播")));
        // A live that had no id would have made the playback check meaningless.
        assertNotNull(liveId);

        // the anchor's own page lists the playback; deleting the record takes it off the server
        RecyclerView records = myRecords();
        // The loop rebuilds each row in turn to find the one whose subject matches, then presses
        // that row's delete button; break stops it after the first match.
        assertTrue(subjects(records).contains("悉尼夜市直播"));
        for (int i = 0; i < records.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = records.getAdapter().createViewHolder(records, records.getAdapter().getItemViewType(i));
            records.getAdapter().bindViewHolder(row, i);
            TextView subject = row.itemView.findViewById(R.id.my_live_text_content);
            if (subject != null && "悉尼夜市直播".equals(subject.getText().toString())) {
                row.itemView.findViewById(R.id.my_live_img_delete).performClick();
                break;
            }
        }
        // The current list must drop the record, and a freshly opened page must not show it
        // either, so the deletion holds on the server and not only in the adapter.
        ServerSupport.waitFor(() -> !subjects(records).contains("悉尼夜市直播"));
        assertTrue(!subjects(myRecords()).contains("悉尼夜市直播"));
    }

    /** The anchor's own page ("my live"), its lives list once loaded. */
    private RecyclerView myRecords() {
        // Opened with "zbzb", as the anchor's own "my live" entry opens it.
        MyZbAllLivePerActivity3 page = open(MyZbAllLivePerActivity3.class,
                new Intent(app(), MyZbAllLivePerActivity3.class).putExtra("strZBType", "zbzb"));
        TextView signature = page.findViewById(R.id.all2_text_qm);
        ServerSupport.waitFor(() -> {
            List<View> lists = new ArrayList<>();
            collect(page.findViewById(R.id.zball2_viewpager), RecyclerView.class, lists);
            if (signature.getText().toString().isEmpty()) {
                // An empty signature means the anchor's card has not loaded yet; after that, the
                // wait needs a live list with at least one non-empty subject.
                return false;// the anchor's card (users/homepage) is in: its signature (others may change it) or the default line
            }
            return lists.stream().anyMatch(v -> v.getId() == R.id.zball2_live_recyclerview && subjects((RecyclerView) v).stream().anyMatch(t -> !t.isEmpty()));
        });
        // findViewById returns the first view with this id, the same list the wait checked.
        return (RecyclerView) page.findViewById(R.id.zball2_live_recyclerview);
    }

    /**
     * Binds every position into a fresh holder, so the subject is read as the adapter binds it
     * even for rows off screen. A row without a subject view adds "", which keeps each index equal
     * to its adapter position; copyingATrailer relies on that when it uses indexOf.
     */
    private static List<String> subjects(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(holder, i);
            TextView subject = holder.itemView.findViewById(R.id.my_live_text_content);
            out.add(subject == null ? "" : subject.getText().toString());
        }
        return out;
    }

    @Test
    public void theGoodsListShowsEachGoodsOnceAfterComingBackFromAddingGoods() {
        // Runs the first pick of two goods and then reopens the goods list, checking that coming
        // back from the add-goods screen does not repeat rows.
        NewCreateLiveActivity form = openForm();
        RecyclerView grid = formDialog().findViewById(R.id.new_create_live_gridview);
        pickTwoGoods(form, grid, () -> NewCreateLiveActivity.goodsidList.size());
        // the goods list again, now with two chosen, then "add goods" and back to the list
        grid.scrollToPosition(2);// the add cell, past the two chosen
        ServerSupport.waitFor(() -> grid.findViewHolderForLayoutPosition(2) != null);
        grid.findViewHolderForLayoutPosition(2).itemView.findViewById(R.id.ibtn_item_img2).performClick();
        Intent again = shadowOf(form).getNextStartedActivity();
        // The default in this call is 10, so the assertion holds only if the intent really carries
        // 11.
        assertEquals(11, again.getIntExtra("typeNum", 10));
        TwoCommodityListActivity list = open(TwoCommodityListActivity.class, again);
        ListView goods = list.findViewById(R.id.twocommodity_content_view);
        // mMrginStatus is a private field of the goods list read by reflection; the wait needs it
        // at 1 before the rows are read.
        ServerSupport.waitFor(() -> goods.getAdapter() != null
                && ReflectionHelpers.<Integer>getField(list, "mMrginStatus") == 1);
        List<String> shown = rowTexts(goods, R.id.tv_commodity_title);
        // The first item is kept by reference, so the later wait can tell a reload by a different
        // object at position 0.
        Object firstRow = goods.getAdapter().getItem(0);
        list.findViewById(R.id.twocommodity_btn_place_order).performClick();
        assertEquals(NewTwoCommodityActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // Pausing and resuming the latest controller stands for coming back from the add-goods
        // screen, which is what makes the list reload.
        controllers.get(controllers.size() - 1).pause().resume();
        ServerSupport.waitFor(() -> goods.getAdapter().getItem(0) != firstRow);// reloaded
        assertEquals(shown, rowTexts(goods, R.id.tv_commodity_title));
        // The set drops repeated titles, so equal sizes mean each title shows once.
        assertEquals(shown.size(), new java.util.HashSet<>(shown).size());
    }

    @Test
    public void aLiveWithoutATitleOrACoverIsRefused() throws Exception {
        // Two refusals in turn: a title without a cover, then a cover with a title of only spaces.
        NewCreateLiveActivity form = openForm();
        Dialog dialog = formDialog();
        ServerSupport.waitFor(() -> !com.mirerex.zzht.utils.ZzhtConstants.ADDRESS.isEmpty());
        ((EditText) dialog.findViewById(R.id.new_create_live_edit_title)).setText("没有封面的直播");
        dialog.findViewById(R.id.new_create_live_btn_start).performClick();
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        pickCover(form, dialog);
        ((EditText) dialog.findViewById(R.id.new_create_live_edit_title)).setText("  ");
        // Reset so that the second assertion reads a toast from the second press, not the one left
        // over from the first.
        ShadowToast.reset();
        dialog.findViewById(R.id.new_create_live_btn_start).performClick();
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        // the form stays, and no room was made
        assertTrue(dialog.isShowing());
        // The room fragment's tag is absent, so no count-down started.
        assertEquals(null, form.getSupportFragmentManager().findFragmentByTag("LiveMainFragment"));
    }

    /** The anchor's own page (as "my live" opens it), its record button, then the popup's entry. */
    private MyZbAllLivePerActivity3 tapNewLive() {
        // The record button opens a popup, and its new-live entry decides what to start from the
        // user's role.
        MyZbAllLivePerActivity3 page = open(MyZbAllLivePerActivity3.class,
                new Intent(app(), MyZbAllLivePerActivity3.class).putExtra("strZBType", "zbzb"));
        page.findViewById(R.id.iv_zb_video).performClick();
        android.widget.PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_new_live).performClick();
        return page;
    }

    @Test
    public void theApplyingStatusLetsAnApprovedSellerCreateALiveAndSendsABuyerToApply() {
        MyZbAllLivePerActivity3 page = tapNewLive();
        // Role 3 is what the first account reaches once the page has checked it; the started
        // intent is read only after that.
        ServerSupport.waitFor(() -> MySelfInfo.getInstance().getRole() == 3);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(NewCreateLiveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("newlive", next.getStringExtra("LiveType"));

        // The anchor is logged out of IM before the second account signs in.
        TIMManager.getInstance().logout(null);
        signIn("13800000002");
        MyZbAllLivePerActivity3 buyers = tapNewLive();
        // For role 0 the page shows a dialog instead of starting the form; the wait covers both
        // the role and the dialog's right button.
        ServerSupport.waitFor(() -> MySelfInfo.getInstance().getRole() == 0 && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dig_back_right) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dig_back_right).performClick();
        Intent apply = shadowOf(buyers).getNextStartedActivity();
        assertEquals(ApplyActivity.class.getName(), apply.getComponent().getClassName());
        // The apply screen gets the seller URL from ZzhtConstants as its "url" extra.
        assertEquals(com.mirerex.zzht.utils.ZzhtConstants.SELLERURL, apply.getStringExtra("url"));
    }

    /** The anchor's past trailers, as the live centre's record popup opens them, once loaded. */
    private ListView history(MyZbAllLivePerActivity3 page) {
        // The record popup's history entry starts the history screen; peek waits without taking
        // the intent off the queue, and the following get takes it.
        page.findViewById(R.id.iv_zb_video).performClick();
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.history_live).performClick();
        ServerSupport.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        ListView rows = open(HistoryLiveActitity.class, shadowOf(page).getNextStartedActivity()).findViewById(R.id.history_live_view);
        // Waits for at least one row, so callers can read rows from index 0.
        ServerSupport.waitFor(() -> rows.getAdapter().getCount() > 0);
        return rows;
    }

    @Test
    public void copyingATrailerAfterThePickedOneWasDeletedCopiesTheFirstLeft() {
        MyZbAllLivePerActivity3 page = open(MyZbAllLivePerActivity3.class,
                new Intent(app(), MyZbAllLivePerActivity3.class).putExtra("strZBType", "zbzb"));
        ListView rows = history(page);
        // The last row is picked, and its subject is kept so the same trailer can be found on the
        // anchor's page.
        int last = rows.getAdapter().getCount() - 1;
        String picked = ((HistoryLiveBean) rows.getAdapter().getItem(last)).getSubject();
        rows.performItemClick(rows.getAdapter().getView(last, null, rows), last, last);

        // the anchor deletes the picked trailer from the live centre, then opens the history again
        RecyclerView records = myRecords();
        // subjects keeps one entry for each adapter position, so this index points at the record
        // to delete.
        int at = subjects(records).indexOf(picked);
        RecyclerView.ViewHolder row = records.getAdapter().createViewHolder(records, records.getAdapter().getItemViewType(at));
        records.getAdapter().bindViewHolder(row, at);
        row.itemView.findViewById(R.id.my_live_img_delete).performClick();
        ServerSupport.waitFor(() -> !subjects(records).contains(picked));
        ListView again = history(page);
        // The history now has one row fewer: count - 1 before, equal to the old last index now.
        assertEquals(last, again.getAdapter().getCount());

        // 复制预告 copies the first row, now the one marked
        again.getRootView().findViewById(R.id.history_live_yg).performClick();
        // The list's context is the history activity that holds it, which is where the copy is
        // started from.
        Activity shown = (Activity) again.getContext();
        ServerSupport.waitFor(() -> shadowOf(shown).peekNextStartedActivity() != null);
        Intent copy = shadowOf(shown).getNextStartedActivity();
        assertEquals(com.mirerex.zzht.activity.live.NewPreViewActivity.class.getName(), copy.getComponent().getClassName());
        // The copy carries the first remaining row's bean, not the deleted one that was picked.
        assertEquals(((HistoryLiveBean) again.getAdapter().getItem(0)).getSubject(),
                ((HistoryLiveBean) copy.getSerializableExtra("prehistoryBean")).getSubject());
    }

    /**
     * Walks the tree depth-first, adding a parent before its children, so the list follows layout
     * order; the trailer test relies on that order to pick its hour wheel.
     */
    private static void collect(View v, Class<?> type, List<View> out) {
        if (type.isInstance(v)) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }

    @Test
    public void aTrailerIsCreatedWithItsGoodsAndListed() throws Exception {
        // Permission is granted up front so the cover and crop steps are not stopped by a
        // permission request.
        shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // as the anchor's page opens it
        com.mirerex.zzht.activity.live.NewPreViewActivity form = open(com.mirerex.zzht.activity.live.NewPreViewActivity.class,
                new Intent(app(), com.mirerex.zzht.activity.live.NewPreViewActivity.class));
        // the cover: from the gallery, then cropped
        form.findViewById(R.id.newtwopre_img_fm).performClick();
        // As in pickCover, but here the gallery result is followed by a crop request for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.pic_lib).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        File picked = new File(app().getCacheDir(), "trailer.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(form).getNextStartedActivityForResult().intent;
        // The crop request names an output file; the test writes a 900 by 900 JPEG there itself
        // and returns RESULT_OK with an empty intent, so the form has to read the cover from that
        // file.
        Uri cropped = crop.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(cropped.getPath())) {
            Bitmap.createBitmap(900, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(form).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // the start time: two hours on
        form.findViewById(R.id.newtwopre_text_time).performClick();
        // Idling lets the time picker's dialog fragment be added under the tag "all".
        ShadowLooper.idleMainLooper();
        View picker = ((android.support.v4.app.DialogFragment) form.getSupportFragmentManager().findFragmentByTag("all"))
                .getDialog().getWindow().getDecorView();
        List<View> wheels = new ArrayList<>();
        collect(picker, android.widget.NumberPicker.class, wheels);
        // The third NumberPicker in layout order is the hour wheel here; +2 wraps past midnight,
        // so 23 becomes 1.
        android.widget.NumberPicker hour = (android.widget.NumberPicker) wheels.get(2);
        hour.setValue((hour.getValue() + 2) % 24);
        List<View> texts = new ArrayList<>();
        collect(picker, TextView.class, texts);
        // The confirm button is found by its text among all TextViews in the picker.
        texts.stream().filter(t -> "确定".equals(((TextView) t).getText().toString())).findFirst().get().performClick();
        pickTwoGoods(form, form.findViewById(R.id.newtwopre_gridview),
                () -> com.mirerex.zzht.activity.live.NewPreViewActivity.pregoodsidList.size());
        ((EditText) form.findViewById(R.id.newtwopre_edit_title)).setText("预告：悉尼夜市开张");
        // As with the live form, start is pressed only once ADDRESS is filled.
        ServerSupport.waitFor(() -> !com.mirerex.zzht.utils.ZzhtConstants.ADDRESS.isEmpty());
        form.findViewById(R.id.newtwopre_btn_start).performClick();
        // This toast is the last thing the submission shows, so seeing it means the trailer was
        // sent.
        ServerSupport.waitFor(() -> "请安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));

        // the trailer page lists it first in its country: it is the soonest
        com.mirerex.zzht.activity.ForeShowActivity trailers = open(com.mirerex.zzht.activity.ForeShowActivity.class,
                new Intent(app(), com.mirerex.zzht.activity.ForeShowActivity.class));
        ViewPager pages = trailers.findViewById(R.id.hm2_live_mviewpager);
        // Every ListView in the pager is searched row by row; the first row found with this title
        // decides, and the poll fails until that row sits at index 0.
        ServerSupport.waitFor(() -> {
            List<View> lists = new ArrayList<>();
            collect(pages, ListView.class, lists);
            for (View list : lists) {
                ListView rows = (ListView) list;
                for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
                    TextView subject = rows.getAdapter().getView(i, null, rows).findViewById(R.id.pre_text_content);
                    if (subject != null && "预告：悉尼夜市开张".equals(subject.getText().toString())) {
                        return i == 0;// the soonest, first in its country
                    }
                }
            }
            return false;
        });
    }

    /** Opens the home page's live tab, checks its first row's title and answers the screen the row opens. */
    private String firstRowOpens(String title) {
        // Only the class name of what the tap started is compared, live room or playback.
        return firstRow(title).getComponent().getClassName();
    }

    /** Opens the home page's live tab, checks its first row's title and answers what a tap on the row starts. */
    private Intent firstRow(String title) {
        // Page 1 of the home pager is the live tab; the live number view appearing shows that its
        // rows are loaded.
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        ViewPager pages = main.findViewById(R.id.vp_first_page);
        pages.setCurrentItem(1);
        ServerSupport.waitFor(() -> LiveTest.find(pages, R.id.tv_live_number) != null);
        // find returns the first shown title in tree order, which is the first row.
        TextView first = (TextView) LiveTest.find(pages, R.id.tv_title);
        assertEquals(title, first.getText().toString());
        View row = first;
        // Climbs from the title to the row view that sits directly in the RecyclerView, which is
        // the view that handles the tap.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Takes the intent off the queue, so each call reads the start its own tap made.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void aViewerSeesTheNewLivesGoodsWithTheirPricesAndBuysOneFromTheRoom() throws Exception {
        // The anchor creates the live first; the viewer then opens it through the home page's
        // first row.
        createLive("首尔美妆直播");
        TIMManager.getInstance().logout(null);
        signIn("13800000002");
        LiveTwoPlayActivity room = open(LiveTwoPlayActivity.class, firstRow("首尔美妆直播"));
        View decor = room.getWindow().getDecorView();
        ServerSupport.waitFor(() -> LiveTest.find(decor, R.id.commodity_recy) != null
                && ((ViewGroup) LiveTest.find(decor, R.id.commodity_recy)).getChildCount() == 2);
        ViewGroup goods = (ViewGroup) LiveTest.find(decor, R.id.commodity_recy);
        // The room's goods bar shows whole prices, while the buy dialog below shows the same price
        // with one decimal.
        assertEquals("¥ 129", ((TextView) goods.getChildAt(0).findViewById(R.id.live_recy_text_price)).getText().toString());
        assertEquals("¥ 199", ((TextView) goods.getChildAt(1).findViewById(R.id.live_recy_text_price)).getText().toString());

        // the room's buy dialog lists both with their sizes' prices; the first is bought at once
        LiveTest.find(decor, R.id.live_user_btn_buy).performClick();
        ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.live_paydia_listview3);
        assertEquals(2, rows.getAdapter().getCount());
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("韩国直邮 气垫BB霜", ((TextView) first.findViewById(R.id.live_js_dg_text_title2)).getText().toString());
        assertEquals("¥ 129.0", ((TextView) first.findViewById(R.id.live_js_dg_text_price2)).getText().toString());
        // Ticking the first row's box and confirming buys only that good.
        first.findViewById(R.id.live_js_dg_cb2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.standard_but_yes_new).performClick();
        com.mirerex.zzht.activity.preview.activity.BuyNewOrderAcitvity confirm = open(
                com.mirerex.zzht.activity.preview.activity.BuyNewOrderAcitvity.class, shadowOf(room).getNextStartedActivity());
        // the default address and the server's price (the preview), as a person sees them before paying
        ServerSupport.waitFor(() -> ((TextView) confirm.findViewById(R.id.buy_user_address)).length() > 0
                && findText(decor(confirm), "¥  ") != null);
        // Pay is pressed only once the confirm screen shows the default address and a price from
        // the server.
        confirm.findViewById(R.id.buy_order_but_pay).performClick();
        // the server placed the order: the payment page opens with its id
        ServerSupport.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null && shadowOf(confirm).peekNextStartedActivity().hasExtra("orderId"));
        // The payment page must get an all-digit order id, which only a placed order has.
        assertTrue(shadowOf(confirm).getNextStartedActivity().getStringExtra("orderId").matches("\\d+"));
    }
}

/*
 * Checks that tapping a playback in the home page's live tab starts PlayBackActivity for live
 * 30002, and that the opened room then fills in the anchor's name, the place and the live's goods.
 * setUp signs a buyer in before each test. The test finds visible views with LiveTest.find and
 * matches rows by their text with the inherited findText. It polls through ServerSupport.waitFor
 * while the asynchronous loads arrive.
 */
package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.activity.PlayBackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Playbacks: a playback in the live tab opens the playback room with its anchor and goods. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayBackTest extends ScreenTest {

    @Before
    public void setUp() {
        signIn("13800000002");
    }

    @Test
    public void aPlaybackInTheLiveTabOpensItsRoomWithItsGoods() {
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        ViewPager pages = main.findViewById(R.id.vp_first_page);
        // Page 1 of the home pager is the tab that holds lives and playbacks.
        pages.setCurrentItem(1);
        ServerSupport.waitFor(() -> LiveTest.find(pages, R.id.tv_title) != null);
        // the playback is further down the list: scroll to it
        View first = LiveTest.find(pages, R.id.tv_title);
        // Climbs from the title to the view whose parent is the RecyclerView, so that the list
        // itself can be reached.
        while (!(first.getParent() instanceof RecyclerView)) {
            first = (View) first.getParent();
        }
        RecyclerView list = (RecyclerView) first.getParent();
        // Scrolls one position per step until the playback's title is bound or every adapter
        // position has been tried. Idling the main looper after each scroll lets the list lay out
        // the new rows. If the title never appears, row below is null and the climb throws.
        for (int i = 0; i < list.getAdapter().getItemCount() && findText(pages, R.id.tv_title, "东京回放：保温杯开箱") == null; i++) {
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
        }
        View row = findText(pages, R.id.tv_title, "东京回放：保温杯开箱");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // Robolectric records the intent this click starts instead of launching it, and
        // getNextStartedActivity hands that intent back.
        row.performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(PlayBackActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("30002", next.getStringExtra("liveId"));

        // Opening the recorded intent keeps its extras, so the room loads the same liveId, 30002.
        PlayBackActivity playBack = open(PlayBackActivity.class, next);
        View decor = playBack.getWindow().getDecorView();
        // the room shows its anchor and where the live was, and the goods of the live
        ServerSupport.waitFor(() -> findText(decor, R.id.host_name, "真真小店") != null
                && findText(decor, R.id.live_recy_text_title, "日本保温杯") != null);
        // Read directly, because the wait above already saw the room's other fields filled.
        assertEquals("东京", ((TextView) playBack.findViewById(R.id.heart_address)).getText().toString());
    }
}

/*
 * Robolectric tests for the viewer side of a live: the home page's live tab, the live room with
 * its anchor, place and goods, following the anchor, and the live details opened from a goods
 * picture. setUp logs in to IM as account 10001 to create the room's group, logs out, then signs
 * in as the viewer, so every test here runs as a viewer whose room group already exists. find,
 * also used by LiveCreateTest, returns the first shown view with an id anywhere in a view tree.
 */
package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.LiveTwoPlayActivity;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.activity.preview.activity.LiveDetailsActivity;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Lives: the live tab of the home page lists the server's lives; a live room shows its anchor and goods and follows the anchor. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest extends ScreenTest {

    @Before
    public void setUp() {
        // the anchor's live room is an IM group the anchor made when the live started
        TIMManager.getInstance().login("10001", "sig-10001", null);
        // The group id "live-30001" matches the liveId 30001 that openRoom and the first listed
        // live use.
        TIMGroupManager.getInstance().createGroup("AVChatRoom", null, "live", "live-30001", null);
        TIMManager.getInstance().logout(null);
        // The anchor is logged out first so the viewer's sign-in does not run under the anchor's
        // IM session.
        signIn("13800000002");
    }

    /**
     * Checks a view before its children and returns the first match in that order; views that are
     * not shown are skipped, so a hidden copy of an id never hides the visible one. It returns
     * null when nothing matches.
     */
    static View find(View v, int id) {
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), id);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private LiveTwoPlayActivity openRoom() {
        // Extras for opening live 30001 straight into the room, with a source type and source id.
        Intent intent = new Intent(app(), LiveTwoPlayActivity.class).putExtra("id_status", 0).putExtra("liveId", "30001")
                .putExtra("source_type", 1010).putExtra("source_id", 30001);
        LiveTwoPlayActivity room = open(LiveTwoPlayActivity.class, intent);
        // The room counts as loaded once its goods bar has exactly two children.
        ServerSupport.waitFor(() -> find(room.getWindow().getDecorView(), R.id.commodity_recy) != null
                && ((ViewGroup) find(room.getWindow().getDecorView(), R.id.commodity_recy)).getChildCount() == 2);
        return room;
    }

    @Test
    public void liveTabListsTheLivesAndOpensTheRoomWithItsGoods() {
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        ViewPager pages = main.findViewById(R.id.vp_first_page);
        pages.setCurrentItem(1);
        ServerSupport.waitFor(() -> find(pages, R.id.tv_live_number) != null);
        // the live tab holds lives and playbacks, newest first: the live of 30001 comes first
        TextView title = (TextView) find(pages, R.id.tv_title);
        assertEquals("悉尼直播：冬季围巾", title.getText().toString());
        View row = title;
        // Climbs to the row that sits directly in the RecyclerView, the view that handles the tap.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(LiveTwoPlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("30001", next.getStringExtra("liveId"));

        LiveTwoPlayActivity room = open(LiveTwoPlayActivity.class, next);
        ServerSupport.waitFor(() -> find(room.getWindow().getDecorView(), R.id.commodity_recy) != null
                && ((ViewGroup) find(room.getWindow().getDecorView(), R.id.commodity_recy)).getChildCount() == 2);
        View decor = room.getWindow().getDecorView();
        assertEquals("真真小店", ((TextView) find(decor, R.id.host_name)).getText().toString());
        assertEquals("悉尼", ((TextView) find(decor, R.id.heart_address)).getText().toString());
        View goods = ((ViewGroup) find(decor, R.id.commodity_recy)).getChildAt(0);
        assertEquals("澳洲羊毛围巾", ((TextView) find(goods, R.id.live_recy_text_title)).getText().toString());
    }

    @Test
    public void followingTheAnchorIsKeptByTheServer() {
        LiveTwoPlayActivity room = openRoom();
        Button follow = (Button) room.findViewById(R.id.head_but_follow);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        // The button disappears after the server has accepted the follow.
        ServerSupport.waitFor(() -> follow.getVisibility() == View.GONE);

        // a second visit reads the follow from the server: no follow button
        LiveTwoPlayActivity again = openRoom();
        // The second room is a new activity, so GONE here can only come from the follow the server
        // read back.
        assertEquals(View.GONE, again.findViewById(R.id.head_but_follow).getVisibility());
    }

    @Test
    public void aLivesGoodsOpenTheLivesDetailsWithItsTitleAndAnchorAboveTheGoods() {
        // as a goods picture under a live in the lists opens it (LiveBomGoodsAdapter)
        LiveDetailsActivity details = open(LiveDetailsActivity.class, new Intent(app(), LiveDetailsActivity.class)
                .putExtra("preId", 0).putExtra("ygId", "30001").putExtra("source_type", ZzhtConstants.ORDER_SOURCE_HOME_PAGE)
                .putExtra("source_id", -1).putExtra("strZBType", "yg"));
        // The title view appears once the details have loaded for live 30001.
        ServerSupport.waitFor(() -> find(decor(details), R.id.pre_det_text_title) != null);
        assertEquals("悉尼直播：冬季围巾", text(details, R.id.pre_det_text_title));
        assertEquals("真真小店", text(details, R.id.pre_det_text_name));
    }

    @Test
    public void theBuyButtonOfALiveThatIsGoneLeavesItsDetailsOpen() {
        // a goods picture under a live that the server no longer has
        LiveDetailsActivity details = open(LiveDetailsActivity.class, new Intent(app(), LiveDetailsActivity.class)
                .putExtra("preId", 0).putExtra("ygId", "39999").putExtra("source_type", ZzhtConstants.ORDER_SOURCE_HOME_PAGE)
                .putExtra("source_id", -1).putExtra("strZBType", "yg"));
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog closing marks the failed lookup for 39999 as finished.
        ServerSupport.waitFor(() -> !loading.isShowing());
        details.findViewById(R.id.live_det_but_remind).performClick();
        // Pressing buy must leave the details screen open when its live is gone.
        assertFalse(details.isFinishing());
    }
}

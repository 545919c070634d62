/*
 * Drives the room of live 30001 as a viewer. A chat line and a like show in the room's list and
 * reach the IM group history of the anchor and of another member. A gift comes off the balance
 * shown on the account page, and a gift over the balance leads to RechargeActivity. A coupon
 * pushed from the anchor's coupon screen is taken once and listed among the viewer's coupons.
 * setUp builds the group before each test. TIMManager's login is global, so each helper that logs
 * a user in changes who the next IM call acts as.
 */
package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.LiveTwoPlayActivity;
import com.mirerex.zzht.activity.live.LiveCouponActivity;
import com.mirerex.zzht.activity.myactivity.MyCountActivity;
import com.mirerex.zzht.activity.myactivity.MyPrivilegeBondActivity;
import com.mirerex.zzht.activity.myactivity.RechargeActivity;
import com.tencent.qcloud.suixinbo.model.ChatEntity;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** In a live room: chat and likes through the room's IM group, gifts off the balance, coupons the anchor pushes. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest extends ScreenTest {

    /**
     * Group id of the room: setUp creates it, and lastLineOf reads its conversation.
     */
    private static final String ROOM = "live-30001";

    @Before
    public void setUp() {
        // the anchor's room is the IM group the anchor made when the live started; another viewer is in it
        TIMManager.getInstance().login("10001", "sig-10001", null);
        // Created while 10001 is logged in, so the group belongs to that user.
        TIMGroupManager.getInstance().createGroup("AVChatRoom", null, "live", ROOM, null);
        TIMManager.getInstance().login("10000", "sig-10000", null);
        // 10000 joins as the other member, whose history lastLineOf checks later.
        TIMGroupManager.getInstance().applyJoinGroup(ROOM, "", null);
        // Runs the pending main-looper tasks so the join is handled before the logout.
        ShadowLooper.idleMainLooper();
        // Leaves no IM user logged in, so the test's own sign-in decides who is in the room.
        TIMManager.getInstance().logout(null);
    }

    @After
    public void dismissDialogs() {
        // Iterates over a copy, because dismissing a dialog can change the shown-dialog list.
        for (Dialog d : new ArrayList<>(ShadowDialog.getShownDialogs())) {
            d.dismiss();
        }
    }

    private LiveTwoPlayActivity openRoom() {
        Intent intent = new Intent(app(), LiveTwoPlayActivity.class).putExtra("id_status", 0).putExtra("liveId", "30001")
                .putExtra("source_type", 1010).putExtra("source_id", 30001);
        LiveTwoPlayActivity room = open(LiveTwoPlayActivity.class, intent);
        // The room counts as ready once the goods list is visible and holds two rows. The later
        // taps rely on the room's data being loaded.
        ServerSupport.waitFor(() -> LiveTest.find(room.getWindow().getDecorView(), R.id.commodity_recy) != null
                && ((ViewGroup) LiveTest.find(room.getWindow().getDecorView(), R.id.commodity_recy)).getChildCount() == 2);
        return room;
    }

    /**
     * Compares each entry's content against ":" + line, the form in which the room's list is
     * expected to hold a line. Returns false when the adapter is null or empty.
     */
    private static boolean shows(ListView list, String line) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if ((":" + line).equals(((ChatEntity) list.getAdapter().getItem(i)).getContext())) {
                return true;
            }
        }
        return false;
    }

    /** The newest text in a user's conversation of the room's group. */
    private static String lastLineOf(String user) {
        // Logging in here stays in effect after the method returns, so later IM calls act as this
        // user.
        TIMManager.getInstance().login(user, "sig-" + user, null);
        TIMConversation conv = TIMManager.getInstance().getConversation(TIMConversationType.Group, ROOM);
        final String[] last = {null};
        // Asks for the single newest message. The one-slot array lets the callback store a value
        // that the lambda below can poll.
        conv.getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> msgs) {
                // An empty history gives "", so null means only that no reply has come yet.
                // onError leaves it null and the wait keeps polling. The cast expects the first
                // element to be text.
                last[0] = msgs.isEmpty() ? "" : ((TIMTextElem) msgs.get(0).getElement(0)).getText();
            }
        });
        ServerSupport.waitFor(() -> last[0] != null);
        return last[0];
    }

    @Test
    public void aViewersChatLineAndLikeReachTheAnchorAndTheOtherViewers() {
        signIn("13800000002");
        LiveTwoPlayActivity room = openRoom();
        View decor = room.getWindow().getDecorView();
        ListView lines = (ListView) LiveTest.find(decor, R.id.live_im_listview);
        // the chat button opens the input once the server says the viewer may speak
        room.findViewById(R.id.live_user_btm_send_msg).performClick();
        ServerSupport.waitFor(() -> room.findViewById(R.id.live_input_message).isShown());
        // A fixed half-second wait after the input shows, polled through waitFor.
        long end = System.currentTimeMillis() + 500;
        ServerSupport.waitFor(() -> System.currentTimeMillis() > end);
        ((EditText) room.findViewById(R.id.live_input_message)).setText("围巾有红色的吗");
        room.findViewById(R.id.live_confrim_btn).performClick();
        ServerSupport.waitFor(() -> shows(lines, "围巾有红色的吗"));
        // Both the anchor (10001) and the joined member (10000) have the line as the newest
        // message of the group.
        assertTrue(lastLineOf("10001").contains("围巾有红色的吗"));
        assertTrue(lastLineOf("10000").contains("围巾有红色的吗"));

        // lastLineOf left 10000 logged in, so the like is sent with 10002 as the IM user.
        TIMManager.getInstance().login("10002", "sig-10002", null);
        room.findViewById(R.id.live_user_btm_zan_msg).performClick();
        ServerSupport.waitFor(() -> shows(lines, "点了赞"));
        String like = lastLineOf("10001");
        // The anchor's newest message is the like notice, which carries the praise marker and the
        // liker's nickname.
        assertTrue(like.contains("praise") && like.contains("海淘买家"));
    }

    /** The balance the account page shows, as the server computes it. */
    private double balanceShown() {
        // Opens a fresh account page on each call.
        MyCountActivity account = open(MyCountActivity.class, new Intent(app(), MyCountActivity.class));
        TextView shown = account.findViewById(R.id.my_count_balance);
        final String[] before = {shown.getText().toString()};
        long end = System.currentTimeMillis() + 500;
        // Waits at least 500 ms and until MySelfInfo holds a positive price, so a zero balance
        // would never end this wait.
        ServerSupport.waitFor(() -> System.currentTimeMillis() > end && MySelfInfo.getInstance().getPrice() > 0);
        // Drops the currency sign and the spaces before parsing; for example "¥ 500.00" becomes
        // 500.0.
        return Double.parseDouble(shown.getText().toString().replace("¥", "").trim());
    }

    private Dialog openGifts(LiveTwoPlayActivity room, int position) {
        long end = System.currentTimeMillis() + 500;// the room's gift list (live/gifts) is in
        ServerSupport.waitFor(() -> System.currentTimeMillis() > end);
        LiveTest.find(room.getWindow().getDecorView(), R.id.live_user_btm_gift).performClick();
        Dialog gifts = ShadowDialog.getLatestDialog();
        ViewPager pages = (ViewPager) gifts.findViewById(R.id.livegift_viewpager);
        // the pager has no window to lay its pages out in here: take its first page as it would
        GridView grid = (GridView) pages.getAdapter().instantiateItem(pages, 0);
        grid.performItemClick(null, position, position);
        pages.getAdapter().destroyItem(pages, 0, grid);
        return gifts;
    }

    @Test
    public void aGiftComesOffTheSendersBalanceAndOneOverItSendsThemToRecharge() {
        // the app's config, as the splash loads it, turns the room's gifts on (zb_currency)
        loadConfig();
        // The test waits for MySelfInfo's gift flag to read 1 after loadConfig, before signing in.
        ServerSupport.waitFor(() -> MySelfInfo.getInstance().getGiftTF() == 1);
        signIn("13800000002");
        // Read before the room opens, as the base for the 66 drop; for example 500.00 before means
        // 434.00 expected after.
        double before = balanceShown();
        LiveTwoPlayActivity room = openRoom();
        // the second gift, 66 yuan
        Dialog gifts = openGifts(room, 1);
        TextView price = gifts.findViewById(R.id.livegift_myprice);
        gifts.findViewById(R.id.livegift_btn_send).performClick();
        // A tolerance of 0.001 because the balance is a double; the wait ends when MySelfInfo's
        // price reaches before − 66.
        ServerSupport.waitFor(() -> Math.abs(MySelfInfo.getInstance().getPrice() - (before - 66)) < 0.001);
        // The gift dialog's own balance label shows the new amount too.
        assertEquals(before - 66, Double.parseDouble(price.getText().toString()), 0.001);
        assertEquals(before - 66, balanceShown(), 0.001);
        // the gift's animation plays in the room, which stays open once its timer is over
        View animation = LiveTest.find(room.getWindow().getDecorView(), R.id.live_gif_img);
        assertTrue(animation.getBackground() instanceof android.graphics.drawable.AnimationDrawable);
        // Advances the main looper two seconds so the animation's timer runs out; the view is then
        // gone and the room is still open.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.GONE, animation.getVisibility());
        assertTrue(!room.isFinishing());

        // the third, 5000 yuan, is over the balance: the prompt sends the viewer to recharge
        Dialog again = openGifts(room, 2);
        again.findViewById(R.id.livegift_btn_send).performClick();
        // The latest dialog is now the over-balance prompt, not the gift dialog; go_but_yes
        // accepts it.
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.go_but_yes).performClick();
        assertEquals(RechargeActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
        // The refused gift took nothing: the balance is still before − 66.
        assertEquals(before - 66, balanceShown(), 0.001);
    }

    @Test
    public void aCouponTheAnchorPushesIsTakenOnceByAViewerAndShowsInTheirCoupons() {
        // An account other than the viewer's, whose coupons the push screen lists.
        signIn("13800000001");
        // as the anchor's room opens it
        LiveCouponActivity push = open(LiveCouponActivity.class,
                new Intent(app(), LiveCouponActivity.class).putExtra("strLiveId", "30001"));
        ListView mine = push.findViewById(R.id.livecoupon_listview);
        // the seller's coupons (the shop's and the room's)
        ServerSupport.waitFor(() -> mine.getAdapter() != null && mine.getAdapter().getCount() == 2);
        View row = null;
        // Rows are built through getView and picked by title. If no title matches, row stays null
        // and the click below throws.
        for (int i = 0; i < mine.getAdapter().getCount(); i++) {
            View r = mine.getAdapter().getView(i, null, mine);
            if ("直播间专享券".equals(((TextView) r.findViewById(R.id.coupon_valld_text_title)).getText().toString())) {
                row = r;
            }
        }
        row.findViewById(R.id.coupon_valld_check).performClick();
        ViewGroup title = push.findViewById(R.id.livecoupon_title);
        // The confirm control is found by its text among the title bar's children. The wait that
        // follows ends when the push screen finishes.
        for (int i = 0; i < title.getChildCount(); i++) {
            if (title.getChildAt(i) instanceof TextView && "确定".equals(((TextView) title.getChildAt(i)).getText().toString())) {
                title.getChildAt(i).performClick();
            }
        }
        ServerSupport.waitFor(push::isFinishing);
        // Logs the anchor's IM user out before the viewer signs in.
        TIMManager.getInstance().logout(null);

        signIn("13800000002");
        LiveTwoPlayActivity room = openRoom();
        View decor = room.getWindow().getDecorView();
        // The coupon badge must be visible in the viewer's room before its price and tap are
        // checked.
        ServerSupport.waitFor(() -> LiveTest.find(decor, R.id.live_anim_coupon) != null);
        assertEquals("15", ((TextView) LiveTest.find(decor, R.id.live_buydialog_price)).getText().toString());
        LiveTest.find(decor, R.id.live_anim_coupon).performClick();
        ServerSupport.waitFor(() -> "领取优惠券成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // a second tap takes none: one per viewer
        org.robolectric.shadows.ShadowToast.reset();
        LiveTest.find(decor, R.id.live_anim_coupon).performClick();
        ServerSupport.waitFor(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);

        MyPrivilegeBondActivity coupons = open(MyPrivilegeBondActivity.class,
                new Intent(app(), MyPrivilegeBondActivity.class));
        ListView valid = coupons.findViewById(R.id.live_fmlist_listview_use);
        // the list comes 5 at a time, the next page as it is scrolled to its end (laid out here);
        // the coupon taken last is on the last page: wait for it, then let the list settle
        ServerSupport.waitFor(() -> {
            // On each poll, measures and lays the list out at 1080×20000 so that every loaded row
            // fits and the list reaches its end, which is what brings in the next page of 5.
            // Polling repeats until one taken coupon is listed.
            valid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            valid.layout(0, 0, 1080, 20000);
            return taken(valid) == 1;
        });
        // A further half-second lets more pages arrive, so a second copy would be counted before
        // the final assert.
        long end = System.currentTimeMillis() + 500;
        ServerSupport.waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(1, taken(valid));
    }

    /**
     * Counts rows titled as the room's coupon, building each row through getView. Returns 0 when
     * the adapter is null.
     */
    private static int taken(ListView valid) {
        int taken = 0;
        for (int i = 0; valid.getAdapter() != null && i < valid.getAdapter().getCount(); i++) {
            TextView name = valid.getAdapter().getView(i, null, valid).findViewById(R.id.coupon_valld_text_title);
            if (name != null && "直播间专享券".equals(name.getText().toString())) {
                taken++;
            }
        }
        return taken;
    }
}

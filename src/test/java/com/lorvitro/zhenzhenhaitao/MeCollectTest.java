/*
 * Runs flows that start on the me tab of MainActivity: a goods collected on its detail page shows
 * up in MyCollection and leaves it again, a followed seller shows up in MyFollowActivity and
 * leaves it again, and a coupon's more button opens ApplyCouponActivity with the goods it applies
 * to, sortable by price. Each step opens the next screen from the intent the last one started,
 * read through next, and waits for server answers with ServerSupport.waitFor. goods and couponRow
 * read list contents by asking the adapter for fresh row views rather than laid-out children, so
 * no layout pass is needed. The tests sign in as different users, and one first gives a coupon on
 * the server so its state stands on its own.
 */
package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.activity.live.LiveCouponActivity;
import com.mirerex.zzht.activity.myactivity.ApplyCouponActivity;
import com.mirerex.zzht.activity.myactivity.MyCollection;
import com.mirerex.zzht.activity.myactivity.MyPrivilegeBondActivity;
import com.mirerex.zzht.activity.myactivity.UserLookMerchantsActivity;
import com.mirerex.zzht.activity.preview.activity.MyFollowActivity;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** From the me tab: favourite goods, the sellers followed, and the goods a coupon applies to. */
@RunWith(RobolectricTestRunner.class)
public class MeCollectTest extends ScreenTest {
    private static <T extends Activity> Intent next(Activity from, Class<T> type) {
        // Takes the next started intent off the shadow's queue and fails unless one exists and
        // targets exactly the given class; tests keep it to reopen the screen later.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The titles of a goods grid or list's rows (home_button_grid_xml). */
    private static List<String> goods(AbsListView list) {
        // A fresh row view is built for each adapter position, so every item counts whether or not
        // it would be on screen; rows without the title view are skipped.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row.findViewById(R.id.home_but_grid_text_title) != null) {
                names.add(text(row, R.id.home_but_grid_text_title));
            }
        }
        return names;
    }

    /** The row of a coupon list whose coupon has this name, or null. */
    private static View couponRow(ListView list, String name) {
        // Same fresh-row reading as goods; the first row whose title matches exactly wins, and
        // rows without a title view are passed over.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView title = (TextView) row.findViewById(R.id.coupon_valld_text_title);
            if (title != null && name.equals(title.getText().toString())) {
                return row;
            }
        }
        return null;
    }

    private ThreeCommodityDetailsActivity detail(String goodsId) {
        // strType yg and liveId 0; the goods id picks the page.
        return open(ThreeCommodityDetailsActivity.class, new Intent(app(), ThreeCommodityDetailsActivity.class)
                .putExtra("type_way", "noyulan").putExtra("strType", "yg").putExtra("goodsId", goodsId).putExtra("liveId", 0));
    }

    @Test
    public void goodsCollectedOnItsPageIsInMyCollectionUntilRemoved() {
        signIn("13800000002");
        // Extra index 4 opens main on the tab holding the collect entry.
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("index", 4));
        main.findViewById(R.id.ll_collect).performClick();
        Intent collectionIntent = next(main, MyCollection.class);
        MyCollection before = open(MyCollection.class, collectionIntent);
        AbsListView grid = (AbsListView) before.findViewById(R.id.my_collection_gridview);
        // The seeded collection must hold 日本保温杯 before its list is kept as the baseline.
        ServerSupport.waitFor(() -> goods(grid).contains("日本保温杯"));// seeded
        List<String> kept = goods(grid);

        ThreeCommodityDetailsActivity page = detail("20001");
        TextView collect = (TextView) page.findViewById(R.id.commobtn_shoucang);
        // The collect tap waits until the private newCommBean is set, that is, until the page has
        // its goods.
        ServerSupport.waitFor(() -> ReflectionHelpers.getField(page, "newCommBean") != null);
        page.findViewById(R.id.ll_commobtn_shoucang).performClick();
        ServerSupport.waitFor(() -> "已收藏".equals(collect.getText().toString()));
        MainActivity me = open(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("index", 4));
        // A freshly opened main must show a collect count equal to the baseline size plus one,
        // compared as text.
        ServerSupport.waitFor(() -> String.valueOf(kept.size() + 1).equals(text(me.getWindow().getDecorView(), R.id.tv_collect_count)));

        // The same intent reopens a new MyCollection, which must hold one more item; position 0
        // must be the goods just collected, 澳洲羊毛围巾.
        MyCollection after = open(MyCollection.class, collectionIntent);
        AbsListView grid2 = (AbsListView) after.findViewById(R.id.my_collection_gridview);
        ServerSupport.waitFor(() -> goods(grid2).size() == kept.size() + 1);
        assertEquals("澳洲羊毛围巾", goods(grid2).get(0));// newest first
        // Tapping the icon on a freshly built row still acts on the list, and the grid must return
        // exactly to the baseline, order included.
        grid2.getAdapter().getView(0, null, grid2).findViewById(R.id.home_but_grid_img_sc).performClick();// take it out
        ServerSupport.waitFor(() -> goods(grid2).equals(kept));

        // on its page again: not kept, so a tap collects it and a second tap takes it out
        ThreeCommodityDetailsActivity again = detail("20001");
        TextView collectAgain = (TextView) again.findViewById(R.id.commobtn_shoucang);
        ServerSupport.waitFor(() -> ReflectionHelpers.getField(again, "newCommBean") != null);
        again.findViewById(R.id.ll_commobtn_shoucang).performClick();
        ServerSupport.waitFor(() -> "已收藏".equals(collectAgain.getText().toString()));
        // The second tap must turn the label back to 收藏, and a reopened collection must again
        // equal the baseline.
        again.findViewById(R.id.ll_commobtn_shoucang).performClick();
        ServerSupport.waitFor(() -> "收藏".equals(collectAgain.getText().toString()));
        MyCollection last = open(MyCollection.class, collectionIntent);
        AbsListView grid3 = (AbsListView) last.findViewById(R.id.my_collection_gridview);
        ServerSupport.waitFor(() -> goods(grid3).equals(kept));
    }

    @Test
    public void myFollowsListTheSellerFollowedUntilUnfollowed() {
        // Another buyer signs in; the seller page of user 10001 is used only once its name 真真小店
        // shows.
        signIn("13800000003");
        UserLookMerchantsActivity seller = open(UserLookMerchantsActivity.class,
                new Intent(app(), UserLookMerchantsActivity.class).putExtra("lookUserId", "10001"));
        ServerSupport.waitFor(() -> "真真小店".equals(text(seller.getWindow().getDecorView(), R.id.tv_name)));
        seller.findViewById(R.id.all2_bom_lin_gz).performClick();
        ServerSupport.waitFor(() -> "已关注".equals(text(seller.getWindow().getDecorView(), R.id.all2_bom_text_gz)));

        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("index", 4));
        main.findViewById(R.id.ll_attention).performClick();
        Intent followsIntent = next(main, MyFollowActivity.class);
        MyFollowActivity follows = open(MyFollowActivity.class, followsIntent);
        ListView list = (ListView) follows.findViewById(R.id.myfollow_content_view);
        // A count of 2 is the seller's row plus the footer.
        ServerSupport.waitFor(() -> list.getAdapter().getCount() == 2);// the seller and the footer
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("真真小店", text(row, R.id.follow_item_text_name));
        // Unfollows from the row; the wait rebuilds row 0 until its button reads the add-follow
        // string.
        row.findViewById(R.id.follow_item_but_follow).performClick();
        ServerSupport.waitFor(() -> app().getString(R.string.str_adp_add_follow).equals(text(list.getAdapter().getView(0, null, list), R.id.follow_item_but_follow)));

        // Reopening with the same intent must show the empty view and leave only the footer in the
        // adapter.
        MyFollowActivity reopened = open(MyFollowActivity.class, followsIntent);
        ListView none = (ListView) reopened.findViewById(R.id.myfollow_content_view);
        ServerSupport.waitFor(() -> reopened.findViewById(R.id.follow_listno).getVisibility() == View.VISIBLE);
        assertEquals(1, none.getAdapter().getCount());// the footer only
    }

    @Test
    public void aCouponOpensTheGoodsItAppliesTo() {
        // the shop coupon of seller 10001, unused (the buyer's seeded one is used by an order in another test)
        assertTrue(ServerSupport.server().giveCoupon("13800000003", 3, 10));
        signIn("13800000003");
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("index", 4));
        main.findViewById(R.id.ll_coupons).performClick();
        MyPrivilegeBondActivity coupons = open(MyPrivilegeBondActivity.class, next(main, MyPrivilegeBondActivity.class));
        ListView usable = (ListView) coupons.findViewById(R.id.live_fmlist_listview_use);
        // The adapter can be set late, so the wait checks both for an adapter and for a row titled
        // 店铺满减券.
        ServerSupport.waitFor(() -> usable.getAdapter() != null && couponRow(usable, "店铺满减券") != null);
        View coupon = couponRow(usable, "店铺满减券");
        coupon.findViewById(R.id.coupon_valld_text_more).performClick();
        Intent applyIntent = next(coupons, ApplyCouponActivity.class);
        // The apply screen must get the coupon id as the string 3, the same id given on the server
        // above.
        assertEquals("3", applyIntent.getStringExtra("couponId"));
        ApplyCouponActivity apply = open(ApplyCouponActivity.class, applyIntent);
        AbsListView grid = (AbsListView) apply.findViewById(R.id.apply_frag_gridview);
        ServerSupport.waitFor(() -> goods(grid).size() == 4);// the shop's goods on sale
        apply.findViewById(R.id.apply_coupon_lin_jg).performClick();// by price, up then down
        // Each expected order is compared in full, order included, after a tap on the price
        // control.
        ServerSupport.waitFor(() -> goods(grid).equals(java.util.Arrays.asList("日本保温杯", "韩国直邮 气垫BB霜", "澳洲羊毛围巾", "日本代购 保湿面霜 50g")));
        apply.findViewById(R.id.apply_coupon_lin_jg).performClick();
        ServerSupport.waitFor(() -> goods(grid).equals(java.util.Arrays.asList("澳洲羊毛围巾", "日本代购 保湿面霜 50g", "韩国直邮 气垫BB霜", "日本保温杯")));
    }

    @Test
    public void aHostsLiveCouponOpensItsGoodsAndGoesIntoTheLive() {
        // The host signs in, and live 39001 is passed as a string extra.
        signIn("13800000001");
        Intent intent = new Intent(app(), LiveCouponActivity.class).putExtra("strLiveId", "39001");
        LiveCouponActivity coupons = open(LiveCouponActivity.class, intent);
        ListView list = (ListView) coupons.findViewById(R.id.livecoupon_listview);
        ServerSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        View row = list.getAdapter().getView(0, null, list);
        // The first coupon must read 满199元减20元, and its more button must open the apply screen for
        // coupon 3.
        assertEquals("满199元减20元", text(row, R.id.coupon_valld_text_toprice));
        row.findViewById(R.id.coupon_valld_text_more).performClick();
        Intent applyIntent = next(coupons, ApplyCouponActivity.class);
        assertEquals("3", applyIntent.getStringExtra("couponId"));
        ApplyCouponActivity apply = open(ApplyCouponActivity.class, applyIntent);
        AbsListView grid = (AbsListView) apply.findViewById(R.id.apply_frag_gridview);
        ServerSupport.waitFor(() -> goods(grid).size() == 4);// the shop's goods on sale

        // The first controller in the inherited list is paused and resumed before the coupon is
        // checked.
        controllers.get(0).pause().resume();
        // The check is tapped on the row view built earlier, and 确定 is found by its text in the
        // window; the coupon screen finishing marks the choice as sent.
        row.findViewById(R.id.coupon_valld_check).performClick();
        findText(coupons.getWindow().getDecorView(), "确定").performClick();
        ServerSupport.waitFor(coupons::isFinishing);
        LiveCouponActivity again = open(LiveCouponActivity.class, intent);// the coupon is in the live now
        ListView left = (ListView) again.findViewById(R.id.livecoupon_listview);
        // Reopened with the same intent, the list must hold exactly one coupon, 满100元减15元.
        ServerSupport.waitFor(() -> left.getAdapter() != null && left.getAdapter().getCount() == 1);
        assertEquals("满100元减15元", text(left.getAdapter().getView(0, null, left), R.id.coupon_valld_text_toprice));
    }
}

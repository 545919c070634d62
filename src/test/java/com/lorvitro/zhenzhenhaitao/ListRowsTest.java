/*
 * Robolectric tests that drive two list screens while signed in as the buyer account. One is the
 * anchor's music list, where tapping a row's button changes its text from 添加 to 取消. The other is
 * the goods page's coupon dialog, whose shop-coupon row must show the seller's coupon without a
 * take button. Each test opens its activity with open and then polls with ServerSupport.waitFor
 * until the server's rows are present, because the lists fill after the screen opens.
 */
package com.lorvitro.zhenzhenhaitao;

import static com.lorvitro.zhenzhenhaitao.MallListsTest.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.live.LiveStareMusicActivity;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.utils.ui.CouponCommListDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Rows of lists: the anchor's background music, the goods page's coupons. */
@RunWith(RobolectricTestRunner.class)
public class ListRowsTest extends ScreenTest {

    /**
     * Runs before each test, so every screen opens under the buyer's session.
     */
    @Before
    public void signInAsBuyer() {
        signIn("13800000002");
    }

    @Test
    public void theMusicListShowsTheServersMusicAndAddsOne() {
        // as the anchor's live menu opens it, with no music chosen yet
        LiveStareMusicActivity music = open(LiveStareMusicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveStareMusicActivity.class).putExtra("strMusicId", 10000));
        // The music rows come from the server, so the test polls the laid-out tree for 清晨 before
        // it reads any row.
        ServerSupport.waitFor(() -> findText(layout(decor(music)), "清晨") != null);
        assertNotNull(findText(decor(music), "海风"));
        // Takes the title's grandparent as the row's root, so the button lookup stays within that
        // row. This holds only while the title sits two levels below the row.
        View row = (View) findText(decor(music), "清晨").getParent().getParent();
        Button add = (Button) row.findViewById(R.id.base_type_one_btn);
        assertEquals("添加", add.getText().toString());
        // The same button must switch its text to 取消, which shows the row was added.
        add.performClick();
        assertEquals("取消", add.getText().toString());
    }

    @Test
    public void theGoodsPagesCouponListShowsTheSellersCoupons() {
        ThreeCommodityDetailsActivity detail = open(ThreeCommodityDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ThreeCommodityDetailsActivity.class)
                        .putExtra("type_way", "noyulan").putExtra("strType", "buycar").putExtra("goodsId", "20001").putExtra("liveId", 0));
        ServerSupport.waitFor(() -> findText(decor(detail), "满199减20") != null); // the page's coupon line
        // Tapping the coupon line shows the coupon dialog. getLatestDialog is read right after the
        // click, so it returns that dialog.
        detail.findViewById(R.id.coupon_comm_lin).performClick();
        Dialog coupons = ShadowDialog.getLatestDialog();
        assertEquals(CouponCommListDialog.class, coupons.getClass());
        // The dialog's rows live in its own window, so the search starts from the dialog's decor
        // view and not the activity's.
        View list = layout(coupons.getWindow().getDecorView());
        View shop = (View) findText(list, "店铺满减券").getParent().getParent();
        assertNotNull(findText(shop, "满199减20"));
        // the buyer holds this one already: it is not offered to take
        assertEquals(View.INVISIBLE, shop.findViewById(R.id.ccoupon_comm_list_adap_receive).getVisibility());
        // The live-room coupon section must be listed in the same dialog as well.
        assertNotNull(findText(list, "直播间专享券"));
    }
}

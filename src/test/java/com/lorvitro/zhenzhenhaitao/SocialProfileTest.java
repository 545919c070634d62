/*
 * Robolectric tests that drive the seller-profile, user-profile and fans screens against the test
 * server through ScreenTest's helpers. Each step signs in by phone number, opens a screen with an
 * Intent, polls with ServerSupport.waitFor until server data fills a view, then checks view text.
 * The follow test runs in a fixed order: the buyer follows, the page is reopened to show the
 * server kept it, the seller finds the buyer among the fans, and the buyer unfollows to restore
 * the count.
 */
package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.myactivity.MyFansActivity;
import com.mirerex.zzht.activity.myactivity.UserLookMerchantsActivity;
import com.mirerex.zzht.activity.myactivity.UserLookUserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A seller's page seen by a buyer: following it, and the seller finding the buyer among the fans. */
@RunWith(RobolectricTestRunner.class)
public class SocialProfileTest extends ScreenTest {

    /**
     * Opens seller 10001's page and blocks until the name shows "真真小店", so callers read counts
     * only after the profile has loaded.
     */
    private UserLookMerchantsActivity sellerPage() {
        UserLookMerchantsActivity page = open(UserLookMerchantsActivity.class,
                new Intent(app(), UserLookMerchantsActivity.class).putExtra("lookUserId", "10001"));
        ServerSupport.waitFor(() -> "真真小店".equals(text(page, R.id.tv_name)));
        return page;
    }

    @Test
    public void followingASellerMakesTheBuyerOneOfItsFans() {
        signIn("13800000002");
        UserLookMerchantsActivity page = sellerPage();
        assertEquals("关注", text(page, R.id.all2_bom_text_gz));
        // Kept as text and later parsed, so "5" before the follow must read "6" after it; a
        // non-numeric count would make parseInt throw.
        String fans = text(page, R.id.tv_fans_count);
        page.findViewById(R.id.all2_bom_lin_gz).performClick();
        ServerSupport.waitFor(() -> "已关注".equals(text(page, R.id.all2_bom_text_gz)));
        assertEquals(String.valueOf(Integer.parseInt(fans) + 1), text(page, R.id.tv_fans_count));
        // Closing every screen and reopening makes the page read its state from the server again
        // rather than from the same activity.
        closeAll();
        // the server keeps it
        UserLookMerchantsActivity again = sellerPage();
        assertEquals("已关注", text(again, R.id.all2_bom_text_gz));
        assertEquals(String.valueOf(Integer.parseInt(fans) + 1), text(again, R.id.tv_fans_count));
        closeAll();

        signIn("13800000001");
        MyFansActivity fansPage = open(MyFansActivity.class, new Intent(app(), MyFansActivity.class));
        ListView list = (ListView) fansPage.findViewById(R.id.myfans_content_view);
        ServerSupport.waitFor(() -> list.getAdapter().getCount() > 0);
        // Without measure and layout the ListView creates no child rows, so getChildAt(0) would be
        // null even with a filled adapter.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        assertEquals("海淘买家", ((TextView) list.getChildAt(0).findViewById(R.id.my_fans_item_text_name)).getText().toString());
        closeAll();

        // unfollowing takes the buyer off again
        signIn("13800000002");
        UserLookMerchantsActivity last = sellerPage();
        last.findViewById(R.id.all2_bom_lin_gz).performClick();
        ServerSupport.waitFor(() -> "关注".equals(text(last, R.id.all2_bom_text_gz)));
        // The exact text captured before the follow, so the count is back to where it started.
        assertEquals(fans, text(last, R.id.tv_fans_count));
    }

    @Test
    public void anotherUsersPageShowsTheirProfile() {
        signIn("13800000002");
        UserLookUserActivity page = open(UserLookUserActivity.class,
                new Intent(app(), UserLookUserActivity.class).putExtra("look_user_id", "10003"));
        ServerSupport.waitFor(() -> "代理小李".equals(text(page, R.id.tv_name)));
        // The test server records which scheme each request path used; the profile fetch for user
        // 10003 has to have gone over https.
        assertEquals("https", ServerSupport.server().scheme("/zzht/v1/api/users/userinfo/10003"));
    }
}

/*
 * Checks that following a seller on UserLookMerchantsActivity shows in the seller search results
 * as an isFollow of 1. The test reads the current follow state first and follows only if needed.
 * At the end it unfollows only when it did the following itself, so the shared server state is
 * left as it found it.
 */
package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.myactivity.UserLookMerchantsActivity;
import com.mirerex.zzht.activity.preview.activity.SearchResultShowActivity;
import com.mirerex.zzht.bean.SearchBuyerBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Searches answered from the other areas' stores: a followed seller shows as followed. */
@RunWith(RobolectricTestRunner.class)
public class HomeStateTest extends ScreenTest {
    @Test
    public void aFollowedSellerShowsAsFollowedInSellerSearch() {
        signIn("13800000002");
        UserLookMerchantsActivity page = open(UserLookMerchantsActivity.class,
                new Intent(app(), UserLookMerchantsActivity.class).putExtra("lookUserId", "10001"));
        ServerSupport.waitFor(() -> "真真小店".equals(text(page, R.id.tv_name)));
        // Reads the state rather than assuming it, since earlier tests act on the same server
        // user.
        boolean followed = "已关注".equals(text(page, R.id.all2_bom_text_gz));
        if (!followed) {
            page.findViewById(R.id.all2_bom_lin_gz).performClick();
            ServerSupport.waitFor(() -> "已关注".equals(text(page, R.id.all2_bom_text_gz)));
        }

        SearchResultShowActivity result = open(SearchResultShowActivity.class, new Intent(app(), SearchResultShowActivity.class)
                .putExtra("keyword", "真真").putExtra("position", 1));// as SearchActivity sends it, on the buyer tab
        ListView sellers = (ListView) result.findViewById(R.id.all_search_buyer);
        // Waits for exactly one row, so the item read next is the single matching seller.
        ServerSupport.waitFor(() -> sellers.getAdapter() != null && sellers.getAdapter().getCount() == 1);
        SearchBuyerBean seller = (SearchBuyerBean) sellers.getAdapter().getItem(0);
        assertEquals("真真小店", seller.getNickname());
        // Expects isFollow to be 1 now that the page shows the seller as followed.
        assertEquals(1, seller.getIsFollow());

        // Reversed only when this test changed it, so a follow that existed beforehand stays.
        if (!followed) {// as it was, for the other tests
            page.findViewById(R.id.all2_bom_lin_gz).performClick();
            ServerSupport.waitFor(() -> "关注".equals(text(page, R.id.all2_bom_text_gz)));
        }
    }
}

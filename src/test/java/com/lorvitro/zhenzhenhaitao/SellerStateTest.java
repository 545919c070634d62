/*
 * Checks that every tab of the seller's order page, ZBOrderPageActivity2, fills its list from the
 * server. For each tab the test selects it, waits until that tab's fragment has a list with at
 * least one data row, and then binds every adapter position. listOf and rows let the wait tolerate
 * a fragment that has not been created yet.
 */
package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.preview.activity.ZBOrderPageActivity2;
import com.mirerex.zzht.fragment.zborder.MyDzfFragment;
import com.mirerex.zzht.fragment.zborder.SellerAccomplishFragment2;
import com.mirerex.zzht.fragment.zborder.SellerAllOrderFragment2;
import com.mirerex.zzht.fragment.zborder.SellerDeliveryOrderFragment2;
import com.mirerex.zzht.fragment.zborder.SellerWaitOrderFragment2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The seller's order page over the shared order store: the seeded seller orders and the buyers' orders alike. */
@RunWith(RobolectricTestRunner.class)
public class SellerStateTest extends ScreenTest {
    /**
     * Returns the list in the first attached fragment of the given class whose view exists. It
     * returns null before the fragment is created, and rows() counts that as zero, so waitFor
     * keeps polling.
     */
    private static ListView listOf(ZBOrderPageActivity2 page, Class<?> fragment, int listId) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f) && f.getView() != null) {
                return (ListView) f.getView().findViewById(listId);
            }
        }
        return null;
    }

    private static int rows(ListView list) {
        // Header and footer views are adapter positions too, so they are subtracted to count only
        // the order rows.
        return list == null || list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void theSellersOrderPageListsEveryTab() {
        // the seller's password as the server holds it now (another test may have changed it)
        signIn("13800000001");
        ZBOrderPageActivity2 page = Robolectric.buildActivity(ZBOrderPageActivity2.class,
                new Intent(app(), ZBOrderPageActivity2.class)).setup().get();
        TabLayout tabs = (TabLayout) page.findViewById(R.id.seller_order_tabs);
        Class<?>[] fragments = {SellerAllOrderFragment2.class, MyDzfFragment.class, SellerWaitOrderFragment2.class,
                SellerDeliveryOrderFragment2.class, SellerAccomplishFragment2.class};
        // The all-orders tab and the wait tab use the same list id, so the fragment class is what
        // tells their lists apart.
        int[] lists = {R.id.wait_pullablelistView, R.id.dzf_pullablelistView, R.id.wait_pullablelistView,
                R.id.deli_pullablelistView, R.id.acc_pullablelistView};
        for (int tab = 0; tab < fragments.length; tab++) {
            // Selecting a tab is what creates or shows its fragment, so the wait below starts only
            // after this.
            tabs.getTabAt(tab).select();
            Class<?> fragment = fragments[tab];
            int id = lists[tab];
            ServerSupport.waitFor(() -> rows(listOf(page, fragment, id)) > 0);
            ListView list = listOf(page, fragment, id);
            // The loop binds every adapter position, headers and footers included, so each must
            // produce a view.
            for (int i = 0; i < list.getAdapter().getCount(); i++) {// each row binds its order
                View row = list.getAdapter().getView(i, null, list);
                assertNotNull(row);
            }
        }
    }
}

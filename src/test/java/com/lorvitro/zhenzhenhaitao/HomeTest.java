/*
 * Drives the mall tab of MainActivity under Robolectric against the server reached through
 * ServerSupport, checking what it loads and which activity each tap starts. Each test opens
 * MainActivity, clicks the mall tab and idles the main looper, then finds ShopMallFragment under
 * the tag "main_tab_1". Data arrives asynchronously, so each check on loaded content is wrapped in
 * ServerSupport.waitFor, which polls until its condition holds. A started activity is read back
 * with shadowOf(...).getNextStartedActivity() and often opened in turn to check its own content.
 * The texts helper gathers every visible string in a view tree for checks that do not depend on
 * row order.
 */
package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.activity.main.PopularActivity;
import com.mirerex.zzht.activity.main.RecommendActivity;
import com.mirerex.zzht.activity.main.SpecialActivity;
import com.mirerex.zzht.activity.main.TimeBuyActivity;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.bean.SearchCommRecommedBean;
import com.mirerex.zzht.fragment.ShopMallFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import cn.bingoogolapple.bgabanner.BGABanner;

/** The mall tab of MainActivity against the server stand-in: banners, hot goods, the nav pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends ScreenTest {

    /**
     * Runs before every test, so each screen opens with this phone's user signed in and the app
     * config in place.
     */
    @Before
    public void setUp() {
        signIn("13800000002");
        // the app config, as the splash loads it
        loadConfig();
    }

    /**
     * Walks the tree depth-first in child order and collects the text of every TextView, including
     * subclasses such as Button and EditText; a view that is neither a TextView nor a ViewGroup
     * adds nothing, so a leaf such as an ImageView yields an empty list.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                out.addAll(texts(g.getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void mallTabShowsBannersAndHotGoodsAndOpensAGoods() {
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        main.findViewById(R.id.main_tab_mall).performClick();
        // Runs the posted tab switch, so the mall fragment is attached and has a view before it is
        // looked up by tag.
        ShadowLooper.idleMainLooper();
        ShopMallFragment mall = (ShopMallFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_1");
        assertNotNull(mall);
        View root = mall.getView();
        ListView list = (ListView) root.findViewById(R.id.mall_reco_listview);
        // With the head view at adapter position 0, the goods start at position 1, which is why
        // the items read below are at 1 and 2.
        ServerSupport.waitFor(() -> list.getAdapter().getCount() == 3); // the head view and the two hot goods
        // Checks that the hot-goods request the server received came over https.
        assertEquals("https", ServerSupport.server().scheme("/zzht/v1/api/search/hotgoods"));
        ListAdapter adapter = list.getAdapter();
        // best sellers first
        assertEquals("澳洲羊毛围巾", ((SearchCommRecommedBean) adapter.getItem(1)).getName());
        assertEquals("日本保温杯", ((SearchCommRecommedBean) adapter.getItem(2)).getName());
        BGABanner banner = (BGABanner) root.findViewById(R.id.banner_main_default);
        ServerSupport.waitFor(() -> banner.getItemCount() == 3);

        // Position 1 is the first goods row, because position 0 is the head view; its click must
        // start the detail page carrying that goods' id.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ThreeCommodityDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("20001", detail.getStringExtra("goodsId"));
    }

    @Test
    public void mallNavGridOpensThePopularGoodsList() {
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        main.findViewById(R.id.main_tab_mall).performClick();
        ShadowLooper.idleMainLooper();
        View root = main.getSupportFragmentManager().findFragmentByTag("main_tab_1").getView();
        GridView nav = (GridView) root.findViewById(R.id.live_headview_gridview);
        // The nav grid holds exactly four entries; positions 0 and 2 are used in this file.
        assertEquals(4, nav.getAdapter().getCount());
        // The row view is passed as null, so this click works only if the grid's handler uses just
        // the position.
        nav.performItemClick(null, 0, 0); // "popular": a grid page of the popular goods
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PopularActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("popular-goods", next.getStringExtra("type"));

        // Opens the started intent as a live activity, so the popular page runs its own load with
        // the "type" extra checked above.
        PopularActivity popular = open(PopularActivity.class, next);
        GridView goods = (GridView) popular.findViewById(R.id.popular_fmlist_listview);
        ServerSupport.waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() >= 2);
        // Searching all texts in the grid keeps the check independent of the order in which the
        // goods are shown.
        List<String> shown = texts(goods);
        assertTrue(shown.toString(), shown.contains("澳洲羊毛围巾"));
        assertTrue(shown.toString(), shown.contains("日本保温杯"));
    }

    @Test
    public void bannerOpensItsSpecialPageAndHotNavItsList() {
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        main.findViewById(R.id.main_tab_mall).performClick();
        ShadowLooper.idleMainLooper();
        View root = main.getSupportFragmentManager().findFragmentByTag("main_tab_1").getView();
        BGABanner banner = (BGABanner) root.findViewById(R.id.banner_main_default);
        ServerSupport.waitFor(() -> banner.getItemCount() == 3);
        // BGABanner keeps its pages in a ViewPager among its children; the loop takes the last
        // child of that type.
        ViewPager pages = null;
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof ViewPager) {
                pages = (ViewPager) banner.getChildAt(i);
            }
        }
        pages.getChildAt(0).performClick(); // the first banner: a web special page
        Intent special = shadowOf(main).getNextStartedActivity();
        assertEquals(SpecialActivity.class.getName(), special.getComponent().getClassName());
        assertEquals("冬季海淘节", special.getStringExtra("title"));
        // The expected url is built from the server's baseUrl, so the check holds on whatever host
        // and port the server runs.
        assertEquals(ServerSupport.server().baseUrl() + "/html/special/winter.html", special.getStringExtra("url"));
        SpecialActivity page = open(SpecialActivity.class, special);
        // The title extra must show up somewhere in the opened page's window.
        assertTrue(texts(page.getWindow().getDecorView()).contains("冬季海淘节"));

        GridView nav = (GridView) root.findViewById(R.id.live_headview_gridview);
        nav.performItemClick(null, 2, 2); // "hot": the hot goods list
        Intent hot = shadowOf(main).getNextStartedActivity();
        assertEquals(RecommendActivity.class.getName(), hot.getComponent().getClassName());
        RecommendActivity list = open(RecommendActivity.class, hot);
        ListView goods = (ListView) list.findViewById(R.id.home_reco_listview);
        ServerSupport.waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() >= 3);
        assertEquals("https", ServerSupport.server().scheme("/zzht/v1/api/search/hotgoods"));
        assertEquals("澳洲羊毛围巾", ((SearchCommRecommedBean) goods.getAdapter().getItem(1)).getName());
        // a row opens its goods with the hot nav (1060, nav id 3) as the order's source
        goods.measure(0, 0);
        goods.layout(0, 0, 480, 1600);
        goods.performItemClick(goods.getChildAt(1), 1, 1);
        // The detail page is started by RecommendActivity, so the intent is read from that
        // activity's shadow rather than from main's.
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ThreeCommodityDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1060, detail.getIntExtra("source_type", -1));
        assertEquals(3, detail.getIntExtra("source_id", -1));
    }

    @Test
    public void timeBuyListShowsOnlyItsGoods() {
        // as the mall's time-buy strip opens it (setTO: a goods nav with a list layout)
        Intent intent = new Intent(app(), TimeBuyActivity.class)
                .putExtra("type", "timelimit-goods").putExtra("title", "限时抢购").putExtra("url", "");
        // The page is opened directly with the extras the mall strip would give it, so no mall tab
        // is needed for this test.
        TimeBuyActivity timeBuy = open(TimeBuyActivity.class, intent);
        ListView goods = (ListView) timeBuy.findViewById(R.id.timebuy_fmlist_listview);
        View root = timeBuy.getWindow().getDecorView();
        // Measuring and laying out the decor view on every poll makes the list build rows for data
        // that has arrived since the previous attempt; without it texts(goods) would stay empty.
        ServerSupport.waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            return texts(goods).contains("澳洲羊毛围巾");
        });
        // Only the time-limited goods may appear; the other hot goods must not be listed.
        assertTrue(!texts(goods).contains("日本保温杯"));
    }
}

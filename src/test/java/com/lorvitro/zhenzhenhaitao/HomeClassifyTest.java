/*
 * Walks the goods catalogs from the first level down to one catalog's goods. Adapter views create
 * their rows only during layout, so each wait lays out the decor view before it reads texts or
 * rows. HomeTest.texts collects the shown strings. A tap on a first-level row swaps the
 * sub-catalog list. A third-level cell starts the goods list, which gets the catalog bean as a
 * Serializable extra. Separate tests check that recreating the page keeps a single catalog list
 * fragment, and that a catalog bean built by hand lists only its own goods with their price.
 */
package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.ClassifyActivity;
import com.mirerex.zzht.activity.myactivity.ClassificationGridListActivity;
import com.mirerex.zzht.bean.FMClassificationOneBean;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The goods catalogs: first level, second and third level, the goods of a catalog. */
@RunWith(RobolectricTestRunner.class)
public class HomeClassifyTest extends ScreenTest {

    @Before
    public void setUp() {
        signIn("13800000002");
    }

    /**
     * Gives the tree an exact 480x800 size; without this the lists have no children, so getChildAt
     * returns null and texts stays empty.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    @Test
    public void catalogsLeadToTheGoodsOfACatalog() {
        ClassifyActivity classify = open(ClassifyActivity.class, new Intent(app(), ClassifyActivity.class));
        RecyclerView first = (RecyclerView) classify.findViewById(R.id.classification_recycler_list);
        ListView second = (ListView) classify.findViewById(R.id.classification_fmlist_listview);
        View root = classify.getWindow().getDecorView();
        ServerSupport.waitFor(() -> {
            // Lays out again on every check, so rows bound after the data arrives are counted.
            layout(root);
            // Exactly three first-level catalogs; the sub list must already show the first
            // catalog's children.
            return first.getAdapter() != null && first.getAdapter().getItemCount() == 3
                    && HomeTest.texts(second).contains("围巾帽子");
        });
        assertTrue(HomeTest.texts(first).toString(), HomeTest.texts(first).contains("家居生活"));

        // the second first-level catalog: its sub catalogs replace the first one's
        first.getChildAt(1).findViewById(R.id.list_left_ll).performClick();
        ServerSupport.waitFor(() -> {
            layout(root);
            return HomeTest.texts(second).contains("杯壶餐具");
        });
        assertTrue(HomeTest.texts(second).contains("保温杯"));
        assertEquals("https", ServerSupport.server().scheme("/zzht/v1/api/shop/goodsCatalog/list"));

        // a tap is let through once the last one's half second has passed
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // Row 1 of the sub list holds a grid of third-level catalogs; the first cell must be
        // "保温杯", as checked below.
        GridView third = (GridView) second.getChildAt(1).findViewById(R.id.content_grid_view2);
        third.getChildAt(0).findViewById(R.id.lump_item_click_ll).performClick();
        Intent next = shadowOf(classify).getNextStartedActivity();
        assertEquals(ClassificationGridListActivity.class.getName(), next.getComponent().getClassName());
        // The bean arrives as it was put in the extra, so its name is read straight from it.
        FMClassificationOneBean catalog = (FMClassificationOneBean) next.getSerializableExtra("chnnal_data");
        assertEquals("保温杯", catalog.getName());

        ClassificationGridListActivity goods = open(ClassificationGridListActivity.class, next);
        ServerSupport.waitFor(() -> {
            layout(goods.getWindow().getDecorView());
            return HomeTest.texts(goods.getWindow().getDecorView()).contains("日本保温杯");
        });
        // Goods of another catalog must not leak into this list.
        assertTrue(!HomeTest.texts(goods.getWindow().getDecorView()).contains("澳洲羊毛围巾"));
    }

    @Test
    public void aRecreatedClassifyPageShowsOneCatalogList() {
        ActivityController<ClassifyActivity> controller = Robolectric.buildActivity(ClassifyActivity.class,
                new Intent(app(), ClassifyActivity.class)).setup();
        // Added to the base class's controllers list, since this test builds the activity itself
        // rather than through open().
        controllers.add(controller);
        ServerSupport.waitFor(() -> HomeTest.texts(controller.get().getWindow().getDecorView()).contains("家居生活"));

        // a configuration change (e.g. rotation) restores the catalog list fragment
        controller.recreate();
        ShadowLooper.idleMainLooper();
        // After recreate, get() returns the new instance, not the one the wait above looked at.
        ClassifyActivity classify = controller.get();
        long lists = classify.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.fl_classify_content).count();
        assertEquals(1, lists);
        assertEquals(1, ((ViewGroup) classify.findViewById(R.id.fl_classify_content)).getChildCount());
    }

    @Test
    public void theFaceCreamCatalogListsTheSellersFaceCreamWithItsPrice() {
        // as the classify page's third-level cell opens it
        FMClassificationOneBean catalog = new FMClassificationOneBean();
        // Set up as the classify page's third-level cell would: only the id and name are filled
        // in.
        catalog.setId(311);
        catalog.setName("面霜");
        ClassificationGridListActivity goods = open(ClassificationGridListActivity.class,
                new Intent(app(), ClassificationGridListActivity.class).putExtra("chnnal_data", catalog));
        View root = goods.getWindow().getDecorView();
        ServerSupport.waitFor(() -> {
            layout(root);
            return HomeTest.texts(root).contains("日本代购 保湿面霜 50g");
        });
        // Any text containing "199" passes, whatever the price format; the message lists all texts
        // on failure.
        assertTrue(HomeTest.texts(root).toString(), HomeTest.texts(root).stream().anyMatch(t -> t.contains("199")));
        assertTrue(!HomeTest.texts(root).contains("韩国直邮 气垫BB霜"));
    }
}

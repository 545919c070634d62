/*
 * Drives the seller's goods screens end to end under Robolectric and checks the results against
 * the test server that ServerSupport reaches. List helpers read ListView and RecyclerView rows by
 * inflating or binding each row and searching its text. Navigation helpers take the intent a
 * screen started, check its target and build that activity, so a flow moves form to step page and
 * back. Reflection reads private fields such as mMrginStatus, which pages must reach before a test
 * touches their lists. Tests that publish or move seeded goods undo it at the end with delete or a
 * second shelf action, so the seeded lists stay as other checks expect.
 */
package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.myactivity.EditCommodityDetailsActivity;
import com.mirerex.zzht.activity.myactivity.MerchantsActivity;
import com.mirerex.zzht.activity.myactivity.MyIsZBActivity;
import com.mirerex.zzht.activity.myactivity.MyTwoEditCommodityActivity;
import com.mirerex.zzht.activity.myactivity.MyZbAllLivePerActivity3;
import com.mirerex.zzht.activity.myactivity.SellClassflyGoodsActivity;
import com.mirerex.zzht.activity.myactivity.SellGoodsClassflyActivity;
import com.mirerex.zzht.activity.myactivity.UserLookMerchantsActivity;
import com.mirerex.zzht.activity.preview.activity.CommodityClassifyActivity;
import com.mirerex.zzht.activity.preview.activity.CommodityClassifyThreeActivity;
import com.mirerex.zzht.activity.preview.activity.CommodityClassifyTwoActivity;
import com.mirerex.zzht.activity.preview.activity.CommodityIntroduceActivity;
import com.mirerex.zzht.activity.preview.activity.EditCommodityIntroduceActivity;
import com.mirerex.zzht.activity.preview.activity.MyCommodityActivity;
import com.mirerex.zzht.activity.preview.activity.MyCommoditysTActivity;
import com.mirerex.zzht.activity.preview.activity.NewTwoCommodityActivity;
import com.mirerex.zzht.activity.preview.activity.StandardStockActivity;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.activity.zbyg.TwoCommodityListActivity;
import com.mirerex.zzht.bean.GoodLyEntityBean;
import com.mirerex.zzht.bean.NewCommBean;
import com.mirerex.zzht.utils.ui.SellerCreateGoods;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The seller's goods: publishing with a category, sizes and prices, editing, the shelf, the shop's categories. */
@RunWith(RobolectricTestRunner.class)
public class SellerGoodsTest extends ScreenTest {
    /**
     * Runs before every test, so each screen is built as this seller. Tests that act as a buyer
     * sign in as another number and, where they go on afterwards, sign back in as this one.
     */
    @Before
    public void signInAsSeller() {
        signIn("13800000001");
    }

    /**
     * Counts data rows only, with header and footer views left out. For example, an adapter count
     * of 7 with one header and one footer gives 5. A list with no adapter yet counts as 0, so
     * waits on it stay false instead of throwing.
     */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static NewCommBean row(ListView list, String name) {
        for (int i = 0; i < rows(list); i++) {
            // Data index i sits after the header views, so it is shifted by the header count to
            // get the adapter position.
            Object item = list.getAdapter().getItem(i + list.getHeaderViewsCount());
            if (item instanceof GoodLyEntityBean) {
                // Some lists wrap each NewCommBean in a GoodLyEntityBean, so the wrapper is
                // unwrapped before the type and name check.
                item = ((GoodLyEntityBean) item).getEntity();
            }
            // Calling equals on the wanted name means a bean with a null name never matches and
            // never throws. The first bean whose name matches wins.
            if (item instanceof NewCommBean && name.equals(((NewCommBean) item).getName())) {
                return (NewCommBean) item;
            }
        }
        // Null means no row with that name is loaded, and the tests wait on that both to find an
        // item and to see it gone.
        return null;
    }

    private static int position(ListView list, String name) {
        for (int i = 0; i < rows(list); i++) {
            // Compares by identity with the bean that row found, so the position returned is the
            // one of that exact first match. It re-runs the row search for each index, which only
            // matters on long lists.
            if (list.getAdapter().getItem(i + list.getHeaderViewsCount()) == row(list, name)) {
                // Returns the adapter position with headers included, the form that getView and
                // performItemClick take.
                return i + list.getHeaderViewsCount();
            }
        }
        // When nothing matches, the result is -1.
        return -1;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Consumes the next started intent from the activity's shadow, so each started screen can
        // be taken only once, in the order the screens started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        // Checks the target class before building, so a flow that opened the wrong screen fails
        // here with a clear mismatch.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the new activity through create, start, post-create, resume and visible,
        // using the intent the previous screen built, so its extras reach it as in the app.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void toast(String text) {
        ServerSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static int field(Object owner, String name) {
        try {
            // getDeclaredField sees only fields declared on the runtime class itself, not
            // inherited ones, so the name must belong to that exact class.
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            // getInt needs an int field. A missing field surfaces as an IllegalStateException
            // wrapping the reflection error.
            return f.getInt(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The seller's goods page, as the seller centre opens it, once it knows the seller may edit goods. */
    private MyCommoditysTActivity goodsPage() {
        // Builds a fresh page on each call, so each call loads the lists from the server again
        // rather than reusing an earlier page's state.
        MyCommoditysTActivity page = Robolectric.buildActivity(MyCommoditysTActivity.class,
                new Intent(app(), MyCommoditysTActivity.class)).setup().get();
        // Reads the private mMrginStatus and waits for it to become 1; callers do nothing on the
        // page before this.
        ServerSupport.waitFor(() -> field(page, "mMrginStatus") == 1);
        return page;
    }

    private static ListView list(Activity activity, int id) {
        // Searches from the window's decor view, so lists inside fragments hosted by the activity
        // are found as well.
        return (ListView) activity.getWindow().getDecorView().findViewById(id);
    }

    /** Picks a catalog in each of the three category steps. */
    private static void pickCategory(NewTwoCommodityActivity form, String... names) {
        // Opens the first of three category screens from the form. Each screen's pick either
        // starts the next screen or, on the third, returns to the form.
        form.findViewById(R.id.new_two_commodity_classify_lin).performClick();
        Activity step = next(form, CommodityClassifyActivity.class);
        int[] lists = {R.id.commodity_classify_list, R.id.commodity_classify_two_list, R.id.commodity_classify_three_list};
        // The null entry marks the third step, after which no further category screen is expected,
        // so next is not called for it.
        Class<?>[] steps = {CommodityClassifyTwoActivity.class, CommodityClassifyThreeActivity.class, null};
        for (int i = 0; i < 3; i++) {
            ListView list = list(step, lists[i]);
            String name = names[i];
            // Waits for the step's adapter and for a row showing the name, because each step fills
            // its list from the server after it opens. names needs at least three entries.
            ServerSupport.waitFor(() -> list.getAdapter() != null && findRow(list, name) >= 0);
            // findRow's index is used directly as the click position, which assumes the step lists
            // carry no header views.
            list.performItemClick(null, findRow(list, name), 0);
            if (steps[i] != null) {
                // Moves on to the screen this pick started; later steps read their list from that
                // screen.
                step = next(step, (Class<? extends Activity>) steps[i]);
            }
        }
    }

    private static int findRow(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Inflates each row fresh with no recycled view and checks all of its text views, so a
            // row matches whatever layout holds the name.
            View v = list.getAdapter().getView(i, null, list);
            if (findTextAny(v, name)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean findTextAny(View root, String text) {
        // Matches the whole text exactly, so a row showing 围巾帽子 does not match 围巾.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return true;
        }
        // Searches depth first through every child and stops at the first match.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (findTextAny(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The sizes page: each size as {name, price, stock}; group price, group size and member price follow the price. */
    private static StandardStockActivity sizes(NewTwoCommodityActivity form, String[]... sizes) {
        form.findViewById(R.id.new_two_commodity_standard_lin).performClick();
        StandardStockActivity page = next(form, StandardStockActivity.class);
        AdapterView<?> grid = (AdapterView<?>) page.findViewById(R.id.newtwolive_gridview);
        ListView rows = list(page, R.id.listview);
        for (int i = 0; i < sizes.length; i++) {
            int n = i;
            // The grid's last cell adds a size. With n sizes entered, the grid holds n size cells
            // plus that cell, and a click should make it n + 2. For the second size, n is 1, the
            // grid goes from 2 cells to 3, and the new size is cell 1.
            grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
            ServerSupport.waitFor(() -> grid.getAdapter().getCount() == n + 2);
            View cell = grid.getAdapter().getView(n, null, grid);
            ((EditText) cell.findViewById(R.id.ibtn_item_img)).setText(sizes[n][0]);
            // Waits until the price list holds one row per size entered so far, here n + 1.
            ServerSupport.waitFor(() -> rows.getAdapter().getCount() == n + 1);
            View row = rows.getAdapter().getView(n, null, rows);
            ((EditText) row.findViewById(R.id.standard_stock_item_price)).setText(sizes[n][1]);
            ((EditText) row.findViewById(R.id.standard_stock_item_num)).setText(sizes[n][2]);
            ((EditText) row.findViewById(R.id.standard_stock_item_pt_price)).setText(sizes[n][3]);
            ((EditText) row.findViewById(R.id.standard_stock_item_pt_num)).setText("2");
            ((EditText) row.findViewById(R.id.standard_stock_item_member_price)).setText(sizes[n][1]);
        }
        // With no size arrays, the page is only opened and returned, which lets a test confirm an
        // empty sizes page.
        return page;
    }

    private static void introduce(NewTwoCommodityActivity form, String text) {
        form.findViewById(R.id.new_two_commodity_introduce_lin).performClick();
        CommodityIntroduceActivity page = next(form, CommodityIntroduceActivity.class);
        ListView rows = list(page, R.id.list_commodity_introduce);
        // Only the first paragraph row is filled in, and the confirm click hands the text back to
        // the form.
        View row = rows.getAdapter().getView(0, null, rows);
        ((EditText) row.findViewById(R.id.commodity_introduce_item_edit)).setText(text);
        page.findViewById(R.id.commodity_introduce_tv_true).performClick();
    }

    private void pickImage(NewTwoCommodityActivity form) throws IOException {
        // Writes a temp file holding only a few PNG header bytes, enough to give the picker result
        // a real file Uri.
        File png = File.createTempFile("goods", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        form.findViewById(R.id.new_two_commodity_img_add).performClick();
        // The add-image click starts an activity for a result. Taking it from the shadow lets the
        // test check it is a pick action and answer it directly.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Feeds the file Uri back as a successful pick, as the gallery would.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    /** Publishes an item from the goods page: name, image, category 服饰配件 > 围巾帽子 > 围巾, two sizes, an introduction. */
    private void publish(MyCommoditysTActivity page, String name) throws IOException {
        page.findViewById(R.id.fabucomm).performClick();
        NewTwoCommodityActivity form = next(page, NewTwoCommodityActivity.class);
        ((EditText) form.findViewById(R.id.new_two_commodity_name)).setText(name);
        pickImage(form);
        pickCategory(form, "服饰配件", "围巾帽子", "围巾");
        // Waits for the form to show the three category names joined by >>, the sign that the
        // third step's pick came back to the form.
        ServerSupport.waitFor(() -> "服饰配件>>围巾帽子>>围巾".equals(
                ((TextView) form.findViewById(R.id.new_two_commodity_classify)).getText().toString()));
        // Two sizes, 灰色 at 299 with stock 5 and 米色 at 319 with stock 3; the test checks these as
        // price 299 and inventory 8.
        sizes(form, new String[]{"灰色", "299", "5", "250"}, new String[]{"米色", "319", "3", "260"})
                .findViewById(R.id.tv_add_standard_stock).performClick();
        introduce(form, "百分百羊绒，手工织造");
        form.findViewById(R.id.new_two_commodity_submit).performClick();
        // Waits for the publish-success toast, then requires the form to be finishing, so a
        // refused submit fails here.
        toast(form.getString(R.string.screensc_goods_publish_success));
        assertTrue(form.isFinishing());
    }

    private static Object member(Object owner, String name) {
        try {
            // Same reflection as field, but returns the value as an Object for reaching into
            // fragments.
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The seller's goods page's tab of goods on sale, once it knows the seller may edit goods. */
    private static Object onSaleTab(MyCommoditysTActivity page) {
        // Goes from the page's myFramCommodityFragment to its mPutawayCommodityFragment. The tab
        // carries its own mMrginStatus, which must reach 1 like the page's.
        Object tab = member(member(page, "myFramCommodityFragment"), "mPutawayCommodityFragment");
        ServerSupport.waitFor(() -> field(tab, "mMrginStatus") == 1);
        return tab;
    }

    /** Deletes an item from the goods on sale, as the seller does, so the seeded lists stay as they were. */
    private void delete(String name) {
        MyCommoditysTActivity page = goodsPage();
        // The returned tab is not needed here; the call is only for its wait, so the delete button
        // is used once the tab allows editing.
        onSaleTab(page);
        ListView onSale = list(page, R.id.put_pullablelistView);
        ServerSupport.waitFor(() -> row(onSale, name) != null);
        // Inflates the item's on-sale row at its adapter position and clicks its delete control,
        // which opens a confirm dialog.
        onSale.getAdapter().getView(position(onSale, name), null, onSale).findViewById(R.id.ll_my_new_delete).performClick();
        // Presses quedig_zb_back_no in the newest dialog; the wait after it needs this press to go
        // through with the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.quedig_zb_back_no).performClick();
        // Waiting for the row to vanish ties the delete to a reload of the list, not just the
        // click.
        ServerSupport.waitFor(() -> row(onSale, name) == null);
    }

    /** Publishes an item and lets the platform's review put it on sale; its id. */
    private int publishOnSale(String name) throws IOException {
        publish(goodsPage(), name);
        // Opens another goods page after publishing, so the under-review list is loaded with the
        // new item.
        ListView audit = list(goodsPage(), R.id.audit_pullablelistView);
        ServerSupport.waitFor(() -> row(audit, name) != null);
        int goodsId = row(audit, name).getGoodsId();
        // Approval goes straight to the test server, in place of the platform's review; callers
        // then wait for the on-sale list themselves.
        assertTrue(ServerSupport.server().approveGoods(goodsId));
        return goodsId;
    }

    @Test
    public void publishedItemIsReviewedThenOnSaleInTheSellersListsAndTheShopsCategory() throws IOException {
        publish(goodsPage(), "苏格兰 羊绒围巾");

        // under review in the seller's goods, with the lower price of its sizes and their stock
        ListView audit = list(goodsPage(), R.id.audit_pullablelistView);
        ServerSupport.waitFor(() -> row(audit, "苏格兰 羊绒围巾") != null);
        NewCommBean item = row(audit, "苏格兰 羊绒围巾");
        // 299 is the lower of the two size prices, 299 and 319.
        assertEquals(299f, item.getPrice(), 0.001);
        // 8 is the two sizes' stock added up, 5 + 3.
        assertEquals(8, item.getInventory());
        ListView onSale = list(goodsPage(), R.id.put_pullablelistView);
        // Waiting for at least one seeded on-sale row shows the list has loaded, so the check for
        // absence below cannot pass just because the list is still empty.
        ServerSupport.waitFor(() -> rows(onSale) > 0);
        assertEquals(null, row(onSale, "苏格兰 羊绒围巾"));

        // the platform's review puts it on sale
        assertTrue(ServerSupport.server().approveGoods(item.getGoodsId()));
        // A new page is built so the on-sale list is fetched again after approval.
        ListView onSaleNow = list(goodsPage(), R.id.put_pullablelistView);
        ServerSupport.waitFor(() -> row(onSaleNow, "苏格兰 羊绒围巾") != null);

        // a buyer browses the shop's categories (the shop page sets the host) and finds it under 围巾
        CurLiveInfo.setHostID(MySelfInfo.getInstance().getId());
        SellGoodsClassflyActivity categories = Robolectric.buildActivity(SellGoodsClassflyActivity.class,
                new Intent(app(), SellGoodsClassflyActivity.class)).setup().get();
        ListView tops = list(categories, R.id.sell_goodsclassfiy_listview);
        ServerSupport.waitFor(() -> tops.getAdapter() != null && findRow(tops, "服饰配件") >= 0);
        View top = tops.getAdapter().getView(findRow(tops, "服饰配件"), null, tops);
        // Each top-level category row holds its sub-categories in an inner grid, searched here for
        // the 围巾 cell.
        AdapterView<?> subs = (AdapterView<?>) top.findViewById(R.id.sell_gf_adap_top_grid);
        int scarf = -1;
        for (int i = 0; i < subs.getAdapter().getCount(); i++) {
            if (findTextAny(subs.getAdapter().getView(i, null, subs), "围巾")) {
                scarf = i;
            }
        }
        // Clicking the scarf sub-category should open the screen that lists that category's goods.
        subs.performItemClick(null, scarf, 0);
        SellClassflyGoodsActivity goods = next(categories, SellClassflyGoodsActivity.class);
        RecyclerView list = (RecyclerView) goods.findViewById(R.id.classification_recyclerview_g);
        ServerSupport.waitFor(() -> recyclerHas(list, "苏格兰 羊绒围巾"));

        // picking goods for a live (the live form opens the seller's goods so) offers it
        Intent pick = new Intent(app(), MyCommodityActivity.class).putExtra("issue", "live").putExtra("num", 11);
        MyCommodityActivity forLive = Robolectric.buildActivity(MyCommodityActivity.class, pick).setup().get();
        ListView offered = list(forLive, R.id.content_view);
        ServerSupport.waitFor(() -> row(offered, "苏格兰 羊绒围巾") != null);
        // The trailer's goods picker is opened with typeNum 10 and must offer the same item.
        TwoCommodityListActivity forTrailer = Robolectric.buildActivity(TwoCommodityListActivity.class,
                new Intent(app(), TwoCommodityListActivity.class).putExtra("typeNum", 10)).setup().get();
        ListView offeredForTrailer = list(forTrailer, R.id.twocommodity_content_view);
        ServerSupport.waitFor(() -> row(offeredForTrailer, "苏格兰 羊绒围巾") != null);

        // Removes the published item so the seeded lists are as before for other tests.
        delete("苏格兰 羊绒围巾");
    }

    @Test
    public void editingAnItemChangesWhatBuyersSee() throws IOException {
        // The returned id is the item's server id; it is checked against the id the edit screen
        // receives.
        int goodsId = publishOnSale("新西兰 麦卢卡蜂蜜");
        MyCommoditysTActivity page = goodsPage();
        onSaleTab(page);
        ListView onSale = list(page, R.id.put_pullablelistView);
        ServerSupport.waitFor(() -> row(onSale, "新西兰 麦卢卡蜂蜜") != null);
        onSale.getAdapter().getView(position(onSale, "新西兰 麦卢卡蜂蜜"), null, onSale)
                .findViewById(R.id.ll_my_new_edit).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        // The edit control starts the edit screen with the goods id under editcommodity. 0 would
        // mean the extra is missing.
        assertEquals(goodsId, started.getIntExtra("editcommodity", 0));
        // Builds the edit screen from the very intent the row started, as the app would.
        MyTwoEditCommodityActivity edit = Robolectric.buildActivity(MyTwoEditCommodityActivity.class, started).setup().get();
        EditText name = (EditText) edit.findViewById(R.id.new_two_commodity_name);
        ServerSupport.waitFor(() -> "新西兰 麦卢卡蜂蜜".equals(name.getText().toString()));
        // The edit form shows only the last category name, not the full >> path the publish form
        // shows.
        assertEquals("围巾", ((TextView) edit.findViewById(R.id.new_two_commodity_classify)).getText().toString());

        // a new title, and a new price for the first size
        name.setText("新西兰 麦卢卡蜂蜜 UMF10+");
        edit.findViewById(R.id.new_two_commodity_standard_lin).performClick();
        StandardStockActivity sizes = next(edit, StandardStockActivity.class);
        ListView rows = list(sizes, R.id.listview);
        ((EditText) rows.getAdapter().getView(0, null, rows).findViewById(R.id.standard_stock_item_price)).setText("279");
        sizes.findViewById(R.id.tv_add_standard_stock).performClick();
        // a new introduction
        edit.findViewById(R.id.new_two_commodity_introduce_lin).performClick();
        EditCommodityIntroduceActivity introduce = next(edit, EditCommodityIntroduceActivity.class);
        ListView paragraphs = list(introduce, R.id.list_commodity_introduce);
        ((EditText) paragraphs.getAdapter().getView(0, null, paragraphs).findViewById(R.id.commodity_introduce_item_edit))
                .setText("北岛原产，每罐附检测报告");
        introduce.findViewById(R.id.commodity_introduce_tv_true).performClick();
        // and details, which the seller's edit form reads back
        edit.findViewById(R.id.new_two_commodity_details_lin).performClick();
        EditCommodityDetailsActivity details = next(edit, EditCommodityDetailsActivity.class);
        ((EditText) details.findViewById(R.id.edit_commodity_details_et_content)).setText("UMF10+ 250g");
        details.findViewById(R.id.edit_commodity_details_sure).performClick();
        edit.findViewById(R.id.new_two_commodity_submit).performClick();
        toast(edit.getString(R.string.screensc_goods_edit_success));
        // A second edit screen from the same intent loads the item again, so the details it shows
        // come from the server, not the first form.
        MyTwoEditCommodityActivity reopened = Robolectric.buildActivity(MyTwoEditCommodityActivity.class, started).setup().get();
        ServerSupport.waitFor(() -> "UMF10+ 250g".equals(
                ((TextView) reopened.findViewById(R.id.new_two_commodity_details)).getText().toString()));

        // the goods page a buyer opens shows the new title and price, and its shop lists it
        signIn("13800000002");
        Intent intent = new Intent(app(), ThreeCommodityDetailsActivity.class)
                .putExtra("type_way", "noyulan").putExtra("strType", "buycar")
                .putExtra("goodsId", String.valueOf(goodsId)).putExtra("liveId", 0);
        ThreeCommodityDetailsActivity detail = Robolectric.buildActivity(ThreeCommodityDetailsActivity.class, intent).setup().get();
        ServerSupport.waitFor(() -> findText(detail.getWindow().getDecorView(), "新西兰 麦卢卡蜂蜜 UMF10+") != null);
        ServerSupport.waitFor(() -> findText(detail.getWindow().getDecorView(), "北岛原产，每罐附检测报告") != null);
        detail.findViewById(R.id.three_top_zb_shangpin).performClick();
        UserLookMerchantsActivity shop = next(detail, UserLookMerchantsActivity.class);
        RecyclerView shopGoods = (RecyclerView) shop.findViewById(R.id.zball2_per_recyclerview);
        // (the goods page's top shows the lowest of the sizes' prices and group prices; the shop's row, the item's price)
        ServerSupport.waitFor(() -> recyclerHas(shopGoods, "新西兰 麦卢卡蜂蜜 UMF10+", "￥279.0"));
        // the shop's page of goods and new goods (opened so from a goods page: host set, "ygzb")
        CurLiveInfo.setHostID(String.valueOf(ServerSupport.server().userId("13800000001")));
        MyZbAllLivePerActivity3 shopPage = Robolectric.buildActivity(MyZbAllLivePerActivity3.class,
                new Intent(app(), MyZbAllLivePerActivity3.class).putExtra("strZBType", "ygzb")).setup().get();
        RecyclerView all = (RecyclerView) shopPage.findViewById(R.id.zball2_per_recyclerview);
        ServerSupport.waitFor(() -> recyclerHas(all, "新西兰 麦卢卡蜂蜜 UMF10+"));

        signIn("13800000001");
        // Cleanup must use the edited title, because delete finds the row by its current name.
        delete("新西兰 麦卢卡蜂蜜 UMF10+");
    }

    @Test
    public void anItemDeletedFromTheSellersShopPageIsGone() throws IOException {
        // The item is published but never approved, so it is still under review when the shop page
        // lists it.
        publish(goodsPage(), "法国 真丝围巾");
        MerchantsActivity centre = Robolectric.buildActivity(MerchantsActivity.class,
                new Intent(app(), MerchantsActivity.class)).setup().get();
        RecyclerView goods = shopGoods(centre);
        ServerSupport.waitFor(() -> recyclerHas(goods, "法国 真丝围巾"));
        // This delete control removes the item directly, with no confirm dialog, and the row
        // should leave the list.
        recyclerRow(goods, "法国 真丝围巾").findViewById(R.id.my_good_img_delete).performClick();
        ServerSupport.waitFor(() -> !recyclerHas(goods, "法国 真丝围巾"));

        // the seller's shop page, opened again, lists the other goods but not this one
        RecyclerView again = shopGoods(Robolectric.buildActivity(MerchantsActivity.class,
                new Intent(app(), MerchantsActivity.class)).setup().get());
        // Waiting for a seeded item proves the new list has loaded, so the absence check after it
        // is meaningful.
        ServerSupport.waitFor(() -> recyclerHas(again, "韩国直邮 气垫BB霜"));
        assertFalse(recyclerHas(again, "法国 真丝围巾"));
    }

    /** The goods tab of the seller's shop page. */
    private static RecyclerView shopGoods(MerchantsActivity centre) {
        // Reads the private twoFragment field and searches its view, which exists once setup has
        // resumed the activity.
        return (RecyclerView) ((Fragment) member(centre, "twoFragment")).getView().findViewById(R.id.zball2_per_recyclerview);
    }

    @Test
    public void aStepLeftEmptyIsRefusedWithTheFormsMessage() throws IOException {
        // the seller centre's create-goods guide checks the upload permission and opens the form
        MyIsZBActivity centre = Robolectric.buildActivity(MyIsZBActivity.class, new Intent(app(), MyIsZBActivity.class)).setup().get();
        SellerCreateGoods guide = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Keeps the last SellerCreateGoods among all shown dialogs.
            guide = dialog instanceof SellerCreateGoods ? (SellerCreateGoods) dialog : guide;
        }
        guide.findViewById(R.id.sell_crate_goods_but).performClick();
        // peek leaves the intent in place, so next can consume and check it once it appears.
        ServerSupport.waitFor(() -> shadowOf(centre).peekNextStartedActivity() != null);
        NewTwoCommodityActivity form = next(centre, NewTwoCommodityActivity.class);
        View submit = form.findViewById(R.id.new_two_commodity_submit);
        submit.performClick();
        // The form checks fields in order, name, image, category, sizes, and names the first one
        // missing; each later step fills that field, and the next submit names the one after.
        toast(form.getString(R.string.screensc_goods_input_name));
        ((EditText) form.findViewById(R.id.new_two_commodity_name)).setText("意大利 真皮手套");
        submit.performClick();
        toast(form.getString(R.string.screensc_goods_choose_img));
        pickImage(form);
        submit.performClick();
        toast(form.getString(R.string.screensc_goods_choose_classify));
        // 帽子 here, not the 围巾 the publish flow uses, so the category path differs.
        pickCategory(form, "服饰配件", "围巾帽子", "帽子");
        submit.performClick();
        toast(form.getString(R.string.screensc_goods_input_standard));

        // the sizes page: no size, a size without its price, a group price over the price
        StandardStockActivity none = sizes(form);
        none.findViewById(R.id.tv_add_standard_stock).performClick();
        // With no size, the sizes page refuses with this message.
        toast("请输入商品价格、规格");
        StandardStockActivity noPrice = sizes(form, new String[]{"黑色", "", "4", ""});
        noPrice.findViewById(R.id.tv_add_standard_stock).performClick();
        // A size without price or group price is refused with the price-and-quantity message.
        toast("请输入商品价格、数量");
        StandardStockActivity dearGroup = sizes(form, new String[]{"黑色", "99", "4", "120"});
        dearGroup.findViewById(R.id.tv_add_standard_stock).performClick();
        // A group price of 120 over a price of 99 is refused, and the page stays open.
        toast("拼团价格必须小于原价");
        assertTrue(!dearGroup.isFinishing());
        submit.performClick();
        // No sizes page was accepted, so the form still asks for sizes.
        toast(form.getString(R.string.screensc_goods_input_standard));

        // nothing reached the server: the seller's goods hold no such item
        ListView audit = list(goodsPage(), R.id.audit_pullablelistView);
        ListView onSale = list(goodsPage(), R.id.put_pullablelistView);
        // On-sale rows appearing mark a loaded page before the audit list is checked for the
        // item's absence.
        ServerSupport.waitFor(() -> rows(onSale) > 0);
        assertEquals(null, row(audit, "意大利 真皮手套"));

        // a user without the upload permission is asked for the deposit at the third category step
        signIn("13800000002");
        // Opens the third step directly with authority 0, the way it is opened for a user who
        // lacks the upload permission, here the second account.
        Intent third = new Intent(app(), CommodityClassifyThreeActivity.class).putExtra("classify_three", 11)
                .putExtra("two_catalogname", "服饰配件>>围巾帽子").putExtra("authority", 0);
        CommodityClassifyThreeActivity step = Robolectric.buildActivity(CommodityClassifyThreeActivity.class, third).setup().get();
        ListView catalogs = list(step, R.id.commodity_classify_three_list);
        ServerSupport.waitFor(() -> catalogs.getAdapter() != null && findRow(catalogs, "围巾") >= 0);
        catalogs.performItemClick(null, findRow(catalogs, "围巾"), 0);
        // Picking a catalogue asks for the deposit in a dialog instead of returning to the form,
        // and the step stays open.
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "创建此类商品还需缴纳保证金"));
        assertTrue(!step.isFinishing());
    }

    /** A finger pulling a list down from its top. */
    private static void pull(View layout) {
        // Simulates a pull from the list's top: down at y 100, ten moves of 30 px each ending at y
        // 400, then up at 400. Event times run from the down time to 200 ms later.
        long down = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 50, 100, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, 50, 100 + 30 * i, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, 50, 400, 0));
    }

    @Test
    public void anItemOffTheShelfGoesBackOnSale() {
        // the seller's other phone shows the off-the-shelf tab too
        MyCommoditysTActivity elsewhere = goodsPage();
        ((ViewPager) elsewhere.findViewById(R.id.my_commodity_vp)).setCurrentItem(2);
        // Keeps the tab's view so the same tab can be pulled later, after the other page has put
        // the item back on sale.
        View elsewhereTab = ((Fragment) member(member(elsewhere, "myFramCommodityFragment"), "mSoldOutCommodityFragment")).getView();
        ListView elsewhereSold = list(elsewhere, R.id.sold_pullablelistView);
        ServerSupport.waitFor(() -> row(elsewhereSold, "澳洲 羊毛围巾") != null);

        MyCommoditysTActivity page = goodsPage();
        ((ViewPager) page.findViewById(R.id.my_commodity_vp)).setCurrentItem(2);
        Object soldTab = member(member(page, "myFramCommodityFragment"), "mSoldOutCommodityFragment");
        ServerSupport.waitFor(() -> field(soldTab, "mMrginStatus") == 1);
        ListView sold = list(page, R.id.sold_pullablelistView);
        ServerSupport.waitFor(() -> row(sold, "澳洲 羊毛围巾") != null);
        // The shelf control on a sold-out row puts the item back on sale after the dialog's
        // confirm.
        sold.getAdapter().getView(position(sold, "澳洲 羊毛围巾"), null, sold).findViewById(R.id.ll_my_new_shangjia).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.quedig_zb_back_no).performClick();
        ServerSupport.waitFor(() -> row(sold, "澳洲 羊毛围巾") == null);
        // pulled there, that tab shows itself empty, also once the pulled head has gone back up
        pull(elsewhereTab.findViewById(R.id.pull_pulltorefreshlayout));
        ServerSupport.waitFor(() -> elsewhereTab.findViewById(R.id.delivery_list_no).getVisibility() == View.VISIBLE);
        // Runs the main looper for two more seconds so delayed work after the refresh runs. The
        // list must still hold no rows and show its empty view.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(0, rows(elsewhereSold));

        // A new page fetches the on-sale list after the item went back on sale.
        MyCommoditysTActivity again = goodsPage();
        onSaleTab(again);
        ListView onSale = list(again, R.id.put_pullablelistView);
        ServerSupport.waitFor(() -> row(onSale, "澳洲 羊毛围巾") != null);
        // and off the shelf again, as seeded
        onSale.getAdapter().getView(position(onSale, "澳洲 羊毛围巾"), null, onSale).findViewById(R.id.ll_my_new_shangjia).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.quedig_zb_back_no).performClick();
        ServerSupport.waitFor(() -> row(onSale, "澳洲 羊毛围巾") == null);
    }

    /** The row of a recycler list that shows the text, bound as the list binds it. */
    private static View recyclerRow(RecyclerView list, String text) {
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Creates and binds a holder for each position outside any layout, so rows beyond the
            // screen are read as well.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            if (findTextAny(holder.itemView, text)) {
                return holder.itemView;
            }
        }
        // Fails the test when no row shows the text, rather than returning null.
        throw new AssertionError("no row of " + text);
    }

    /** Whether one row of the list shows all these texts. */
    private static boolean recyclerHas(RecyclerView list, String... texts) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A list without an adapter yet has no rows, so the result is false, which suits polling
        // while it loads.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            boolean all = true;
            for (String text : texts) {
                // Every text must be in the same row. For example, a title in one row and its
                // price in another do not count.
                all &= findTextAny(holder.itemView, text);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Robolectric tests of search results, the mall tab's grid, the timed and category goods lists,
 * the cart and the order screens, each run as the same buyer with the app config loaded. Screens
 * are laid out at a fixed 480 by 1600 through layout so their list rows exist and report whether
 * they are shown, and are then checked by text. The helpers addToCart and buyNow drive a detail
 * page through its spec dialog, and buyNow goes on through the order confirmation, to make cart
 * lines and unpaid orders on the server; cancel picks a reason in an order's cancel sheet.
 */
package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.BuyCarActivity;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.activity.main.TimeBuyActivity;
import com.mirerex.zzht.activity.myactivity.ClassificationGridListActivity;
import com.mirerex.zzht.activity.myactivity.WaitPayActivity;
import com.mirerex.zzht.activity.preview.activity.BuyNewOrderAcitvity;
import com.mirerex.zzht.activity.preview.activity.PayListActivity;
import com.mirerex.zzht.activity.preview.activity.SearchResultShowActivity;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.bean.FMClassificationOneBean;
import com.mirerex.zzht.bean.HomeButBean;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** What was seen to go wrong in search, the mall lists, the cart and the order screens. */
@RunWith(RobolectricTestRunner.class)
public class MallListsTest extends ScreenTest {

    @Before
    public void signInAsBuyer() {
        signIn("13800000002");
        // Order and detail screens used below read values the config provides, so it is loaded
        // before every test.
        loadConfig(); // the app config, as the splash loads it
    }

    /**
     * Without a measure and layout the views keep zero size and adapter views create no child
     * rows, so text lookups over rows find nothing; both specs are EXACTLY, so the root is 480 by
     * 1600 whatever it asks for. It returns the root so calls can be chained.
     */
    static View layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        return root;
    }

    @Test
    public void aSearchWithAFewMatchesShowsThemOnTheGoodsAndSellersTabs() {
        Application app = RuntimeEnvironment.getApplication();
        SearchResultShowActivity goods = open(SearchResultShowActivity.class,
                new Intent(app, SearchResultShowActivity.class).putExtra("keyword", "保温杯"));
        // The layout runs inside the wait, so each poll lays out the rows that have arrived since
        // the last one.
        ServerSupport.waitFor(() -> findText(layout(decor(goods)), "日本保温杯") != null);
        assertTrue(goods.findViewById(R.id.search_scroll_view).isShown());

        // The extra position 1 opens the search on its second tab, whose results sit in a
        // different scroll view from the goods tab's.
        SearchResultShowActivity sellers = open(SearchResultShowActivity.class,
                new Intent(app, SearchResultShowActivity.class).putExtra("keyword", "真真").putExtra("position", 1));
        ServerSupport.waitFor(() -> findText(layout(decor(sellers)), "真真小店") != null);
        assertTrue(sellers.findViewById(R.id.search_scroll_view_buyer).isShown());
    }

    @Test
    public void navCellsShowTheirTitlesAndTheNewGoodsListStaysOpen() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        main.findViewById(R.id.main_tab_mall).performClick();
        // Running the main looper lets the tab click's fragment change finish before the fragment
        // is looked up by its tag.
        ShadowLooper.idleMainLooper();
        View root = layout(main.getSupportFragmentManager().findFragmentByTag("main_tab_1").getView());
        GridView nav = (GridView) root.findViewById(R.id.live_headview_gridview);
        List<String> cells = HomeTest.texts(layout(nav));
        assertTrue(cells.toString(), cells.contains("新品发布") && cells.contains("每日特价"));
        // A cell must show its title, never the raw "new" key.
        assertFalse(cells.toString(), cells.contains("new"));

        // Position 1 with id 1 clicks the grid's second cell.
        nav.performItemClick(null, 1, 1); // 新品发布
        // getNextStartedActivity takes the intent off the shadow's queue, so it is checked and
        // then used to open the list.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TimeBuyActivity.class.getName(), next.getComponent().getClassName());
        TimeBuyActivity list = open(TimeBuyActivity.class, next);
        ServerSupport.waitFor(() -> HomeTest.texts(layout(decor(list))).contains("日本保温杯"));
        // ten seconds on, the list asks for its goods' stock again and keeps them
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        // The wait ends once the list's private isTIME and isREQ fields, read by reflection, are
        // both false, after which the goods must still be listed and the screen still open.
        ServerSupport.waitFor(() -> !(Boolean) org.robolectric.util.ReflectionHelpers.getField(list, "isTIME")
                && !(Boolean) org.robolectric.util.ReflectionHelpers.getField(list, "isREQ"));
        assertTrue(HomeTest.texts(layout(decor(list))).contains("日本保温杯"));
        assertFalse(list.isFinishing());
    }

    @Test
    public void aTimeBuyListKeepsRefreshingItsStockWhenTheUserComesBack() {
        // The screen is built through a controller, not open, so the test can drive its pause,
        // stop and restart itself; the controller is then added to controllers with the others.
        ActivityController<TimeBuyActivity> screen = Robolectric.buildActivity(TimeBuyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TimeBuyActivity.class)
                        .putExtra("type", "timelimit-goods").putExtra("title", "限时抢购").putExtra("url", "")).setup();
        controllers.add(screen);
        TimeBuyActivity list = screen.get();
        ServerSupport.waitFor(() -> HomeTest.texts(layout(decor(list))).contains("澳洲羊毛围巾"));
        ListView goods = list.findViewById(R.id.timebuy_fmlist_listview);
        // This is the stock of the first size of the adapter's item 1, the scarf; buyNow must take
        // its unit from this size for the final wait to end.
        int left = ((HomeButBean) goods.getAdapter().getItem(1)).getGoodsSizes().get(0).getInventory();
        screen.pause().stop(); // the user leaves the list for a while, and buys one 澳洲羊毛围巾 (灰色)
        buyNow();
        // The list is brought back through restart, start and resume, as a return from another
        // screen, before the ten seconds are run.
        screen.restart().start().resume(); // back on the list: ten seconds on, it has the goods' stock again
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        // The wait holds only once the reloaded stock is one below the stock read before, for
        // example 10 before the purchase and 9 after.
        ServerSupport.waitFor(() -> ((HomeButBean) goods.getAdapter().getItem(1)).getGoodsSizes().get(0).getInventory() == left - 1);
    }

    @Test
    public void aCatalogsGoodsOnSaleAreNotMarkedOffTheShelf() {
        // The catalog is passed as the "chnnal_data" extra with only its id and name set.
        FMClassificationOneBean catalog = new FMClassificationOneBean();
        catalog.setId(211);
        catalog.setName("保温杯");
        ClassificationGridListActivity goods = open(ClassificationGridListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClassificationGridListActivity.class).putExtra("chnnal_data", catalog));
        ServerSupport.waitFor(() -> HomeTest.texts(layout(decor(goods))).contains("日本保温杯"));
        // No text anywhere in the laid-out screen may read 下架 once the goods are listed.
        assertNull(findText(decor(goods), "下架"));
    }

    @Test
    public void aNewCartOpensOutOfTheEditState() {
        // The first cart is open before the goods are added, so it must pick up the new line while
        // it is showing.
        BuyCarActivity first = open(BuyCarActivity.class, new Intent(RuntimeEnvironment.getApplication(), BuyCarActivity.class));
        addToCart();
        ServerSupport.waitFor(() -> findText(layout(decor(first)), "日本保温杯") != null);
        first.findViewById(R.id.buycar_frag_text_edit).performClick(); // 编辑: the lines show their delete buttons
        // Laying out again after the edit click lets the rows report their delete buttons as
        // shown.
        layout(decor(first));
        assertTrue(first.findViewById(R.id.buycar_add_item_lin_delete).isShown());

        // A second cart screen, opened after the first was put into edit, must start with the 编辑
        // label and its delete buttons hidden.
        BuyCarActivity second = open(BuyCarActivity.class, new Intent(RuntimeEnvironment.getApplication(), BuyCarActivity.class));
        ServerSupport.waitFor(() -> findText(layout(decor(second)), "日本保温杯") != null);
        assertNotNull(findText(decor(second), "编辑"));
        assertFalse(second.findViewById(R.id.buycar_add_item_lin_delete).isShown());
    }

    /** The detail page has its goods from the server (its name may show before, from the last page's goods). */
    static boolean goodsLoaded(ThreeCommodityDetailsActivity detail) {
        return !((List<?>) org.robolectric.util.ReflectionHelpers.getField(detail, "buyList")).isEmpty();
    }

    /**
     * Adds one 480ml of goods 20002 to the cart; the cart test then expects 日本保温杯 among its lines.
     */
    private void addToCart() {
        ThreeCommodityDetailsActivity detail = open(ThreeCommodityDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ThreeCommodityDetailsActivity.class)
                        .putExtra("type_way", "noyulan").putExtra("strType", "buycar").putExtra("goodsId", "20002").putExtra("liveId", 0));
        // The cart button is only pressed once the server's goods are in, since the spec dialog is
        // built from them.
        ServerSupport.waitFor(() -> goodsLoaded(detail));
        detail.findViewById(R.id.commobtn_place_buycar).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((View) findText(dialog.findViewById(R.id.standard_flowlayout2), "480ml").getParent()).performClick();
        dialog.findViewById(R.id.standard_but_yes2).performClick();
        // The wait ends when a dialog other than the spec dialog has become the latest one, after
        // the confirm.
        ServerSupport.waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
    }

    /** Buys one 澳洲羊毛围巾 at once from its detail page; returns the payment page of the new order. */
    private PayListActivity buyNow() {
        // A controller is kept so the page can be destroyed before the order screen opens.
        ActivityController<ThreeCommodityDetailsActivity> page = Robolectric.buildActivity(ThreeCommodityDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ThreeCommodityDetailsActivity.class)
                        .putExtra("type_way", "noyulan").putExtra("strType", "buycar").putExtra("goodsId", "20001").putExtra("liveId", 0)).setup();
        ThreeCommodityDetailsActivity detail = page.get();
        ServerSupport.waitFor(() -> goodsLoaded(detail));
        // This buys at once; the spec dialog that opens is confirmed without picking a size.
        detail.findViewById(R.id.ll_self_bug).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.standard_but_yes2).performClick();
        // The confirmation intent is taken before the page is destroyed, as it is read from this
        // page's shadow.
        Intent confirmIntent = shadowOf(detail).getNextStartedActivity();
        page.pause().stop().destroy(); // the detail page keeps its goods in shared state: one open at a time
        BuyNewOrderAcitvity confirm = open(BuyNewOrderAcitvity.class, confirmIntent);
        // Paying waits until the confirmation shows both the delivery address and a "¥  " price.
        ServerSupport.waitFor(() -> ((android.widget.TextView) confirm.findViewById(R.id.buy_user_address)).length() > 0
                && findText(decor(confirm), "¥  ") != null);
        confirm.findViewById(R.id.buy_order_but_pay).performClick();
        // peekNextStartedActivity leaves the intent on the queue, so getNextStartedActivity can
        // still take it on the next line.
        ServerSupport.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        PayListActivity pay = open(PayListActivity.class, shadowOf(confirm).getNextStartedActivity());
        ServerSupport.waitFor(() -> ((ListView) pay.findViewById(R.id.pay_listview)).getAdapter() != null);
        // The returned screen's intent carries the new order's id as "orderId".
        return pay;
    }

    @Test
    public void orderPagesShowTheAddressAndTheCancelDialogDrawsItsReasons() {
        Application app = RuntimeEnvironment.getApplication();
        // an unpaid order: its page shows the address it goes to, and it is cancelled with a reason drawn in the sheet
        String unpaid = buyNow().getIntent().getStringExtra("orderId");
        WaitPayActivity wait = open(WaitPayActivity.class, new Intent(app, WaitPayActivity.class)
                .putExtra("wait_pay_id", unpaid).putExtra("strType", "order"));
        android.widget.TextView address = wait.findViewById(R.id.wait_pay_text_address);
        String label = wait.getString(R.string.str_receiving_address);
        // The text holds the address label first, so growing past the label's length means the
        // address has been filled in.
        ServerSupport.waitFor(() -> address.getText().length() > label.length());
        assertEquals("https", ServerSupport.server().scheme("/zzht/v1/api/shop/order/" + unpaid));
        // the province, city, area and street read from the order's address JSON, not the JSON itself
        assertFalse(address.getText().toString(), address.getText().toString().contains("{") || address.getText().toString().contains("detail"));
        cancel(wait, "信息填写错误");
    }

    /** Cancels the order of its page with this reason, picked in the drawn sheet of reasons. */
    static void cancel(WaitPayActivity wait, String reason) {
        wait.findViewById(R.id.tv_wait_pay_cancel_order).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        View sheet = layout(reasons.getWindow().getDecorView());
        ListView list = reasons.findViewById(R.id.listview_cancel_reason_dialog);
        int row = -1;
        for (int i = 0; i < list.getChildCount(); i++) {
            row = findText(list.getChildAt(i), reason) != null ? i : row;
        }
        // When no row matches, the failure message shows what findText gives for the reason over
        // the whole sheet.
        assertTrue(findText(sheet, reason) + "", row >= 0);
        // The row's view, position and id are all given as the click, with the id equal to the
        // position.
        list.performItemClick(list.getChildAt(row), row, row);
        reasons.findViewById(R.id.tv_cancel_reason_select).performClick();
        // The order counts as cancelled once its page hides the bottom area of order actions.
        ServerSupport.waitFor(() -> !wait.findViewById(R.id.rl_wait_pay_bottom_fun_area).isShown());
    }
}

/*
 * Robolectric tests of the goods detail page, its spec dialog, favourites and the cart, run
 * against the ServerSupport test server. Most tests open the scarf through scarfDetail, which
 * returns only once the server's goods name is shown. They then work on the latest dialog from
 * ShadowDialog and wait on server effects with ServerSupport.waitFor. Results are checked on
 * freshly built BuyCarActivity or MainActivity instances, which load from the server rather than
 * share the detail page's state. Tests that drive an activity through later lifecycle steps keep
 * its controller in ScreenTest's controllers list.
 */
package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.BuyCarActivity;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.activity.preview.activity.CommodityCommentActivity;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.bean.LinkageCollectBean;
import com.mirerex.zzht.utils.ui.StandardDialog2;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Goods detail: the page shows the goods the server has, and its spec picker adds it to the cart. */
@RunWith(RobolectricTestRunner.class)
public class BuyGoodsTest extends ScreenTest {

    @Before
    public void signInAsBuyer() {
        signIn("13800000002");
        // the app config the splash fetches at start
        loadConfig();
    }

    /** The detail page of the seller's scarf, opened as the mall's lists open it. */
    private static ThreeCommodityDetailsActivity scarfDetail() {
        // goodsId 20001 selects the scarf whose name the wait below looks for.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThreeCommodityDetailsActivity.class)
                .putExtra("type_way", "noyulan").putExtra("strType", "buycar")
                .putExtra("goodsId", "20001").putExtra("liveId", 0);
        ThreeCommodityDetailsActivity detail = Robolectric.buildActivity(ThreeCommodityDetailsActivity.class, intent).setup().get();
        // Returning only after the name appears means callers tap buttons on a loaded page.
        ServerSupport.waitFor(() -> findText(decor(detail), "澳洲羊毛围巾") != null);
        return detail;
    }

    @Test
    public void detailShowsTheGoodsAndAddsItToTheCart() {
        ThreeCommodityDetailsActivity detail = scarfDetail();

        detail.findViewById(R.id.commobtn_place_buycar).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof StandardDialog2);
        TagFlowLayout sizes = dialog.findViewById(R.id.standard_flowlayout2);
        ((View) findText(sizes, "驼色").getParent()).performClick();
        dialog.findViewById(R.id.standard_but_yes2).performClick();
        // Success shows as a new dialog with 已成功加入购物车; requiring a dialog other than the spec
        // dialog keeps the old one from matching.
        ServerSupport.waitFor(() -> ShadowDialog.getLatestDialog() != dialog
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "已成功加入购物车") != null);

        // A fresh cart screen loads its lines from the server, so finding the line shows the
        // server stored it.
        BuyCarActivity cart = Robolectric.buildActivity(BuyCarActivity.class).setup().get();
        ServerSupport.waitFor(() -> findText(decor(cart), "驼色") != null);
        assertNotNull(findText(decor(cart), "澳洲羊毛围巾"));
    }

    @Test
    public void aSizePickedBeforeThePlusGoesToTheCart() {
        // Switches to a buyer with an empty cart, so every line found was added by this test.
        signIn("13800000003"); // a buyer whose cart is empty
        ThreeCommodityDetailsActivity detail = scarfDetail();
        detail.findViewById(R.id.commobtn_place_buycar).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((View) findText(dialog.findViewById(R.id.standard_flowlayout2), "驼色").getParent()).performClick();
        // The size is picked before plus is tapped; the cart must then hold a 驼色 line and no 灰色
        // line.
        dialog.findViewById(R.id.standard_img_jia2).performClick();
        dialog.findViewById(R.id.standard_but_yes2).performClick();
        ServerSupport.waitFor(() -> ShadowDialog.getLatestDialog() != dialog);

        BuyCarActivity cart = Robolectric.buildActivity(BuyCarActivity.class).setup().get();
        ServerSupport.waitFor(() -> findText(decor(cart), "澳洲羊毛围巾") != null);
        assertNotNull("the cart line is of the size picked", findText(decor(cart), "驼色"));
        assertTrue("no line of the size not picked", findText(decor(cart), "灰色") == null);
    }

    @Test
    public void aFavouriteTakenOnTheCommentsPageIsUndoneOnTheGoodsPage() {
        // the category page notes the goods' favourite state before it opens the goods page
        MySelfInfo.getInstance().setmLinkageCollect(new LinkageCollectBean(false, 0, 0));
        ActivityController<ThreeCommodityDetailsActivity> controller = Robolectric.buildActivity(ThreeCommodityDetailsActivity.class,
                new Intent(app(), ThreeCommodityDetailsActivity.class).putExtra("type_way", "noyulan")
                        .putExtra("strType", "yg").putExtra("goodsId", "20001").putExtra("liveId", 0)).setup();
        // Kept in controllers because this activity is paused and resumed later in the test.
        controllers.add(controller);
        ThreeCommodityDetailsActivity detail = controller.get();
        ServerSupport.waitFor(() -> findText(decor(detail), "澳洲羊毛围巾") != null);
        // the goods page's "more comments" opens the comments page (its goods travel as a copy), which takes the favourite
        detail.findViewById(R.id.comment_more_to).performClick();
        // Pausing the detail page stands for it going behind the comments page.
        controller.pause();
        // Writing the started intent to a Parcel and reading it back gives the comments page its
        // own copy of the extras, as a real start would, so the two pages share no goods object.
        Parcel parcel = Parcel.obtain();
        shadowOf(detail).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        CommodityCommentActivity comments = open(CommodityCommentActivity.class, Intent.CREATOR.createFromParcel(parcel));
        comments.findViewById(R.id.ll_commobtn_shoucang).performClick();
        // Waits until the comments page shows the favourite as taken.
        ServerSupport.waitFor(() -> "已收藏".equals(text(comments, R.id.commobtn_shoucang)));

        // back on the goods page, which shows it kept, a tap gives it up
        controller.resume();
        // After resume, the goods page must show the favourite taken on the other page without any
        // new tap.
        assertEquals("已收藏", text(detail, R.id.commobtn_shoucang));
        detail.findViewById(R.id.ll_commobtn_shoucang).performClick();
        // Waits for either the favourite to be dropped or the server's already-favourited toast;
        // the assertion after it fails in the toast case.
        ServerSupport.waitFor(() -> "收藏".equals(text(detail, R.id.commobtn_shoucang))
                || "已经收藏过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("收藏", text(detail, R.id.commobtn_shoucang));
    }

    @Test
    public void plusOnAnEmptiedQuantityGivesOne() {
        ThreeCommodityDetailsActivity detail = scarfDetail();
        detail.findViewById(R.id.commobtn_place_buycar).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText quantity = dialog.findViewById(R.id.standard_edittext2);
        // the buyer clears the quantity, then taps plus
        quantity.setText("");
        // An empty quantity holds no number to add to; the test expects plus to give 1.
        dialog.findViewById(R.id.standard_img_jia2).performClick();
        assertEquals("1", quantity.getText().toString());
    }

    @Test
    public void aRecreatedCartShowsOneCart() {
        ActivityController<BuyCarActivity> controller = Robolectric.buildActivity(BuyCarActivity.class).setup();
        controllers.add(controller);
        ServerSupport.waitFor(() -> findText(decor(controller.get()), "购物车") != null);

        // a configuration change (e.g. rotation) restores the cart fragment
        controller.recreate();
        // Runs pending main-thread work so the new instance's fragment transactions are done
        // before counting.
        ShadowLooper.idleMainLooper();
        BuyCarActivity cart = controller.get();
        long carts = cart.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.buycar_content).count();
        assertEquals(1, carts);
        assertEquals(1, ((ViewGroup) cart.findViewById(R.id.buycar_content)).getChildCount());
    }

    /** The cart line (buycar_add_item) whose spec text contains spec. */
    private static View cartLine(View root, String spec) {
        View view = findText(root, spec);
        while (view != null && view.getId() != R.id.buycar_add_item_lin_delete
                && view.findViewById(R.id.buycar_add_item_lin_delete) == null) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void cartTabChangesQuantityAndDeletesALine() {
        ThreeCommodityDetailsActivity detail = scarfDetail();
        detail.findViewById(R.id.commobtn_place_buycar).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((View) findText(dialog.findViewById(R.id.standard_flowlayout2), "灰色").getParent()).performClick();
        dialog.findViewById(R.id.standard_but_yes2).performClick();
        ServerSupport.waitFor(() -> ShadowDialog.getLatestDialog() != dialog);

        org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        // The finally tears MainActivity down even when a check in editCartTab fails.
        try {
            editCartTab(controller.get());
        } finally {
            controller.pause().stop().destroy();
            ShadowLooper.idleMainLooper();
        }
    }

    private void editCartTab(MainActivity main) {
        main.findViewById(R.id.main_tab_cart).performClick();
        ServerSupport.waitFor(() -> findText(decor(main), "灰色") != null);
        // Puts the cart tab into editing, where each line's plus and delete controls are shown.
        main.findViewById(R.id.buycar_frag_text_edit).performClick();
        // one more: the server takes it
        ServerSupport.waitFor(() -> cartLine(decor(main), "灰色").findViewById(R.id.buycar_view_add).isShown());
        String before = ((TextView) cartLine(decor(main), "灰色").findViewById(R.id.buycar_add_item_text_num)).getText().toString();
        cartLine(decor(main), "灰色").findViewById(R.id.buycar_view_add).performClick();
        // Example: a line showing 2 must come to show 3; the start value is read rather than
        // assumed.
        ServerSupport.waitFor(() -> String.valueOf(Integer.parseInt(before) + 1).equals(((TextView) cartLine(decor(main), "灰色")
                .findViewById(R.id.buycar_add_item_text_num)).getText().toString()));

        cartLine(decor(main), "灰色").findViewById(R.id.buycar_add_item_lin_delete).performClick();
        // Confirms the delete prompt through its 狠心删除 button.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "狠心删除").performClick();
        ServerSupport.waitFor(() -> findText(decor(main), "灰色") == null);
        // the server forgot the line too
        BuyCarActivity cart = Robolectric.buildActivity(BuyCarActivity.class).setup().get();
        // Waits for either the settle button or the empty-cart note, since after the delete the
        // cart may be empty or still hold other lines.
        ServerSupport.waitFor(() -> findText(decor(cart), "结算") != null || cart.findViewById(R.id.buycar_to_be_paid_no).isShown());
        assertTrue(findText(decor(cart), "灰色") == null);
    }
}

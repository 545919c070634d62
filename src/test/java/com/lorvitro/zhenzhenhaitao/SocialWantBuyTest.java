/*
 * Exercises the want-to-buy flow across buyer and seller accounts. post is the shared path. It
 * fills the tab's form and waits until the tab's generated image is fully written. It then taps
 * publish, takes the started demand-page intent, builds that page and waits for its server-filled
 * texts. The other tests build on it: cancelling with a reason, seeing a seller's quote after
 * quote has signed in as that seller, and opening a chat from a quote. Each test posts a different
 * product name, so lookups by name find the row that test created.
 */
package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.activity.imactivity.ChatActivity;
import com.mirerex.zzht.activity.mybuy.MyBuyCancelActivity;
import com.mirerex.zzht.activity.mybuy.MyBuyDemandActivity;
import com.mirerex.zzht.activity.mybuy.MyBuyDemandListActivity;
import com.mirerex.zzht.activity.mybuy.SellerGrobOrederListActivity;
import com.mirerex.zzht.activity.mybuy.WantBuyActivity;
import com.mirerex.zzht.utils.ZZMainUtils;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The want-to-buy tab: post a demand, see it waiting for quotes, cancel it with a reason. */
@RunWith(RobolectricTestRunner.class)
public class SocialWantBuyTest extends ScreenTest {

    @Before
    public void signInAsBuyer() {
        signIn("13800000002");
    }

    /**
     * The want-to-buy tab writes the image a demand without a photo sends (its QR code) on a
     * worker thread; 发布 before it is written, or while it is being written, sends no file or a
     * file that grows under the upload, and the post fails.
     */
    static boolean tabImageWritten() {
        // The file name carries the signed-in user's id, so a file written for another user does
        // not count. The stack scan looks at every live thread; while any frame belongs to a class
        // ending in QRCodeUtil, the check fails even if the file already exists.
        return new File(Environment.getExternalStorageDirectory(), "ZZHT/img_" + MySelfInfo.getInstance().getId() + ".jpg").isFile()
                && Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                        .noneMatch(frame -> frame.getClassName().endsWith(".QRCodeUtil"));
    }

    /** Posts a demand from the want-to-buy tab and opens the demand page it starts. */
    private MyBuyDemandActivity post(String what) {
        // Index 2 selects the want-to-buy tab.
        return post(open(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("index", 2)), what);
    }

    private MyBuyDemandActivity post(MainActivity main, String what) {
        // The seller-count text containing "1" shows that the tab's server data has arrived before
        // the form is touched.
        ServerSupport.waitFor(() -> text(main, R.id.my_buy_text_sellernum).contains("1"));
        ((EditText) main.findViewById(R.id.my_pay_want)).setText(what);
        ((EditText) main.findViewById(R.id.my_pay_remarks)).setText("200ml");
        ServerSupport.waitFor(SocialWantBuyTest::tabImageWritten);
        main.findViewById(R.id.my_pay_release).performClick();
        // Publishing is asynchronous. peek leaves the intent queued, so it is taken below only
        // once it is known to be the demand page.
        ServerSupport.waitFor(() -> {
            Intent next = shadowOf(main).peekNextStartedActivity();
            return next != null && MyBuyDemandActivity.class.getName().equals(next.getComponent().getClassName());
        });
        Intent next = shadowOf(main).getNextStartedActivity();
        // 0 is the default given when the extra is missing, so a positive id shows the server
        // returned a real demand id.
        assertTrue(next.getIntExtra("demandId", 0) > 0);
        MyBuyDemandActivity demand = open(MyBuyDemandActivity.class, next);
        // The title is the prefix plus the posted text: posting 澳洲蜂蜜 must give 我要买：澳洲蜂蜜.
        ServerSupport.waitFor(() -> ("我要买：" + what).equals(text(demand, R.id.my_buy_release_text)));
        // the waiting page's invite reward, answered after the page opens
        ServerSupport.waitFor(() -> text(demand, R.id.my_buy_release_share_text).startsWith("分享得"));
        return demand;
    }

    @Test
    public void postedDemandWaitsForQuotes() {
        MyBuyDemandActivity demand = post("澳洲蜂蜜");
        assertEquals("200ml", text(demand, R.id.my_buy_release_text_remarks));
        // Compared with the app's own string resource, so the check follows any change to that
        // text.
        assertEquals(app().getString(R.string.str_wait_seller), text(demand, R.id.base_top_text_title));
        // the ticker of the tab now starts with it
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("index", 2));
        // A fresh tab instance loads the ticker again: the first wait is for its view to exist,
        // the second for the server's newest demand to come first.
        ServerSupport.waitFor(() -> main.findViewById(R.id.all_demand_text_title) != null);
        ServerSupport.waitFor(() -> "澳洲蜂蜜".equals(text(main, R.id.all_demand_text_title)));
    }

    @Test
    public void meTooOnTheTickerAfterPostingFillsTheForm() {
        signIn("13800000000"); // another buyer: a buyer has at most 5 open demands, and the other cases post as 13800000002
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("index", 2));
        ServerSupport.waitFor(() -> main.findViewById(R.id.all_demand_text_title) != null);
        // Read before posting: me too afterwards must copy this first title, not the demand just
        // posted.
        String first = text(main, R.id.all_demand_text_title);
        post(main, "新西兰奶粉");
        // back on the tab, the ticker still shows its demands: "me too" copies the first one
        main.findViewById(R.id.all_demand_text_metoo).performClick();
        // The want field of the form now holds the copied title.
        assertEquals(first, text(main, R.id.my_pay_want));
    }

    @Test
    public void waitPagesLeftBeforeTheirCountDownEndsLeaveTheAppRunning() {
        loadConfig(); // the app's settings, read at its start: how long a demand waits
        // the demand page and the map's wait page (the demand opened from my list) both count down
        MyBuyDemandActivity demand = post("瑞士巧克力");
        WantBuyActivity map = open(WantBuyActivity.class, new Intent(app(), WantBuyActivity.class)
                .putExtra("demandId", demand.getIntent().getIntExtra("demandId", 0)));
        // The cancel label shows that the map page has loaded the demand and is waiting.
        ServerSupport.waitFor(() -> "取消叫单".equals(text(map, R.id.tv_continue)));
        closeAll();
        // Moves the main looper's clock past the configured wait plus one second, so both
        // count-downs fire after their pages are closed; the test passes if nothing throws.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(ZZMainUtils.getWantTime() + 1000));
    }

    @Test
    public void cancelledDemandShowsCancelledInMyList() {
        MyBuyDemandActivity demand = post("韩国面霜");
        int id = demand.getIntent().getIntExtra("demandId", 0);
        // The title bar's right button opens a confirm dialog, and dig_back_right confirms it;
        // only then is the cancel page started.
        demand.findViewById(R.id.base_top_text_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dig_back_right).performClick();
        ServerSupport.waitFor(() -> shadowOf(demand).peekNextStartedActivity() != null);
        Intent next = shadowOf(demand).getNextStartedActivity();
        assertEquals(MyBuyCancelActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getIntExtra("demandId", 0));

        MyBuyCancelActivity cancel = open(MyBuyCancelActivity.class, next);
        ListView reasons = (ListView) cancel.findViewById(R.id.my_buy_cancel_listview);
        // The server gives three reasons; performItemClick(1) picks the second.
        ServerSupport.waitFor(() -> reasons.getAdapter() != null && reasons.getAdapter().getCount() == 3);
        shadowOf(reasons).performItemClick(1);
        cancel.findViewById(R.id.my_buy_cancel_submit).performClick();
        // The cancel page finishing is the sign that the server accepted the cancel.
        ServerSupport.waitFor(cancel::isFinishing);

        MyBuyDemandListActivity list = open(MyBuyDemandListActivity.class, new Intent(app(), MyBuyDemandListActivity.class));
        ListView rows = (ListView) list.findViewById(R.id.demand_listview);
        ServerSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        rows.measure(0, 0);
        // Same measure and layout as above, so row views exist before getChildAt(0).
        rows.layout(0, 0, 1000, 3000);
        TextView status = (TextView) rows.getChildAt(0).findViewById(R.id.demand_list_status);
        TextView what = (TextView) rows.getChildAt(0).findViewById(R.id.demand_list_demand);
        // The test expects the demand it just cancelled in row 0, under its name and status.
        assertEquals("韩国面霜", what.getText().toString());
        assertEquals("已取消", status.getText().toString());
    }

    /** The seller signed in as phone quotes price (and remark) on the open demand what; once quoted it leaves the seller's list. */
    private void quote(String phone, String what, String price, String remark) {
        signIn(phone);
        SellerGrobOrederListActivity grab = open(SellerGrobOrederListActivity.class, new Intent(app(), SellerGrobOrederListActivity.class));
        ListView open = (ListView) grab.findViewById(R.id.seller_grob_listview);
        // Waits until the posted demand shows among the seller's open rows; its position among the
        // row texts is the position clicked.
        ServerSupport.waitFor(() -> rowTexts(open, R.id.demand_list_demand).contains(what));
        shadowOf(open).performItemClick(rowTexts(open, R.id.demand_list_demand).indexOf(what));
        // The row click opens the offer dialog, and its name field must show the chosen demand.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals(what, ((TextView) offer.findViewById(R.id.seller_offer_dialog_name)).getText().toString());
        ((EditText) offer.findViewById(R.id.seller_offer_dialog_price)).setText(price);
        ((EditText) offer.findViewById(R.id.seller_offer_dialog_edit_remark)).setText(remark);
        offer.findViewById(R.id.seller_offer_dialog_sure).performClick();
        // The row leaving the seller's list is the sign that the server accepted the quote.
        ServerSupport.waitFor(() -> !rowTexts(open, R.id.demand_list_demand).contains(what));
        // Closes this seller's screens before the caller signs in as someone else.
        closeAll();
    }

    @Test
    public void sellerQuoteShowsOnTheBuyersDemand() {
        MyBuyDemandActivity demand = post("德国奶粉");
        int id = demand.getIntent().getIntExtra("demandId", 0);
        // Closes the buyer's screens before quote signs in as a seller.
        closeAll();

        quote("13800000001", "德国奶粉", "99", "德国直邮");

        signIn("13800000002");
        MyBuyDemandActivity quoted = open(MyBuyDemandActivity.class,
                new Intent(app(), MyBuyDemandActivity.class).putExtra("demandId", id));
        ListView quotes = (ListView) quoted.findViewById(R.id.my_buy_demand_listview);
        // The price entered as "99" shows on the buyer's row as 报价: ¥ 99.00, with two decimals.
        ServerSupport.waitFor(() -> rowTexts(quotes, R.id.quoted_list_price).contains("报价: ¥ 99.00"));
        assertTrue(rowTexts(quotes, R.id.quoted_list_name).contains("真真小店"));
        assertTrue(rowTexts(quotes, R.id.quoted_list_demand).contains("买手说明：德国直邮"));
    }

    @Test
    public void consultingTheSecondQuoteSendsItsPrice() {
        int id = post("法国红酒").getIntent().getIntExtra("demandId", 0);
        closeAll();
        // two sellers quote on it: 真真小店 first at 99, then 代理小李 at 88
        quote("13800000001", "法国红酒", "99", "");
        quote("13800000003", "法国红酒", "88", "");

        signIn("13800000002");
        MyBuyDemandActivity quoted = open(MyBuyDemandActivity.class,
                new Intent(app(), MyBuyDemandActivity.class).putExtra("demandId", id));
        ListView quotes = (ListView) quoted.findViewById(R.id.my_buy_demand_listview);
        ServerSupport.waitFor(() -> rowTexts(quotes, R.id.quoted_list_price).contains("报价: ¥ 88.00"));
        // 咨询 on the 88 quote opens the chat with its seller, and the card sent there carries 88
        for (int i = 0; i < quotes.getChildCount(); i++) {
            if ("报价: ¥ 88.00".equals(text(quotes.getChildAt(i), R.id.quoted_list_price))) {
                quotes.getChildAt(i).findViewById(R.id.quoted_list_consultation).performClick();
            }
        }
        Intent chatIntent = shadowOf(quoted).getNextStartedActivity();
        // The chat is addressed by the second seller's server user id, passed as a string.
        assertEquals(String.valueOf(ServerSupport.server().userId("13800000003")), chatIntent.getStringExtra("identify"));
        ChatActivity chat = open(ChatActivity.class, chatIntent);
        // The chat shows a goods card whose title names the demand; its price must be the 88
        // quote, shown as ¥88.00.
        ServerSupport.waitFor(() -> findText(decor(chat), "来自我要买：法国红酒") != null);
        assertEquals("¥88.00", text(decor(chat), R.id.msg_goods_text_price));
    }
}

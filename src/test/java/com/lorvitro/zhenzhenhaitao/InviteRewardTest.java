/*
 * Covers invites and the profit they earn, Z-coin purchase and exchange, the new-user gift and the
 * device gift pack, received gifts, task pages and sharing. Each test signs a phone in and opens
 * screens through the shared Screens helper, then polls ServerSupport.waitFor until the
 * asynchronous loads land. Counts, balances and profits are read before an action and compared
 * after it, so the tests do not depend on what the server already holds. The server field supplies
 * SMS codes, user ids and the scheme of each request received. tearDown clears the WeChat share
 * account and destroys every screen started through screens, so state does not carry from one test
 * to the next.
 */
package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.activity.SpLogRegActivity;
import com.mirerex.zzht.activity.preview.activity.giftshare.NewGiftShareActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.mirerex.zzht.activity.preview.activity.ShareGiftActivity;
import com.mirerex.zzht.activity.main.SpecialActivity;
import com.mirerex.zzht.activity.myactivity.FriendSendGiftActivity;
import com.mirerex.zzht.activity.myactivity.PayAccomplishActivity;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.mirerex.zzht.fragment.HomeFragment;
import com.mirerex.zzht.utils.ui.BigSpreeDialog;
import com.mirerex.zzht.activity.myactivity.AccountDetailActivity;
import com.mirerex.zzht.activity.myactivity.MyPrivilegeBondActivity;
import com.mirerex.zzht.activity.myactivity.myreward.MyFragmentIncomeActivity;
import com.mirerex.zzht.activity.myactivity.myreward.MyRewardActivity;
import com.mirerex.zzht.activity.myactivity.myreward.MyZBIncomeRewardActivity;
import com.mirerex.zzht.activity.myactivity.myreward.MyZCurrencyActivity;
import com.mirerex.zzht.activity.myactivity.myreward.RewardEarningsActivity;
import com.mirerex.zzht.activity.myactivity.myreward.ZCurrencyRecordingActivity;
import com.mirerex.zzht.activity.myactivity.invite.InvitationActivity;
import com.mirerex.zzht.activity.myactivity.invite.sharepeople.classa.InviteClassOneFragment;
import com.mirerex.zzht.activity.myactivity.invite.shareprofit.InviteProfitActivity;
import com.mirerex.zzht.activity.myactivity.invite.shareprofit.classone.ProfitClassOneFragment;
import com.mirerex.zzht.server.StubServer;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.views.LoginActivity;
import com.mirerex.zzht.activity.logreg.RegisterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Invites and what they earn, the new-user gift and the gift pack, Z-coins and rewards. */
@RunWith(RobolectricTestRunner.class)
public class InviteRewardTest extends ScreenTest {

    /**
     * Used to read the SMS code sent to a phone, the id the server gave a phone, and which scheme
     * a request path arrived over.
     */
    private final StubServer server = ServerSupport.server();
    /**
     * Starts every screen these tests open and keeps track of it, so tearDown can destroy them
     * all.
     */
    private final LoginTest.Screens screens = new LoginTest.Screens();

    @After
    public void tearDown() {
        // Undoes the WeChat account that the share test sets, so later tests start without one.
        UMShareAPI.setPlatformAccount(SHARE_MEDIA.WEIXIN, null);
        screens.destroyAll();
    }

    /** The number in a text like "一级邀请3人" or "+5.0元". */
    private static double number(String text) {
        // Keeps only digits and dots: "一级邀请3人" becomes "3", so 3.0, and "+5.0元" becomes 5.0; a
        // minus sign is dropped too, and text with no digit gives NaN, which never equals any
        // expected value.
        String digits = text.replaceAll("[^0-9.]", "");
        return digits.isEmpty() ? Double.NaN : Double.parseDouble(digits);
    }

    /** The first data row of a CustomeRecyclerView (its wrapper puts a refresh header and headers first). */
    @SuppressWarnings("unchecked")
    private static RecyclerView.ViewHolder firstRow(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        int position = 0;
        // Item types of 10000 and above are the wrapper's refresh header and header rows; the loop
        // steps past them to the first data position.
        while (adapter.getItemViewType(position) >= 10000) {
            position++;
        }
        // Creating and binding a fresh holder reads the row's content without any measuring or
        // layout of the list.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        return row;
    }

    private String tab(InvitationActivity invite, int index) {
        android.support.design.widget.TabLayout tabs = (android.support.design.widget.TabLayout) invite.findViewById(R.id.tab_invite);
        View custom = tabs.getTabAt(index).getCustomView();
        // Each tab uses a custom view, and its label is read from that view's text field.
        return ((TextView) custom.findViewById(R.id.tv_tab_txt)).getText().toString();
    }

    private InvitationActivity openInvitation() {
        InvitationActivity invite = screens.start(InvitationActivity.class, new Intent(app(), InvitationActivity.class));
        // The total ends with "人" only once the count has been filled in from the server.
        ServerSupport.waitFor(() -> text(invite, R.id.tv_invite_acount).endsWith("人"));
        return invite;
    }

    private InviteProfitActivity openProfit() {
        InviteProfitActivity profit = screens.start(InviteProfitActivity.class, new Intent(app(), InviteProfitActivity.class));
        // Waits for the first-level profit to show its "元" unit, the sign that the profit figures
        // have loaded.
        ServerSupport.waitFor(() -> text(profit, R.id.tv_profit_value).endsWith("元"));
        return profit;
    }

    /** A new phone registers on the register screen, then gives the inviter's code on the coupon screen. */
    private void registerWithCode(String phone, String code) {
        LoginActivity login = screens.openLogin();
        screens.click(login, R.id.tv_register);
        // The register screen is opened from the intent the login screen started.
        RegisterActivity register = screens.start(RegisterActivity.class, shadowOf(login).getNextStartedActivity());
        ((EditText) register.findViewById(R.id.et_register_phone)).setText(phone);
        screens.click(register, R.id.tv_register_get_code);
        // The code is taken from what the server recorded for this phone, so it is the one the
        // server will accept.
        ServerSupport.waitFor(() -> server.smsCode(phone) != null);
        ((EditText) register.findViewById(R.id.et_register_code)).setText(server.smsCode(phone));
        ((EditText) register.findViewById(R.id.et_register_psw)).setText("invited88");
        screens.click(register, R.id.bt_register);
        // Registration also signs the new user in: the wait ends only when the screen is finishing
        // and the signed-in id is the server's id for this phone.
        ServerSupport.waitFor(() -> register.isFinishing() && String.valueOf(ServerSupport.server().userId(phone)).equals(MySelfInfo.getInstance().getId()));

        // Entering the code through the coupon exchange dialog is how the new user is tied to the
        // inviter.
        MyPrivilegeBondActivity coupons = screens.start(MyPrivilegeBondActivity.class, null);
        coupons.findViewById(R.id.privilege_bond_exchange).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.privilegebond_exchange_code)).setText(code);
        dialog.findViewById(R.id.privilegebond_exchange_true).performClick();
        // The exchange counts as answered once a newer dialog replaces the one holding the code.
        ServerSupport.waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
    }

    /** The signed-in user's invite code as ShareGiftActivity shows it (invite/code). */
    private String inviteCode() {
        ShareGiftActivity share = screens.start(ShareGiftActivity.class, null);
        // The code loads asynchronously, so it is read only once the field is no longer empty.
        ServerSupport.waitFor(() -> !text(share, R.id.share_invite_code).isEmpty());
        return text(share, R.id.share_invite_code);
    }

    @Test
    public void invitedRegistrationReachesTheInvitersListsAndProfit() {
        signIn("13800000009");
        InvitationActivity before = openInvitation();
        // Baselines taken before the two registrations, so the checks below compare deltas and not
        // absolute counts.
        double count1 = number(tab(before, 0));
        double count2 = number(tab(before, 1));
        double total = number(text(before, R.id.tv_invite_acount));
        InviteProfitActivity profitBefore = openProfit();
        double profit1 = number(text(profitBefore, R.id.tv_profit_value));
        double profit2 = number(text(profitBefore, R.id.tv_profit_2_value));

        // a new user registers with the code, and another with that user's code (the second level)
        registerWithCode("13912349001", inviteCode());
        registerWithCode("13912349002", inviteCode());

        // Signs the inviter back in, because the last registration left the second new user signed
        // in.
        signIn("13800000009");
        InvitationActivity invite = openInvitation();
        // One first-level and one second-level invite were added, so each tab goes up by 1 and the
        // total by 2.
        assertEquals("一级邀请" + (int) (count1 + 1) + "人", tab(invite, 0));
        assertEquals("二级邀请" + (int) (count2 + 1) + "人", tab(invite, 1));
        assertEquals((int) (total + 2) + "人", text(invite, R.id.tv_invite_acount));
        InviteClassOneFragment one = screens.fragment(invite, InviteClassOneFragment.class);
        RecyclerView list = (RecyclerView) one.getView().findViewById(R.id.cl_invite_people_listview);
        // At least the earlier first-level count, plus the new user, plus the refresh header row.
        ServerSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count1 + 2);// with the refresh header
        // Reads the first data row after the headers; the new user has no nickname yet, so the
        // title is empty and the description is the default text.
        RecyclerView.ViewHolder newest = firstRow(list);// the new user: no nickname or signature yet
        assertEquals("", text(newest.itemView, R.id.tv_invite_title));
        assertEquals("这家伙有点懒~", text(newest.itemView, R.id.tv_invite_people_desc));

        InviteProfitActivity profit = openProfit();
        // Each first-level invite adds 5.0 and each second-level invite adds 2.0; for example 10.0
        // and 4.0 before become 15.0 and 6.0.
        assertEquals(profit1 + 5.0, number(text(profit, R.id.tv_profit_value)), 0.001);
        assertEquals(profit2 + 2.0, number(text(profit, R.id.tv_profit_2_value)), 0.001);
        RecyclerView profits = (RecyclerView) screens.fragment(profit, ProfitClassOneFragment.class).getView().findViewById(R.id.cl_invite_profit_listview);
        ServerSupport.waitFor(() -> profits.getAdapter() != null && profits.getAdapter().getItemCount() > 0);
        // The first profit row is the latest one, from the second registration, which is a
        // second-level profit.
        RecyclerView.ViewHolder row = firstRow(profits);
        assertEquals("二级邀请收益", text(row.itemView, R.id.tv_invite_profit_title));
        assertEquals("+2.0", text(row.itemView, R.id.tv_invite_profit_balance));
        // the profit is in the account statement too
        screens.click(profit, R.id.rl_profit_top);
        AccountDetailActivity detail = screens.start(AccountDetailActivity.class, shadowOf(profit).getNextStartedActivity());
        android.widget.ListView rows = (android.widget.ListView) detail.findViewById(R.id.account_detail_pullablelistView);
        ServerSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1);
        // Row 0 is built directly from the adapter, with no layout of the list needed.
        View statement = rows.getAdapter().getView(0, null, rows);
        assertEquals("邀请收益", text(statement, R.id.account_detail_title));
        assertEquals("+2.00", text(statement, R.id.account_detail_price));
    }

    private void openMeTab() {
        // The "index" extra 4 opens the me tab; a decimal point in the balance text is the sign
        // that the balance has loaded.
        MainActivity main = screens.start(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("index", 4));
        ServerSupport.waitFor(() -> text(main, R.id.tv_balan_count).contains("."));
    }

    @Test
    public void zcoinsBoughtFromTheBalanceAndExchangedBackMoveBothBalances() {
        signIn("13800000009");
        openMeTab();
        // The balance before buying, against which the 6 yuan spent and the exchange back are
        // checked.
        double balance = MySelfInfo.getInstance().getPrice();
        MyZBIncomeRewardActivity hub = screens.start(MyZBIncomeRewardActivity.class, null);
        screens.click(hub, R.id.rl_myZb);
        MyZCurrencyActivity zb = screens.start(MyZCurrencyActivity.class, shadowOf(hub).getNextStartedActivity());
        GridView packs = (GridView) zb.findViewById(R.id.zcurrency_gridview);
        ServerSupport.waitFor(() -> packs.getAdapter() != null && !text(zb, R.id.zcurrency_text_price).isEmpty());
        double zcoins = number(text(zb, R.id.zcurrency_text_price));
        // The first pack is the one selected when the page opens, so the buy button below buys it.
        assertEquals(6.0, number(text(zb, R.id.zcurrency_text_ckprice)), 0.001);// the first pack: 6 yuan, 60 Z-coins

        screens.click(zb, R.id.btn_recording_account);
        // Buying adds the pack's 60 Z-coins and takes its 6 yuan from the account balance.
        ServerSupport.waitFor(() -> number(text(zb, R.id.zcurrency_text_price)) == zcoins + 60);
        assertEquals(balance - 6, MySelfInfo.getInstance().getPrice(), 0.001);
        screens.click(zb, R.id.zcurrency_jilu);
        ZCurrencyRecordingActivity logs = screens.start(ZCurrencyRecordingActivity.class, shadowOf(zb).getNextStartedActivity());
        android.widget.ListView rows = (android.widget.ListView) logs.findViewById(R.id.pl_recording);
        ServerSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1);// rows and the footer
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("充值成功", text(first, R.id.account_detail_title));
        assertEquals("+60.00", text(first, R.id.account_detail_price));

        // all the Z-coins back to the balance, 10 Z-coins a yuan
        screens.click(hub, R.id.rl_myincome);
        MyFragmentIncomeActivity income = screens.start(MyFragmentIncomeActivity.class, shadowOf(hub).getNextStartedActivity());
        // The income page shows every Z-coin held, including the 60 just bought.
        ServerSupport.waitFor(() -> number(text(income, R.id.income_num)) == zcoins + 60);
        screens.click(income, R.id.btn_exchange_income);
        RewardEarningsActivity earnings = screens.start(RewardEarningsActivity.class, shadowOf(income).getNextStartedActivity());
        screens.click(earnings, R.id.btn_earnings_exchange);
        ServerSupport.waitFor(() -> "0".equals(text(earnings, R.id.earnings_num)));
        // Exchanging all Z-coins adds a tenth of them in yuan: with 0 Z-coins before, the 60
        // bought return 6 yuan, so the balance ends where it started.
        assertEquals(balance - 6 + (zcoins + 60) / 10, MySelfInfo.getInstance().getPrice(), 0.001);
        assertEquals("兑换成功，已转入您的真真账户余额", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.chongzhi_title)).getText().toString());
    }

    @Test
    public void zcoinsOverTheBalanceAreRefused() {
        // Shows the refusal dialog when the balance is too low for the pack.
        signIn("13800000004");// a new buyer: no balance for the 98 yuan pack
        openMeTab();
        MyZCurrencyActivity zb = screens.start(MyZCurrencyActivity.class, null);
        GridView packs = (GridView) zb.findViewById(R.id.zcurrency_gridview);
        ServerSupport.waitFor(() -> packs.getAdapter() != null && !text(zb, R.id.zcurrency_text_price).isEmpty());
        String zcoins = text(zb, R.id.zcurrency_text_price);
        // Selects the third pack; the price field then shows 98 yuan.
        packs.performItemClick(packs.getAdapter().getView(2, null, packs), 2, 2);
        assertEquals(98.0, number(text(zb, R.id.zcurrency_text_ckprice)), 0.001);
        // The latest dialog is captured before the click, so the refusal can be told apart from
        // any earlier dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        screens.click(zb, R.id.btn_recording_account);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(refused != before && refused.isShowing());
        assertTrue(((TextView) refused.findViewById(R.id.go_text_title)).getText().toString().startsWith("您的真真账户余额"));
        // The Z-coin count must be unchanged after the refusal.
        assertEquals(zcoins, text(zb, R.id.zcurrency_text_price));
    }

    @Test
    public void zcoinRecordsScrolledToTheEndGoOnWithTheOlderOnes() {
        signIn("13800000009");
        openMeTab();
        MyZCurrencyActivity zb = screens.start(MyZCurrencyActivity.class, null);
        GridView packs = (GridView) zb.findViewById(R.id.zcurrency_gridview);
        ServerSupport.waitFor(() -> packs.getAdapter() != null && !text(zb, R.id.zcurrency_text_price).isEmpty());
        // eleven bought: the 30 yuan pack (300 Z-coins), then ten of the 6 yuan pack (60 Z-coins)
        for (int i = 0; i < 11; i++) {
            // The first pass buys pack 1 (30 yuan) and the ten passes after it buy pack 0 (6
            // yuan), giving eleven records.
            int pack = i == 0 ? 1 : 0;
            packs.performItemClick(packs.getAdapter().getView(pack, null, packs), pack, pack);
            // The count before this buy; the wait below ends once it has grown, so the next buy
            // does not overlap this one.
            double zcoins = number(text(zb, R.id.zcurrency_text_price));
            screens.click(zb, R.id.btn_recording_account);
            ServerSupport.waitFor(() -> number(text(zb, R.id.zcurrency_text_price)) > zcoins);
        }
        screens.click(zb, R.id.zcurrency_jilu);
        ZCurrencyRecordingActivity logs = screens.start(ZCurrencyRecordingActivity.class, shadowOf(zb).getNextStartedActivity());
        android.widget.ListView rows = (android.widget.ListView) logs.findViewById(R.id.pl_recording);
        // The first page holds ten records; the extra row is the footer.
        ServerSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 10);// ten rows and the footer
        // Selecting the last position scrolls to the end, which triggers the load of the next
        // page.
        rows.setSelection(rows.getAdapter().getCount() - 1);// to the end
        ServerSupport.waitFor(() -> rows.getAdapter().getCount() > 11);
        // Records run newest first, so position 10, the eleventh, is the oldest: the 300 Z-coin
        // pack bought first.
        assertEquals("+300.00", text(rows.getAdapter().getView(10, null, rows), R.id.account_detail_price));
    }

    /** The showing dialog that holds this view, or null. */
    private static Dialog shown(int id) {
        // Dismissed dialogs stay in ShadowDialog's list, so the isShowing check limits the search
        // to open ones; the first match in that list is returned.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }

    private static int packs() {
        int n = 0;
        // No isShowing check here, so every BigSpreeDialog ever shown is counted, including
        // dismissed ones; a second offer would raise the count even if the first was closed.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            n += d instanceof BigSpreeDialog ? 1 : 0;
        }
        return n;
    }

    @Test
    public void newUserGiftIsReceivedOnceAndRefusedTheSecondTime() {
        signIn("13800000009");
        MyPrivilegeBondActivity coupons = screens.start(MyPrivilegeBondActivity.class, null);
        android.widget.ListView valid = (android.widget.ListView) coupons.findViewById(R.id.live_fmlist_listview_use);
        ServerSupport.waitFor(() -> valid.getAdapter() != null);
        // Waits a further second after the list appears, so late loads settle before the baseline
        // count is taken.
        long settle = System.currentTimeMillis() + 1000;
        ServerSupport.waitFor(() -> System.currentTimeMillis() > settle);
        int before = valid.getAdapter().getCount();

        // the home page (a tab page that nothing in the tree hosts: a plain activity hosts it here)
        // offers the gift to a user who has not had it
        android.support.v4.app.FragmentActivity main = screens.start(android.support.v4.app.FragmentActivity.class, null);
        HomeFragment home = new HomeFragment();
        // commitNow adds the fragment at once, so its view exists and its loads start before the
        // waits below.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        ServerSupport.waitFor(() -> shown(R.id.iv_new_gift_layout_icon) != null);
        // The user lookup that leads to the gift offer must have come over https.
        assertEquals("https", server.scheme("/zzht/v1/api/users/" + MySelfInfo.getInstance().getId()));
        android.widget.ListView hotGoods = (android.widget.ListView) home.getView().findViewById(R.id.goods_list);
        ServerSupport.waitFor(() -> hotGoods.getAdapter().getCount() > 1);// the head view and the hot goods
        assertEquals("https", server.scheme("/zzht/v1/api/search/hotgoods"));
        // Tapping the icon in the offer dialog claims the gift.
        shown(R.id.iv_new_gift_layout_icon).findViewById(R.id.iv_new_gift_layout_icon).performClick();
        ServerSupport.waitFor(() -> shown(R.id.iv_new_gift_success_receive) != null);
        assertEquals("https", server.scheme("/zzht/v1/api/users/newUserCoupons"));
        shown(R.id.iv_new_gift_success_receive).findViewById(R.id.iv_new_gift_success_receive).performClick();
        // Tapping the success dialog opens the coupon screen, started from the host activity.
        MyPrivilegeBondActivity after = screens.start(MyPrivilegeBondActivity.class, shadowOf(main).getNextStartedActivity());
        android.widget.ListView validAfter = (android.widget.ListView) after.findViewById(R.id.live_fmlist_listview_use);
        // The claim adds exactly one valid coupon.
        ServerSupport.waitFor(() -> validAfter.getAdapter() != null && validAfter.getAdapter().getCount() == before + 1);

        // a second claim is answered "received before"
        home.requestNewGiftServer();
        ServerSupport.waitFor(() -> shown(R.id.iv_new_gift_dialog_received) != null);

        // the device's gift pack on the register landing: offered once
        screens.start(SpLogRegActivity.class, null);
        // The first visit to the register landing shows the gift pack dialog once.
        ServerSupport.waitFor(() -> packs() == 1);
        screens.start(SpLogRegActivity.class, null);
        // After a second visit, 1.5 seconds are allowed for a late dialog; because packs() counts
        // dismissed dialogs too, any second offer would make the count 2.
        long end = System.currentTimeMillis() + 1500;
        ServerSupport.waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(1, packs());
    }

    @Test
    public void giftsReceivedShowWhoGaveThem() {
        signIn("13800000001");
        MyZBIncomeRewardActivity hub = screens.start(MyZBIncomeRewardActivity.class, null);
        screens.click(hub, R.id.rl_myreward);
        MyRewardActivity reward = screens.start(MyRewardActivity.class, shadowOf(hub).getNextStartedActivity());
        android.widget.ListView received = (android.widget.ListView) reward.findViewById(R.id.pl_reward_receivegift);
        // A non-null item 0 means a data row has loaded, so the view built from it shows a real
        // gift.
        ServerSupport.waitFor(() -> received.getAdapter() != null && received.getAdapter().getCount() >= 2
                && received.getAdapter().getItem(0) != null);
        View newest = received.getAdapter().getView(0, null, received);
        assertEquals("海淘买家", text(newest, R.id.receive_gift_title));
        assertEquals("送给你\"跑车\"", text(newest, R.id.receive_gift_content));
    }

    @Test
    public void inviteTasksShowTheirGoodsAndTheInvitesSoFar() {
        signIn("13800000009");
        // The first-level invite count before the task page, used for the progress text checked
        // below.
        int invited = (int) number(tab(openInvitation(), 0));
        // a page names the task list through its bridge
        SpecialActivity page = screens.start(SpecialActivity.class, new Intent(app(), SpecialActivity.class)
                .putExtra("url", "http://127.0.0.1/html/task.html").putExtra("title", "分享有礼"));
        ((BridgeWebView) page.findViewById(R.id.ad_webview)).handleMessage("testObjcCallback",
                "{\"detailData\":{\"linkType\":\"app-inner\",\"name\":\"task\",\"title\":\"分享有礼\"}}", null);
        FriendSendGiftActivity tasks = screens.start(FriendSendGiftActivity.class, shadowOf(page).getNextStartedActivity());
        android.widget.ListView list = (android.widget.ListView) tasks.findViewById(R.id.friendgift_fmlist_listview);
        // The list is wrapped in a HeaderViewListAdapter; the wrapped adapter's count leaves out
        // header and footer rows, so exactly one task row is expected.
        ServerSupport.waitFor(() -> list.getAdapter() != null
                && ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 1);
        android.widget.ListAdapter rows = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        View task = rows.getView(0, null, list);
        assertEquals("日本保温杯", text(task, R.id.home_but_list_text_title));
        assertEquals("0.01", text(task, R.id.home_but_list_text_price));
        // Progress is capped at 3: with 5 invites it reads "3/3", with 1 it reads "1/3".
        assertEquals(Math.min(invited, 3) + "/3", text(task, R.id.home_but_list_prbar_text));
    }

    @Test
    public void thePaySuccessPageSharesTheTaskWithTheInviter() {
        signIn("13800000002");
        // This class has no @Before, so the config is loaded here.
        loadConfig();
        // a task order's payment opens it with no extras
        PayAccomplishActivity done = screens.start(PayAccomplishActivity.class, new Intent(app(), PayAccomplishActivity.class));
        android.widget.ListView list = (android.widget.ListView) done.findViewById(R.id.payaccomplish_fmlist_listview);
        ServerSupport.waitFor(() -> ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 1);
        View task = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(0, null, list);
        // The buy button on a task row opens the share dialog for that task.
        task.findViewById(R.id.home_but_list_but_buy).performClick();// 去邀请
        Dialog share = shown(R.id.share_gview);
        String link = sharedLink(share);
        // The query after '?' carries the signed-in user as inviter and the task's id 1.
        assertEquals("inviter_id=" + MySelfInfo.getInstance().getId() + "&task_id=1", link.substring(link.indexOf('?') + 1));
    }

    /** The link a ShareWithCancelDialog shares: its page and the query it adds. */
    private static String sharedLink(Dialog share) {
        try {
            // getDeclaredField looks only at the dialog's own class, not its superclasses, for the
            // private fields "urls" and "id".
            java.lang.reflect.Field urls = share.getClass().getDeclaredField("urls");
            java.lang.reflect.Field id = share.getClass().getDeclaredField("id");
            urls.setAccessible(true);
            id.setAccessible(true);
            // The "" makes the + a string concatenation of the two field values, since Object +
            // Object does not compile.
            return urls.get(share) + "" + id.get(share);
        } catch (ReflectiveOperationException e) {
            // A missing field or blocked access fails the test and keeps the cause.
            throw new AssertionError(e);
        }
    }

    /** The me tab's 邀请 page. */
    private NewGiftShareActivity openGiftShare() {
        loadConfig();// the share configs, as the splash loads them
        // The "index" extra 4 opens the me tab, where tv_invitate starts the invite page.
        MainActivity main = screens.start(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("index", 4));
        screens.click(main, R.id.tv_invitate);
        return screens.start(NewGiftShareActivity.class, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aFriendTypingTheCodeTheInvitePageShowsIsInvitedByTheUser() {
        signIn("13800000009");
        String code = text(openGiftShare(), R.id.invite_code);
        double invited = number(tab(openInvitation(), 0));
        registerWithCode("13912349003", code);
        // The coupon exchange answers with a result dialog, whose text is checked against the
        // string resource.
        ServerSupport.waitFor(() -> shown(R.id.exchange_result) != null);
        assertEquals(app().getString(R.string.str_youhuiquan_gouwu_g),
                text(shown(R.id.exchange_result).getWindow().getDecorView(), R.id.exchange_result));
        // Signs the inviter back in, because the registration left the new user signed in.
        signIn("13800000009");
        assertEquals("一级邀请" + (int) (invited + 1) + "人", tab(openInvitation(), 0));
    }

    @Test
    public void theGiftSharePageSharesTheUsersInviteLink() {
        signIn("13800000009");
        NewGiftShareActivity gift = openGiftShare();
        String userId = MySelfInfo.getInstance().getId();
        // The invite code the page shows is the user's own id.
        assertEquals(userId, text(gift, R.id.invite_code));

        // Gives WeChat an account with an openid, so the share does not stop for lack of one.
        UMShareAPI.setPlatformAccount(SHARE_MEDIA.WEIXIN, java.util.Collections.singletonMap("openid", "wx-share"));
        screens.click(gift, R.id.rl_share_gift_invite_friends);
        Dialog share = shown(R.id.share_gview);
        GridView ways = (GridView) share.findViewById(R.id.share_gview);
        // Position 1 of the share grid is WeChat friends.
        ways.performItemClick(ways.getAdapter().getView(1, null, ways), 1, 1);// 微信好友
        // Runs the posted work, so the dialog is dismissed before it is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(share.isShowing());
        // Passes when no toast was shown or the latest toast does not report a failed share.
        assertTrue(ShadowToast.getTextOfLatestToast() == null || !ShadowToast.getTextOfLatestToast().contains("分享失败"));
    }
}

/*
 * Walks the seller's and an agent's money screens against the test server. It covers the income
 * balance, the withdrawal channel chooser, bank-card withdrawal with its input checks, withdrawal
 * records, and the income statement with its detail; for the agent it also covers the WeChat
 * channel, sold goods and search. next takes the next started intent and checks its target, then
 * the test opens that screen itself, so each step is a click followed by an open. rows renders
 * adapter rows into "title price" strings. Screens are refreshed by pausing and resuming their
 * controllers, which are picked by the order the screens were opened.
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
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.activity.myactivity.AgentLiveGoodsActivity;
import com.mirerex.zzht.activity.myactivity.BudgetParticularsActivity;
import com.mirerex.zzht.activity.myactivity.MyAgentGoodsActivity;
import com.mirerex.zzht.activity.myactivity.MyProxyActivity;
import com.mirerex.zzht.activity.myactivity.ProxyBudgetParticularsActivity;
import com.mirerex.zzht.activity.myactivity.ProxyIncomeActivity;
import com.mirerex.zzht.activity.myactivity.SearchBaseActivity;
import com.mirerex.zzht.activity.myactivity.WithdrawalPageActivity;
import com.mirerex.zzht.activity.myactivity.BudgetParticularsDetailsActivity;
import com.mirerex.zzht.activity.myactivity.MerchantsActivity;
import com.mirerex.zzht.activity.myactivity.MyIncomeActivity;
import com.mirerex.zzht.activity.myactivity.PermissionAmountActivity;
import com.mirerex.zzht.activity.myactivity.bankcard.BankCardWithdrawActivity;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The seller's income and withdrawals to a bank card, the records and the income statement; the agent centre. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends ScreenTest {
    private static <T extends Activity> Intent next(Activity from, Class<T> type) {
        // Taking the intent means a second call reads the activity started after it; a missing
        // start or a different target fails the test.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The rows of a list's adapter, title and price, without its footer. */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        // ListView footers come after the items in the adapter's count, so stopping early leaves
        // them out; 3 items and 1 footer, for example, give 3 rows. Each row view is built fresh
        // with a null convertView.
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.account_detail_title)).getText() + " "
                    + ((TextView) row.findViewById(R.id.account_detail_price)).getText());
        }
        return rows;
    }

    @Test
    public void withdrawalToABankCardLeavesTheIncomeAndShowsInTheRecords() {
        signIn("13800000001");
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("index", 4));
        // Waits for the shop's name, so the me tab's load is finished before the seller centre
        // opens.
        ServerSupport.waitFor(() -> "真真小店".equals(text(main, R.id.tv_name)));// the me tab, which opens the seller centre
        MerchantsActivity center = open(MerchantsActivity.class, new Intent(app(), MerchantsActivity.class));
        // The centre's figures land in MySelfInfo, and both must be there before the balance
        // screen is opened.
        ServerSupport.waitFor(() -> MySelfInfo.getInstance().getSeller_today_amount() != null
                && MySelfInfo.getInstance().getSeller_withdrawals() != null);
        center.findViewById(R.id.ll_balance).performClick();
        MyIncomeActivity income = open(MyIncomeActivity.class, next(center, MyIncomeActivity.class));
        // Drops the leading currency sign and parses the rest; "¥210.00", for example, gives
        // 210.0.
        double before = Double.parseDouble(text(income, R.id.count_text_price).substring(1));
        // the channel chooser holds the list it is first shown with: tap once the channels are in
        ServerSupport.waitFor(() -> ((List<?>) ReflectionHelpers.getField(income, "withdrawalsList")).size() == 2
                && ReflectionHelpers.getField(income, "checkBean") != null);
        income.findViewById(R.id.apply_price).performClick();
        ListView channels = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.withdrawal_listview);
        // Row 0 is the bank-card channel; its row view is built only to be passed to
        // performItemClick.
        channels.performItemClick(channels.getAdapter().getView(0, null, channels), 0, 0);// 提现至银行卡
        BankCardWithdrawActivity withdraw = open(BankCardWithdrawActivity.class, next(income, BankCardWithdrawActivity.class));
        ServerSupport.waitFor(() -> "中国工商银行".equals(text(withdraw, R.id.bank_card_title)));
        assertEquals("尾号： 0001", text(withdraw, R.id.bank_card_tail_number));
        // The chooser lists 2 entries; picking the seeded card and closing leaves the same bank
        // shown, once the looper has run the close.
        withdraw.findViewById(R.id.civ).performClick();// the card chooser: the seeded card and "use a new card"
        Dialog cards = ShadowDialog.getLatestDialog();
        ListView cardList = (ListView) cards.findViewById(R.id.card_list_view);
        assertEquals(2, cardList.getAdapter().getCount());
        cardList.performItemClick(cardList.getAdapter().getView(0, null, cardList), 0, 0);
        cards.findViewById(R.id.dig_back_left).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("中国工商银行", text(withdraw, R.id.bank_card_title));

        // The submit checks below wait until the screen's isCanTi flag, read by reflection, is
        // true.
        ServerSupport.waitFor(() -> ReflectionHelpers.getField(withdraw, "isCanTi"));// no withdrawal under review
        EditText amount = (EditText) withdraw.findViewById(R.id.et_tixian_price);
        // An empty amount is refused first.
        withdraw.findViewById(R.id.btn_bank_card_ti).performClick();
        assertEquals("请填写提现金额", ShadowToast.getTextOfLatestToast());
        amount.setText(".");// the field takes decimals: a lone point is no amount either
        // The reset makes the assertion read the toast from this press rather than the identical
        // one before.
        ShadowToast.reset();
        withdraw.findViewById(R.id.btn_bank_card_ti).performClick();
        assertEquals("请填写提现金额", ShadowToast.getTextOfLatestToast());
        // One more than the balance (211.0 for a balance of 210.0) is refused as exceeding the
        // account.
        amount.setText(String.valueOf(before + 1));
        withdraw.findViewById(R.id.btn_bank_card_ti).performClick();
        assertEquals("账户余额不足", ShadowToast.getTextOfLatestToast());
        amount.setText("5000.01");// over the most one withdrawal may take
        // Above 5000 the button is disabled as the text changes, without any press.
        assertFalse(withdraw.findViewById(R.id.btn_bank_card_ti).isEnabled());

        amount.setText("50");
        // Runs the work posted on the text change, so the button is enabled again before the
        // press.
        ShadowLooper.idleMainLooper();
        withdraw.findViewById(R.id.btn_bank_card_ti).performClick();
        ServerSupport.waitFor(() -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您的提现申请已提交") != null);
        // Locale.ROOT keeps a point as the decimal separator; a balance of 210.0 gives "160.00",
        // matched against the stored withdrawable amount.
        String left = String.format(java.util.Locale.ROOT, "%.2f", before - 50);
        assertEquals(left, MySelfInfo.getInstance().getSeller_withdrawals());

        findText(decor(withdraw), "提现明细").performClick();
        Intent recordsIntent = next(withdraw, PermissionAmountActivity.class);
        // The records screen is told whose records to list: "seller" here, "proxy" for the agent.
        assertEquals("seller", recordsIntent.getStringExtra("types"));
        PermissionAmountActivity records = open(PermissionAmountActivity.class, recordsIntent);
        ListView recordList = (ListView) records.findViewById(R.id.permission_content_view);
        ServerSupport.waitFor(() -> !rows(recordList).isEmpty());
        // The newest record comes first, shown as under review with the amount to two decimals.
        assertEquals("销售流水审核中 -50.00", rows(recordList).get(0));

        // the income screen shows what is left; its statement the withdrawal under the seeded sale
        controllers.get(2).pause().resume();
        // Controller 2 is the income screen, the third screen opened in this test; pausing and
        // resuming it makes it show the lowered balance.
        assertEquals("¥" + left, text(income, R.id.count_text_price));
        findText(decor(income), "收支明细").performClick();
        BudgetParticularsActivity statement = open(BudgetParticularsActivity.class, next(income, BudgetParticularsActivity.class));
        ListView lines = (ListView) statement.findViewById(R.id.mycoll_content_view);
        ServerSupport.waitFor(() -> rows(lines).size() >= 2);
        // The statement lists newest first, so the withdrawal heads it and the seeded sale ends
        // it.
        assertEquals("提现成功 -50", rows(lines).get(0));
        assertEquals("订单确认收货 +210", rows(lines).get(rows(lines).size() - 1));
        lines.performItemClick(lines.getAdapter().getView(0, null, lines), 0, 0);
        Intent detailIntent = next(statement, BudgetParticularsDetailsActivity.class);
        BudgetParticularsDetailsActivity detail = open(BudgetParticularsDetailsActivity.class, detailIntent);
        // The detail screen opened from the first line shows the withdrawal's amount.
        assertNotNull(findText(decor(detail), "-50"));

    }

    @Test
    public void agentCentreShowsTheAgentsBalanceStatementAndGoods() {
        signIn("13800000003");
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("index", 4));
        ServerSupport.waitFor(() -> "代理小李".equals(text(main, R.id.tv_name)));
        // The me tab's balance is the reference for the centre and the income screen below.
        String balance = text(main, R.id.tv_balan_count);

        MyProxyActivity centre = open(MyProxyActivity.class, new Intent(app(), MyProxyActivity.class));
        ServerSupport.waitFor(() -> ("¥" + balance).equals(text(centre, R.id.my_income_sign_proxy)));
        centre.findViewById(R.id.myproxy_income).performClick();
        ProxyIncomeActivity income = open(ProxyIncomeActivity.class, next(centre, ProxyIncomeActivity.class));
        assertEquals("¥" + balance, text(income, R.id.count_text_price_proxy));
        // the WeChat channel: no WeChat account bound, nothing to send
        ServerSupport.waitFor(() -> ((List<?>) ReflectionHelpers.getField(income, "withdrawalsList")).size() == 2);
        income.findViewById(R.id.apply_price_proxy).performClick();
        ListView channels = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.withdrawal_listview);
        // Row 1 is the WeChat channel.
        channels.performItemClick(channels.getAdapter().getView(1, null, channels), 1, 1);// 提现至微信
        WithdrawalPageActivity wechat = open(WithdrawalPageActivity.class, next(income, WithdrawalPageActivity.class));
        assertTrue(text(wechat, R.id.withdrawal_page_account).startsWith("未绑定微信"));
        // With no WeChat account bound, the send button stays disabled.
        assertFalse(wechat.findViewById(R.id.withdrawal_page_btn).isEnabled());
        // Controller 2 is the income screen again here, the third screen opened in this test.
        controllers.get(2).pause().resume();
        findText(decor(income), "收支明细").performClick();
        ProxyBudgetParticularsActivity statement = open(ProxyBudgetParticularsActivity.class,
                next(income, ProxyBudgetParticularsActivity.class));
        ListView lines = (ListView) statement.findViewById(R.id.mycoll_content_view_proxy);
        ServerSupport.waitFor(() -> !rows(lines).isEmpty());
        assertEquals("订单确认收货 +40", rows(lines).get(0));

        // the goods the agent sold, then a search through SearchBaseActivity
        controllers.get(1).pause().resume();// back on the centre
        centre.findViewById(R.id.myproxy_commodity).performClick();
        MyAgentGoodsActivity goods = open(MyAgentGoodsActivity.class, next(centre, MyAgentGoodsActivity.class));
        ListView sold = (ListView) goods.findViewById(R.id.agentlive_goods_listview2);
        // The agent has exactly one goods item sold: two pieces, with its commission shown to two
        // decimals.
        ServerSupport.waitFor(() -> sold.getAdapter().getCount() == 1);
        View row = sold.getAdapter().getView(0, null, sold);
        assertEquals("澳洲羊毛围巾", ((TextView) row.findViewById(R.id.agent_comm_title2)).getText().toString());
        assertEquals("提成20.00", ((TextView) row.findViewById(R.id.agent_comm_tc2)).getText().toString());
        assertEquals("卖了(2)件", ((TextView) row.findViewById(R.id.agent_bom_btn_amount)).getText().toString());
        goods.findViewById(R.id.agentlive_go_search2).performClick();
        SearchBaseActivity search = open(SearchBaseActivity.class, next(goods, SearchBaseActivity.class));
        EditText words = (EditText) search.findViewById(R.id.search_base_edit);
        shadowOf(search).setCurrentFocus(words);// the field typed into
        words.setText("保温杯");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search hands its words back to the agent goods screen, whose list then has no sale
        // matching them.
        ServerSupport.waitFor(() -> sold.getAdapter().getCount() == 0);
        assertEquals("保温杯", text(goods, R.id.agent_live_goods_search_text2));

        // the goods open to agents, as a live picks them
        Intent pick = new Intent(app(), AgentLiveGoodsActivity.class)
                .putStringArrayListExtra("goodIdList", new ArrayList<String>())
                .putStringArrayListExtra("imgList", new ArrayList<String>());
        // Empty id and image lists mean no goods are picked yet, so both goods open to agents must
        // be listed.
        AgentLiveGoodsActivity offered = open(AgentLiveGoodsActivity.class, pick);
        ServerSupport.waitFor(() -> findText(decor(offered), "日本保温杯") != null && findText(decor(offered), "澳洲羊毛围巾") != null);

        // the agent withdraws to a bank card: it leaves the balance and shows in the agent's records
        controllers.get(2).pause().resume();
        income.findViewById(R.id.apply_price_proxy).performClick();
        // The list view from the chooser shown earlier is clicked again after the button; row 0 is
        // the bank card.
        channels.performItemClick(channels.getAdapter().getView(0, null, channels), 0, 0);// 提现至银行卡
        Intent toCard = next(income, BankCardWithdrawActivity.class);
        // isProxy set to 1 marks this as the agent's withdrawal rather than the seller's.
        assertEquals(1, toCard.getIntExtra("isProxy", 0));
        BankCardWithdrawActivity withdraw = open(BankCardWithdrawActivity.class, toCard);
        // The agent's card is at a different bank from the seller's, and the wait also covers the
        // screen's isCanTi flag.
        ServerSupport.waitFor(() -> "中国建设银行".equals(text(withdraw, R.id.bank_card_title))
                && (boolean) ReflectionHelpers.getField(withdraw, "isCanTi"));
        ((EditText) withdraw.findViewById(R.id.et_tixian_price)).setText("20");
        withdraw.findViewById(R.id.btn_bank_card_ti).performClick();
        ServerSupport.waitFor(() -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您的提现申请已提交") != null);
        // Rounded the same way as for the seller, from the me tab's balance minus 20.
        String left = String.format(java.util.Locale.ROOT, "%.2f", Double.parseDouble(balance) - 20);
        // Controller 1 is the agent centre, which shows the lowered balance after resuming.
        controllers.get(1).pause().resume();
        assertEquals("¥" + left, text(centre, R.id.my_income_sign_proxy));
        findText(decor(withdraw), "提现明细").performClick();
        Intent recordsIntent = next(withdraw, PermissionAmountActivity.class);
        assertEquals("proxy", recordsIntent.getStringExtra("types"));
        PermissionAmountActivity records = open(PermissionAmountActivity.class, recordsIntent);
        ListView recordList = (ListView) records.findViewById(R.id.permission_content_view);
        ServerSupport.waitFor(() -> !rows(recordList).isEmpty());
        // The agent's records show only the review state before the amount, with no sales prefix.
        assertEquals("审核中 -20.00", rows(recordList).get(0));
    }
}

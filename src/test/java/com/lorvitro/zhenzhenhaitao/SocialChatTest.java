package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.activity.imactivity.ChatActivity;
import com.mirerex.zzht.activity.imactivity.ChatListActivity;
import com.mirerex.zzht.activity.myactivity.ServicePhone;
import com.tencent.TIMConversationType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Private chat through the IM stand-in: a buyer's question to a seller goes to customer service, who finds it in the chat list. */
@RunWith(RobolectricTestRunner.class)
public class SocialChatTest extends ScreenTest {

    private ChatActivity chatWith(String identify, String nickname) {
        Intent intent = new Intent(app(), ChatActivity.class)
                .putExtra("identify", identify)
                .putExtra("type", TIMConversationType.C2C)
                .putExtra("nickname", nickname);
        return open(ChatActivity.class, intent);
    }

    @Test
    public void buyerQuestionToASellerReachesCustomerService() {
        signIn("13800000002");
        // the main page picks the customer service account (inform/corner) the chats go through
        open(MainActivity.class, new Intent(app(), MainActivity.class));
        ServerSupport.waitFor(() -> "10000".equals(app().getSharedPreferences("ZzhtShare", 0).getString("service_id", "")));
        closeAll();
        ChatActivity chat = chatWith("10001", "真真小店");
        ListView messages = (ListView) chat.findViewById(R.id.list);
        int before = messages.getAdapter().getCount();
        ((EditText) chat.findViewById(R.id.chat_input_edit)).setText("请问围巾还有灰色吗");
        chat.findViewById(R.id.chat_btn_send).performClick();
        ServerSupport.waitFor(() -> messages.getAdapter().getCount() > before);
        assertEquals("https", ServerSupport.server().scheme("/zzht/v1/api/users/shutup"));
        assertEquals("", ((EditText) chat.findViewById(R.id.chat_input_edit)).getText().toString());
        // the bubble shows the question without the seller tag, as the conversation list does
        android.view.ViewGroup bubble = (android.view.ViewGroup) messages.getAdapter().getView(messages.getAdapter().getCount() - 1, null, messages)
                .findViewById(R.id.chat_item_right_message);
        assertEquals("请问围巾还有灰色吗\n", ((TextView) bubble.getChildAt(0)).getText().toString());

        // the seller's service hours come from his public profile
        ServerSupport.waitFor(() -> text(chat, R.id.tv_base_subtitle).contains("09:00"));
        // ask the seller to reply: the server keeps it, the chat shows it on the next visit too
        ServerSupport.waitFor(() -> "提醒回复".equals(text(chat, R.id.tv_remind)));
        chat.findViewById(R.id.tv_remind).performClick();
        ServerSupport.waitFor(() -> "已提醒".equals(text(chat, R.id.tv_remind)));
        closeAll();
        ChatActivity again = chatWith("10001", "真真小店");
        ServerSupport.waitFor(() -> "已提醒".equals(text(again, R.id.tv_remind)));
        closeAll();

        signIn("13800000000");
        ChatListActivity list = open(ChatListActivity.class, new Intent(app(), ChatListActivity.class));
        ListView rows = (ListView) list.findViewById(R.id.chat_list_listview);
        ServerSupport.waitFor(() -> rows.getAdapter().getCount() > 0);
        // the row shows the question without the seller tag the chat adds for the service
        ServerSupport.waitFor(() -> rowTexts(rows, R.id.chat_list_last_message).contains("请问围巾还有灰色吗\n"));
    }

    @Test
    public void customerServicePageOpensTheChatWithCustomerService() {
        signIn("13800000002");
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("index", 4));
        ServerSupport.waitFor(() -> "10000".equals(app().getSharedPreferences("ZzhtShare", 0).getString("service_id", "")));
        main.findViewById(R.id.ll_service).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ServicePhone.class.getName(), next.getComponent().getClassName());

        ServicePhone service = open(ServicePhone.class, next);
        // the phone numbers come from the server (customer)
        ServerSupport.waitFor(() -> {
            service.findViewById(R.id.service_phone).performClick();
            return "400-800-0000".equals(((TextView) ShadowDialog.getLatestDialog()
                    .findViewById(R.id.service_phone_tv_phone)).getText().toString());
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.service_phone_qx).performClick();

        service.findViewById(R.id.service_im).performClick();
        Intent chat = shadowOf(service).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10000", chat.getStringExtra("identify"));
        assertEquals("真真客服", chat.getStringExtra("nickname"));
        ChatActivity opened = open(ChatActivity.class, chat);
        // the service's hours come from its public profile
        ServerSupport.waitFor(() -> text(opened, R.id.tv_base_subtitle).contains("08:00"));
        ((EditText) opened.findViewById(R.id.chat_input_edit)).setText("我的订单什么时候发货");
        ListView messages = (ListView) opened.findViewById(R.id.list);
        int before = messages.getAdapter().getCount();
        opened.findViewById(R.id.chat_btn_send).performClick();
        ServerSupport.waitFor(() -> messages.getAdapter().getCount() > before);
    }
}

/*
 * Runs two end-to-end flows between accounts under Robolectric against the test server. In the
 * first, a buyer sends two lines, a goods card and a picture to customer service, and the test
 * then checks that account's unread badges, chat list and reply screen. In the second, a buyer's
 * like is found in the liked seller's list. Each phase signs in one account, works through its
 * screens and ends with closeAll before the next account signs in. meTab waits for the stored
 * customer-service id, so counts are read only after the me tab's load, and the static
 * MainActivity.WDXXNUM gives the baseline that later unread counts are measured from.
 */
package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.activity.imactivity.ChatActivity;
import com.mirerex.zzht.activity.imactivity.ChatListActivity;
import com.mirerex.zzht.activity.imactivity.ImagePreviewActivity;
import com.mirerex.zzht.activity.imactivity.UnReadPariseListActivity;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.utils.net.api.like.LikeImpl;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Users between them: chat messages through the IM stand-in, with unread counts; likes received. */
@RunWith(RobolectricTestRunner.class)
public class UserChatTest extends ScreenTest {

    /** The me tab of the main page, signed in. */
    private MainActivity meTab() {
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("index", 4));
        // Polls until the app has stored "10000" as service_id in its ZzhtShare preferences, so
        // callers never read the tab's badges before that load has landed.
        ServerSupport.waitFor(() -> "10000".equals(app().getSharedPreferences("ZzhtShare", 0).getString("service_id", "")));
        return main;
    }

    /** A small PNG in the app's files, as a picture from the album. */
    private File picture() {
        // The same file name is reused, so each call overwrites the picture written before.
        File file = new File(app().getFilesDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 by 8 bitmap is enough for a decodable image; PNG is lossless, so the quality of
            // 100 has no effect on the output.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    @Test
    public void linesAGoodsCardAndAPictureReachTheOthersListUnreadWithTheSendersName() {
        // customer service has read what the buyer sent before
        signIn("13800000000");
        // Opening the chat with identify 10002 as customer service takes in what the buyer sent
        // before, so the baseline read below holds nothing from this conversation.
        open(ChatActivity.class, new Intent(app(), ChatActivity.class).putExtra("identify", "10002").putExtra("useSecond", true));
        closeAll();
        meTab();
        // The later checks are relative to this baseline rather than fixed numbers, so unread
        // messages from other accounts do not matter; a baseline of 3, for example, makes the
        // expected badge 7.
        int before = MainActivity.WDXXNUM;
        closeAll();

        signIn("13800000002");
        // The buyer's own me tab stores the customer-service id in the buyer's preferences before
        // the consult button is pressed.
        meTab();
        closeAll();
        // the buyer asks about a goods from its page: the chat opens with the goods card
        ThreeCommodityDetailsActivity goods = open(ThreeCommodityDetailsActivity.class,
                new Intent(app(), ThreeCommodityDetailsActivity.class).putExtra("type_way", "noyulan")
                        .putExtra("strType", "buycar").putExtra("goodsId", "20001").putExtra("liveId", 0));
        // The click is repeated on each poll because it may start nothing before the goods page
        // has loaded; peeking leaves the intent in place, so the next line can take it.
        ServerSupport.waitFor(() -> {
            goods.findViewById(R.id.ll_commobtn_zixun).performClick();
            return shadowOf(goods).peekNextStartedActivity() != null;
        });
        ChatActivity chat = open(ChatActivity.class, shadowOf(goods).getNextStartedActivity());
        ListView messages = (ListView) chat.findViewById(R.id.list);
        ServerSupport.waitFor(() -> messages.getAdapter().getCount() >= 1);
        // The count including the card is the base for the waits that follow, so any history
        // already in the list does not change them.
        int withCard = messages.getAdapter().getCount();
        for (String line : new String[] {"你好", "围巾是羊毛的吗"}) {
            ((EditText) chat.findViewById(R.id.chat_input_edit)).setText(line);
            chat.findViewById(R.id.chat_btn_send).performClick();
        }
        ServerSupport.waitFor(() -> messages.getAdapter().getCount() >= withCard + 2);
        // and a picture from the album, through its preview
        while (shadowOf(chat).getNextStartedActivityForResult() != null) {
            // the screens started before
        }
        // The loop above drained every result request the chat made earlier, so the one peeked
        // next is the album picker that this button starts.
        chat.findViewById(R.id.chat_btn_image).performClick();
        ServerSupport.waitFor(() -> shadowOf(chat).peekNextStartedActivityForResult() != null);
        Intent album = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals("android.intent.action.GET_CONTENT", album.getAction());
        // The album result hands back a file Uri for the fresh PNG; the chat answers by starting
        // its preview screen for a result, which the next line takes.
        shadowOf(chat).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        Intent preview = shadowOf(chat).getNextStartedActivityForResult().intent;
        ImagePreviewActivity look = open(ImagePreviewActivity.class, preview);
        look.findViewById(R.id.image_preview_send).performClick();
        // The preview's own result code and intent are passed back to the chat, which then sends
        // the picture as the third new message after the card.
        shadowOf(chat).receiveResult(preview, shadowOf(look).getResultCode(), shadowOf(look).getResultIntent());
        ServerSupport.waitFor(() -> messages.getAdapter().getCount() >= withCard + 3);
        closeAll();

        // customer service, who takes the buyers' chats, sees four more unread on the me tab
        signIn("13800000000");
        MainActivity main = meTab();
        // Four unread are expected: the goods card, the two lines and the picture; the badge must
        // also be visible, not just hold the number.
        ServerSupport.waitFor(() -> String.valueOf(before + 4).equals(text(main, R.id.tv_msg_count))
                && main.findViewById(R.id.tv_msg_count).getVisibility() == View.VISIBLE);
        // the cart tab shows the same count and leads to the same list
        main.selectTab(MainActivity.TAB_CART);
        ServerSupport.waitFor(() -> String.valueOf(before + 4).equals(text(main, R.id.buycar_frag_but_msgnum)));
        main.findViewById(R.id.buycar_frag_but_msgnum).performClick();
        // Only the target of the started intent is checked, and that screen is not opened; taking
        // the intent here means the next click's intent is read fresh.
        assertEquals(ChatListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.selectTab(MainActivity.TAB_MY);
        main.findViewById(R.id.img_msg).performClick();
        ChatListActivity list = open(ChatListActivity.class, shadowOf(main).getNextStartedActivity());
        ListView rows = (ListView) list.findViewById(R.id.chat_list_listview);
        ServerSupport.waitFor(() -> {
            // Robolectric lays out no ListView children by itself, so the list is measured and
            // laid out on each poll before child 0 can exist.
            rows.measure(0, 0);
            rows.layout(0, 0, 1000, 3000);
            return rows.getChildCount() > 0 && "海淘买家".equals(text(rows.getChildAt(0), R.id.chat_list_name));
        });
        assertEquals("4", text(rows.getChildAt(0), R.id.chat_list_unread_num));
        shadowOf(rows).performItemClick(0);
        Intent open = shadowOf(list).getNextStartedActivity();
        // the buyer's icon as the server names it, not the image host's root
        assertEquals(ServerSupport.server().baseUrl() + "/img/avatar/" + ServerSupport.server().userId("13800000002") + ".png",
                open.getStringExtra("leftImg"));
        ChatActivity reply = open(ChatActivity.class, open);
        assertEquals("海淘买家", text(reply, R.id.base_top_text_title));
        ListView lines = (ListView) reply.findViewById(R.id.list);
        ServerSupport.waitFor(() -> lines.getAdapter().getCount() >= 4);
        closeAll();
        MainActivity back = meTab();
        // Reading the conversation clears its unread messages, so the static count falls back to
        // the baseline taken at the start.
        ServerSupport.waitFor(() -> MainActivity.WDXXNUM == before);
    }

    @Test
    public void aLikeShowsInTheLikedUsersList() {
        signIn("13800000002");
        // the buyer likes the seller's short video
        new LikeImpl().like("30003", MySelfInfo.getInstance().getId(), "device-1", "like-1");
        closeAll();

        signIn("13800000001");
        MainActivity main = meTab();
        main.findViewById(R.id.ll_parise).performClick();
        UnReadPariseListActivity likes = open(UnReadPariseListActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView rows = (RecyclerView) likes.findViewById(R.id.rcv_first_list);
        List<String> names = new ArrayList<>();
        List<String> contents = new ArrayList<>();
        // Both lists are cleared on each poll so rows from earlier passes do not pile up; only
        // rows with a name view are read, and the two lists stay index-aligned so a name's index
        // finds its content below.
        ServerSupport.waitFor(() -> {
            rows.measure(0, 0);
            rows.layout(0, 0, 1000, 3000);
            names.clear();
            contents.clear();
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (rows.getChildAt(i).findViewById(R.id.praise_item_name) != null) {
                    names.add(text(rows.getChildAt(i), R.id.praise_item_name));
                    contents.add(text(rows.getChildAt(i), R.id.praise_item_content));
                }
            }
            return names.contains("海淘买家");
        });
        assertEquals("短视频：围巾的三种系法", contents.get(names.indexOf("海淘买家")));
    }
}

/*
 * refreshConversations rebuilds the list from the IM SDK: it keeps one-to-one conversations,
 * fetches each one's latest message asynchronously and, once every fetch has answered, hands the
 * result to showConversations. That method sorts newest first, carries over names and avatars from
 * the previous list, and refills in place the same static list object the adapter was given.
 * Refreshes run on every onResume and on every incoming message, through a listener registered in
 * onCreate and removed in onDestroy.
 */
package com.mirerex.zzht.activity.imactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.QavsdkApplication;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.adapter.imadapter.ConversationAdapter;
import com.mirerex.zzht.bean.imbean.Conversation;
import com.mirerex.zzht.bean.imbean.MessageFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 消息列表：当前登录用户的单聊会话（对方昵称、头像、最后一条消息、时间、未读数），最新的在上。
 * 点一个会话进入 ChatActivity 与对方聊天；收到新消息或回到本页时刷新。
 * 从通知栏进入时（MyReceiver 的 "inform"），CurLiveInfo.getIsIntent() 为 0 表示应用未在运行，
 * 退出时回到首页。
 */
@Route(path = "/activity/ChatListActivity")
public class ChatListActivity extends BaseActivity implements View.OnClickListener {

    /** 列表里的会话；ConversationAdapter 加载到对方资料后把昵称、头像写回这里 */
    public static List<Conversation> mConversationList = new ArrayList<>();

    private Context mContext;
    private ListView listView;
    private TextView textEmpty;
    private ConversationAdapter adapter;
    /**
     * Blocks a second tap from opening another chat while the first one is starting.
     */
    private boolean isClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_list);
        QavsdkApplication.addActivity(this);
        mContext = this;
        // A new list for each creation, handed to the adapter below. Later refreshes only clear
        // and refill it, so the adapter keeps seeing the current rows.
        mConversationList = new ArrayList<>();

        ImageView imgBack = (ImageView) findViewById(R.id.chat_list_back);
        imgBack.setOnClickListener(this);
        textEmpty = (TextView) findViewById(R.id.chat_list_empty);
        listView = (ListView) findViewById(R.id.chat_list_listview);
        adapter = new ConversationAdapter(this, R.layout.chat_list_adapter, mConversationList, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setEmptyView(textEmpty);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions beyond the list are ignored, because a refresh can replace the rows.
                if (isClick || position >= mConversationList.size()) {
                    return;
                }
                isClick = true;
                Conversation conversation = mConversationList.get(position);
                Intent intent = new Intent(mContext, ChatActivity.class);
                intent.putExtra("identify", conversation.getIdentify());
                intent.putExtra("nickname", conversation.getName());
                intent.putExtra("leftImg", conversation.getAvatar());
                // 打开所选的会话本身，不切换到官方客服
                intent.putExtra("useSecond", true);
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
            }
        });
        // Must be removed in onDestroy; otherwise the listener keeps calling into this screen
        // after it is gone.
        TIMManager.getInstance().addMessageListener(messageListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared here because returning from ChatActivity passes through onResume.
        isClick = false;
        refreshConversations();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TIMManager.getInstance().removeMessageListener(messageListener);
        QavsdkApplication.removeActivity(this);
        if (CurLiveInfo.getIsIntent() == 0) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("logType", "main");
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chat_list_back:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
        }
    }

    private final TIMMessageListener messageListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> list) {
            refreshConversations();
            return false;
        }
    };

    /**
     * 重新读取单聊会话和各自的最后一条消息，按最后一条消息的时间从新到旧排列。
     */
    private void refreshConversations() {
        final List<Conversation> conversations = new ArrayList<>();
        List<TIMConversation> timList = new ArrayList<>();
        for (TIMConversation timConversation : TIMManager.getInstance().getConversationList()) {
            // Group and other conversation types are left out.
            if (timConversation.getType() == TIMConversationType.C2C) {
                timList.add(timConversation);
            }
        }
        if (timList.isEmpty()) {
            showConversations(conversations);
            return;
        }
        // The countdown is kept in an array so the callbacks can change it. Success and error both
        // call done, so the list is shown once, after the last answer.
        final int[] pending = {timList.size()};
        for (TIMConversation timConversation : timList) {
            final Conversation conversation = new Conversation(timConversation);
            // One message is requested, with null as the second argument; its first result becomes
            // the conversation's last message.
            timConversation.getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    // A failed fetch still counts down, but its conversation is dropped: three
                    // conversations with one failure show two rows.
                    done();
                }

                @Override
                public void onSuccess(List<TIMMessage> messages) {
                    // An empty history still adds the conversation, just without a last message.
                    if (messages != null && !messages.isEmpty()) {
                        conversation.setLastMessage(MessageFactory.getMessage(messages.get(0)));
                    }
                    conversations.add(conversation);
                    done();
                }

                private void done() {
                    pending[0]--;
                    if (pending[0] == 0) {
                        showConversations(conversations);
                    }
                }
            });
        }
    }

    private void showConversations(List<Conversation> conversations) {
        // Fetches can finish while the screen is closing; the list is then left alone.
        if (isFinishing()) {
            return;
        }
        Collections.sort(conversations, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                // Newest first: times 200 and 100 put the 200 row on top.
                return Long.compare(b.getLastMessageTime(), a.getLastMessageTime());
            }
        });
        // 保留已加载到的昵称和头像
        for (Conversation conversation : conversations) {
            for (Conversation old : mConversationList) {
                // New Conversation objects start from the SDK data, so the names and avatars the
                // adapter wrote earlier are copied across by identify.
                if (old.getIdentify().equals(conversation.getIdentify())) {
                    conversation.setName(old.getName());
                    conversation.setAvatar(old.getAvatar());
                }
            }
        }
        mConversationList.clear();
        mConversationList.addAll(conversations);
        // clear and addAll keep the list object the adapter holds, so this notify redraws the new
        // rows.
        adapter.notifyDataSetChanged();
    }
}

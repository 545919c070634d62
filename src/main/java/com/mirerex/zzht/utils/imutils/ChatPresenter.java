package com.mirerex.zzht.utils.imutils;

import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMValueCallBack;

import java.util.List;

/**
 * 一个会话（单聊或群聊）的聊天逻辑：拉取历史消息、收新消息、发送消息、设置已读，结果交给 ChatView
 */
public class ChatPresenter implements TIMMessageListener {

    private static final int LAST_MESSAGE_NUM = 20; // 每次拉取的历史消息条数

    private final ChatView view;
    private final String identify;
    private final TIMConversationType type;
    private final TIMConversation conversation;
    private boolean isGetingMessage = false;

    /**
     * @param view     聊天界面
     * @param identify 会话对方的 id（单聊为用户 id，群聊为群 id）
     * @param type     会话类型
     */
    public ChatPresenter(ChatView view, String identify, TIMConversationType type) {
        this.view = view;
        this.identify = identify;
        this.type = type;
        conversation = TIMManager.getInstance().getConversation(type, identify);
    }

    /** 开始收消息，并拉取最近的消息 */
    public void start() {
        TIMManager.getInstance().addMessageListener(this);
        getMessage(null);
    }

    /** 不再收消息 */
    public void stop() {
        TIMManager.getInstance().removeMessageListener(this);
    }

    /**
     * 拉取 message 之前的消息（null 时为最新的），最新的在前，交给 view.showMessage(List)
     */
    public void getMessage(TIMMessage message) {
        if (isGetingMessage) {
            return;
        }
        isGetingMessage = true;
        conversation.getMessage(LAST_MESSAGE_NUM, message, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                isGetingMessage = false;
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                isGetingMessage = false;
                view.showMessage(timMessages);
            }
        });
    }

    /** 发送消息；成功、失败分别告诉 view */
    public void sendMessage(final TIMMessage message) {
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                view.onSendMessageFail(code, desc, message);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                view.onSendMessageSuccess(msg);
            }
        });
    }

    /** 发送不保存的在线消息（如“对方正在输入”） */
    public void sendOnlineMessage(TIMMessage message) {
        conversation.sendOnlineMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(TIMMessage msg) {
            }
        });
    }

    /** 把本会话设为已读 */
    public void readMessages() {
        conversation.setReadMessage();
    }

    /** 新消息：本会话对方发来的显示出来（自己发的由发送成功回调显示） */
    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        for (TIMMessage msg : list) {
            if (msg.isSelf() || !isThisConversation(msg)) {
                continue;
            }
            view.showMessage(msg);
            conversation.setReadMessage();
        }
        return false;
    }

    private boolean isThisConversation(TIMMessage msg) {
        TIMConversation c = msg.getConversation();
        if (type == TIMConversationType.Group) {
            return c != null && c.getType() == TIMConversationType.Group && identify.equals(c.getPeer());
        }
        return (c == null || c.getType() == type) && identify.equals(msg.getSender());
    }
}

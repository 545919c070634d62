/*
 * Wraps one IM SDK conversation for the conversation list. The peer id and the unread count are
 * read live from the wrapped TIMConversation on every call. The last message, name and avatar are
 * cached here and stay null until their setters run.
 */
package com.mirerex.zzht.bean.imbean;

import com.tencent.TIMConversation;

/**
 * 会话列表里的一个会话：对方的 id、未读数和最后一条消息；对方的昵称和头像在加载到资料后补上。
 */
public class Conversation {

    private TIMConversation conversation;
    private Message lastMessage; // 最后一条消息
    private String name; // 对方昵称
    private String avatar; // 对方头像

    public Conversation(TIMConversation conversation) {
        this.conversation = conversation;
    }

    /** 对方的 id */
    public String getIdentify() {
        return conversation.getPeer();
    }

    public long getUnreadNum() {
        return conversation.getUnreadMessageNum();
    }

    public Message getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(Message lastMessage) {
        this.lastMessage = lastMessage;
    }

    /** 最后一条消息的摘要，没有时为 "" */
    public String getLastMessageSummary() {
        // The null checks here and in getLastMessageTime let the list show a conversation whose
        // last message has not been set yet.
        return lastMessage == null ? "" : lastMessage.getSummary();
    }

    /** 最后一条消息的时间（秒），没有时为 0 */
    public long getLastMessageTime() {
        return lastMessage == null ? 0 : lastMessage.getTime();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}

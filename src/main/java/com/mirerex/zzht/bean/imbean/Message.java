/*
 * The base class for every chat message, holding the wrapped TIMMessage in message. Each subclass
 * constructor must assign message before any getter here is called, because the getters read it
 * without a null check. Subclasses supply the summary, save and content view. hasTime and desc are
 * display state that the caller sets for the list.
 */
package com.mirerex.zzht.bean.imbean;

import android.content.Context;
import android.view.View;

import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;

/**
 * 聊天里的一条消息：包着 IM 的 TIMMessage，给聊天列表（ChatAdapter）提供发送者、状态、时间和气泡里的内容。
 * 各种消息（文字、图片、语音、文件、自定义）各自实现摘要、保存和内容视图。
 */
public abstract class Message {

    protected TIMMessage message;

    private boolean hasTime; // 是否在这条消息上方显示时间
    private String desc; // 显示在消息下方的说明（如发送失败的原因）

    public TIMMessage getMessage() {
        return message;
    }

    /** 是否是自己发的消息 */
    public boolean isSelf() {
        return message.isSelf();
    }

    /** 发送者的 id */
    public String getSender() {
        return message.getSender() == null ? "" : message.getSender();
    }

    public boolean isSending() {
        return message.status() == TIMMessageStatus.Sending;
    }

    public boolean isSendFail() {
        return message.status() == TIMMessageStatus.SendFail;
    }

    /** 消息时间，秒 */
    public long getTime() {
        return message.timestamp();
    }

    /**
     * 和上一条消息（没有则为 null）不在同一秒时，这条消息上方显示时间。
     */
    public void setHasTime(TIMMessage previous) {
        // Timestamps of 100 then 100 hide the time on the second message, while 100 then 101 show
        // it. This must be called before hasTime is read; otherwise hasTime stays false.
        hasTime = previous == null || previous.timestamp() != message.timestamp();
    }

    public boolean hasTime() {
        return hasTime;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /** 从会话中删除这条消息 */
    public void remove() {
        message.remove();
    }

    /** 系统提示类消息居中显示，不带头像和气泡 */
    public boolean isSystem() {
        return false;
    }

    /** 会话列表里显示的摘要 */
    public abstract String getSummary();

    /** 保存消息里的图片、文件 */
    public abstract void save();

    /** 气泡里显示的内容 */
    public abstract View getContentView(Context context);
}

/*
 * Holds one chat message row: the sender name, the message text (kept in the field named context),
 * an int type and a content category string. ChatMsgListAdapter reads the name and text, and
 * colors the text differently when contType is "largeGift".
 */
package com.tencent.qcloud.suixinbo.model;

/**
 * 直播间消息列表的一行：发送者、内容、类型
 */
public class ChatEntity {

    private String senderName;
    private String context;
    private int type;
    private String contType; // 内容类别，如 "largeGift" 大礼物

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContType() {
        return contType;
    }

    public void setContType(String contType) {
        this.contType = contType;
    }
}

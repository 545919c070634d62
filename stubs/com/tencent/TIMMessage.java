// Stand-in for the Tencent IM SDK 2.x class com.tencent.TIMMessage (SDK not served): a message of
// elements; the in-process store (TIMStore) stamps sender, time and state when it is sent.
package com.tencent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class TIMMessage {

    private static final AtomicLong IDS = new AtomicLong(1);

    private final long uniqueId = IDS.getAndIncrement();
    private final List<TIMElem> elements = new ArrayList<>();
    private TIMMessageStatus status = TIMMessageStatus.Sending;
    private String sender = "";
    private long timestamp = System.currentTimeMillis() / 1000;
    private TIMConversation conversation;

    /** @return 0 when the element was added */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public long getElementCount() {
        return elements.size();
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elements.size() ? elements.get(i) : null;
    }

    public long getMsgUniqueId() {
        return uniqueId;
    }

    public TIMMessageStatus status() {
        return status;
    }

    public String getSender() {
        return sender;
    }

    public boolean isSelf() {
        return sender.equals(TIMStore.INSTANCE.loginUser());
    }

    public long timestamp() {
        return timestamp;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    /** Marks the message deleted. */
    public boolean remove() {
        status = TIMMessageStatus.HasDeleted;
        return true;
    }

    void sent(String from, TIMConversation conv) {
        sender = from;
        conversation = conv;
        timestamp = System.currentTimeMillis() / 1000;
        status = TIMMessageStatus.SendSucc;
    }
}

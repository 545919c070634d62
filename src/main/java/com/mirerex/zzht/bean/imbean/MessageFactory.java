/*
 * Chooses the wrapper class from the type of element 0 only. The chosen class decides how any
 * further elements are read.
 */
package com.mirerex.zzht.bean.imbean;

import com.mirerex.zzht.utils.imutils.FileMessage;
import com.tencent.TIMElem;
import com.tencent.TIMMessage;

/**
 * 按 IM 消息的第一个元素的类型，把 TIMMessage 包成对应的聊天消息。
 */
public class MessageFactory {

    private MessageFactory() {
    }

    /**
     * @return 对应的消息；没有元素或类型不认识时为 null
     */
    public static Message getMessage(TIMMessage message) {
        // A null or element-less message returns null, and so does an unlisted element type, so
        // callers must skip null results.
        if (message == null || message.getElementCount() == 0) {
            return null;
        }
        TIMElem elem = message.getElement(0);
        switch (elem.getType()) {
            case Text:
                return new TextMessage(message);
            case Image:
                return new ImageMessage(message);
            case Sound:
                return new VoiceMessage(message);
            case File:
                return new FileMessage(message);
            case Custom:
                return new CustomMessage(message);
            default:
                return null;
        }
    }
}

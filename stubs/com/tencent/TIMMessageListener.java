// Stand-in for the Tencent IM SDK 2.x class com.tencent.TIMMessageListener (SDK not served): told of new messages in the signed-in user's conversations.
package com.tencent;

import java.util.List;

public interface TIMMessageListener {
    /** @return true to stop handing the messages to later listeners */
    boolean onNewMessages(List<TIMMessage> msgs);
}

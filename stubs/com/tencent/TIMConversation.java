// Stand-in for the Tencent IM SDK 2.x class com.tencent.TIMConversation (SDK not served): one of
// the signed-in user's conversations in the in-process store (TIMStore).
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {

    private final String owner;
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(String owner, TIMConversationType type, String peer) {
        this.owner = owner;
        this.type = type;
        this.peer = peer == null ? "" : peer;
    }

    String owner() {
        return owner;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> cb) {
        final boolean ok = msg != null && TIMStore.INSTANCE.send(this, msg);
        TIMStore.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                if (cb == null) {
                    return;
                }
                if (ok) {
                    cb.onSuccess(msg);
                } else if (msg == null) {
                    cb.onError(TIMStore.ERR_INVALID_PARAMS, "no message");
                } else {
                    cb.onError(TIMStore.ERR_NOT_LOGGED_IN, "not logged in");
                }
            }
        });
    }

    /** Sends to whoever listens now; the message is not kept in any conversation. */
    public void sendOnlineMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> cb) {
        final boolean ok = msg != null && TIMStore.INSTANCE.sendOnline(this, msg);
        TIMStore.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                if (cb == null) {
                    return;
                }
                if (ok) {
                    cb.onSuccess(msg);
                } else if (msg == null) {
                    cb.onError(TIMStore.ERR_INVALID_PARAMS, "no message");
                } else {
                    cb.onError(TIMStore.ERR_NOT_LOGGED_IN, "not logged in");
                }
            }
        });
    }

    public long getUnreadMessageNum() {
        TIMStore s = TIMStore.INSTANCE;
        synchronized (s) {
            return s.conv(owner, type, peer).unread;
        }
    }

    public void setReadMessage() {
        TIMStore s = TIMStore.INSTANCE;
        synchronized (s) {
            s.conv(owner, type, peer).unread = 0;
        }
    }

    /** Up to count messages older than lastMsg (all when null), newest first. */
    public void getMessage(int count, TIMMessage lastMsg, final TIMValueCallBack<List<TIMMessage>> cb) {
        // Only the in-process store is read here, while the SDK's getMessage also fetches roaming
        // messages from the server.
        final List<TIMMessage> out = new ArrayList<>();
        TIMStore s = TIMStore.INSTANCE;
        synchronized (s) {
            List<TIMMessage> all = s.conv(owner, type, peer).messages;
            int end = all.size();
            if (lastMsg != null) {
                int i = all.indexOf(lastMsg);
                if (i >= 0) {
                    end = i;
                }
            }
            for (int i = end - 1; i >= 0 && out.size() < count; i--) {
                out.add(all.get(i));
            }
        }
        s.post(new Runnable() {
            @Override
            public void run() {
                if (cb != null) {
                    cb.onSuccess(out);
                }
            }
        });
    }
}

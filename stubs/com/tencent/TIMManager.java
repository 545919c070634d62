// Stand-in for the Tencent IM SDK 2.x class com.tencent.TIMManager (SDK not served): sign-in to
// the in-process IM store (TIMStore), the signed-in user's conversations, message listeners and
// the user status listener. login needs a non-empty identifier and signature; getLoginUser is ""
// when signed out.
package com.tencent;

public class TIMManager {

    private static final TIMManager INSTANCE = new TIMManager();

    private TIMUserStatusListener userStatusListener;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void login(String identifier, String userSig, final TIMCallBack cb) {
        // Any non-empty signature signs the user in here; in the SDK the IM server checks the user
        // sig, and the login fails when the sig is invalid or expired.
        final boolean ok = identifier != null && !identifier.isEmpty() && userSig != null && !userSig.isEmpty();
        if (ok) {
            TIMStore.INSTANCE.setLoginUser(identifier);
        }
        TIMStore.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                if (cb == null) {
                    return;
                }
                if (ok) {
                    cb.onSuccess();
                } else {
                    cb.onError(TIMStore.ERR_INVALID_PARAMS, "identifier or user sig empty");
                }
            }
        });
    }

    public void logout(final TIMCallBack cb) {
        TIMStore.INSTANCE.setLoginUser("");
        TIMStore.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                if (cb != null) {
                    cb.onSuccess();
                }
            }
        });
    }

    public String getLoginUser() {
        return TIMStore.INSTANCE.loginUser();
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(getLoginUser(), type, peer);
    }

    /** The signed-in user's conversations that hold messages; empty when signed out. */
    public java.util.List<TIMConversation> getConversationList() {
        return TIMStore.INSTANCE.conversations(getLoginUser());
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !TIMStore.INSTANCE.listeners.contains(listener)) {
            TIMStore.INSTANCE.listeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        TIMStore.INSTANCE.listeners.remove(listener);
    }

    public synchronized void setUserStatusListener(TIMUserStatusListener listener) {
        userStatusListener = listener;
    }

    public synchronized TIMUserStatusListener getUserStatusListener() {
        return userStatusListener;
    }
}

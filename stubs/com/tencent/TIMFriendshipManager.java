// Stand-in for the Tencent IM SDK 2.x class com.tencent.TIMFriendshipManager (SDK not served):
// profiles (nickname, face url) kept in the in-process IM store (TIMStore).
package com.tencent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TIMFriendshipManager {

    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public void setNickName(String nickName, final TIMCallBack cb) {
        final String me = TIMStore.INSTANCE.loginUser();
        if (!me.isEmpty()) {
            TIMStore.INSTANCE.setNickName(me, nickName == null ? "" : nickName);
        }
        report(me, cb);
    }

    public void setFaceUrl(String faceUrl, final TIMCallBack cb) {
        final String me = TIMStore.INSTANCE.loginUser();
        if (!me.isEmpty()) {
            TIMStore.INSTANCE.setFaceUrl(me, faceUrl == null ? "" : faceUrl);
        }
        report(me, cb);
    }

    /** Tells cb, on the main looper, whether the profile of the signed-in user (me) was set. */
    private static void report(final String me, final TIMCallBack cb) {
        TIMStore.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                if (cb == null) {
                    return;
                }
                if (me.isEmpty()) {
                    cb.onError(TIMStore.ERR_NOT_LOGGED_IN, "not logged in");
                } else {
                    cb.onSuccess();
                }
            }
        });
    }

    public void getUsersProfile(List<String> users, final TIMValueCallBack<List<TIMUserProfile>> cb) {
        final boolean signedIn = !TIMStore.INSTANCE.loginUser().isEmpty();
        final List<TIMUserProfile> out = new ArrayList<>();
        if (signedIn && users != null) {
            for (String id : users) {
                out.add(new TIMUserProfile(id, TIMStore.INSTANCE.nickName(id), TIMStore.INSTANCE.faceUrl(id), "",
                        Collections.<String>emptyList()));
            }
        }
        TIMStore.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                if (cb == null) {
                    return;
                }
                if (signedIn) {
                    cb.onSuccess(out);
                } else {
                    cb.onError(TIMStore.ERR_NOT_LOGGED_IN, "not logged in");
                }
            }
        });
    }
}

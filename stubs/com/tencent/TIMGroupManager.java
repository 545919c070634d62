// Stand-in for the Tencent IM SDK 2.x class com.tencent.TIMGroupManager (SDK not served): groups
// kept in the in-process IM store (TIMStore). createGroup needs a signed-in user and answers
// error 10025 when the group id is already taken, as the app's callers expect; applyJoinGroup and
// quitGroup join and leave an existing group (10010 no such group, 10007 not a member).
package com.tencent;

import java.util.List;

public class TIMGroupManager {

    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    public void createGroup(String type, List<String> members, String name, String groupId,
                            final TIMValueCallBack<String> cb) {
        final boolean signedIn = !TIMStore.INSTANCE.loginUser().isEmpty();
        final String id = signedIn ? TIMStore.INSTANCE.createGroup(type, members, name, groupId) : null;
        TIMStore.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                if (cb == null) {
                    return;
                }
                if (!signedIn) {
                    cb.onError(TIMStore.ERR_NOT_LOGGED_IN, "not logged in");
                } else if (id == null) {
                    cb.onError(TIMStore.ERR_GROUP_ID_USED, "group id has been used");
                } else {
                    cb.onSuccess(id);
                }
            }
        });
    }

    /** Joins an existing group; error 10010 when there is no such group. */
    public void applyJoinGroup(String groupId, String reason, final TIMCallBack cb) {
        // The reason is ignored, and the user joins at once whatever the group type; in the SDK a
        // group may need an admin's approval, and the reason goes with the request.
        final boolean ok = TIMStore.INSTANCE.joinGroup(groupId);
        TIMStore.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                if (cb == null) {
                    return;
                }
                if (ok) {
                    cb.onSuccess();
                } else {
                    cb.onError(TIMStore.ERR_GROUP_NOT_FOUND, "group not found");
                }
            }
        });
    }

    /** Leaves a group; error 10007 when not a member. */
    public void quitGroup(String groupId, final TIMCallBack cb) {
        final boolean ok = TIMStore.INSTANCE.quitGroup(groupId);
        TIMStore.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                if (cb == null) {
                    return;
                }
                if (ok) {
                    cb.onSuccess();
                } else {
                    cb.onError(TIMStore.ERR_NOT_GROUP_MEMBER, "not a group member");
                }
            }
        });
    }
}

// Stand-in for the Tencent IM SDK 2.x class com.tencent.TIMGroupManager (SDK not served): groups
// kept in the in-process IM store (TIMStore). createGroup needs a signed-in user and answers
// error 10025 when the group id is already taken, as the app's callers expect.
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
}

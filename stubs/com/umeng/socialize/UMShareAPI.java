// Stand-in for UMeng share's com.umeng.socialize.UMShareAPI (SDK not served). No platform app
// (WeChat, QQ, Weibo) is on the device: isInstall is false and sign-in is cancelled, unless a
// test's own call sets a platform account with setPlatformAccount. Callbacks come on the main
// looper, as the SDK delivers them.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UMShareAPI {

    static final int ACTION_AUTHORIZE = 0;
    static final int ACTION_DELETE = 1;
    static final int ACTION_GET_PROFILE = 2;

    private static final Map<SHARE_MEDIA, Map<String, String>> ACCOUNTS = new EnumMap<>(SHARE_MEDIA.class);
    private static final Set<SHARE_MEDIA> AUTHORIZED = EnumSet.noneOf(SHARE_MEDIA.class);
    private static UMShareAPI instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** For tests: the account (uid/openid, name, iconurl ...) the platform's app would give; null removes it. */
    public static synchronized void setPlatformAccount(SHARE_MEDIA platform, Map<String, String> account) {
        if (account == null) {
            ACCOUNTS.remove(platform);
            AUTHORIZED.remove(platform);
        } else {
            ACCOUNTS.put(platform, new HashMap<>(account));
        }
    }

    static synchronized Map<String, String> account(SHARE_MEDIA platform) {
        Map<String, String> a = ACCOUNTS.get(platform);
        return a == null ? null : new HashMap<>(a);
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return account(platform) != null;
    }

    public synchronized boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return AUTHORIZED.contains(platform);
    }

    /**
     * The activity goes unused here, while the SDK uses it to open the platform's app for sign-in.
     */
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        signIn(platform, listener, ACTION_AUTHORIZE);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        signIn(platform, listener, ACTION_GET_PROFILE);
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        synchronized (UMShareAPI.class) {
            AUTHORIZED.remove(platform);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart(platform);
                    listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
                }
            }
        });
    }

    /**
     * The platform counts as authorized as soon as an account is set, before the listener runs,
     * with no platform app answering through onActivityResult in between as it does with the SDK.
     */
    private void signIn(final SHARE_MEDIA platform, final UMAuthListener listener, final int action) {
        final Map<String, String> data = account(platform);
        if (data != null) {
            synchronized (UMShareAPI.class) {
                AUTHORIZED.add(platform);
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onStart(platform);
                if (data != null) {
                    listener.onComplete(platform, action, data);
                } else {
                    listener.onCancel(platform, action);
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // the platform apps never answer here
    }

    public void release() {
    }
}

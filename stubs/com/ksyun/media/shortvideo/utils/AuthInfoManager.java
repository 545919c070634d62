// Stand-in for the KSY short-video SDK's com.ksyun.media.shortvideo.utils.AuthInfoManager (SDK
// not served): the SDK's licence check against KSY's auth server, which can't be had here. As a
// stand-in for a licence server it always refuses: checkAuth() reports AUTH_FAILED to the
// listeners on the main looper, whatever auth info the app set, and getAuthState() stays false.
package com.ksyun.media.shortvideo.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AuthInfoManager {

    public static final int AUTH_FAILED = -1;

    public interface CheckAuthResultListener {
        void onAuthResult(int result);
    }

    private static final AuthInfoManager INSTANCE = new AuthInfoManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<CheckAuthResultListener> listeners = new ArrayList<>();

    private AuthInfoManager() {
    }

    public static AuthInfoManager getInstance() {
        return INSTANCE;
    }

    /** The app's auth info (from its server) would go to KSY's auth server; none answers here. */
    public void setAuthInfo(String appId, String signature) {
    }

    public void checkAuth() {
        // Unlike the SDK, which asks KSY's auth server, this stub sends nothing and posts
        // AUTH_FAILED to every listener registered when it runs.
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<CheckAuthResultListener> copy;
                synchronized (AuthInfoManager.this) {
                    copy = new ArrayList<>(listeners);
                }
                for (CheckAuthResultListener l : copy) {
                    l.onAuthResult(AUTH_FAILED);
                }
            }
        });
    }

    public boolean getAuthState() {
        return false;
    }

    public synchronized void addAuthResultListener(CheckAuthResultListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeAuthResultListener(CheckAuthResultListener listener) {
        listeners.remove(listener);
    }
}

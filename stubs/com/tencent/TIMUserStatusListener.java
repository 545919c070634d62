// Stand-in for the Tencent IM SDK 2.x class com.tencent.TIMUserStatusListener (SDK not served): told when the signed-in user is forced off line or the signature expires.
package com.tencent;

public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}

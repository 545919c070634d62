/*
 * Callback for the ksy SDK authorization outcome: success, or failure with an error code and
 * message.
 */
package com.mirerex.zzht.activity.withgoods;

/**
 * ksy sdk 授权回调
 */

public interface KsyAuthResultListener {

    void onAuthSuccess();

    void onAuthFail(int errCode, String errMsg);
}

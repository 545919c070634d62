/*
 * Callback that returns a raw string response or error message, each tagged with a type code.
 */
package com.mirerex.zzht.zzhtpresenters.viewinface;

public interface LiveStartCallback {
    void onSuccess(String response, int type);

    void onError(String msg, int type);
}

/*
 * Callback that gives a raw string response with its request code, or a bare error signal with no
 * detail.
 */
package com.mirerex.zzht.zzhtpresenters.viewinface;

public interface OnBuyCarReqListener {

    void onSuccess(String response, int requestCode);

    void onError();

}

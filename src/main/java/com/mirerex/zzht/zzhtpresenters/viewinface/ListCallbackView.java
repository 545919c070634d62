/*
 * Callback that delivers a list on success, or a request code and message on error.
 */
package com.mirerex.zzht.zzhtpresenters.viewinface;

import java.util.List;

public interface ListCallbackView<T> {
    void onSuccess(List<T> result);

    void onError(int requestCode, String message);
}

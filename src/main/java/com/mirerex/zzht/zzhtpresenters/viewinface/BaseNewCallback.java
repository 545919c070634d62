/*
 * Typed result callback that delivers either a single value or a whole list, plus typed error
 * messages.
 */
package com.mirerex.zzht.zzhtpresenters.viewinface;

import java.util.List;

public interface BaseNewCallback<T> {
    void onSuccess(int type, T t);

    void onSuccess(int type, List<T> list);

    void onError(int type, String messgae);
}

/*
 * Generic result callback with untyped and typed success, plus an error carrying a type code and
 * message.
 */
package com.mirerex.zzht.zzhtpresenters.viewinface;

public interface BaseCallback<T> {
    void onSuccess(T t);

    void onSuccess(int type, T t);

    void onError(int type, String message);
}

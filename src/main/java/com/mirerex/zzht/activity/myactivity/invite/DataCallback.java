/*
 * Two-method callback: one receives a JSON string and a code, the other only a code.
 */
package com.mirerex.zzht.activity.myactivity.invite;

public interface DataCallback{

    void onSuccess(String json,int code);

    void onFail(int code);

}

// Stand-in for the Tencent IM SDK 2.x class com.tencent.TIMValueCallBack (SDK not served): callback of a call with a result.
package com.tencent;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}

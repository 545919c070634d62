// Stand-in for the Tencent IM SDK 2.x class com.tencent.TIMCallBack (SDK not served): callback of a call without a result.
package com.tencent;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}

// Stand-in for the Tencent IM SDK 2.x class com.tencent.TIMElem (SDK not served): one element (part) of a message.
package com.tencent;

public abstract class TIMElem {
    public abstract TIMElemType getType();
}

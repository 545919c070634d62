// Stand-in for the Tencent IM SDK 2.x class com.tencent.TIMMessageStatus (SDK not served): states of a message.
package com.tencent;

public enum TIMMessageStatus {
    Sending, SendSucc, SendFail, HasDeleted
}

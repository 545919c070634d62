// Stand-in for the Tencent IM SDK 2.x class com.tencent.TIMConversationType (SDK not served): kinds of conversation.
package com.tencent;

public enum TIMConversationType {
    Invalid, C2C, Group, System
}

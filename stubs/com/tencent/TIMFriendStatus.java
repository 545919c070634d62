// Stand-in for the Tencent IM SDK 2.x class com.tencent.TIMFriendStatus (SDK not served): the app names it only as a type in its view interfaces.
package com.tencent;

public enum TIMFriendStatus {
    TIM_FRIEND_STATUS_SUCC, TIM_FRIEND_STATUS_UNKNOWN
}

// Stand-in for the Tencent IM SDK 2.x class com.tencent.TIMGroupDetailInfo (SDK not served): the app names it only as a type in its view interfaces.
package com.tencent;

public class TIMGroupDetailInfo {
}

// Stand-in for the Tencent IM SDK 2.x class com.tencent.TIMElemType (SDK not served): kinds of message element.
package com.tencent;

public enum TIMElemType {
    Invalid, Text, Custom, Image, Sound, File
}

/*
 * Holds the SMS SDK key pair and two page addresses built from ZzhtConstants.ZZHTHTTP; callers
 * append a group-buy id to PT_URL.
 */
package com.mirerex.zzht.utils;

/**
 * 常量：Mob 短信 SDK 的 key，拼团分享页和委托鉴定协议的地址。
 */
public class ContentUtil {

    /** Mob 短信 SDK（MobSDK.init）的 appkey、appsecret */
    public static final String APPKEY = "YOUR_MOB_APPKEY";
    public static final String APPS = "YOUR_MOB_APPSECRET";

    /** 拼团分享页，后接拼团 id */
    public static String PT_URL = ZzhtConstants.ZZHTHTTP + "/html/pt.html?id=";

    /** 商品委托鉴定协议书 */
    public static String AGREE_EXAMIN_URL = ZzhtConstants.ZZHTHTTP + "/mobile/agreement/examine.html";
}

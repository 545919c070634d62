package com.mirerex.zzht.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.mirerex.zzht.bean.WLPZBean;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;

/**
 * 常用功能：网络配置(WLPZ)开关查询、剪贴板、本机IP、防重复点击、下单来源记录
 */
public class ToolFunUtil {

    /** 两次点击的最小间隔 */
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * 查找名为 key 的网络配置，找到时回调它的 src、开关和配置本身
     */
    public static void checkWlpzKey(String key, OnResultListener listener) {
        List<WLPZBean> list = MySelfInfo.getInstance().getWlpzBeanList();
        if (list == null || key == null || listener == null) {
            return;
        }
        for (WLPZBean bean : list) {
            if (bean != null && key.equals(bean.getName())) {
                listener.onResult(bean.getSrc(), bean.getOnOff(), bean);
                return;
            }
        }
    }

    /**
     * 依次遍历网络配置，onLoop 返回 true 时停止
     */
    public static void loopWlpsKeys(onLoopListener listener) {
        List<WLPZBean> list = MySelfInfo.getInstance().getWlpzBeanList();
        if (list == null || listener == null) {
            return;
        }
        for (WLPZBean bean : list) {
            if (bean != null && listener.onLoop(bean.getName(), bean.getSrc(), bean.getOnOff(), bean)) {
                return;
            }
        }
    }

    /**
     * 复制到剪贴板，成功返回 true
     */
    public static boolean clipBoard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return false;
        }
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }

    /**
     * 清空剪贴板
     */
    public static void clearClipBoard(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }

    /**
     * 剪贴板里的文字（没有时为空串）
     */
    public static String getClipBoardData(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null || !cm.hasPrimaryClip() || cm.getPrimaryClip() == null
                || cm.getPrimaryClip().getItemCount() == 0) {
            return "";
        }
        CharSequence text = cm.getPrimaryClip().getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }

    /**
     * 本机 IP：连着 WIFI 时取 WIFI 地址，否则取第一个非回环的 IPv4 地址
     */
    public static String getLocalIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ip = wifiInfo == null ? 0 : wifiInfo.getIpAddress();
            if (ip != 0) {
                return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + (ip >> 24 & 0xFF);
            }
        }
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en != null && en.hasMoreElements()) {
                Enumeration<InetAddress> addresses = en.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 防止重复点击：距上次有效点击超过 1 秒时返回 true
     */
    public static boolean NoDoubleClick() {
        long now = System.currentTimeMillis();
        synchronized (ToolFunUtil.class) {
            if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                lastClickTime = now;
                return true;
            }
            return false;
        }
    }

    /**
     * 记录下单来源（类型和 id），下单时读取
     */
    public static void saveSourceData(Context context, int sourceType, String sourceId) {
        ZZSharePreferencesUtils.saveOrderSpData(context, ZzhtConstants.ORDER_SOURCE_FILE,
                ZzhtConstants.ORDER_SOURCE_TYPE, sourceType, ZzhtConstants.ORDER_SOURCE_ID,
                sourceId == null ? "" : sourceId);
    }

    public static void saveSourceData(Context context, int sourceType, int sourceId) {
        saveSourceData(context, sourceType, String.valueOf(sourceId));
    }

    /**
     * 网络配置查询结果
     */
    public interface OnResultListener {
        void onResult(String src, String onOff, WLPZBean bean);
    }

    /**
     * 遍历网络配置，返回 true 停止遍历
     */
    public interface onLoopListener {
        boolean onLoop(String name, String src, String onOff, WLPZBean bean);
    }
}

/*
 * When a connectivity-change broadcast arrives, reads the current state through JsonNetUtil and
 * hands it to whatever NetEvevt is stored in the static BaseAPPCompatActivity.evevt. Other actions
 * are ignored.
 */
package com.mirerex.zzht.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.mirerex.zzht.activity.BaseAPPCompatActivity;

/**
 * 网络变化广播：网络改变时把新的网络状态（见 JsonNetUtil）交给当前页面。
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // 如果相等的话就说明网络状态发生了变化
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            int netWorkState = JsonNetUtil.getNetWorkState(context);
            // 接口回调传过去状态的类型
            NetEvevt evevt = BaseAPPCompatActivity.evevt;
            // Nothing is delivered while no page has set that static field.
            if (evevt != null) {
                evevt.onNetChange(netWorkState);
            }
        }
    }

    // 自定义一个接口
    public interface NetEvevt {
        void onNetChange(int netMobile);
    }
}

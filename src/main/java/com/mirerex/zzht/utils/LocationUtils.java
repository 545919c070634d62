/*
 * Starts location requests through one shared LocationClient, created on first use and reused
 * after that. Every client gets the global MyLocationListener, so each result updates
 * ZzhtConstants even when a page adds its own listener. The option set asks for address,
 * description and POI data along with the fix.
 */
package com.mirerex.zzht.utils;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位：全应用一个 LocationClient。getLocation 开始定位（单次、要地址），结果总会交给
 * MyLocationListener 存进 ZzhtConstants；页面要自己处理结果时，另注册监听
 * （getLocation(context, listener)，或取 mLocationClient 注册）。getLocationStop 停止定位。
 */
public class LocationUtils {

    public static LocationClient mLocationClient;

    private static LocationClient client(Context context) {
        if (mLocationClient == null) {
            // The application context is used so that the static client does not keep a reference
            // to the Activity that first asked for a location.
            mLocationClient = new LocationClient(context.getApplicationContext());
            mLocationClient.registerLocationListener(new MyLocationListener());
            mLocationClient.setLocOption(option());
        }
        return mLocationClient;
    }

    private static LocationClientOption option() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        return option;
    }

    /**
     * 开始定位，结果存进 ZzhtConstants
     */
    public static void getLocation(Context context) {
        client(context).start();
    }

    /**
     * 开始定位，结果也交给 listener
     */
    public static void getLocation(Context context, BDAbstractLocationListener listener) {
        LocationClient locationClient = client(context);
        // The page's listener is added next to the global one, so both receive the same result.
        // This class never unregisters it.
        locationClient.registerLocationListener(listener);
        locationClient.start();
    }

    public static void getLocationStop() {
        // Does nothing when getLocation was never called, because only getLocation creates the
        // client.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }
}

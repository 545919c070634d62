/*
 * Checks location permission, and when neither fine nor coarse is held, asks for both. The true or
 * false result only reflects the state at call time, so the answer must be handled in
 * onRequestPermissionsResult with REQUEST_LOCATION_PERMISSION.
 */
package com.tencent.qcloud.suixinbo.presenters;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 定位权限：已有时返回 true；没有时向用户申请（请求码 1，结果回到 Activity 的
 * onRequestPermissionsResult）并返回 false
 */
public class LocationHelper {

    public static final int REQUEST_LOCATION_PERMISSION = 1;

    private final Activity mActivity;

    public LocationHelper(Activity activity) {
        mActivity = activity;
    }

    public boolean checkLocationPermission() {
        // Below Android 6.0 permissions are granted at install, so no runtime check is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        boolean fine = mActivity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarse = mActivity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // Either permission is enough to report true.
        if (fine || coarse) {
            return true;
        }
        mActivity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_PERMISSION);
        return false;
    }
}

/*
 * Holds two independent checks. requestPermission asks in one system request for only the
 * permissions not yet granted. checkCameraUseful tests camera access by actually opening the
 * device.
 */
package com.mirerex.zzht.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限
 */
public class PermissionUtil {

    /**
     * 权限都已授予时返回 true；否则向用户申请还没有的那些（结果回到
     * onRequestPermissionsResult 的 requestCode），返回 false。
     */
    public static boolean requestPermission(Activity activity, int requestCode, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Granted permissions are left out of the request. When no permissions are passed, or all
        // are granted, the method returns true and shows no dialog.
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        return false;
    }

    /**
     * 相机能否打开：有的机型授了权限仍打不开相机（被占用或被安全软件拦下），这里实际打开一次再释放
     */
    public static boolean checkCameraUseful() {
        Camera camera = null;
        try {
            camera = Camera.open();
            if (camera == null) {
                return false;
            }
            // 有的机型要到设参数时才失败
            camera.setParameters(camera.getParameters());
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // finally releases the camera on every path, including the early false and any
            // exception, so the device is free for the camera screen afterwards.
            if (camera != null) {
                camera.release();
            }
        }
    }
}

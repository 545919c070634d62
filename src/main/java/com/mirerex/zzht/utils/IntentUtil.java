/*
 * Static helpers for starting activities with an optional right-slide transition, reading the
 * channel and version name, and launching the camera or gallery for a cover image. createCoverUri
 * makes the file target that openCameraOrAlbum hands to the camera through EXTRA_OUTPUT. The
 * result arrives in the caller's onActivityResult with the given request code.
 */
package com.mirerex.zzht.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import com.lorvitro.zhenzhenhaitao.R;
import com.umeng.analytics.AnalyticsConfig;

import java.io.File;

/**
 * 页面跳转、渠道和版本信息、拍照/相册的小工具
 */
public class IntentUtil {

    /** 渠道名 */
    public static String getChannel(Context context) {
        // The channel is read through the analytics library's AnalyticsConfig.
        return AnalyticsConfig.getChannel(context);
    }

    /** 应用版本名，取不到时为 "" */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void toNextActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    /**
     * @param anim 是否用右侧滑入的切换动画
     */
    public static void toNextActivity(Activity activity, Class<?> cls, boolean anim) {
        activity.startActivity(new Intent(activity, cls));
        if (anim) {
            // The transition is overridden right after startActivity so it applies to this launch.
            activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
        }
    }

    public static void toNextWithFlag(Activity activity, Class<?> cls, int flag, boolean anim) {
        Intent intent = new Intent(activity, cls);
        // addFlags combines with any flags already set, so a caller can pass several ORed
        // together, e.g. CLEAR_TOP | SINGLE_TOP.
        intent.addFlags(flag);
        activity.startActivity(intent);
        if (anim) {
            activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
        }
    }

    /** 新的封面图片文件地址（应用的外部缓存目录下） */
    public static Uri createCoverUri(Context context) {
        // getExternalCacheDir returns null when shared storage is unavailable, and the internal
        // cache is used then.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The timestamped name gives each call its own file.
        return Uri.fromFile(new File(dir, "cover_" + System.currentTimeMillis() + ".jpg"));
    }

    /**
     * 打开相机（照片写到 uri）或相册
     */
    public static void openCameraOrAlbum(Activity activity, Uri uri, boolean isCamera, int requestCode) {
        Intent intent;
        if (isCamera) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT set, the camera writes the photo to uri, and the caller reads it
            // from that uri it already holds.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            // A gallery pick returns the chosen image's content uri in the result intent's data.
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
        }
        activity.startActivityForResult(intent, requestCode);
    }
}

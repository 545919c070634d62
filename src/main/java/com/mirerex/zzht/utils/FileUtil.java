/*
 * Static file helpers: locate external and cache directories, name new media files under the ZZHT
 * folder on external storage, copy assets, encode or save bitmaps, launch the system crop
 * activity, and upload to Qiniu. The media and video paths go through appDir, which creates that
 * folder on demand; cache paths prefer the external cache and fall back to internal storage.
 * Uploads build a fresh UploadManager per call and translate Qiniu's completion into
 * RequestListener success or failure.
 */
package com.mirerex.zzht.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;

import com.QavsdkApplication;
import com.mirerex.zzht.impl.RequestListener;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文件工具：SD 卡、缓存目录、拷贝 assets、图片保存/裁剪、七牛上传
 */
public class FileUtil {

    /** 应用在 SD 卡上的目录 */
    private static final String APP_DIR = "ZZHT";
    /** getOutputMediaFile 的类型 */
    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;

    /**
     * SD卡是否可用
     */
    public static boolean sdIsAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * SD卡可用空间（字节）
     */
    public static long getSdUsableSpace() {
        File dir = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(dir.getPath());
        // Free bytes available to the app are the available block count times the block size, both
        // long so large cards do not overflow int.
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    /**
     * 文件是否存在
     */
    public static boolean fileIsExist(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        // A null or empty path counts as absent without touching the disk.
        return new File(path).exists();
    }

    /**
     * 由路径得到文件名
     */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        int index = path.lastIndexOf('/');
        // Text after the last slash: a/b/c.jpg gives c.jpg, a path without a slash comes back
        // whole, and one ending in / gives an empty name.
        return index >= 0 ? path.substring(index + 1) : path;
    }

    /**
     * 缓存目录（以 / 结尾），优先用 SD 卡上的应用缓存
     */
    public static String getCacheDirectory(Context context) {
        File dir = null;
        if (sdIsAvailable()) {
            dir = context.getExternalCacheDir();
        }
        // Internal cache is used when external storage is unmounted or getExternalCacheDir returns
        // null.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The trailing separator lets callers append a file name directly.
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * 图片缓存目录
     */
    public static String getCachePath(Context context) {
        File dir = new File(getCacheDirectory(context), "glide");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Unlike getCacheDirectory, this path has no trailing separator.
        return dir.getAbsolutePath();
    }

    private static File appDir() {
        // Folder ZZHT at the root of external storage, created on first use.
        File dir = new File(Environment.getExternalStorageDirectory(), APP_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 新建一个拍照/录像用的文件（SD 卡不可用时为 null）
     */
    public static File getOutputMediaFile(int type) {
        if (!sdIsAvailable()) {
            return null;
        }
        // Milliseconds in the stamp keep two calls in the same second from sharing a name; only a
        // File object is returned, nothing is created on disk.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(new Date());
        if (type == MEDIA_TYPE_IMAGE) {
            return new File(appDir(), "IMG_" + timeStamp + ".jpg");
        } else if (type == MEDIA_TYPE_VIDEO) {
            return new File(appDir(), "VID_" + timeStamp + ".mp4");
        }
        // Any type other than the two constants gives null.
        return null;
    }

    /**
     * 合成视频的输出路径
     */
    public static String getOutPutVideoPath() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(new Date());
        // Unlike getOutputMediaFile, this does not check sdIsAvailable first.
        return new File(appDir(), "merge_" + timeStamp + ".mp4").getAbsolutePath();
    }

    /**
     * 把 assets 里的文件拷贝到目标文件
     */
    public static void copyFilesFassets(Context context, String assetName, File target) {
        InputStream in = null;
        OutputStream out = null;
        try {
            // The target's parent folders are made first so FileOutputStream can create the file.
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            in = context.getAssets().open(assetName);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            out.flush();
        } catch (IOException e) {
            // An IOException is printed and swallowed; the caller gets no signal and the target
            // may hold a partial copy.
            e.printStackTrace();
        } finally {
            close(in);
            close(out);
        }
    }

    public static void copyFilesFassets(Context context, String assetName, String targetPath) {
        copyFilesFassets(context, assetName, new File(targetPath));
    }

    /**
     * Close errors are ignored so one failed close does not stop the other.
     */
    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Drawable 转 PNG 字节
     */
    public static byte[] bitmap2Bytes(Drawable drawable) {
        Bitmap bitmap;
        // A BitmapDrawable's own bitmap is encoded directly; other drawables are drawn into a new
        // ARGB_8888 bitmap.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Drawables with no intrinsic size report -1, so width and height are raised to at
            // least 1 to keep createBitmap valid.
            int w = Math.max(1, drawable.getIntrinsicWidth());
            int h = Math.max(1, drawable.getIntrinsicHeight());
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // setBounds changes the drawable's bounds, which stay changed after this call.
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * 保存图片到本地，成功返回 true
     */
    public static boolean saveBitmap2Local(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new FileOutputStream(file);
            // Always JPEG at quality 90, whatever extension path has; the result is compress's own
            // success flag.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(out);
        }
    }

    /**
     * 调用系统裁剪图片（1:1）
     */
    public static void startPhotoZoom(Activity activity, Uri uri, Uri outUri, int requestCode) {
        // Opens the crop activity for uri: 1:1 aspect, scaled to 600×600, written as JPEG to
        // outUri rather than returned in the result intent, so the caller reads outUri in
        // onActivityResult for requestCode.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Read and write grants let the crop activity read the source and write outUri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 600);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("output", outUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 用七牛 token 上传文件（key 为文件名），带进度
     */
    public static void uploadQiNWithPro(File file, String token, String key, UpProgressHandler upHandler,
                                        final RequestListener listener) {
        // Apart from the disabled CRC check, the other UploadOptions fields stay unset; upHandler
        // receives progress.
        uploadManager().put(file, key, token, completion(listener),
                new UploadOptions(null, null, false, upHandler, null));
    }

    public static void uploadQiNWithPro(String filePath, String token, String key, UpProgressHandler upHandler,
                                        final RequestListener listener) {
        // Same upload, taking a path instead of a File.
        uploadManager().put(filePath, key, token, completion(listener),
                new UploadOptions(null, null, false, upHandler, null));
    }

    /**
     * 七牛 UploadManager；设了服务器（系统属性 zzht.server，见 QavsdkApplication）时，传到那里的存储
     */
    private static UploadManager uploadManager() {
        String server = System.getProperty(QavsdkApplication.SERVER_PROPERTY);
        return server == null || server.isEmpty() ? new UploadManager() : new UploadManager(new Configuration.Builder()
                .zone(new FixedZone(new String[]{server.replaceFirst("^\\w+://", "").replaceFirst("/$", "")})).build());
    }

    private static UpCompletionHandler completion(final RequestListener listener) {
        return new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (listener == null) {
                    return;
                }
                if (info != null && info.isOK()) {
                    // On success the listener gets the response JSON as text, or the key when the
                    // body is null.
                    listener.onSuccess(response != null ? response.toString() : key);
                } else {
                    // On failure it gets Qiniu's status code and error, or -1 and upload failed
                    // when there is no ResponseInfo.
                    listener.onFail(info != null ? info.statusCode : -1, info != null ? info.error : "upload failed");
                }
            }
        };
    }
}

/*
 * Resolves a relative image URL against the image host, has Glide fetch the original-size file
 * into its disk cache, copies it to a uniquely named file under the app's cache, and reports that
 * file or a failure to the callback on the running thread.
 */
package com.mirerex.zzht.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 在后台线程里下载一张图片（经 Glide 的缓存），复制成应用缓存目录里的一个新文件，
 * 再把这个文件交给回调（在执行它的线程上回调）。用法：放进线程池执行。
 */
public class DownLoadImageService implements Runnable {

    private final Context context;
    private final String url;
    private final ImageDownCallback callback;

    public DownLoadImageService(Context context, String url, ImageDownCallback callback) {
        // The application context is kept so the task does not hold an activity.
        this.context = context.getApplicationContext();
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        File result = null;
        try {
            String imgUrl = url;
            // 服务器给的相对路径，和 GlideUtils 一样补上图片主机
            if (!TextUtils.isEmpty(imgUrl) && !imgUrl.contains("http")) {
                imgUrl = ZzhtConstants.ZZHT_URL_TEST + imgUrl;
            }
            // get blocks until the download completes, so run must not be called on the main
            // thread.
            File cached = Glide.with(context).load(imgUrl)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            if (cached != null && cached.exists()) {
                File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
                // Time and URL hash in the name keep repeated downloads from overwriting each
                // other.
                File out = new File(dir, "img_" + System.currentTimeMillis() + "_" + Math.abs(imgUrl.hashCode()) + ".jpg");
                copy(cached, out);
                result = out;
            }
        } catch (Exception e) {
            // Any exception, including a failed or interrupted Glide request, ends in
            // onDownLoadFailed.
            result = null;
        }
        if (callback == null) {
            return;
        }
        if (result != null) {
            callback.onDownLoadSuccess(result);
        } else {
            callback.onDownLoadFailed();
        }
    }

    /**
     * Plain byte copy in 8 KB chunks; an existing output file is truncated first.
     */
    private static void copy(File from, File to) throws java.io.IOException {
        InputStream in = new FileInputStream(from);
        OutputStream out = new FileOutputStream(to);
        try {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}

/*
 * Singleton that keeps the application context and the listener last set by withListener. Each
 * starCompress copies that listener into a new AsyncTask. In the background, compress reads the
 * size and EXIF rotation and decodes at a power-of-two sample size. It then rotates and scales
 * with a matrix, lowers JPEG quality in steps of 10 and writes the bytes to a uniquely named cache
 * file. Any failure, including OutOfMemoryError, gives a null path and RESULT_ERROR.
 */
package com.mirerex.zzht.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片压缩：starCompress(图片 uri, 最大宽, 最大高, 最大 KB) 在后台把图片缩到不超过最大宽高
 * （按拍摄方向转正），再降 JPEG 质量直到不超过最大 KB（质量最低 10），写成缓存目录里的新文件。
 * 开始和结束都在主线程回调 CompressListener；结束时 CompressResult 的 status 为
 * RESULT_OK(0) 和输出路径，或 RESULT_ERROR(1)。
 */
public class LGImgCompressor {

    /**
     * Built once from the first caller's context. Only the application context is kept, so no
     * activity is held.
     */
    private static LGImgCompressor instance;
    private final Context context;
    /**
     * Shared by later calls until replaced. Tasks already started keep the listener they copied.
     */
    private CompressListener compressListener;
    /**
     * Appended to output names so files written in the same millisecond still differ.
     */
    private static int fileIndex;

    private LGImgCompressor(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized LGImgCompressor getInstance(Context context) {
        if (instance == null) {
            instance = new LGImgCompressor(context);
        }
        return instance;
    }

    public LGImgCompressor withListener(CompressListener compressListener) {
        this.compressListener = compressListener;
        return this;
    }

    public void starCompress(String imageUri, int maxWidth, int maxHeight, int maxSizeKb) {
        // The result reaches the caller only through the listener's callbacks.
        new CompressTask(compressListener, maxWidth, maxHeight, maxSizeKb).execute(imageUri);
    }

    /**
     * 同步压缩，返回输出文件路径；失败时为 null
     */
    String compress(String imageUri, int maxWidth, int maxHeight, int maxSizeKb) {
        String path = imageUri;
        // A "file:" URI becomes its path, and any other string is used as a file path as it is.
        if (imageUri != null && imageUri.startsWith("file:")) {
            path = Uri.parse(imageUri).getPath();
        }
        if (path == null || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the size without allocating pixels. An unreadable image
        // leaves the size non-positive, and the method returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int degree = readDegree(path);
        int srcW = options.outWidth;
        int srcH = options.outHeight;
        // The width and height are swapped for 90 and 270 degrees so the limits apply to the
        // upright image.
        if (degree == 90 || degree == 270) {
            int t = srcW;
            srcW = srcH;
            srcH = t;
        }
        // The scale is capped at 1, so images are never enlarged. E.g. 4000x3000 into 1280x1280
        // gives min(0.32, 0.427) = 0.32, a target of 1280x960.
        float scale = Math.min(1f, Math.min(maxWidth / (float) srcW, maxHeight / (float) srcH));
        int sample = 1;
        // Doubles the sample while half the sampled size still covers the target. E.g. 2000 ≥ 1280
        // and 1500 ≥ 960 give sample 2, then 1000 < 1280 stops the loop, so about 2000x1500 is
        // decoded.
        while (srcW / (sample * 2) >= srcW * scale && srcH / (sample * 2) >= srcH * scale) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int bw = degree == 90 || degree == 270 ? bitmap.getHeight() : bitmap.getWidth();
        int bh = degree == 90 || degree == 270 ? bitmap.getWidth() : bitmap.getHeight();
        // The scale still needed after sampling, in upright orientation. E.g. 2000x1500 gives
        // min(0.64, 0.853) = 0.64, which is 1280x960.
        float rest = Math.min(1f, Math.min(maxWidth / (float) bw, maxHeight / (float) bh));
        // A matrix is applied only when the image needs rotating or shrinking. It rotates first,
        // then scales.
        if (rest < 1f || degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            matrix.postScale(rest, rest);
            Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap may return the same bitmap, which is recycled only when a new one
            // replaced it.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        // A limit of 0 or less turns off the size loop. The check uses whole KB, so 300.9 KB
        // passes a 300 limit. Quality goes 100, 90 and so on, and stops at 10 even if the output
        // is still over the limit.
        while (maxSizeKb > 0 && bytes.size() / 1024 > maxSizeKb && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        // The pixels are no longer needed once the JPEG bytes exist.
        bitmap.recycle();
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // Timestamp plus the counter gives each output its own name.
        File out = new File(dir, "compress_" + System.currentTimeMillis() + "_" + nextIndex() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(out);
            try {
                bytes.writeTo(fos);
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            return null;
        }
        return out.getAbsolutePath();
    }

    private static synchronized int nextIndex() {
        return ++fileIndex;
    }

    private static int readDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    private class CompressTask extends AsyncTask<String, Void, CompressResult> {
        private final CompressListener listener;
        private final int maxWidth;
        private final int maxHeight;
        private final int maxSizeKb;

        CompressTask(CompressListener listener, int maxWidth, int maxHeight, int maxSizeKb) {
            this.listener = listener;
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
            this.maxSizeKb = maxSizeKb;
        }

        @Override
        protected void onPreExecute() {
            if (listener != null) {
                listener.onCompressStart();
            }
        }

        @Override
        protected CompressResult doInBackground(String... params) {
            CompressResult result = new CompressResult();
            result.srcPath = params[0];
            String out = null;
            try {
                out = compress(params[0], maxWidth, maxHeight, maxSizeKb);
            } catch (OutOfMemoryError e) {
                out = null;
            }
            result.outPath = out;
            // The status follows only from whether a path came back.
            result.status = out != null ? CompressResult.RESULT_OK : CompressResult.RESULT_ERROR;
            return result;
        }

        @Override
        protected void onPostExecute(CompressResult result) {
            if (listener != null) {
                // Runs on the main thread, like onPreExecute.
                listener.onCompressEnd(result);
            }
        }
    }

    public interface CompressListener {
        void onCompressStart();

        void onCompressEnd(CompressResult compressResult);
    }

    public static class CompressResult {
        public static final int RESULT_OK = 0;
        public static final int RESULT_ERROR = 1;

        /**
         * Defaults to RESULT_OK, but doInBackground always sets it.
         */
        private int status = RESULT_OK;
        private String srcPath;
        private String outPath;

        public int getStatus() {
            return status;
        }

        public String getSrcPath() {
            return srcPath;
        }

        public String getOutPath() {
            return outPath;
        }
    }
}

/*
 * Decodes images in two passes: a bounds-only pass fills outWidth and outHeight without allocating
 * pixels, calculateInSampleSize picks a power-of-two shrink from those, and a second pass decodes
 * at that scale. getImgHwRadio uses only the first pass. addEffect combines hue, saturation and
 * brightness matrices into one color filter and draws the source through it onto a new ARGB_8888
 * bitmap.
 */
package com.mirerex.zzht.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * 图片工具：按尺寸压缩解码、亮度/色相/饱和度效果、高宽比
 */
public class BitmapUtil {

    /**
     * 图片的高宽比（高 / 宽），读不到图片时为 0
     */
    public static float getImgHwRadio(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // An unreadable file leaves the sizes at zero or below, caught here before dividing; e.g.
        // 1000 wide by 1500 high gives 1.5.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return 0f;
        }
        return options.outHeight / (float) options.outWidth;
    }

    /**
     * 解码资源图片，按不超过 reqWidth x reqHeight 的 2 的幂缩小
     */
    public static Bitmap loadZipedBitmap(Context context, int reqWidth, int reqHeight, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        // inSampleSize is set and inJustDecodeBounds reset between the passes; with the bounds
        // flag still on, the second pass would again return no bitmap.
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

    /**
     * 解码图片文件，按不超过 reqWidth x reqHeight 的 2 的幂缩小；读不到时为 null
     */
    public static Bitmap loadZipFileBitmap(int reqWidth, int reqHeight, String path) {
        // A null path returns early; an unreadable file is caught after the bounds pass.
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 最大的 2 的幂，使缩小后的宽高仍不小于要求的宽高
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // A zero request would pass the loop test every time until inSampleSize overflowed, so
        // non-positive requests mean no scaling.
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        // Doubles while both halved sides still reach the request: 4000 wide by 3000 high with a
        // 1000x1000 request passes at 2 (2000x1500), fails at 4 (height 750), so it returns 2.
        while (height / (inSampleSize * 2) >= reqHeight && width / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * 给图片加效果，返回新图（原图不变）；失败时为 null
     *
     * @param brightness 亮度倍数，1 为不变
     * @param hue        色相旋转角度（度），0 为不变
     * @param saturation 饱和度，1 为不变
     */
    public static Bitmap addEffect(Bitmap src, float brightness, float hue, float saturation) {
        // A recycled source cannot be drawn, so it returns null before allocating anything.
        if (src == null || src.isRecycled()) {
            return null;
        }
        try {
            ColorMatrix matrix = new ColorMatrix();
            ColorMatrix hueMatrix = new ColorMatrix();
            hueMatrix.setRotate(0, hue);
            hueMatrix.setRotate(1, hue);
            hueMatrix.setRotate(2, hue);
            ColorMatrix saturationMatrix = new ColorMatrix();
            saturationMatrix.setSaturation(saturation);
            ColorMatrix brightMatrix = new ColorMatrix();
            // Scales R, G and B by the factor and keeps alpha, e.g. 1.2 brightens by 20%.
            brightMatrix.setScale(brightness, brightness, brightness, 1);
            // postConcat applies each matrix after those before it, so pixels go through hue, then
            // saturation, then brightness.
            matrix.postConcat(hueMatrix);
            matrix.postConcat(saturationMatrix);
            matrix.postConcat(brightMatrix);

            Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(out);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            canvas.drawBitmap(src, 0, 0, paint);
            return out;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}

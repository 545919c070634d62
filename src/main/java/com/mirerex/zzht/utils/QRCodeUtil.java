/*
 * Encodes text as a QR code with ZXing, copies the module matrix into an ARGB bitmap pixel by
 * pixel, optionally paints a scaled logo over the centre, and writes the result to a file as JPEG.
 * createQRImage drives the whole path and reports every failure, exceptions included, as false;
 * addLogo only composes bitmaps.
 */
package com.mirerex.zzht.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成（ZXing 编码）：内容 content 画成 widthPix x heightPix 的黑白图，中间可放 logo
 * （边长为图的 1/5；纠错等级取最高，盖住中间仍能识别），存成 JPEG 文件 filePath。
 */
public class QRCodeUtil {

    /**
     * @return 文件写成功时为 true
     */
    public static boolean createQRImage(String content, int widthPix, int heightPix, Bitmap logoBm, String filePath) {
        try {
            // Empty content or a non-positive size returns false before the encoder is reached.
            if (content == null || content.length() == 0 || widthPix <= 0 || heightPix <= 0) {
                return false;
            }
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // Level H leaves enough redundancy for a centred logo to cover modules; MARGIN 1 keeps
            // a one-module quiet border around the code.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    // Row-major index: pixel (x, y) sits at y * widthPix + x; set modules become
                    // opaque black, the rest opaque white.
                    pixels[y * widthPix + x] = bitMatrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            if (logoBm != null) {
                bitmap = addLogo(bitmap, logoBm);
            }
            // The finally block closes the stream whether compress succeeds, returns false or
            // throws; an exception then lands in the outer catch and yields false.
            FileOutputStream out = new FileOutputStream(filePath);
            try {
                return bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 把 logo 缩到二维码边长的 1/5 画在正中
     */
    private static Bitmap addLogo(Bitmap src, Bitmap logo) {
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        if (srcWidth == 0 || srcHeight == 0 || logoWidth == 0 || logoHeight == 0) {
            return src;
        }
        // The scale comes from widths only and is used for both axes, so the logo keeps its aspect
        // ratio: a 500-wide code with a 200-wide logo gives 500 / 5 / 200 = 0.5.
        float scaleFactor = srcWidth / 5f / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(src, 0, 0, null);
        // Scaling about the centre lets the logo be placed at centred unscaled coordinates: in the
        // example it is drawn from 150 to 350, which the 0.5 scale around 250 maps to 200 to 300,
        // a 100-pixel logo in the middle.
        canvas.scale(scaleFactor, scaleFactor, srcWidth / 2f, srcHeight / 2f);
        canvas.drawBitmap(logo, (srcWidth - logoWidth) / 2f, (srcHeight - logoHeight) / 2f, null);
        return bitmap;
    }
}

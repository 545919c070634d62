// Stand-in for wasabeef's glide-transformations 2.x (jp.wasabeef:glide-transformations, not
// served): a Glide 3 bitmap transformation that blurs the image: it shrinks it by `sampling`,
// blurs it with a box blur of `radius` pixels (three passes, close to a Gaussian), and Glide
// scales the result to the view.
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class BlurTransformation extends BitmapTransformation {
    private static final int MAX_RADIUS = 25;
    private static final int DEFAULT_DOWN_SAMPLING = 1;

    private final int mRadius;
    private final int mSampling;

    public BlurTransformation(Context context) {
        this(context, MAX_RADIUS, DEFAULT_DOWN_SAMPLING);
    }

    public BlurTransformation(Context context, int radius) {
        this(context, radius, DEFAULT_DOWN_SAMPLING);
    }

    public BlurTransformation(Context context, int radius, int sampling) {
        super(context);
        // A negative radius becomes 0 (no blur) and a sampling below 1 becomes 1 here, whereas the
        // library stores both exactly as given.
        mRadius = Math.max(0, radius);
        mSampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = Math.max(1, toTransform.getWidth() / mSampling);
        int height = Math.max(1, toTransform.getHeight() / mSampling);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } else {
            bitmap.eraseColor(0);
        }
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / mSampling, 1f / mSampling);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);

        // The library blurs with RenderScript where it can and a stack blur otherwise; this stub
        // runs a plain-Java box blur three times over rows and columns, so the look differs
        // slightly.
        if (mRadius > 0) {
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            int[] buffer = new int[pixels.length];
            for (int pass = 0; pass < 3; pass++) {
                boxBlur(pixels, buffer, width, height, mRadius, true);
                boxBlur(buffer, pixels, width, height, mRadius, false);
            }
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        }
        return bitmap;
    }

    /** One box-blur pass along rows (horizontal) or columns, from src into dst. */
    private static void boxBlur(int[] src, int[] dst, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int r = Math.min(radius, length - 1);
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            long a = 0, red = 0, green = 0, blue = 0;
            for (int i = -r; i <= r; i++) {
                int c = src[index(line, clamp(i, length), width, horizontal)];
                a += c >>> 24;
                red += (c >> 16) & 0xFF;
                green += (c >> 8) & 0xFF;
                blue += c & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                dst[index(line, i, width, horizontal)] = (int) ((a / window) << 24 | (red / window) << 16
                        | (green / window) << 8 | (blue / window));
                int outC = src[index(line, clamp(i - r, length), width, horizontal)];
                int inC = src[index(line, clamp(i + r + 1, length), width, horizontal)];
                a += (inC >>> 24) - (outC >>> 24);
                red += ((inC >> 16) & 0xFF) - ((outC >> 16) & 0xFF);
                green += ((inC >> 8) & 0xFF) - ((outC >> 8) & 0xFF);
                blue += (inC & 0xFF) - (outC & 0xFF);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int width, boolean horizontal) {
        return horizontal ? line * width + i : i * width + line;
    }

    @Override
    public String getId() {
        return "BlurTransformation(radius=" + mRadius + ", sampling=" + mSampling + ")";
    }
}

/*
 * Draws the image as a circle: the view defaults to center-crop scaling, onSizeChanged rebuilds a
 * circular path inside the padded content box, and onDraw clips the canvas to that path before the
 * normal ImageView drawing.
 */
package com.mirerex.zzht.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：图片按中心裁剪填满，只画出内容区内切圆以内的部分。
 */
public class CircleImageView extends ImageView {

    /**
     * Namespace used to read android: attributes straight from the layout's AttributeSet.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final Path mClipPath = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 布局里没有指定 scaleType 时按中心裁剪，圆里不留空白
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "scaleType") == null) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int contentWidth = w - getPaddingLeft() - getPaddingRight();
        int contentHeight = h - getPaddingTop() - getPaddingBottom();
        // Reset first, or circles from earlier sizes would stay in the path.
        mClipPath.reset();
        // The circle is centered in the content box with a radius of half its shorter side; e.g. a
        // 100×80 view with padding 10 has content 80×60, center (50, 40) and radius 30.
        mClipPath.addCircle(getPaddingLeft() + contentWidth / 2f, getPaddingTop() + contentHeight / 2f,
                Math.min(contentWidth, contentHeight) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring keeps the clip from reaching any drawing that follows.
        int count = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(count);
    }
}

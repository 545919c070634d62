/*
 * Transparent overlay for a camera preview that draws a focus rectangle, a zoom label, or both.
 * Each show call stores what to draw, invalidates and restarts a one-second timer whose runnable
 * calls hideAll. Hints therefore vanish one second after the last update.
 */
package com.mirerex.zzht.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 盖在相机预览上的提示层：点按对焦时画对焦框，双指缩放时显示倍数，过一会儿自动消失
 */
public class CameraHintView extends View {

    /**
     * Milliseconds between the last show call and hiding.
     */
    private static final long HIDE_DELAY = 1000;

    private final Paint focusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint zoomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null when no focus frame should be drawn; zoomText follows the same rule.
     */
    private Rect focusRect;
    private String zoomText;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideAll();
        }
    };

    public CameraHintView(Context context) {
        this(context, null);
    }

    public CameraHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        focusPaint.setStyle(Paint.Style.STROKE);
        focusPaint.setStrokeWidth(2 * density);
        focusPaint.setColor(Color.parseColor("#FFD700"));
        zoomPaint.setColor(Color.WHITE);
        zoomPaint.setTextAlign(Paint.Align.CENTER);
        zoomPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
    }

    /** 在 rect 处（本视图坐标）画对焦框 */
    public void showFocusRect(Rect rect) {
        // Copied so later changes to the caller's Rect do not move the frame; null clears only the
        // frame but still restarts the timer.
        focusRect = rect == null ? null : new Rect(rect);
        scheduleHide();
    }

    /** 显示缩放倍数，如 1.5x */
    public void showZoom(float ratio) {
        // Locale.US keeps the decimal point a dot on every device; 2f gives "2.0x".
        zoomText = String.format(java.util.Locale.US, "%.1fx", ratio);
        scheduleHide();
    }

    /** 清掉全部提示 */
    public void hideAll() {
        // Removing the pending runnable makes a manual hide cancel the timer as well.
        removeCallbacks(hideRunnable);
        focusRect = null;
        zoomText = null;
        invalidate();
    }

    private void scheduleHide() {
        // Removing first makes repeated calls push the deadline back instead of queuing several
        // hides.
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, HIDE_DELAY);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (focusRect != null) {
            canvas.drawRect(focusRect, focusPaint);
        }
        if (zoomText != null) {
            // The y coordinate is the text baseline, so the label sits just above the vertical
            // center.
            canvas.drawText(zoomText, getWidth() / 2f, getHeight() / 2f, zoomPaint);
        }
    }
}

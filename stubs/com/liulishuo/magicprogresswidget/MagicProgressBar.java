// Stand-in for liulishuo's MagicProgressWidget (com.liulishuo.magicprogresswidget, not served): a
// flat rounded progress bar; setPercent(0..1) fills that share of its width, setSmoothPercent
// moves the fill there with a short animation.
package com.liulishuo.magicprogresswidget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class MagicProgressBar extends View {
    private static final long SMOOTH_DURATION = 300;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float percent;
    private ValueAnimator animator;

    public MagicProgressBar(Context context) {
        this(context, null);
    }

    public MagicProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MagicProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The colours are fixed and attrs is never read in this stub, while the library's bar
        // takes its fill colour, background colour and flat style from XML attributes.
        fillPaint.setColor(0xFFFF4F4F);
        backgroundPaint.setColor(0xFFEEEEEE);
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        applyPercent(percent);
    }

    public void setSmoothPercent(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(percent, Math.max(0f, Math.min(1f, target)));
        animator.setDuration(SMOOTH_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyPercent((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void applyPercent(float value) {
        percent = Math.max(0f, Math.min(1f, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = h / 2f;
        rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        if (percent > 0f) {
            rect.right = getPaddingLeft() + w * percent;
            canvas.drawRoundRect(rect, radius, radius, fillPaint);
        }
    }
}

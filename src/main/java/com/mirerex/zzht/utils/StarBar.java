/*
 * Custom view that draws a row of five-point stars and fills them according to a fractional score.
 * Star size, spacing and colours start from density-based defaults and can be overridden by xml
 * attributes read once in the constructor. onDraw paints each star empty, then repaints a clipped
 * slice of it in the fill colour; onTouchEvent turns a touch x position into a score and passes it
 * to setStarMark, which clamps, optionally rounds up, redraws and notifies the listener.
 */
package com.mirerex.zzht.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorvitro.zhenzhenhaitao.R;

/**
 * 星级评分条：横排 starCount 颗星，按分数画满星、部分星（按比例填色）和空星。
 * 设了 OnStarChangeListener 时可以点或拖动来打分，setIntegerMark(true) 时只取整颗星。
 * xml 属性（可选）：sbStarCount、sbStarSize、sbStarDistance、sbStarFillColor、sbStarEmptyColor。
 */
public class StarBar extends View {

    private int starCount = 5;
    private int starSize;
    private int starDistance;
    private int fillColor = 0xFFFFB400;
    private int emptyColor = 0xFFDDDDDD;
    /**
     * Score from 0 to starCount: its integer part counts full stars and its fraction fills the
     * next star.
     */
    private float starMark = 0f;
    private boolean integerMark = false;
    /**
     * Also acts as the switch for touch input: without a listener, touches go to View's default
     * handling.
     */
    private OnStarChangeListener onStarChangeListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // Defaults are 16 dp stars with 4 dp gaps, converted to pixels by truncation.
        starSize = (int) (16 * density);
        starDistance = (int) (4 * density);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StarBar);
            starCount = a.getInt(R.styleable.StarBar_sbStarCount, starCount);
            starSize = a.getDimensionPixelSize(R.styleable.StarBar_sbStarSize, starSize);
            starDistance = a.getDimensionPixelSize(R.styleable.StarBar_sbStarDistance, starDistance);
            fillColor = a.getColor(R.styleable.StarBar_sbStarFillColor, fillColor);
            emptyColor = a.getColor(R.styleable.StarBar_sbStarEmptyColor, emptyColor);
            a.recycle();
        }
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * 只打整颗星（拖动或点击时向上取整）
     */
    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    /**
     * 设置分数，限制在 0 到星数之间；只取整时向上取整
     */
    public void setStarMark(float mark) {
        // Clamping uses the current starCount: 7 on a five-star bar becomes 5, and -1 becomes 0.
        float value = Math.max(0f, Math.min(mark, starCount));
        if (integerMark) {
            // Rounding up turns 2.3 into 3; changing integerMark affects only later calls.
            value = (float) Math.ceil(value);
        }
        starMark = value;
        invalidate();
        // Fires on every call, programmatic ones and each move of a drag included, even when the
        // value did not change.
        if (onStarChangeListener != null) {
            onStarChangeListener.onStarChange(starMark);
        }
    }

    public float getStarMark() {
        return starMark;
    }

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        this.onStarChangeListener = onStarChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Gaps exist only between stars: five 16 px stars with 4 px gaps need 80 + 16 = 96 px plus
        // padding, and zero stars need no gap.
        int width = getPaddingLeft() + getPaddingRight() + starSize * starCount + starDistance * Math.max(0, starCount - 1);
        int height = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int top = getPaddingTop();
        for (int i = 0; i < starCount; i++) {
            int left = getPaddingLeft() + i * (starSize + starDistance);
            buildStar(left, top);
            paint.setColor(emptyColor);
            canvas.drawPath(starPath, paint);
            // Fraction of star i to fill: with mark 3.5, stars 0 to 2 get 1, star 3 gets 0.5 and
            // star 4 gets 0.
            float part = Math.max(0f, Math.min(1f, starMark - i));
            if (part > 0f) {
                canvas.save();
                // Clipping to the left part of the star's square and drawing the same path again
                // gives a partly filled star; save and restore drop the clip before the next star.
                canvas.clipRect(left, top, left + starSize * part, top + starSize);
                paint.setColor(fillColor);
                canvas.drawPath(starPath, paint);
                canvas.restore();
            }
        }
    }

    /**
     * 以 (left, top) 为左上角、边长 starSize 的五角星
     */
    private void buildStar(float left, float top) {
        starPath.reset();
        float cx = left + starSize / 2f;
        float cy = top + starSize / 2f;
        float outer = starSize / 2f;
        // Inner vertices at 0.4 of the outer radius set how deep the notches between the points
        // are.
        float inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            // Ten vertices 36 degrees apart alternate between outer and inner radius, starting
            // straight up at -90 degrees, so the star points upward.
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onStarChangeListener == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Each star plus its following gap is one unit: with 16 px stars and 4 px gaps, x
                // = 45 gives whole 2 and rest 5, so mark 2 + 5/16 = 2.3125; x = 58 has rest 18,
                // clamped to a full third star, so a touch in a gap counts the star before it as
                // full.
                float x = event.getX() - getPaddingLeft();
                float unit = starSize + starDistance;
                int whole = (int) (x / unit);
                float rest = x - whole * unit;
                float mark = whole + Math.min(1f, Math.max(0f, rest / starSize));
                // A touch at or left of the first star's start gives 0; with integerMark it
                // becomes 1, so a touch can never set an integer bar to zero.
                if (mark <= 0f) {
                    mark = integerMark ? 1f : 0f;
                }
                setStarMark(mark);
                // Returning true for every action, DOWN included, keeps the rest of the gesture
                // coming to this view.
                return true;
            default:
                return true;
        }
    }

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }
}

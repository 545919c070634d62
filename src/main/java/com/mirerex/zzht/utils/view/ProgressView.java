/*
 * Draws a circular progress ring: first a full ring in the ring colour, then an arc in the
 * progress colour whose sweep is progress as a share of the maximum. Attributes from the
 * RingProgresBar styleable set the colour, radius, width, maximum and starting progress.
 * setProgress clamps its value and redraws, while setMax only changes the scale used on the next
 * draw.
 */
package com.mirerex.zzht.utils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.lorvitro.zhenzhenhaitao.R;

public class ProgressView extends View {

    private int mRingWidth;
    private int mDefWidth = 10;
    private int mRedius;
    private int DefRedius = 100;
    private Paint mRingPaint;
    private Paint mProPaint;
    private int mRingColor;
    /**
     * These resource colours are read in field initializers, which run after the super constructor
     * and before init, so init can use mDefRingColor as its fallback.
     */
    private int mDefShapeColor = getResources().getColor(R.color.white);
    private int mDefRingColor = getResources().getColor(R.color.gray);
    private int mDefTxtColor = getResources().getColor(R.color.gray);
    private int mDefProColor = getResources().getColor(R.color.white);
    private int mMaxValue = 100;
    private int mProgress = 0;

    private int mTextSize;
    private String mText = "当前进度";
    private RectF mRectF;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RingProgresBar);
        mRingColor = ta.getColor(R.styleable.RingProgresBar_rpbRingColor, mDefRingColor);
        mTextSize = ta.getInteger(R.styleable.RingProgresBar_rpbTextSize, 20);
        mRedius = (int) ta.getDimension(R.styleable.RingProgresBar_rpbRadius, 200);
        mRingWidth = (int) ta.getDimension(R.styleable.RingProgresBar_rpbRingWidth, mDefWidth);
        mMaxValue = ta.getInt(R.styleable.RingProgresBar_rpbMax, 100);
        mProgress = ta.getInt(R.styleable.RingProgresBar_rpbProgress, 0);
        ta.recycle();

        mProPaint = new Paint();
        mRingPaint = new Paint();
        mRingPaint.setAntiAlias(true);//消除锯齿
        mProPaint.setAntiAlias(true);// 消除锯齿
        mProPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStyle(Paint.Style.STROKE);

        // Both paints stroke with the fixed mDefWidth, not the mRingWidth attribute, which only
        // shrinks the radius in onDraw.
        mProPaint.setStrokeWidth(mDefWidth);
        mRingPaint.setStrokeWidth(mDefWidth);
        mProPaint.setColor(mDefProColor);
        mRingPaint.setColor(mRingColor);
    }

    /**
     * 设置进度
     *
     * @param progress 进度
     */
    public void setProgress(int progress) {
        if (progress < 0)
            progress = 0;
        // Clamps into 0..mMaxValue; with a max of 100, a value of 150 becomes 100 and -5 becomes
        // 0.
        this.mProgress = progress > mMaxValue ? mMaxValue : progress;
        invalidate();
    }

    /**
     * 进度条最大值 默认为100
     *
     * @param max 进度条的最大值
     */
    public void setMax(int max) {
        // Zero or negative maximums fall back to 100, which keeps the division in onDraw away from
        // zero.
        this.mMaxValue = max <= 0 ? 100 : max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 获取圆心的x坐标
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        // The smaller half-dimension bounds the circle; a 300 by 200 view with ring width 10 gives
        // center 100 and radius 95.
        int center = Math.min(centerX, centerY);
        // 圆的半径
        int radius = center - mRingWidth / 2;

        // The bounds are computed on the first draw only and reused afterwards.
        if (mRectF == null) {
            mRectF = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        }
        // Angle 90 is the bottom of the circle, because canvas angles run clockwise from three
        // o'clock.
        canvas.drawArc(mRectF, 90, 360, false, mRingPaint);
        // Float division keeps fractions: progress 25 of 100 sweeps 90 degrees.
        float swipeAngle = 360 * (mProgress / (float) mMaxValue);
        canvas.drawArc(mRectF, 90, swipeAngle, false, mProPaint);
    }
}

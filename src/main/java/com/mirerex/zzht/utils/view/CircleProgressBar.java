/*
 * Custom View that draws a filled disc, a full background ring and a progress arc over the ring,
 * plus an optional pause icon. Colors, sizes, max and progress come from the RingProgress
 * attributes in the XML constructor, or from field defaults in the code constructor. init then
 * builds the paints from those values. setMax, setCircleProgress, resetState and showPause change
 * state and call invalidate, so onDraw repaints.
 */
package com.mirerex.zzht.utils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.utils.DisplayUtil;

public class CircleProgressBar extends View {
    //圆点画笔
    private Paint mCirclePaint ;
    //环的画笔
    private Paint mRingPaint ;
    private int mDefaultCircleColor = getResources().getColor(R.color.white);
    private int mDefaultRingColor = getResources().getColor(R.color.tms_gray);
    private int mDefaultProgressColor = getResources().getColor(R.color.colorRed);
    /**
     * Raw pixels used by the code-only constructor. The XML constructor replaces this value with
     * 10dp before reading attributes.
     */
    private int mDefaultRingWidth = 30;
    private float mRingWidth = mDefaultRingWidth;
    //圆点半径
    private float mCircleRedius;
    //环形半径
    private int mRingRedius;

    private int mBackgroundRingColor  = mDefaultRingColor;
    private int mProgressColor  = mDefaultProgressColor;
    private int mCircleColor = mDefaultCircleColor;

    private int mMaxValue = 100;
    private int mCurrentProgress = 0;

    private boolean isOnPause;
    private Bitmap mPauseIcon;

    private Paint mBackRingPaint;

    public CircleProgressBar(Context context) {
        super(context);
        init();
    }


    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Set before getDimension, so a missing rpRingWidth attribute falls back to 10dp rather
        // than 30 pixels.
        mDefaultRingWidth = DisplayUtil.dip2px(context,10);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RingProgress);
        mBackgroundRingColor = ta.getColor(R.styleable.RingProgress_rpRingColor, mDefaultRingColor);
        mProgressColor = ta.getColor(R.styleable.RingProgress_rpProgressColor,mDefaultProgressColor);
        mCircleColor = ta.getColor(R.styleable.RingProgress_rpCircleColor, mDefaultCircleColor);
        mCircleRedius = ta.getDimension(R.styleable.RingProgress_rpCircleRadius, 200);
        mRingWidth = ta.getDimension(R.styleable.RingProgress_rpRingWidth, mDefaultRingWidth);
        mMaxValue = ta.getInt(R.styleable.RingProgress_rpMax,100);
        mCurrentProgress = ta.getInt(R.styleable.RingProgress_rpProgress,0);
        // init must run after the attributes are read, because it copies the colors and ring width
        // into the paints.
        ta.recycle();
        init();
    }

    private void init() {
        mCirclePaint = new Paint();
        mBackRingPaint = new Paint();
        mRingPaint = new Paint();

        mCirclePaint.setAntiAlias(true);
        mBackRingPaint.setAntiAlias(true);
        mRingPaint.setAntiAlias(true);

        mCirclePaint.setStyle(Paint.Style.FILL);
        mBackRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setColor(mCircleColor);
        mBackRingPaint.setColor(mBackgroundRingColor);
        mRingPaint.setColor(mProgressColor);
        mBackRingPaint.setStrokeWidth(mRingWidth);
        mRingPaint.setStrokeWidth(mRingWidth);

        // Decoded once here; onDraw draws it only while isOnPause is true.
        mPauseIcon = BitmapFactory.decodeResource(getResources(),R.mipmap.icon_pause_);
    }

    public void setMax(int max) {
        // Rejecting zero or negative values keeps the division in onDraw defined.
        if(max <= 0 ) {
            throw new IllegalArgumentException("max value must bigger than 0");
        }
        mMaxValue = max;
    }

    public void setCircleProgress(int current) {
        if(current < 0) {
            mCurrentProgress = 0;
        }
        // Values above the max are clamped to it; values within range are stored and trigger a
        // redraw.
        if(current > mMaxValue) {
            mCurrentProgress = mMaxValue;
        }
        if(current <= mMaxValue) {
            mCurrentProgress = current;
            invalidate();
        }
    }

    public void resetState() {
        mCurrentProgress = 0;
        isOnPause = false;
        invalidate();
    }


    public void showPause(boolean pause) {
        isOnPause = pause;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring is centered on half of the larger dimension, and subtracting half the stroke
        // keeps the stroke inside that circle. For a 200 by 200 view with a 20 pixel ring, center
        // is 100 and redius is 90, so the stroke covers 80 to 100 from the center.
        int center = Math.max(getWidth() / 2, getHeight() / 2);
        int redius = (int) (center - mRingWidth / 2.0f);
        canvas.drawCircle(getWidth() / 2, getHeight()/2, center, mCirclePaint);

        // The arc bounds are built on the first draw and reused for all later draws.
        if(rectF == null) {
            rectF = new RectF(center - redius, center - redius, center + redius, center + redius);
        }
        // Android measures angles clockwise from three o'clock, so a start angle of 90 begins both
        // arcs at the bottom.
        canvas.drawArc(rectF,90,360,false,mBackRingPaint);

        mRingPaint.setColor(mDefaultProgressColor);
        // Progress maps to a sweep proportional to the max: 25 of 100 gives 90 degrees.
        float sweepAngle = 360*((float) mCurrentProgress/mMaxValue);
        canvas.drawArc(rectF,90,sweepAngle,false,mRingPaint);
        if(isOnPause) {
            canvas.drawBitmap(mPauseIcon,center - mRingWidth,center - mRingWidth,mRingPaint);
        }
    }

    private RectF rectF;

}

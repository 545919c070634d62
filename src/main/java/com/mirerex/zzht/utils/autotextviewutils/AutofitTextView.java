package com.mirerex.zzht.utils.autotextviewutils;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * 单行文字自动缩小字号，使整段文字放得进控件宽度（最小缩到原字号的一半）
 */
public class AutofitTextView extends AppCompatTextView {

    private float mMaxTextSize;
    private float mMinTextSize;
    private final Paint mPaint = new Paint();

    public AutofitTextView(Context context) {
        this(context, null);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutofitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMaxTextSize = getTextSize();
        mMinTextSize = mMaxTextSize / 2;
        setSingleLine(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refitText(getText(), w);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText(text, getWidth());
    }

    public void setText(String text) {
        super.setText(text);
    }

    /** 按可用宽度算出合适的字号 */
    private void refitText(CharSequence text, int viewWidth) {
        if (mMaxTextSize <= 0 || viewWidth <= 0 || TextUtils.isEmpty(text)) {
            return;
        }
        int available = viewWidth - getPaddingLeft() - getPaddingRight();
        if (available <= 0) {
            return;
        }
        float size = mMaxTextSize;
        mPaint.set(getPaint());
        mPaint.setTextSize(size);
        String s = text.toString();
        while (size > mMinTextSize && mPaint.measureText(s) > available) {
            size -= 1;
            mPaint.setTextSize(size);
        }
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}

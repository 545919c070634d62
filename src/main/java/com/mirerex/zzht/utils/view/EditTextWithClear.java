/*
 * EditText that shows a clear icon at its right edge while it has focus and text, empties itself
 * when the icon is tapped, and draws a line along its bottom. It listens to its own text and focus
 * changes, and both onTextChanged and onFocusChange decide whether the icon is visible.
 * onTextChanged also forwards the text to an optional OnInputListener, with a separate signal once
 * the length reaches mMinLength.
 */
package com.mirerex.zzht.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorvitro.zhenzhenhaitao.R;

public class EditTextWithClear extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {

    private Drawable mClearDrawable;

    private boolean hasFocus;

    private Paint mPaint;

    private int mMinLength;

    public EditTextWithClear(Context context) {
        this(context,null);
    }

    public EditTextWithClear (Context context, AttributeSet attrs){
        super(context, attrs);
        init(context);
    }
    private void init(Context context) {
        mClearDrawable = context.getResources().getDrawable(R.drawable.page_ic_close);
        //让图片的宽高缩小一半   setBounds如果不调用这个方法就不会显示图片
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth() / 2,
                mClearDrawable.getIntrinsicHeight() / 2);
        //当获取到edittext焦点那么右边的删除键就显示   当未获得焦点右边的删除键就隐藏掉
        mPaint = new Paint();
        // Paint for the bottom line drawn in onDraw.
        mPaint.setColor(Color.DKGRAY);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(2);
        mPaint.setStyle(Paint.Style.FILL);

        // Default length threshold for onArriveMin; setMinLength changes it.
        mMinLength = 6;

        addTextChangedListener(this);
        setOnFocusChangeListener(this);
    }
    //删除drawable
    private void setClearIconVisible(boolean isValue) {
        // The icon is set as the right compound drawable, so its space is counted in
        // getTotalPaddingRight, which the touch test relies on.
        Drawable rightDraw = isValue?mClearDrawable:null;
        setCompoundDrawables(null,null,rightDraw,null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_UP) {
            Rect bounds = mClearDrawable.getBounds();
            float x = event.getX();
            float y = event.getY();
            int drawableHeight = bounds.height();
            // A release counts as a tap on the icon when it falls in the right padding strip and
            // within a band of the icon's height, centered vertically. For a 100 pixel tall field
            // and a 24 pixel icon, that band runs from 38 to 62. The event still goes on to super,
            // so normal cursor handling continues.
            int top = (getHeight() - drawableHeight)/2;
            boolean isInnerWidth = x > (getWidth() - getTotalPaddingRight() ) && x < (getWidth());
            boolean isInnerHeight = y > top && y < (top + drawableHeight);
            if(isInnerWidth && isInnerHeight) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }
    /**
     * 当edittext内容发生变化的时候会被调用
     * 在这里进行处理addTextChangedListener();
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * The icon needs both focus and text; hasFocus is the value recorded by onFocusChange.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        /**
         * 判断是否需要显示删除图标
         * 得有内容
         */
        setClearIconVisible(hasFocus&&s!=null&&s.length()>0);

        if(mListener!=null){
            // onArriveMin fires on every change while the length is at least mMinLength, not only
            // when that length is first reached; onInput fires on every change.
            if(s!=null&&s.length()>= mMinLength){
                mListener.onArriveMin(""+s);
            }
            if(s!=null){
                mListener.onInput(""+s);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * edittext焦点变化的时候会被调用
     * @param v
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Stored so onTextChanged can apply the same focus condition.
        this.hasFocus = hasFocus;
        /**
         * 判断是否需要显示删除图标
         */
        setClearIconVisible(hasFocus&&getText().length()>0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(0,getHeight(),getWidth(),getHeight(),mPaint);
    }

    public void setMinLength(int minLength){
        mMinLength = minLength;

    }

    public   void setInputListener(OnInputListener l){
        mListener = l;
    }

    public OnInputListener mListener;

    public  interface OnInputListener{

        void onArriveMin(String input);
        void onInput(String input);
    }
}

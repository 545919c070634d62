/*
 * Provides a top bar view inflated from base_top_layout, whose title, subtitle, right text, right
 * text color and right image come from XML attributes. The constructor copies the attributes into
 * fields, then initView binds them to child views and wires the clicks. The back button calls a
 * registered OnBackClickListener, or else finishes the hosting Activity. The right image and right
 * text both report to one OnRightClickLitener, and the setters adjust the bar after inflation.
 */
package com.mirerex.zzht.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;

/**
 * 顶部Layout
 */

public class BaseTopLayout extends LinearLayout {

    public OnRightClickLitener mOnRightClickLitener;
    public OnBackClickListener mBackClickListener;

    private ImageView imgRight, imgBack;
    private TextView textTitle, textRight, tvSubtitle;
    private String mSubTitle;
    private Context context;

    private String strTitle = "";//标题
    private String strRight = "";//右侧的字
    private int imgId;           //右侧的图片ID
    private int textRightColor; //右侧字体颜色

    public BaseTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.base_top_layout, this);
        // Attributes are read only when present, so absent ones keep the field defaults: empty
        // strings, image id 0 and color 0.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.BaseTopAttr, 0, 0);

        try {
            if (ta.hasValue(R.styleable.BaseTopAttr_topTitle)) {
                strTitle = ta.getString(R.styleable.BaseTopAttr_topTitle);
            }
            if (ta.hasValue(R.styleable.BaseTopAttr_topRightText)) {
                strRight = ta.getString(R.styleable.BaseTopAttr_topRightText);
            }
            if (ta.hasValue(R.styleable.BaseTopAttr_topRightImg)) {
                imgId = ta.getResourceId(R.styleable.BaseTopAttr_topRightImg, 0);
            }
            if (ta.hasValue(R.styleable.BaseTopAttr_topRightTextColor)){
                // If this attribute is absent, textRightColor keeps 0, the ARGB value for fully
                // transparent.
                textRightColor = ta.getColor(R.styleable.BaseTopAttr_topRightTextColor,
                        Color.parseColor("#000000"));
            }
            if (ta.hasValue(R.styleable.BaseTopAttr_topSubTitle)){
                mSubTitle = ta.getString(R.styleable.BaseTopAttr_topSubTitle);
            }
            initView();

        } finally {
            // The finally block returns the TypedArray even if initView throws; initView uses only
            // the copied fields, so nothing reads ta after this.
            ta.recycle();
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        textTitle = (TextView) findViewById(R.id.base_top_text_title);
        textRight = (TextView) findViewById(R.id.base_top_text_right);
        imgRight = (ImageView) findViewById(R.id.base_top_img_right);
        imgBack = (ImageView) findViewById(R.id.base_top_img_back);
        tvSubtitle = (TextView) findViewById(R.id.tv_base_subtitle);
        if ("".equals(strTitle)) {
            textTitle.setText("");
        } else {
            textTitle.setText(strTitle);
        }
        // An empty right string hides the right text entirely instead of showing blank text, and
        // its color is applied only when text is shown.
        if ("".equals(strRight)) {
            textRight.setVisibility(GONE);
        } else {
            textRight.setText(strRight);
            textRight.setTextColor(textRightColor);
        }

        if (!TextUtils.isEmpty(mSubTitle)){
            tvSubtitle.setVisibility(VISIBLE);
            tvSubtitle.setText(mSubTitle);
        }

        // An id of 0 means no image attribute, so the right image keeps its layout visibility; a
        // nonzero id loads the drawable and makes it visible.
        if (imgId != 0) {
            imgRight.setImageDrawable(getContext()
                    .getResources().getDrawable(imgId));
            imgRight.setVisibility(VISIBLE);
        }

        //返回键点击事件
        imgBack.setOnClickListener(new OnClickListener() {

            // A registered back listener replaces the default. Otherwise the context must be an
            // Activity, which is finished with a slide-out-right exit and no enter animation.
            @Override
            public void onClick(View v) {
                if (mBackClickListener != null) {
                    mBackClickListener.onBackClick();
                } else {
                    ((Activity) context).finish();
                    ((Activity) getContext()).overridePendingTransition(
                            0, R.anim.base_slide_right_out);
                }
            }
        });

        // The right image and right text share one listener, so a tap on either triggers
        // onRightClick; with no listener set, the taps do nothing.
        imgRight.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnRightClickLitener != null) {
                    mOnRightClickLitener.onRightClick();
                }
            }
        });

        textRight.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnRightClickLitener != null) {
                    mOnRightClickLitener.onRightClick();
                }
            }
        });

    }


    /**
     * Renders the drawable into a fixed 30x30 ARGB_8888 bitmap by setting its bounds to that size;
     * a null drawable yields null.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = drawable == null? null:Bitmap.createBitmap(30, 30,
                Bitmap.Config.ARGB_8888);
        if (bitmap!=null){
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, 30, 30);
            drawable.draw(canvas);
        }

        return bitmap;
    }


    // 标题赋值
    public void setTextTitle(String title) {
        // Updates only while the title view is visible, so a hidden title ignores new text.
        if (textTitle != null && textTitle.getVisibility() == View.VISIBLE)
            textTitle.setText(title);
    }

    public void setFakeBoldText(boolean flag) {
        if (textTitle != null && textTitle.getVisibility() == View.VISIBLE) {
            TextPaint tp = textTitle.getPaint();
            tp.setFakeBoldText(flag);
        }
    }

    /**
     * Resolves the string resource and forwards it only if it is non-empty, so an empty resource
     * leaves the current subtitle as it is.
     */
    public void setSubtitle(int id) {
        String str = "";
        if (context != null)
            str = context.getResources().getString(id);
        if (!TextUtils.isEmpty(str))
            setSubtitle(str);
    }

    public void setSubtitle(String str) {
        if (tvSubtitle != null) {
            // Concatenating with "" turns a null argument into the text "null", and the subtitle
            // is made visible whatever is passed.
            tvSubtitle.setText("" + str);
            tvSubtitle.setVisibility(View.VISIBLE);
        }
    }

    public void setTextRightGone() {
        textRight.setVisibility(GONE);
    }

    public void setBackGone() {
        if (imgBack != null)
            imgBack.setVisibility(GONE);
    }

    /**
     * 右侧字体点击接口
     * @param onRightClickLitener
     */
    public void setOnRightClickLitener(OnRightClickLitener onRightClickLitener) {
        // Stored in a public field that is read at click time, so setting it after inflation takes
        // effect on the next tap.
        this.mOnRightClickLitener = onRightClickLitener;
    }

    /**
     * 左侧返回事件监听接口
     * @param leftClickListener
     */
    public void setOnBackClickListener(OnBackClickListener leftClickListener) {
        this.mBackClickListener = leftClickListener;
    }

    public interface OnRightClickLitener {
        void onRightClick();
    }

    public interface OnBackClickListener {
        void onBackClick();
    }

}

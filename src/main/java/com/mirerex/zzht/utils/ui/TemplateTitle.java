/*
 * Title bar built entirely in code. The constructor reads the TemplateTitle attributes, then adds
 * a back text on the left, a centered title, an optional right text and optionally a bottom
 * divider. The back text closes the hosting Activity until a listener replaces that handler. The
 * setters later change the text, visibility and click handlers of the same three views.
 */
package com.mirerex.zzht.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;

/**
 * 标题栏：左边返回，中间标题，右边可选的文字按钮。
 * 布局属性（TemplateTitle）：titleText、canBack、backText、moreText、moreTextColor、hasBottomLine。
 */
public class TemplateTitle extends RelativeLayout {

    private TextView tvBack;
    private TextView tvTitle;
    private TextView tvMore;

    public TemplateTitle(Context context) {
        this(context, null);
    }

    public TemplateTitle(final Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TemplateTitle);
        String titleText = ta.getString(R.styleable.TemplateTitle_titleText);
        // Defaults when an attribute is absent: back shown, right text dark gray, no bottom line.
        boolean canBack = ta.getBoolean(R.styleable.TemplateTitle_canBack, true);
        String backText = ta.getString(R.styleable.TemplateTitle_backText);
        String moreText = ta.getString(R.styleable.TemplateTitle_moreText);
        int moreTextColor = ta.getColor(R.styleable.TemplateTitle_moreTextColor, Color.DKGRAY);
        boolean hasBottomLine = ta.getBoolean(R.styleable.TemplateTitle_hasBottomLine, false);
        // Every attribute is read before recycle(), since the TypedArray must not be used
        // afterwards.
        ta.recycle();

        // Side padding of 12dp converted to pixels, e.g. 36px at a density of 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());

        tvBack = new TextView(context);
        // An empty or absent backText falls back to the built-in label.
        tvBack.setText(TextUtils.isEmpty(backText) ? "返回" : backText);
        tvBack.setGravity(Gravity.CENTER_VERTICAL);
        tvBack.setPadding(padding, 0, padding, 0);
        tvBack.setVisibility(canBack ? VISIBLE : GONE);
        // Full height, so the whole left edge of the bar is tappable.
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(tvBack, backParams);
        // 默认返回关闭所在的 Activity
        tvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens when the view's context is not itself an Activity, such as a
                // wrapper around one.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });

        tvTitle = new TextView(context);
        tvTitle.setText(titleText);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setTextColor(Color.BLACK);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centered on the whole bar, not between the side texts, so a long title can run under
        // them.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(tvTitle, titleParams);

        tvMore = new TextView(context);
        tvMore.setText(moreText);
        tvMore.setTextColor(moreTextColor);
        tvMore.setGravity(Gravity.CENTER_VERTICAL);
        tvMore.setPadding(padding, 0, padding, 0);
        // The right text appears only when moreText has content.
        tvMore.setVisibility(TextUtils.isEmpty(moreText) ? GONE : VISIBLE);
        LayoutParams moreParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        moreParams.addRule(ALIGN_PARENT_RIGHT);
        addView(tvMore, moreParams);

        if (hasBottomLine) {
            View line = new View(context);
            line.setBackgroundColor(Color.LTGRAY);
            // One pixel high, not 1dp, so it stays a hairline at any density.
            LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
            lineParams.addRule(ALIGN_PARENT_BOTTOM);
            addView(line, lineParams);
        }
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    public void setBackListener(OnClickListener listener) {
        // Replaces the default finish-Activity handler.
        tvBack.setOnClickListener(listener);
    }

    /** 右边文字按钮的点击 */
    public void setMoreTextAction(OnClickListener listener) {
        // Same effect as setMoreListener.
        tvMore.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        // Same effect as setTitleText.
        tvTitle.setText(title);
    }

    public void setReturnListener(OnClickListener listener) {
        // Same effect as setBackListener; the default finish handler is gone afterwards.
        tvBack.setOnClickListener(listener);
    }

    /** 右边的文字，空时隐藏 */
    public void setMoreText(String text) {
        tvMore.setText(text);
        tvMore.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setMoreListener(OnClickListener listener) {
        tvMore.setOnClickListener(listener);
    }
}

/*
 * A FrameLayout that inflates a layout chosen by the caller and, only when the type is 0 and the
 * text is non-empty, puts the supplied warning string into that layout's tv_item_system_warning
 * TextView.
 */
package com.mirerex.zzht.utils.imutils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;

public class ChatSysWarningView extends FrameLayout {
    private String mAlertStr;

    public ChatSysWarningView(Context context, String data, int resourceIdType, int viewLayout) {
        super(context);
        // The text must be stored before initView runs, because initView reads mAlertStr to decide
        // whether to fill the TextView.
        this.mAlertStr = data;
        initView(context, resourceIdType, viewLayout);
    }

    private void initView(Context context, int resourceIdType, int viewLayout) {
        // The layout is inflated with no parent, so the root's XML layout params are not applied;
        // it then becomes this frame's single child.
        View view = LayoutInflater.from(context).inflate(viewLayout, null);
        this.addView(view);
        // 只有类型 0 显示提示文字
        if (resourceIdType == 0 && !TextUtils.isEmpty(mAlertStr)) {
            // For type 0 the given layout must contain tv_item_system_warning, or findViewById
            // returns null here.
            TextView tv_alert = (TextView) view.findViewById(R.id.tv_item_system_warning);
            tv_alert.setText("" + mAlertStr);
        }
    }
}

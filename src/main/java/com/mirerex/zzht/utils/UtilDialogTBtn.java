package com.mirerex.zzht.utils;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;

/**
 * 一段提示和两个按钮（确定、取消）的对话框。按钮只回调 DialogCallBack，关不关由调用方决定。
 */
public class UtilDialogTBtn extends Dialog {

    private TextView tvContent;
    private TextView tvSure;
    private TextView tvCancel;

    public UtilDialogTBtn(Context context, int theme, String content, String sureText, String cancelText,
                          DialogCallBack callBack) {
        this(context, theme, content, sureText, cancelText, 0, callBack);
    }

    /**
     * @param sureColorId 确定按钮文字的颜色资源，0 为默认颜色
     */
    public UtilDialogTBtn(Context context, int theme, String content, String sureText, String cancelText,
                          int sureColorId, final DialogCallBack callBack) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.util_dialog_tbtn);
        tvContent = (TextView) findViewById(R.id.utilsa_dialog_content);
        tvSure = (TextView) findViewById(R.id.utilsa_dialog_sure);
        tvCancel = (TextView) findViewById(R.id.utilsa_dialog_cancel);
        tvContent.setText(content);
        if (sureText != null) {
            tvSure.setText(sureText);
        }
        if (cancelText != null) {
            tvCancel.setText(cancelText);
        }
        if (sureColorId != 0) {
            tvSure.setTextColor(ContextCompat.getColor(context, sureColorId));
        }
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onSure();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onCancel();
                }
            }
        });
    }
}

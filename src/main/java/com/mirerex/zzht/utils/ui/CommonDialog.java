/*
 * A general confirm dialog with a title, message, cancel text and confirm text. The public
 * constructor fixes the floag_dialog style. setInfo resets the default texts, then applies each
 * non-empty argument. Either button notifies an optional listener and then dismisses.
 */
package com.mirerex.zzht.utils.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;

public class CommonDialog extends Dialog implements View.OnClickListener {
    private TextView tvTitle;
    private TextView tvDesc;
    private TextView tvCancel;
    private TextView tvSure;

    public CommonDialog(@NonNull Context context) {
        this(context, R.style.floag_dialog);

    }

    /**
     * Private, so every instance uses the style picked by the public constructor.
     */
    private CommonDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.two_title_dialog);
        initView();

    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.dialog_title);
        tvDesc = (TextView) findViewById(R.id.dialog_content);
        tvCancel = (TextView) findViewById(R.id.dialog_cancel);
        tvSure = (TextView) findViewById(R.id.dialog_sure);
        tvSure.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    /**
     * Takes a colour value, not a colour resource id.
     */
    public void setConfirmColor(int color) {
        tvSure.setTextColor(color);
    }


    public void setInfo(String title, String desc, String cancelTxt, String
            confirmTxt) {
        // Defaults are written first, so an empty argument restores the default rather than
        // keeping a previous call's text. The message has no default and keeps its earlier text
        // when desc is empty.
        tvTitle.setText("提示");
        tvSure.setText("确定");
        tvCancel.setText("取消");
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(desc)) {
            tvDesc.setText(desc);
        }
        if (!TextUtils.isEmpty(cancelTxt)) {
            tvCancel.setText(cancelTxt);
        }
        if (!TextUtils.isEmpty(confirmTxt)) {
            tvSure.setText(confirmTxt);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_cancel:
                // The listener runs before dismiss, while the dialog is still showing.
                if (mListener != null) {
                    mListener.onCancelClick();
                }
                this.dismiss();
                break;
            case R.id.dialog_sure:
                if (mListener != null) {
                    mListener.onSureClick();
                }
                this.dismiss();
                break;
        }
    }

    /**
     * Public field, so it can be assigned directly as well as through setListener.
     */
    public OnClickSureListener mListener;

    public void setListener(OnClickSureListener listener) {
        mListener = listener;
    }

    public interface OnClickSureListener {
        void onSureClick();

        void onCancelClick();
    }
}

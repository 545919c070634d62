/*
 * Asks for one line of text in a small dialog with a close icon and a next icon. Either icon
 * dismisses it. Next first passes the trimmed text to the listener given at construction, but only
 * when that text is not empty. The hint and text colours can be changed after construction.
 */
package com.mirerex.zzht.utils.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.utils.DisplayUtil;

public class DialogEditView extends Dialog implements View.OnClickListener {

    private EditText mEdit;
    private ImageView mIvClose;
    private ImageView mIvNext;
    /**
     * Its type is the nested OnClickListener declared below, which hides the one inherited from
     * DialogInterface. It stays null when the dialog is built with the theme constructor.
     */
    private OnClickListener mOnClickListener;


    public DialogEditView(@NonNull Context context, OnClickListener onClickListener) {
        this(context, R.style.floag_dialog);
        // Assigned after the chained constructor has already run init; it is read only in onClick.
        this.mOnClickListener = onClickListener;
    }

    public DialogEditView(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context) {
        setContentView(R.layout.dialog_chat_service);
        //设置样式
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Both sides come from 220 by 80 passed through DisplayUtil.dip2px; sizing is skipped
            // when there is no window.
            attributes.width = DisplayUtil.dip2px(context, 220);
            attributes.height = DisplayUtil.dip2px(context, 80);

            window.setAttributes(attributes);
        }
        mEdit = (EditText) findViewById(R.id.et_service_talker_id);
        mIvNext = (ImageView) findViewById(R.id.iv_next_bt);
        mIvClose = (ImageView) findViewById(R.id.iv_dialog_close);
        mIvClose.setOnClickListener(this);
        mIvNext.setOnClickListener(this);
    }

    public void setHint(String hint, int color) {
        mEdit.setHint(hint);
        // A colour of 0 leaves the current hint colour unchanged, so fully transparent black
        // cannot be set this way.
        if (color != 0)
            mEdit.setHintTextColor(color);
    }

    /**
     * Works like the String overload but takes a string resource id.
     */
    public void setHint(int hint, int color) {
        mEdit.setHint(hint);
        if (color != 0)
            mEdit.setHintTextColor(color);
    }


    public void setTextColor(int color) {
        mEdit.setTextColor(color);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_next_bt:
                if (mOnClickListener != null) {
                    // Whitespace-only input trims to empty and is not passed on, yet the dialog
                    // still closes.
                    String editStr = mEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(editStr)) {
                        mOnClickListener.onNext(editStr);
                    }

                }
                break;
        }
        // Runs after every click on either icon, following any callback.
        this.dismiss();
    }

    public interface OnClickListener {
        void onNext(String editText);
    }
}

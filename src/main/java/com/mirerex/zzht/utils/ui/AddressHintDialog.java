/*
 * Shows a hint dialog pinned to the top of the screen with a transparent window background.
 * Touches outside it are ignored, and both its clear icon and its acknowledge text simply dismiss
 * it.
 */
package com.mirerex.zzht.utils.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvitro.zhenzhenhaitao.R;

public class AddressHintDialog extends Dialog{

    public AddressHintDialog(@NonNull Context context) {
        super(context, R.style.bottom_dialog_edit);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        setContentView(R.layout.dialog_add_address_hint);
        // Must follow setContentView so the @OnClick handler can find its views.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
    }


    @OnClick({cn.smssdk.gui.R.id.iv_clear, R.id.tv_know})
    public void onClick(View view) {
        // Both ids lead to the same dismissal.
        switch (view.getId()) {
            case cn.smssdk.gui.R.id.iv_clear:
                dismiss();
                break;
            case R.id.tv_know:
                dismiss();
                break;
        }
    }
}

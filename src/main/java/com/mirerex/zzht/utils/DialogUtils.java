/*
 * Builds a one-button message dialog from the utilsa_dialog_single layout; both public methods
 * call show, which wires the OK button to dismiss and report listener.dismiss, and in two-exit
 * mode also wires the close view and any cancellation to listener.cancel.
 */
package com.mirerex.zzht.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;

/**
 * 一个按钮的提示对话框
 */
public class DialogUtils {

    /**
     * 提示 content，按钮文字 okText。点按钮时关闭对话框并调用 listener.dismiss()；
     * 返回键或点外面只关闭对话框。
     */
    public static Dialog showSingleDailog(Activity activity, String content, String okText,
                                          final DialogInterface listener) {
        // With twoExits false no cancel listener is set, so back or an outside touch closes the
        // dialog without telling listener.
        return show(activity, content, okText, listener, false);
    }

    /**
     * 同 showSingleDailog，另有右上角的关闭：点按钮调 listener.dismiss()，
     * 点关闭或返回键调 listener.cancel()（两个出口）。点外面不关闭。
     */
    public static Dialog showSingleDailog2(Activity activity, String content, String okText,
                                           final DialogInterface listener) {
        return show(activity, content, okText, listener, true);
    }

    private static Dialog show(Activity activity, String content, String okText,
                               final DialogInterface listener, final boolean twoExits) {
        final Dialog dialog = new Dialog(activity, R.style.utilsa_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.utilsa_dialog_single);
        TextView tvContent = (TextView) dialog.findViewById(R.id.utilsa_single_content);
        TextView tvOk = (TextView) dialog.findViewById(R.id.utilsa_single_ok);
        TextView tvClose = (TextView) dialog.findViewById(R.id.utilsa_single_close);
        tvContent.setText(content);
        tvOk.setText(okText);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed here, not cancelled, so the cancel listener never fires
                // for the OK button.
                dialog.dismiss();
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
        if (twoExits) {
            // Outside touches are ignored so the only exits are OK, close and back.
            dialog.setCanceledOnTouchOutside(false);
            tvClose.setVisibility(View.VISIBLE);
            tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // cancel rather than dismiss routes the close view through the same
                    // OnCancelListener as the back key, so both reach listener.cancel.
                    dialog.cancel();
                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    if (listener != null) {
                        listener.cancel();
                    }
                }
            });
        }
        // A finishing activity gets the dialog back unshown.
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
}

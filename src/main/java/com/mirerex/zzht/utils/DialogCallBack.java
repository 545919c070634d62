/*
 * Callback for a two-button dialog: onSure on confirm, onCancel on cancel.
 */
package com.mirerex.zzht.utils;

/**
 * 两个按钮的对话框（UtilDialogTBtn 等）回调：确定与取消
 */
public interface DialogCallBack {

    void onSure();

    void onCancel();
}

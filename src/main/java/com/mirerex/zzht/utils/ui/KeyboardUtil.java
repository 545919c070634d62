/*
 * Static helpers that open and close the soft keyboard for a given view through
 * InputMethodManager.
 */
package com.mirerex.zzht.utils.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的显示与隐藏（输入控件自己取得焦点）
 */
public class KeyboardUtil {

    /**
     * 显示软键盘
     */
    public static void showKeybord(View view) {
        // The view is made focusable and given focus first, because the input method shows for the
        // focused view; this also covers views that are not focusable by default.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeybord(View view) {
        // Only the view's window token is used, so any view attached to the same window can close
        // the keyboard.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}

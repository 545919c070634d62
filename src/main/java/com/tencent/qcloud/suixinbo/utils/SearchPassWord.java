/*
 * TextWatcher that, after each edit, removes every character other than ASCII letters and digits
 * and moves the cursor back by the number removed.
 */
package com.tencent.qcloud.suixinbo.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入框只留字母和数字（如物流单号），输入的其他字符随即去掉
 */
public class SearchPassWord implements TextWatcher {

    private final EditText editText;

    public SearchPassWord(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String kept = text.replaceAll("[^A-Za-z0-9]", "");
        if (!kept.equals(text)) {
            // For example, "ab-c" with the cursor at 3 loses one character, so the cursor goes to
            // 2 in "abc".
            int cursor = editText.getSelectionStart() - (text.length() - kept.length());
            // The replace fires afterTextChanged again, but the text is then already clean, so the
            // branch is skipped and the recursion stops.
            s.replace(0, s.length(), kept);
            editText.setSelection(Math.max(0, Math.min(cursor, kept.length())));
        }
    }
}

/*
 * Card-number field that accepts digits and spaces and, after every edit, rewrites its whole
 * content into groups of four digits separated by single spaces. The watcher strips everything but
 * digits, rebuilds the grouped string and writes it back only when it differs. The formatting flag
 * blocks the extra callback that this write-back fires.
 */
package com.mirerex.zzht.utils.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 银行卡号输入框：只收数字，每 4 位自动加一个空格（取值时调用方去掉空格）
 */
public class BandCardEditText extends AppCompatEditText {

    /**
     * True only while afterTextChanged is writing back its own result; replace() fires the watcher
     * again, and this flag ends that nested pass at once.
     */
    private boolean formatting;

    public BandCardEditText(Context context) {
        this(context, null);
    }

    public BandCardEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public BandCardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Space is accepted along with digits, matching the separators the watcher inserts.
        setKeyListener(android.text.method.DigitsKeyListener.getInstance("0123456789 "));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String digits = s.toString().replaceAll("[^0-9]", "");
                StringBuilder formatted = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    // A space goes before every fourth digit except the first: "123456789" becomes
                    // "1234 5678 9".
                    if (i > 0 && i % 4 == 0) {
                        formatted.append(' ');
                    }
                    formatted.append(digits.charAt(i));
                }
                // Writes only when the grouping actually changed, so text that already fits the
                // pattern causes no replace.
                if (!formatted.toString().equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                }
            }
        });
    }
}

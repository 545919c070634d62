/*
 * Numeric code field capped at six characters by a length filter. Each text change is reported to
 * the listener, and reaching six characters also reports completion. Enter reports the trimmed
 * code with a flag telling whether it is full length.
 */
package com.mirerex.zzht.utils.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * 验证码输入框：只收数字，最多 6 位；内容变化、输满、按回车时通知 PasswordListener。
 */
public class CustomPasswordView extends AppCompatEditText implements TextWatcher {

    /**
     * Shared by the length filter and both completion checks.
     */
    private static final int MAX_LENGTH = 6;

    private PasswordListener mListener;

    public CustomPasswordView(Context context) {
        this(context, null);
    }

    public CustomPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces any filters already on the view, leaving this length limit as the
        // only one.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        addTextChangedListener(this);
    }

    public void setPasswordListener(PasswordListener listener) {
        mListener = listener;
    }

    /** 已输入的验证码 */
    public String getPassword() {
        Editable text = getText();
        // Never null: an absent text gives an empty string.
        return text == null ? "" : text.toString().trim();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mListener == null) {
            return;
        }
        mListener.passwordChange(s.toString());
        // Fires on every change that leaves six characters; replacing one digit of a full code
        // reports completion again.
        if (s.length() == MAX_LENGTH) {
            mListener.passwordComplete();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Enter is consumed only when a listener exists; otherwise the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_ENTER && mListener != null) {
            String password = getPassword();
            // isComplete compares the trimmed length with six, so a code padded with spaces counts
            // as short.
            mListener.keyEnterPress(password, password.length() == MAX_LENGTH);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public interface PasswordListener {
        void passwordChange(String changeText);

        void passwordComplete();

        void keyEnterPress(String password, boolean isComplete);
    }
}

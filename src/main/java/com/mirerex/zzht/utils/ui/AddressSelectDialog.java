/*
 * Shows a bottom-anchored dialog whose whole content is one AddressSelectorEdit. Each setter
 * passes straight through to that selector, so listeners and styling can be set before or after
 * show. The dialog does not dismiss itself on a selection or on the close icon; the caller's
 * listeners decide that.
 */
package com.mirerex.zzht.utils.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.lorvitro.zhenzhenhaitao.R;
import com.smarttop.library.widget.OnAddressSelectedListener;

/**
 * 底部弹出的省市区街道选择框，内容是 AddressSelectorEdit
 */
public class AddressSelectDialog extends Dialog {

    private final AddressSelectorEdit selector;

    public AddressSelectDialog(@NonNull Context context) {
        super(context, R.style.address_select_dialog);
        selector = new AddressSelectorEdit(context);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(selector);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // The height is 60% of the screen height: a screen 1920 px tall gives 1152 px.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (context.getResources().getDisplayMetrics().heightPixels * 0.6f));
        }
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        selector.setOnAddressSelectedListener(listener);
    }

    public void setDialogDismisListener(AddressSelectorEdit.OnDialogCloseListener listener) {
        selector.setOnDialogCloseListener(listener);
    }

    public void setSelectorAreaPositionListener(AddressSelectorEdit.onSelectorAreaPositionListener listener) {
        selector.setSelectorAreaPositionListener(listener);
    }

    public void setTextSize(float size) {
        selector.setTextSize(size);
    }

    /**
     * These color setters take color resource ids, not ARGB values.
     */
    public void setIndicatorBackgroundColor(int colorRes) {
        selector.setIndicatorBackgroundColor(colorRes);
    }

    public void setTextSelectedColor(int colorRes) {
        selector.setTextSelectedColor(colorRes);
    }

    public void setTextUnSelectedColor(int colorRes) {
        selector.setTextUnSelectedColor(colorRes);
    }
}

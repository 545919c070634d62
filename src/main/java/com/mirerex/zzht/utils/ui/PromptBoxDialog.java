/*
 * Shows a title in the top text and treats the bottom text as a button that calls an optional
 * OnButClickLister. The dialog never dismisses itself, so the listener must close it if needed.
 */
package com.mirerex.zzht.utils.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;

public class PromptBoxDialog extends Dialog {
    private Context mContext;
    private TextView textTop, textBom;
    private String title;
    private OnButClickLister mOnButClickLister;

    public PromptBoxDialog(Context context, int themeResId, String title) {
        super(context, themeResId);
        this.mContext = context;
        this.title = title;
        setContentView(R.layout.romptbox_dialog);
        initView();
    }

    private void initView() {
        textTop = (TextView) findViewById(R.id.romptbox_text_top);
        textBom = (TextView) findViewById(R.id.romptbox_text_bom);
        // Concatenating with an empty string makes a null title display as the text "null".
        textTop.setText("" + title);
        textBom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnButClickLister != null) {
                    mOnButClickLister.mOnButClick();
                }
            }
        });

    }

    public void setmOnButClickLister(OnButClickLister mOnButClickLister) {
        this.mOnButClickLister = mOnButClickLister;
    }

    public interface OnButClickLister {
        void mOnButClick();

    }

}

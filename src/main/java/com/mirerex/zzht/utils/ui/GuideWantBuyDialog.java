/*
 * A guide dialog that shows a single image and closes when that image is tapped, with no other
 * state.
 */
package com.mirerex.zzht.utils.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.ImageView;

import com.lorvitro.zhenzhenhaitao.R;

public class GuideWantBuyDialog extends Dialog {
    private ImageView imgView;
    public GuideWantBuyDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.gui_want_buy_layout);
        imgView = (ImageView)findViewById(R.id.guide_want_buy_img);
        // The image tap is the only dismissal set up here; the back key and outside touches follow
        // the Dialog defaults and the theme.
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}

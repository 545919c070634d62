/*
 * Shows a dialog whose text and image come from the constructor. It inflates its layout, then
 * initView sets the type text and loads the image URL into the content view with Glide. The button
 * and the back image both only dismiss the dialog, so it passes no result back to its caller.
 */
package com.mirerex.zzht.utils.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;

public class ThreeClickDialog extends Dialog {
    private Context context;
    private String strType,strImgUrl;
    private ImageView imgBack,imgContent;
    private Button butBack;
    private TextView textType;
    public ThreeClickDialog(Context context, int theme, String strType, String strImgUrl) {
        super(context, theme);
        this.context=context;
        this.strType=strType;
        this.strImgUrl=strImgUrl;
        // The layout must be set before initView, because findViewById only finds views once
        // content exists.
        setContentView(R.layout.threeclickdiaxml);
        initView();
    }

    private void initView() {
        butBack=findViewById(R.id.three_top_click_dia_but_dis);
        imgBack=findViewById(R.id.three_top_click_dia_img_back);
        imgContent=findViewById(R.id.three_top_click_dia_img_content);
        textType=findViewById(R.id.three_top_click_dia_text_type);


        textType.setText(strType);
        Glide.with(context).load(strImgUrl).into(imgContent);


        butBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

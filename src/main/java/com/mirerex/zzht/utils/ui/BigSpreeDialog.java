/*
 * Shows a promotional dialog that loads an image from a URL. It has two buttons: one closes the
 * dialog, the other opens GetAuthCodeActivity with an is_grab extra and then closes. At
 * construction it reads a list of WLPZBean entries from the shared MySelfInfo instance, and
 * initView walks that list. An inner countdown class can close the dialog when its time runs out.
 */
package com.mirerex.zzht.utils.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.logreg.GetAuthCodeActivity;
import com.mirerex.zzht.bean.WLPZBean;

import java.util.ArrayList;
import java.util.List;

public class BigSpreeDialog extends Dialog{
    private Button butBack,butReg;
    private TextView textTime;
    private ImageView imageView;
    private TimeCount time;
    private String strImgUrl;
    private List<WLPZBean> PZList = new ArrayList<>();
    private Context context;
    public BigSpreeDialog(Context context, int theme,String strImgUrl) {
        super(context, theme);
        this.context = context;
        this.strImgUrl = strImgUrl;
        setContentView(R.layout.bigspreedialogxml);
        // Read before initView, which walks this list. The call may replace the initial empty list
        // with null, which initView checks.
        PZList = MySelfInfo.getInstance().getWlpzBeanList();
        initView();
    }
    private void initView(){
        butBack = (Button)findViewById(R.id.big_spree_but_back);
        butReg = (Button)findViewById(R.id.big_spree_but_reg);
        textTime = (TextView)findViewById(R.id.big_spree_text_time);
        imageView = (ImageView)findViewById(R.id.big_spree_image);
        if (PZList!=null){
            for (int i=0;i<PZList.size();i++){

                if (PZList.get(i).getName().equals("")){

                }
            }
        }
        // Glide loads the image asynchronously, so the image view may be empty when the dialog
        // first appears.
        Glide.with(context).load(strImgUrl).into(imageView);
        butBack.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        butReg.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {//跳转到注册界面
                // The extra is put before starting, so the activity can read it from its intent.
                Intent intent = new Intent(context, GetAuthCodeActivity.class);
                intent.putExtra("is_grab",true);
                context.startActivity(intent);
                // The dialog closes only after the start request is made.
                dismiss();
            }
        });
    }
    /**
     * onTick does nothing, so only the end of the countdown matters, when onFinish closes the
     * dialog.
     */
    class TimeCount extends CountDownTimer{
        public TimeCount(long millisInFuture,long countDownInterval){
            super(millisInFuture,countDownInterval);
        }
        @Override
        public void onTick(long millisUntilFinished){
        }
        @Override
        public void onFinish() {
            // Dismisses only while the context reference is still set.
            if (context!=null){
                dismiss();
            }
        }
    }
}

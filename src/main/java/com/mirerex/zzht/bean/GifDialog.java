/*
 * Shows a dialog that plays an animated GIF and closes itself after a short countdown. The
 * constructor sets the layout, then starts the timer and loads the image, so the countdown runs
 * from construction, not from show().
 */
package com.mirerex.zzht.bean;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.utils.CountDownTimerUtil;

/**
 * 自定义显示GIF动画dialog，倒计时结束后自动关闭
 */
public class GifDialog extends Dialog {
    /**
     * Instance initializers run before the constructor body, so this timer already exists when
     * initView starts it. The values 1500 and 1000 go to the timer as total time and tick
     * interval.
     */
    private TimeCounts dismissTimer = new TimeCounts(1500, 1000);
    private Context mContext;
    private ImageView imgGif;
    public GifDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        setContentView(R.layout.gifview);
        initView();
    }

    private void initView() {
        //设置计算倒计时
        dismissTimer.start();
        imgGif = (ImageView) findViewById(R.id.gif_img);
        // Glide.with uses the stored context, and asGif loads the drawable as an animation into
        // the view.
        Glide.with(mContext).load(R.drawable.gongxifacai).asGif().into(imgGif);
    }


    class TimeCounts extends CountDownTimerUtil {

        public TimeCounts(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            dismissTimer.cancel();
            dismissTimer = null;
            imgGif = null;
            dismiss();
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }
}

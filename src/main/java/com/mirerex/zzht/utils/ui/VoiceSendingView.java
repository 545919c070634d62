/*
 * Recording overlay that inflates its layout and pulses the microphone image from showRecording
 * until release stops it.
 */
package com.mirerex.zzht.utils.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvitro.zhenzhenhaitao.R;

/**
 * 录音时盖在聊天页中间的提示：话筒图标闪动，提示“手指上滑，取消发送”
 */
public class VoiceSendingView extends RelativeLayout {

    private final ImageView microphone;
    /**
     * Fades from full to 30% opacity in 500 ms and back, repeating forever, so one full pulse
     * takes one second.
     */
    private final Animation blink;

    public VoiceSendingView(Context context) {
        this(context, null);
    }

    public VoiceSendingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.voice_sending, this, true);
        microphone = (ImageView) findViewById(R.id.voice_sending_microphone);
        blink = new AlphaAnimation(1f, 0.3f);
        blink.setDuration(500);
        blink.setRepeatMode(Animation.REVERSE);
        blink.setRepeatCount(Animation.INFINITE);
    }

    /** 开始显示录音中 */
    public void showRecording() {
        // Calling again restarts the animation from full opacity.
        microphone.startAnimation(blink);
    }

    /** 停止录音提示 */
    public void release() {
        // Needed to stop the pulse; the animation never ends on its own.
        microphone.clearAnimation();
    }
}

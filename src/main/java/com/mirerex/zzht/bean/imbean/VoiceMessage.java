/*
 * Wraps an IM message carrying a sound element, whose duration and file path are read from the
 * first such element. The bubble shows the duration followed by a double quote, and a tap plays
 * the file. Playback goes through one MediaPlayer shared by every voice message.
 */
package com.mirerex.zzht.bean.imbean;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.QavsdkApplication;
import com.lorvitro.zhenzhenhaitao.R;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;

import java.io.IOException;

/**
 * 语音消息：气泡里显示时长，点一下播放。
 */
public class VoiceMessage extends Message {

    /**
     * Static, so starting any voice releases whichever one was playing; it is null before the
     * first tap and after a failed play.
     */
    private static MediaPlayer player; // 同一时间只放一条语音

    public VoiceMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * @param duration 时长，秒
     * @param filePath 录音文件路径
     */
    public VoiceMessage(long duration, String filePath) {
        message = new TIMMessage();
        TIMSoundElem elem = new TIMSoundElem();
        elem.setPath(filePath);
        elem.setDuration(duration);
        message.addElement(elem);
    }

    /**
     * If there is no Sound element, an empty TIMSoundElem is returned instead of null, so
     * getDuration and getPath need no null check.
     */
    private TIMSoundElem getElem() {
        for (int i = 0; i < message.getElementCount(); ++i) {
            TIMElem elem = message.getElement(i);
            if (elem.getType() == TIMElemType.Sound) {
                return (TIMSoundElem) elem;
            }
        }
        return new TIMSoundElem();
    }

    public long getDuration() {
        return getElem().getDuration();
    }

    public String getPath() {
        return getElem().getPath();
    }

    @Override
    public String getSummary() {
        return QavsdkApplication.getContext().getString(R.string.im_summary_voice);
    }

    @Override
    public void save() {
    }

    @Override
    public View getContentView(final Context context) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setTextColor(context.getResources().getColor(R.color.im_text_dark));
        // A 5-second clip is shown as 5".
        tv.setText(getDuration() + "\"");
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play(context);
            }
        });
        return tv;
    }

    private void play(Context context) {
        // Releasing first stops any voice still playing, even one started from a different
        // message.
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(getPath());
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            player.release();
            player = null;
            Toast.makeText(context, context.getString(R.string.im_voice_play_fail), Toast.LENGTH_SHORT).show();
        }
    }
}

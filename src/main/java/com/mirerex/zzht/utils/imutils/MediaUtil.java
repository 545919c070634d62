/*
 * Plays one chat voice clip at a time through the single shared instance. play always frees any
 * earlier player before making a new one, and both the clip finishing and any setup failure go
 * back through stop, which releases the player and sets the field back to null.
 */
package com.mirerex.zzht.utils.imutils;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 聊天语音的播放：同一时间只放一条，离开聊天页时 stop
 */
public class MediaUtil {

    private static final MediaUtil instance = new MediaUtil();

    private MediaPlayer player;

    private MediaUtil() {
    }

    public static MediaUtil getInstance() {
        return instance;
    }

    /** 播放 path 处的语音，先停掉正在放的 */
    public void play(String path) {
        // Without this step the old player would keep playing and its resources would stay held.
        stop();
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stop();
                }
            });
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            stop();
        }
    }

    /** 停止并释放正在放的语音 */
    public void stop() {
        if (player != null) {
            // stop throws IllegalStateException when the player never reached a prepared or
            // started state, for example after prepare failed; the exception is ignored so that
            // release still runs.
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
            player = null;
        }
    }
}

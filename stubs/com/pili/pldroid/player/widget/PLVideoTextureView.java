// Stand-in for PLDroidPlayer's com.pili.pldroid.player.widget.PLVideoTextureView (SDK not
// served): a plain view holding a PLMediaPlayer stand-in; setVideoPath opens and prepares it,
// start plays once prepared, looping and the buffering indicator are honoured.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;

import java.io.IOException;

public class PLVideoTextureView extends FrameLayout {

    private AVOptions options;
    private PLMediaPlayer player;
    private View bufferingIndicator;
    private boolean looping;
    private boolean startWhenPrepared;
    private boolean prepared;

    private PLMediaPlayer.OnPreparedListener onPrepared;
    private PLMediaPlayer.OnVideoSizeChangedListener onVideoSizeChanged;
    private PLMediaPlayer.OnCompletionListener onCompletion;
    private PLMediaPlayer.OnErrorListener onError;
    private PLMediaPlayer.OnInfoListener onInfo;
    private PLMediaPlayer.OnBufferingUpdateListener onBufferingUpdate;

    public PLVideoTextureView(Context context) {
        super(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setScreenOnWhilePlaying(boolean on) {
        setKeepScreenOn(on);
    }

    public void setVideoPath(String path) {
        releasePlayer();
        prepared = false;
        player = new PLMediaPlayer(getContext(), options);
        player.setOnPreparedListener(new PLMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(PLMediaPlayer mp) {
                prepared = true;
                showIndicator(false);
                if (onPrepared != null) {
                    onPrepared.onPrepared(mp);
                }
                if (startWhenPrepared) {
                    mp.start();
                }
            }
        });
        player.setOnCompletionListener(new PLMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(PLMediaPlayer mp) {
                if (looping) {
                    mp.seekTo(0);
                    mp.start();
                } else if (onCompletion != null) {
                    onCompletion.onCompletion(mp);
                }
            }
        });
        player.setOnErrorListener(new PLMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(PLMediaPlayer mp, int errorCode) {
                showIndicator(false);
                return onError != null && onError.onError(mp, errorCode);
            }
        });
        player.setOnInfoListener(onInfo);
        player.setOnVideoSizeChangedListener(onVideoSizeChanged);
        player.setOnBufferingUpdateListener(onBufferingUpdate);
        try {
            player.setDataSource(path);
            showIndicator(true);
            player.prepareAsync();
        } catch (IOException e) {
            if (onError != null) {
                onError.onError(player, PLMediaPlayer.ERROR_CODE_OPEN_FAILED);
            }
        }
    }

    private void showIndicator(boolean show) {
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void start() {
        startWhenPrepared = true;
        if (player != null && prepared) {
            player.start();
        }
    }

    public void pause() {
        startWhenPrepared = false;
        if (player != null) {
            player.pause();
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void stopPlayback() {
        startWhenPrepared = false;
        releasePlayer();
        showIndicator(false);
    }

    /**
     * This method does nothing here, while the SDK's method releases the surface texture the view
     * renders into.
     */
    public void releaseSurfactexture() {
        // no surface texture is held
    }

    private void releasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        prepared = false;
    }

    public void setOnPreparedListener(PLMediaPlayer.OnPreparedListener l) {
        onPrepared = l;
    }

    public void setOnVideoSizeChangedListener(PLMediaPlayer.OnVideoSizeChangedListener l) {
        onVideoSizeChanged = l;
        if (player != null) {
            player.setOnVideoSizeChangedListener(l);
        }
    }

    public void setOnCompletionListener(PLMediaPlayer.OnCompletionListener l) {
        onCompletion = l;
    }

    public void setOnErrorListener(PLMediaPlayer.OnErrorListener l) {
        onError = l;
    }

    public void setOnInfoListener(PLMediaPlayer.OnInfoListener l) {
        onInfo = l;
        if (player != null) {
            player.setOnInfoListener(l);
        }
    }

    public void setOnBufferingUpdateListener(PLMediaPlayer.OnBufferingUpdateListener l) {
        onBufferingUpdate = l;
        if (player != null) {
            player.setOnBufferingUpdateListener(l);
        }
    }
}

// Stand-in for PLDroidPlayer's com.pili.pldroid.player.PLMediaPlayer (SDK and its native decoder
// not served). A plain player with no decoder: it opens the data source (a local file must exist;
// a network URL is taken as is), reports prepared, rendering start and position on a clock while
// started, and honours pause/seek/stop/release. It draws nothing and never reaches completion by
// itself, since it cannot read the media's length. Callbacks arrive on the main looper.
package com.pili.pldroid.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;

public class PLMediaPlayer {

    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;

    /** Error given when the data source can't be opened. */
    public static final int ERROR_CODE_OPEN_FAILED = -2001;

    public interface OnPreparedListener {
        void onPrepared(PLMediaPlayer mp);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(PLMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }

    public interface OnCompletionListener {
        void onCompletion(PLMediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(PLMediaPlayer mp, int errorCode);
    }

    public interface OnInfoListener {
        boolean onInfo(PLMediaPlayer mp, int what, int extra);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(PLMediaPlayer mp, int percent);
    }

    private enum State { IDLE, INITIALIZED, PREPARING, PREPARED, STARTED, PAUSED, STOPPED, ERROR, RELEASED }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AVOptions options;
    private State state = State.IDLE;
    private String dataSource;
    private SurfaceHolder display;
    private boolean renderingStarted;
    private long positionMs;
    private long startedAt;

    private OnPreparedListener onPrepared;
    /**
     * Stored but never called in this stub, whereas PLDroidPlayer's player reports the video's
     * width and height once it has decoded them.
     */
    private OnVideoSizeChangedListener onVideoSizeChanged;
    private OnCompletionListener onCompletion;
    private OnErrorListener onError;
    private OnInfoListener onInfo;
    /**
     * Never called in this stub, and no MEDIA_INFO_BUFFERING_START or MEDIA_INFO_BUFFERING_END
     * info is posted either. PLDroidPlayer's player reports buffering progress and those events
     * while it loads a network stream.
     */
    private OnBufferingUpdateListener onBufferingUpdate;

    public PLMediaPlayer(Context context, AVOptions options) {
        this.options = options == null ? new AVOptions() : options;
    }

    public PLMediaPlayer(Context context) {
        this(context, null);
    }

    public void setDataSource(String path) throws IOException {
        if (state != State.IDLE) {
            throw new IllegalStateException("setDataSource in state " + state);
        }
        if (path == null) {
            throw new IOException("no data source");
        }
        dataSource = path;
        state = State.INITIALIZED;
    }

    public void setDisplay(SurfaceHolder holder) {
        display = holder;
    }

    public void setWakeMode(Context context, int mode) {
    }

    public void prepareAsync() {
        if (state != State.INITIALIZED && state != State.STOPPED) {
            throw new IllegalStateException("prepareAsync in state " + state);
        }
        state = State.PREPARING;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state != State.PREPARING) {
                    return;
                }
                if (!canOpen(dataSource)) {
                    fail(ERROR_CODE_OPEN_FAILED);
                    return;
                }
                state = State.PREPARED;
                positionMs = 0;
                if (onPrepared != null) {
                    onPrepared.onPrepared(PLMediaPlayer.this);
                }
            }
        });
    }

    static boolean canOpen(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        if (path.contains("://") && !path.startsWith("file://")) {
            return true;
        }
        String p = path.startsWith("file://") ? path.substring("file://".length()) : path;
        return new File(p).isFile();
    }

    private void fail(int code) {
        state = State.ERROR;
        boolean handled = onError != null && onError.onError(this, code);
        if (!handled && onCompletion != null) {
            onCompletion.onCompletion(this);
        }
    }

    public void start() {
        if (state == State.PREPARED || state == State.PAUSED) {
            state = State.STARTED;
            startedAt = SystemClock.uptimeMillis();
            if (!renderingStarted) {
                renderingStarted = true;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (state == State.STARTED && onInfo != null) {
                            onInfo.onInfo(PLMediaPlayer.this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                        }
                    }
                });
            }
        }
    }

    public void pause() {
        if (state == State.STARTED) {
            positionMs = getCurrentPosition();
            state = State.PAUSED;
        }
    }

    public void stop() {
        if (state == State.STARTED || state == State.PAUSED || state == State.PREPARED || state == State.PREPARING) {
            state = State.STOPPED;
            positionMs = 0;
            renderingStarted = false;
        }
    }

    public void release() {
        state = State.RELEASED;
        display = null;
        handler.removeCallbacksAndMessages(null);
    }

    public void seekTo(long msec) {
        positionMs = Math.max(0, msec);
        if (state == State.STARTED) {
            startedAt = SystemClock.uptimeMillis();
        }
    }

    public boolean isPlaying() {
        return state == State.STARTED;
    }

    /** The length is unknown without a decoder. */
    public long getDuration() {
        // Always 0 in this stub, whereas PLDroidPlayer's player gives the media's length in
        // milliseconds once it is prepared.
        return 0;
    }

    public long getCurrentPosition() {
        if (state == State.STARTED) {
            return positionMs + (SystemClock.uptimeMillis() - startedAt);
        }
        return positionMs;
    }

    public String getDataSource() {
        return dataSource;
    }

    public AVOptions getOptions() {
        return options;
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPrepared = l;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
        onVideoSizeChanged = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletion = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onError = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        onInfo = l;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
        onBufferingUpdate = l;
    }
}

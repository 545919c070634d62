// Stand-in for the KSY short-video SDK's com.ksyun.media.shortvideo.kit.KSYEditKit (SDK and its
// codecs not served): the video editor. It has no player, renderer or encoder: the preview only
// keeps its state (a source that can't be opened gives error -4), and the edit settings
// (stickers, filters, watermark, background music, volumes, tail clip, encoding) are kept but
// not applied. startCompose, which needs the SDK licence (AuthInfoManager; else error -1),
// copies the source video unchanged to the output through the streamer stand-in's pipeline
// (demuxer -> file publisher): info 2 when it starts, info 3 with the output path when done;
// an output that can't be written gives -4001/-4002 (error and info). Listeners are called on
// the main looper.
package com.ksyun.media.shortvideo.kit;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import com.ksyun.media.shortvideo.sticker.KSYStickerView;
import com.ksyun.media.shortvideo.utils.AuthInfoManager;
import com.ksyun.media.shortvideo.utils.FileUtils;
import com.ksyun.media.streamer.demuxer.AVDemuxerCapture;
import com.ksyun.media.streamer.filter.imgtex.ImgTexFilterMgt;
import com.ksyun.media.streamer.publisher.FilePublisher;
import com.ksyun.media.streamer.publisher.Publisher;
import com.ksyun.media.streamer.util.MediaProbe;
import com.ksyun.media.streamer.util.gles.GLRender;

import java.io.File;

public class KSYEditKit {

    public static final int INFO_COMPOSE_STARTED = 2;
    public static final int INFO_COMPOSE_FINISHED = 3;
    public static final int ERROR_AUTH_FAILED = -1;
    public static final int ERROR_PREVIEW_FAILED = -4;
    public static final int ERROR_COMPOSE_OPEN_FAILED = -4001;

    public interface OnErrorListener {
        void onError(int what, long extra);
    }

    public interface OnInfoListener {
        Object onInfo(int what, String... msgs);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final GLRender glRender = new GLRender();
    private final ImgTexFilterMgt filterMgt = new ImgTexFilterMgt();
    private GLSurfaceView preview;
    private KSYStickerView stickerView;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;

    private String previewUrl;
    private String tailUrl;
    private boolean looping;
    private boolean previewing;
    private boolean paused;

    private String bgmPath;
    private boolean bgmLoop;
    private long bgmStart;
    private long bgmEnd;
    private float bgmVolume = 1f;
    private float originAudioVolume = 1f;

    private int targetResolution;
    private float videoFps;
    private int encodeMethod = 3;
    private int videoCodecId = 1;
    private int videoEncodeProfile;
    private int audioKBitrate;
    private int videoKBitrate;
    private String waterMarkPath;

    private AVDemuxerCapture composeDemuxer;
    private FilePublisher composePublisher;
    private volatile boolean composing;
    private volatile boolean composeAborted;

    public KSYEditKit(Context context) {
        glRender.init(1, 1);
    }

    public void setDisplayPreview(GLSurfaceView view) {
        preview = view;
    }

    public void addStickerView(KSYStickerView view) {
        stickerView = view;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    // ---- preview ----

    public void setEditPreviewUrl(String url) {
        previewUrl = url;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void startEditPreview() {
        String path = MediaProbe.toPath(previewUrl);
        if (path == null || !new File(path).isFile()) {
            previewing = false;
            postError(ERROR_PREVIEW_FAILED, 0);
            return;
        }
        previewing = true;
        paused = false;
    }

    public void stopEditPreview() {
        previewing = false;
        paused = false;
    }

    public void pauseEditPreview() {
        if (previewing) {
            paused = true;
        }
    }

    public void resumeEditPreview() {
        if (previewing) {
            paused = false;
        }
    }

    public void pausePlay(boolean pause) {
        if (previewing) {
            paused = pause;
        }
    }

    public boolean isPreviewing() {
        return previewing && !paused;
    }

    public void onResume() {
        if (preview != null) {
            preview.onResume();
        }
    }

    public void onPause() {
        if (preview != null) {
            preview.onPause();
        }
    }

    /** The length of the edited video in milliseconds, as far as the platform can tell (else 0). */
    public long getEditDuration() {
        return MediaProbe.probe(previewUrl).durationMs;
    }

    // ---- audio ----

    public void startBgm(String path, boolean loop) {
        bgmPath = path;
        bgmLoop = loop;
    }

    public void stopBgm() {
        bgmPath = null;
    }

    public void setBGMRanges(long start, long end, boolean fromOriginal) {
        bgmStart = start;
        bgmEnd = end;
    }

    public float getBgmVolume() {
        return bgmVolume;
    }

    public void setBgmVolume(float volume) {
        bgmVolume = Math.max(0f, Math.min(1f, volume));
    }

    public float getOriginAudioVolume() {
        return originAudioVolume;
    }

    public void setOriginAudioVolume(float volume) {
        originAudioVolume = Math.max(0f, Math.min(1f, volume));
    }

    public void setAudioKBitrate(int kbps) {
        audioKBitrate = kbps;
    }

    // ---- encoding ----

    public void setTargetResolution(int resolution) {
        targetResolution = resolution;
    }

    public void setVideoFps(float fps) {
        videoFps = fps;
    }

    public void setEncodeMethod(int method) {
        if (method < 1 || method > 3) {
            throw new IllegalArgumentException("encode method must be 1, 2 or 3");
        }
        encodeMethod = method;
    }

    public void setVideoCodecId(int codecId) {
        videoCodecId = codecId;
    }

    public void setVideoEncodeProfile(int profile) {
        videoEncodeProfile = profile;
    }

    public void setVideoKBitrate(int kbps) {
        videoKBitrate = kbps;
    }

    /**
     * Only the path is kept; the position, size and alpha are ignored, whereas the SDK draws the
     * logo at that place in the composed video.
     */
    public void showWaterMarkLogo(String path, float x, float y, float w, float h, float alpha) {
        waterMarkPath = path;
    }

    public void setTailUrl(String url) {
        tailUrl = url;
    }

    public GLRender getGLRender() {
        return glRender;
    }

    public ImgTexFilterMgt getImgTexFilterMgt() {
        return filterMgt;
    }

    // ---- compose ----

    public void startCompose(final String outUrl) {
        if (composing) {
            return;
        }
        if (!AuthInfoManager.getInstance().getAuthState()) {
            postError(ERROR_AUTH_FAILED, 0);
            return;
        }
        composing = true;
        composeAborted = false;
        composeDemuxer = new AVDemuxerCapture();
        composePublisher = new FilePublisher();
        composePublisher.setUrl(outUrl);
        composeDemuxer.getAudioSrcPin().connect(composePublisher.getAudioSink());
        composeDemuxer.getVideoSrcPin().connect(composePublisher.getVideoSink());
        composeDemuxer.setOnErrorListener(new AVDemuxerCapture.OnErrorListener() {
            @Override
            public void onError(AVDemuxerCapture demuxer, int what, long extra) {
                composeFailed(ERROR_COMPOSE_OPEN_FAILED, outUrl);
            }
        });
        composePublisher.setPubListener(new Publisher.PubListener() {
            @Override
            public void onInfo(int type, long msg) {
                if (type == Publisher.INFO_STARTED) {
                    postInfo(INFO_COMPOSE_STARTED);
                } else if (type == Publisher.INFO_STOPPED) {
                    composing = false;
                    if (composeAborted) {
                        FileUtils.deleteFile(outUrl);
                    } else {
                        postInfo(INFO_COMPOSE_FINISHED, outUrl);
                    }
                }
            }

            @Override
            public void onError(int err, long msg) {
                composeFailed(err, outUrl);
            }
        });
        composeDemuxer.start(previewUrl);
    }

    private void composeFailed(int code, String outUrl) {
        composing = false;
        if (composeDemuxer != null) {
            composeDemuxer.stop();
        }
        FileUtils.deleteFile(outUrl);
        postError(code, 0);
        postInfo(code);
    }

    public void stopCompose() {
        if (composing && composeDemuxer != null) {
            composeAborted = true;
            composeDemuxer.stop();
        }
    }

    public void release() {
        stopCompose();
        stopEditPreview();
        mainHandler.removeCallbacksAndMessages(null);
        glRender.release();
        if (composePublisher != null) {
            composePublisher.release();
        }
        errorListener = null;
        infoListener = null;
    }

    private void postInfo(final int what, final String... msgs) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (infoListener != null) {
                    infoListener.onInfo(what, msgs);
                }
            }
        });
    }

    private void postError(final int what, final long extra) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (errorListener != null) {
                    errorListener.onError(what, extra);
                }
            }
        });
    }
}

// Stand-in for the KSY short-video SDK's com.ksyun.media.shortvideo.utils.ProbeMediaInfoTools
// (SDK and its FFmpeg prober not served): media facts and frames through the platform's
// android.media.MediaMetadataRetriever. probeMediaInfo answers on its own thread (null when the
// file can't be read); getVideoThumbnailAtTime gives null when no frame can be had.
package com.ksyun.media.shortvideo.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.ksyun.media.streamer.util.MediaProbe;

import java.io.File;

public class ProbeMediaInfoTools {

    public static class MediaInfo {
        public String url;
        public long duration;
        public int width;
        public int height;
        public int bitrate;
        public int frameRate;
    }

    public interface ProbeMediaInfoListener {
        void probeMediaInfoFinished(MediaInfo info);
    }

    public void probeMediaInfo(final String url, final ProbeMediaInfoListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaInfo info = null;
                String path = MediaProbe.toPath(url);
                if (path != null && new File(path).isFile()) {
                    MediaProbe p = MediaProbe.probe(path);
                    info = new MediaInfo();
                    info.url = url;
                    info.duration = p.durationMs;
                    info.width = p.width;
                    info.height = p.height;
                    info.bitrate = p.bitrate;
                    info.frameRate = p.frameRate;
                }
                if (listener != null) {
                    listener.probeMediaInfoFinished(info);
                }
            }
        }, "ksy-probe").start();
    }

    /**
     * The frame at timeMs (milliseconds), scaled to width x height when both are above 0;
     * accurate: the exact frame, else the nearest key frame.
     */
    public Bitmap getVideoThumbnailAtTime(String url, long timeMs, int width, int height, boolean accurate) {
        String path = MediaProbe.toPath(url);
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            r.setDataSource(path);
            Bitmap frame = r.getFrameAtTime(timeMs * 1000,
                    accurate ? MediaMetadataRetriever.OPTION_CLOSEST : MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (frame != null && width > 0 && height > 0) {
                frame = Bitmap.createScaledBitmap(frame, width, height, true);
            }
            return frame;
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                r.release();
            } catch (Exception ignored) {
            }
        }
    }
}

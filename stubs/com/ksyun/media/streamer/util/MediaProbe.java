// Part of the KSY SDK stand-ins (SDKs not served): reads a media file's basic facts (size,
// duration, bitrate, frame rate, audio format) with android.media.MediaMetadataRetriever; what
// the platform can't tell stays 0.
package com.ksyun.media.streamer.util;

import android.media.MediaMetadataRetriever;
import android.os.Build;

import java.io.File;

public class MediaProbe {
    public int width;
    public int height;
    public long durationMs;
    public int bitrate;
    public int frameRate;
    public int sampleRate;
    public int channels;
    public boolean hasAudio;
    public boolean hasVideo;

    public static String toPath(String url) {
        return url != null && url.startsWith("file://") ? url.substring("file://".length()) : url;
    }

    public static MediaProbe probe(String url) {
        MediaProbe p = new MediaProbe();
        String path = toPath(url);
        if (path == null || !new File(path).isFile()) {
            return p;
        }
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            r.setDataSource(path);
            p.width = toInt(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            p.height = toInt(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            p.durationMs = toInt(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            p.bitrate = toInt(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
            p.frameRate = (int) toFloat(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE));
            p.hasAudio = "yes".equals(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO));
            p.hasVideo = "yes".equals(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO));
            if (Build.VERSION.SDK_INT >= 31) {
                p.sampleRate = toInt(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_SAMPLERATE));
            }
        } catch (RuntimeException e) {
            // not a media file the platform can read: the facts stay 0
        } finally {
            try {
                r.release();
            } catch (Exception ignored) {
            }
        }
        return p;
    }

    private static int toInt(String s) {
        return (int) toFloat(s);
    }

    private static float toFloat(String s) {
        if (s == null) {
            return 0;
        }
        try {
            return Float.parseFloat(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

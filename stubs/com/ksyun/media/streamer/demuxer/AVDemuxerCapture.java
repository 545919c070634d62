// Stand-in for the KSY streamer SDK's com.ksyun.media.streamer.demuxer.AVDemuxerCapture (SDK and
// its FFmpeg demuxer not served): opens a source file and feeds the pipeline from its own
// thread. With no demuxer, the file's bytes go out unparsed on the video pin (see
// SourceReader); the stream facts are those android.media.MediaMetadataRetriever can tell.
// Info: 0 started, 2 stream facts ready, 1 stopped; error -1001 when the file can't be opened.
package com.ksyun.media.streamer.demuxer;

import com.ksyun.media.streamer.framework.AVFrameBase;
import com.ksyun.media.streamer.framework.SrcPin;

import java.util.Collections;

public class AVDemuxerCapture {

    public interface OnInfoListener {
        void onInfo(AVDemuxerCapture demuxer, int what, String msg);
    }

    public interface OnErrorListener {
        void onError(AVDemuxerCapture demuxer, int what, long extra);
    }

    private volatile OnInfoListener infoListener;
    private volatile OnErrorListener errorListener;

    private final SourceReader reader = new SourceReader() {
        @Override
        void info(int what) {
            OnInfoListener l = infoListener;
            if (l != null) {
                l.onInfo(AVDemuxerCapture.this, what, null);
            }
        }

        @Override
        void error(int what, long extra) {
            OnErrorListener l = errorListener;
            if (l != null) {
                l.onError(AVDemuxerCapture.this, what, extra);
            }
        }
    };

    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public SrcPin<AVFrameBase> getAudioSrcPin() {
        return reader.audioSrcPin;
    }

    public SrcPin<AVFrameBase> getVideoSrcPin() {
        return reader.videoSrcPin;
    }

    public void start(String url) {
        reader.start(Collections.singletonList(url));
    }

    public void stop() {
        reader.stop();
    }

    public void release() {
        reader.stop();
        reader.audioSrcPin.disconnect(false);
        reader.videoSrcPin.disconnect(false);
    }

    /** The opened stream's context, an opaque handle (the stand-in has no native context). */
    public long getAVFormatContextPtr() {
        return System.identityHashCode(this);
    }

    /** The share of the source read so far, 0 to 1. */
    public float getProgress() {
        return reader.progress();
    }

    public int getChannels() {
        return reader.probe.channels;
    }

    public int getSampleRate() {
        return reader.probe.sampleRate;
    }

    public int getSampleFormat() {
        // Fixed at 1 whatever the source, unlike the SDK, which reports the source's sample
        // format.
        return 1;
    }

    public int getAudioBitrate() {
        // Always 0 in this stub, where the SDK reports the source's audio bitrate; the audio pin
        // here carries only the end-of-stream frame.
        return 0;
    }

    public int getVideoBitrate() {
        return reader.probe.bitrate;
    }

    public int getWidth() {
        return reader.probe.width;
    }

    public int getHeight() {
        return reader.probe.height;
    }

    public int getFrameRate() {
        return reader.probe.frameRate;
    }
}

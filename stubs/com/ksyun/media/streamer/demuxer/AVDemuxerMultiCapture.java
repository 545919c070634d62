// Stand-in for the KSY streamer SDK's com.ksyun.media.streamer.demuxer.AVDemuxerMultiCapture (SDK
// and its FFmpeg demuxer not served): feeds the pipeline from several source files, one after
// the other, from its own thread. With no demuxer, the files' bytes go out unparsed and appended
// on the video pin (see SourceReader); the stream facts are the first file's, as far as
// android.media.MediaMetadataRetriever can tell. Info: 0 started, 2 stream facts ready, 1
// stopped; error -1001 when a file can't be opened.
package com.ksyun.media.streamer.demuxer;

import com.ksyun.media.streamer.framework.AVFrameBase;
import com.ksyun.media.streamer.framework.SrcPin;

import java.util.List;

public class AVDemuxerMultiCapture {

    public interface OnInfoListener {
        void onInfo(AVDemuxerMultiCapture demuxer, int type, int msg);
    }

    public interface OnErrorListener {
        void onError(AVDemuxerMultiCapture demuxer, int type, long msg);
    }

    private volatile OnInfoListener infoListener;
    private volatile OnErrorListener errorListener;

    private final SourceReader reader = new SourceReader() {
        @Override
        void info(int what) {
            OnInfoListener l = infoListener;
            if (l != null) {
                l.onInfo(AVDemuxerMultiCapture.this, what, 0);
            }
        }

        @Override
        void error(int what, long extra) {
            OnErrorListener l = errorListener;
            if (l != null) {
                l.onError(AVDemuxerMultiCapture.this, what, extra);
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

    public void start(List<String> urls) {
        reader.start(urls);
    }

    public void stop() {
        reader.stop();
    }

    public void release() {
        reader.stop();
        reader.audioSrcPin.disconnect(false);
        reader.videoSrcPin.disconnect(false);
    }

    public int getAudioBitrate() {
        // Always 0 in this stub, where the SDK reports the sources' audio bitrate.
        return 0;
    }

    public int getVideoBitrate() {
        return reader.probe.bitrate;
    }

    public int getFrameRate() {
        return reader.probe.frameRate;
    }

    /** Opaque codec handles (the stand-in has no native codec contexts). */
    public long getAudioCodecContexPtr() {
        return 0;
    }

    public long getVideoCodecContexPtr() {
        return 0;
    }
}

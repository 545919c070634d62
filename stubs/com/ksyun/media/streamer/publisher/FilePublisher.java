// Stand-in for the KSY streamer SDK's com.ksyun.media.streamer.publisher.FilePublisher (SDK and
// its FFmpeg muxer not served): writes what reaches its audio and video sinks to the file set
// by setUrl, in arrival order, with no muxing (the stand-in pipeline carries the source's bytes
// unchanged, so a single source comes out as a copy of itself). It opens the file with the
// first frame (info 1, then 2) and closes it once every connected sink has seen the end of its
// stream (info 4).
package com.ksyun.media.streamer.publisher;

import com.ksyun.media.streamer.framework.AVFrameBase;
import com.ksyun.media.streamer.framework.SinkPin;
import com.ksyun.media.streamer.util.MediaProbe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FilePublisher extends Publisher {

    private String url;
    private float framerate;
    private int audioBitrate;
    private int videoBitrate;
    private long audioCodecPtr;
    private long videoCodecPtr;
    private OutputStream out;
    private boolean failed;
    private boolean audioEnded;
    private boolean videoEnded;

    private final SinkPin<AVFrameBase> audioSink = new SinkPin<AVFrameBase>() {
        @Override
        public void onFrameAvailable(AVFrameBase frame) {
            onFrame(frame, true);
        }
    };

    private final SinkPin<AVFrameBase> videoSink = new SinkPin<AVFrameBase>() {
        @Override
        public void onFrameAvailable(AVFrameBase frame) {
            onFrame(frame, false);
        }
    };

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * These values are only stored here: nothing in this stub reads the frame rate, the bitrates
     * or the codec pointers, while the SDK's publisher uses them to set up its muxer.
     */
    public void setFramerate(float framerate) {
        this.framerate = framerate;
    }

    public void setAudioBitrate(int bitrate) {
        audioBitrate = bitrate;
    }

    public void setVideoBitrate(int bitrate) {
        videoBitrate = bitrate;
    }

    public void setAudioCodecPtr(long ptr) {
        audioCodecPtr = ptr;
    }

    public void setVideoCodecPtr(long ptr) {
        videoCodecPtr = ptr;
    }

    public SinkPin<AVFrameBase> getAudioSink() {
        return audioSink;
    }

    public SinkPin<AVFrameBase> getVideoSink() {
        return videoSink;
    }

    private synchronized void onFrame(AVFrameBase frame, boolean audio) {
        if (failed) {
            return;
        }
        if (out == null && !open()) {
            return;
        }
        if (frame.isEndOfStream()) {
            if (audio) {
                audioEnded = true;
            } else {
                videoEnded = true;
            }
            if ((audioEnded || !audioSink.isConnected()) && (videoEnded || !videoSink.isConnected())) {
                finish();
            }
            return;
        }
        try {
            if (frame.buf != null) {
                byte[] b = new byte[frame.buf.remaining()];
                frame.buf.duplicate().get(b);
                out.write(b);
            }
        } catch (IOException e) {
            failed = true;
            close();
            postError(ERROR_WRITE_FAILED, 0);
        }
    }

    private boolean open() {
        String path = MediaProbe.toPath(url);
        try {
            if (path == null || path.isEmpty()) {
                throw new IOException("no output url");
            }
            File parent = new File(path).getAbsoluteFile().getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            out = new FileOutputStream(path);
        } catch (IOException e) {
            failed = true;
            postError(ERROR_OPEN_FAILED, 0);
            return false;
        }
        audioEnded = false;
        videoEnded = false;
        postInfo(INFO_STARTED, 0);
        postInfo(INFO_HEADER_WRITTEN, 0);
        return true;
    }

    private void finish() {
        close();
        postInfo(INFO_STOPPED, 0);
    }

    private void close() {
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
            out = null;
        }
    }

    public synchronized void release() {
        close();
        failed = false;
    }
}

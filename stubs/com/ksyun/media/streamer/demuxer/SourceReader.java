// Part of the KSY streamer stand-in (SDK and its FFmpeg demuxer not served): reads one or more
// source files, in order, on its own thread and hands their bytes, unparsed, to the video pin in
// chunks; the audio and video pins then get an end-of-stream frame. The demuxer stand-ins
// (AVDemuxerCapture, AVDemuxerMultiCapture) are built on it.
package com.ksyun.media.streamer.demuxer;

import com.ksyun.media.streamer.framework.AVFrameBase;
import com.ksyun.media.streamer.framework.SrcPin;
import com.ksyun.media.streamer.util.MediaProbe;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

abstract class SourceReader {
    static final int INFO_STARTED = 0;
    static final int INFO_STOPPED = 1;
    static final int INFO_STREAM_READY = 2;
    static final int ERROR_OPEN_FAILED = -1001;
    static final int ERROR_READ_FAILED = -1002;

    private static final int CHUNK = 64 * 1024;

    final SrcPin<AVFrameBase> audioSrcPin = new SrcPin<>();
    final SrcPin<AVFrameBase> videoSrcPin = new SrcPin<>();
    MediaProbe probe = new MediaProbe();
    private volatile boolean stopped;
    private volatile float progress;
    private Thread thread;

    abstract void info(int what);

    abstract void error(int what, long extra);

    synchronized void start(List<String> urls) {
        if (thread != null && thread.isAlive()) {
            return;
        }
        final List<String> paths = new ArrayList<>();
        for (String url : urls) {
            paths.add(MediaProbe.toPath(url));
        }
        stopped = false;
        progress = 0;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                read(paths);
            }
        }, "ksy-demuxer");
        thread.start();
    }

    private void read(List<String> paths) {
        long total = 0;
        for (String p : paths) {
            File f = p == null ? null : new File(p);
            if (f == null || !f.isFile() || !f.canRead()) {
                error(ERROR_OPEN_FAILED, 0);
                return;
            }
            total += f.length();
        }
        probe = MediaProbe.probe(paths.get(0));
        info(INFO_STARTED);
        info(INFO_STREAM_READY);
        long done = 0;
        byte[] chunk = new byte[CHUNK];
        try {
            for (String p : paths) {
                try (InputStream in = new FileInputStream(p)) {
                    int n;
                    while (!stopped && (n = in.read(chunk)) > 0) {
                        ByteBuffer buf = ByteBuffer.allocate(n);
                        buf.put(chunk, 0, n);
                        buf.flip();
                        // Each frame is a raw chunk of up to 64 KiB of file bytes, not a demuxed
                        // packet; the audio pin only ever gets the end-of-stream frame below.
                        videoSrcPin.onFrameAvailable(new AVFrameBase(buf, 0, done));
                        done += n;
                        progress = total == 0 ? 1f : (float) done / total;
                    }
                }
                if (stopped) {
                    break;
                }
            }
        } catch (IOException e) {
            error(ERROR_READ_FAILED, 0);
        }
        audioSrcPin.onFrameAvailable(new AVFrameBase(null, AVFrameBase.FLAG_END_OF_STREAM, done));
        videoSrcPin.onFrameAvailable(new AVFrameBase(null, AVFrameBase.FLAG_END_OF_STREAM, done));
        info(INFO_STOPPED);
    }

    float progress() {
        return progress;
    }

    void stop() {
        stopped = true;
    }
}

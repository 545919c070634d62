// Stand-in for the KSY streamer SDK's com.ksyun.media.streamer.publisher.Publisher (SDK not
// served): the end of a pipeline, reporting through a PubListener (info 1 started, 2 headers
// written, 4 finished; errors -4001 can't open the output, -4002 can't write it).
package com.ksyun.media.streamer.publisher;

public abstract class Publisher {

    public static final int INFO_STARTED = 1;
    public static final int INFO_HEADER_WRITTEN = 2;
    public static final int INFO_STOPPED = 4;
    public static final int ERROR_OPEN_FAILED = -4001;
    public static final int ERROR_WRITE_FAILED = -4002;

    public interface PubListener {
        void onInfo(int type, long msg);

        void onError(int err, long msg);
    }

    protected volatile PubListener pubListener;

    public void setPubListener(PubListener listener) {
        pubListener = listener;
    }

    protected void postInfo(int type, long msg) {
        PubListener l = pubListener;
        if (l != null) {
            l.onInfo(type, msg);
        }
    }

    protected void postError(int err, long msg) {
        PubListener l = pubListener;
        if (l != null) {
            l.onError(err, msg);
        }
    }
}

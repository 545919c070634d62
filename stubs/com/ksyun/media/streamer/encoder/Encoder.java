// Stand-in for the KSY streamer SDK's com.ksyun.media.streamer.encoder.Encoder (SDK and its
// native codecs not served): an encoder with no codec. Frames pass through unchanged; it counts
// as encoding from the first frame (or start()) to the end of the stream.
package com.ksyun.media.streamer.encoder;

import com.ksyun.media.streamer.framework.AVFrameBase;
import com.ksyun.media.streamer.framework.PassThrough;

public abstract class Encoder extends PassThrough {

    private Object format;
    private boolean autoWork;
    private boolean useSyncMode;
    private boolean transWorkMode;
    private volatile boolean encoding;

    public void configure(Object format) {
        this.format = format;
    }

    public Object getFormat() {
        return format;
    }

    public void setAutoWork(boolean autoWork) {
        this.autoWork = autoWork;
    }

    public void setUseSyncMode(boolean useSyncMode) {
        this.useSyncMode = useSyncMode;
    }

    public void setEnableTransWorkMode(boolean enable) {
        this.transWorkMode = enable;
    }

    public void start() {
        encoding = true;
    }

    public void stop() {
        encoding = false;
    }

    public boolean isEncoding() {
        return encoding;
    }

    @Override
    protected void onFrame(AVFrameBase frame) {
        encoding = !frame.isEndOfStream();
    }

    public void release() {
        encoding = false;
        mSrcPin.disconnect(false);
    }
}

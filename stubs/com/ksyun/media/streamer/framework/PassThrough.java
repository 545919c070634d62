// Part of the KSY streamer stand-in (SDK not served): a pipeline element with no codec behind
// it, whose sink pin hands every frame on to its source pin unchanged. Decoders, encoders and
// filters of the stand-in are built on it.
package com.ksyun.media.streamer.framework;

public class PassThrough {
    public final SrcPin<AVFrameBase> mSrcPin = new SrcPin<>();
    public final SinkPin<AVFrameBase> mSinkPin = new SinkPin<AVFrameBase>() {
        @Override
        public void onFormatChanged(Object format) {
            mSrcPin.onFormatChanged(format);
        }

        @Override
        public void onFrameAvailable(AVFrameBase frame) {
            onFrame(frame);
            mSrcPin.onFrameAvailable(frame);
        }
    };

    /** Called for each frame before it is handed on. */
    protected void onFrame(AVFrameBase frame) {
    }
}

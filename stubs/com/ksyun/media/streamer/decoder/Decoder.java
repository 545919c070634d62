// Stand-in for the KSY streamer SDK's com.ksyun.media.streamer.decoder.Decoder (SDK and its
// native codecs not served): a decoder with no codec. Frames pass through unchanged; it reports
// started (info 1) with the first frame and stopped (info 2) at the end of the stream.
package com.ksyun.media.streamer.decoder;

import com.ksyun.media.streamer.framework.AVFrameBase;
import com.ksyun.media.streamer.framework.PassThrough;

public abstract class Decoder extends PassThrough {

    public static final int INFO_STARTED = 1;
    public static final int INFO_STOPPED = 2;

    public interface DecoderInfoListener {
        void onInfo(Decoder decoder, int what, int msg);
    }

    public interface DecoderErrorListener {
        void onError(Decoder decoder, int error);
    }

    private boolean autoWork;
    private long formatPtr;
    private boolean decoding;
    private DecoderInfoListener infoListener;
    private DecoderErrorListener errorListener;

    public void setAutoWork(boolean autoWork) {
        this.autoWork = autoWork;
    }

    /** The demuxer's stream context (an opaque handle in the stand-in). */
    public void setFormatPtr(long formatPtr) {
        this.formatPtr = formatPtr;
    }

    public void setDecoderInfoListener(DecoderInfoListener listener) {
        infoListener = listener;
    }

    public void setDecoderErrorListener(DecoderErrorListener listener) {
        errorListener = listener;
    }

    public boolean isDecoding() {
        return decoding;
    }

    @Override
    protected void onFrame(AVFrameBase frame) {
        if (!decoding && !frame.isEndOfStream()) {
            decoding = true;
            if (infoListener != null) {
                infoListener.onInfo(this, INFO_STARTED, 0);
            }
        }
        if (frame.isEndOfStream() && decoding) {
            decoding = false;
            if (infoListener != null) {
                infoListener.onInfo(this, INFO_STOPPED, 0);
            }
        }
    }

    public void release() {
        decoding = false;
        mSrcPin.disconnect(false);
    }
}

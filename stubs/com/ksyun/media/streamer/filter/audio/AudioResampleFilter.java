// Stand-in for the KSY streamer SDK's com.ksyun.media.streamer.filter.audio.AudioResampleFilter
// (SDK not served): with no resampler, audio passes through unchanged; the wanted output format
// is kept.
package com.ksyun.media.streamer.filter.audio;

import com.ksyun.media.streamer.framework.AVFrameBase;
import com.ksyun.media.streamer.framework.AudioBufFormat;
import com.ksyun.media.streamer.framework.PassThrough;
import com.ksyun.media.streamer.framework.SinkPin;
import com.ksyun.media.streamer.framework.SrcPin;

public class AudioResampleFilter {
    private final PassThrough pass = new PassThrough();
    private AudioBufFormat outFormat;

    public SinkPin<AVFrameBase> getSinkPin() {
        return pass.mSinkPin;
    }

    public SrcPin<AVFrameBase> getSrcPin() {
        return pass.mSrcPin;
    }

    public void setOutFormat(AudioBufFormat format) {
        outFormat = format;
    }

    public AudioBufFormat getOutFormat() {
        return outFormat;
    }
}

// Stand-in for the KSY streamer SDK's com.ksyun.media.streamer.filter.imgbuf.ImgBufScaleFilter
// (SDK not served): with no scaler, frames pass through unchanged; the target size is kept.
package com.ksyun.media.streamer.filter.imgbuf;

import com.ksyun.media.streamer.framework.AVFrameBase;
import com.ksyun.media.streamer.framework.PassThrough;
import com.ksyun.media.streamer.framework.SinkPin;
import com.ksyun.media.streamer.framework.SrcPin;

public class ImgBufScaleFilter {
    private final PassThrough pass = new PassThrough();
    private final ImgPreProcessWrap preProcess;
    private int targetWidth;
    private int targetHeight;

    public ImgBufScaleFilter(ImgPreProcessWrap preProcess) {
        this.preProcess = preProcess;
    }

    public SinkPin<AVFrameBase> getSinkPin() {
        return pass.mSinkPin;
    }

    public SrcPin<AVFrameBase> getSrcPin() {
        return pass.mSrcPin;
    }

    public void setTargetSize(int width, int height) {
        targetWidth = width;
        targetHeight = height;
    }

    public void release() {
        pass.mSrcPin.disconnect(false);
    }
}

// Stand-in for the KSY streamer SDK's com.ksyun.media.streamer.filter.imgtex.ImgTexScaleFilter
// (SDK not served): with no GL scaler, frames pass through unchanged; the target size is kept.
package com.ksyun.media.streamer.filter.imgtex;

import com.ksyun.media.streamer.framework.AVFrameBase;
import com.ksyun.media.streamer.framework.PassThrough;
import com.ksyun.media.streamer.framework.SinkPin;
import com.ksyun.media.streamer.framework.SrcPin;
import com.ksyun.media.streamer.util.gles.GLRender;

public class ImgTexScaleFilter {
    private final PassThrough pass = new PassThrough();
    private final GLRender glRender;
    private int targetWidth;
    private int targetHeight;

    public ImgTexScaleFilter(GLRender glRender) {
        this.glRender = glRender;
    }

    public SinkPin<AVFrameBase> getSinkPin() {
        return pass.mSinkPin;
    }

    /** The filter has one input; index 0 is it. */
    public SinkPin<AVFrameBase> getSinkPin(int index) {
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

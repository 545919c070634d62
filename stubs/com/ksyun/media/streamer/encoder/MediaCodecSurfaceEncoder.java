// Stand-in for the KSY streamer SDK's com.ksyun.media.streamer.encoder.MediaCodecSurfaceEncoder
// (SDK not served): the hardware encoder fed from a GLRender surface; see Encoder.
package com.ksyun.media.streamer.encoder;

import com.ksyun.media.streamer.util.gles.GLRender;

public class MediaCodecSurfaceEncoder extends Encoder {
    private final GLRender glRender;

    public MediaCodecSurfaceEncoder(GLRender glRender) {
        // This stub stores the render but never reads frames from it.
        this.glRender = glRender;
    }
}

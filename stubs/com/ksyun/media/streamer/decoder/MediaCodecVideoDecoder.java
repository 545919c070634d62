// Stand-in for the KSY streamer SDK's com.ksyun.media.streamer.decoder.MediaCodecVideoDecoder
// (SDK not served): the hardware video decoder that draws into a GLRender; see Decoder.
package com.ksyun.media.streamer.decoder;

import com.ksyun.media.streamer.util.gles.GLRender;

public class MediaCodecVideoDecoder extends Decoder {
    private final GLRender glRender;

    public MediaCodecVideoDecoder(GLRender glRender) {
        // This stub stores the render but never draws into it.
        this.glRender = glRender;
    }
}

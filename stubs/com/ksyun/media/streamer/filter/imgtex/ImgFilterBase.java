// Stand-in for the KSY streamer SDK's com.ksyun.media.streamer.filter.imgtex.ImgFilterBase (SDK
// not served): the base of the GL image filters (beauty and the like).
package com.ksyun.media.streamer.filter.imgtex;

import com.ksyun.media.streamer.util.gles.GLRender;

public abstract class ImgFilterBase {
    protected final GLRender glRender;

    protected ImgFilterBase(GLRender glRender) {
        this.glRender = glRender;
    }
}

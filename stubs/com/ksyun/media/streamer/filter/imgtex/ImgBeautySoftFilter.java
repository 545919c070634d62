// Stand-in for the KSY streamer SDK's com.ksyun.media.streamer.filter.imgtex.ImgBeautySoftFilter
// (SDK not served): the skin-smoothing beauty filter; no GL drawing in the stand-in, the
// strength (0..1) is kept.
package com.ksyun.media.streamer.filter.imgtex;

import com.ksyun.media.streamer.util.gles.GLRender;

public class ImgBeautySoftFilter extends ImgFilterBase {
    private float grindRatio;

    public ImgBeautySoftFilter(GLRender glRender) {
        super(glRender);
    }

    public void setGrindRatio(float ratio) {
        grindRatio = Math.max(0f, Math.min(1f, ratio));
    }

    public float getGrindRatio() {
        return grindRatio;
    }
}

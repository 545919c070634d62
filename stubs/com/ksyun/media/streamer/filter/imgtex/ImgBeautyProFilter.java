// Stand-in for the KSY streamer SDK's com.ksyun.media.streamer.filter.imgtex.ImgBeautyProFilter
// (SDK not served): the beauty filter with smoothing, whitening and ruddiness; no GL drawing in
// the stand-in, the strengths (0..1) are kept.
package com.ksyun.media.streamer.filter.imgtex;

import android.content.Context;

import com.ksyun.media.streamer.util.gles.GLRender;

public class ImgBeautyProFilter extends ImgFilterBase {
    private float grindRatio;
    private float whitenRatio;
    private float ruddyRatio;

    public ImgBeautyProFilter(GLRender glRender, Context context) {
        super(glRender);
    }

    private static float clamp(float v) {
        return Math.max(0f, Math.min(1f, v));
    }

    public void setGrindRatio(float ratio) {
        grindRatio = clamp(ratio);
    }

    public void setWhitenRatio(float ratio) {
        whitenRatio = clamp(ratio);
    }

    public void setRuddyRatio(float ratio) {
        ruddyRatio = clamp(ratio);
    }
}

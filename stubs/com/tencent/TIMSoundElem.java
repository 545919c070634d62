// Stand-in for the Tencent IM SDK 2.x class com.tencent.TIMSoundElem (SDK not served): a voice
// element: the recorded file's local path and its length in seconds.
package com.tencent;

public class TIMSoundElem extends TIMElem {
    private String path = "";
    private long duration;

    public void setPath(String path) {
        this.path = path == null ? "" : path;
    }

    public String getPath() {
        return path;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Sound;
    }
}

// Stand-in for the Tencent IM SDK 2.x class com.tencent.TIMImageElem (SDK not served): an image
// element. Nothing is uploaded: the in-process store hands the sender's local path on to the peer.
package com.tencent;

public class TIMImageElem extends TIMElem {
    private String path = "";
    private int level;

    public void setPath(String path) {
        this.path = path == null ? "" : path;
    }

    public String getPath() {
        return path;
    }

    /** 0: send the original picture, 1: a compressed one. */
    public void setLevel(int level) {
        // The level is only kept; no picture is ever compressed.
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Image;
    }
}

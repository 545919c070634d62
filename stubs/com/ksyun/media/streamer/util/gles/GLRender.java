// Stand-in for the KSY streamer SDK's com.ksyun.media.streamer.util.gles.GLRender (SDK not
// served): the GL context the SDK's texture filters draw in. No GL work is done here; it keeps
// its size and whether it is initialised.
package com.ksyun.media.streamer.util.gles;

public class GLRender {
    private int width;
    private int height;
    private boolean ready;

    public void init(int width, int height) {
        this.width = width;
        this.height = height;
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public void release() {
        ready = false;
    }
}

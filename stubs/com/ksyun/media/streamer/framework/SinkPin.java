// Stand-in for the KSY streamer SDK's com.ksyun.media.streamer.framework.SinkPin (SDK not
// served): the input of a pipeline element, fed by the SrcPin it is connected to.
package com.ksyun.media.streamer.framework;

public abstract class SinkPin<T> {
    private volatile boolean connected;

    public boolean isConnected() {
        return connected;
    }

    void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void onFormatChanged(Object format) {
    }

    public abstract void onFrameAvailable(T frame);

    /** The source went away; recursive: tear the element down too. */
    public void onDisconnect(boolean recursive) {
    }
}

// Stand-in for the KSY streamer SDK's com.ksyun.media.streamer.framework.SrcPin (SDK not
// served): the output of a pipeline element; what it is given goes on to every connected
// SinkPin.
package com.ksyun.media.streamer.framework;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SrcPin<T> {
    private final List<SinkPin<T>> sinks = new CopyOnWriteArrayList<>();

    public void connect(SinkPin<T> sink) {
        if (sink != null && !sinks.contains(sink)) {
            sinks.add(sink);
            sink.setConnected(true);
        }
    }

    public void disconnect(SinkPin<T> sink, boolean recursive) {
        if (sink != null && sinks.remove(sink)) {
            sink.setConnected(false);
            sink.onDisconnect(recursive);
        }
    }

    public void disconnect(boolean recursive) {
        for (SinkPin<T> sink : sinks) {
            disconnect(sink, recursive);
        }
    }

    public boolean isConnected() {
        return !sinks.isEmpty();
    }

    public void onFormatChanged(Object format) {
        for (SinkPin<T> sink : sinks) {
            sink.onFormatChanged(format);
        }
    }

    public void onFrameAvailable(T frame) {
        for (SinkPin<T> sink : sinks) {
            sink.onFrameAvailable(frame);
        }
    }
}

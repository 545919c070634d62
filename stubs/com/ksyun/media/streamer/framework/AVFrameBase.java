// Stand-in for the KSY streamer SDK's com.ksyun.media.streamer.framework.AVFrameBase (SDK not
// served): one piece of media passed from pin to pin. In the stand-in pipeline it carries the
// source's bytes unchanged; the last frame of a stream has FLAG_END_OF_STREAM set.
package com.ksyun.media.streamer.framework;

import java.nio.ByteBuffer;

public class AVFrameBase {
    public static final int FLAG_END_OF_STREAM = 4;

    public ByteBuffer buf;
    public int flags;
    public long pts;

    public AVFrameBase(ByteBuffer buf, int flags, long pts) {
        this.buf = buf;
        this.flags = flags;
        this.pts = pts;
    }

    public boolean isEndOfStream() {
        return (flags & FLAG_END_OF_STREAM) != 0;
    }
}

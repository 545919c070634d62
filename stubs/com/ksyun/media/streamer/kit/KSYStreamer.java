// Stand-in for the KSY streamer SDK's com.ksyun.media.streamer.kit.KSYStreamer (SDK not served):
// only its listener types, which the recorder kit (KSYRecordKit) reports through.
package com.ksyun.media.streamer.kit;

public class KSYStreamer {

    public interface OnInfoListener {
        void onInfo(int what, int msg1, int msg2);
    }

    public interface OnErrorListener {
        void onError(int what, int msg1, int msg2);
    }
}

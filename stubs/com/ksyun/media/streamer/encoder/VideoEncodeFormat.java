// Stand-in for the KSY streamer SDK's com.ksyun.media.streamer.encoder.VideoEncodeFormat (SDK
// not served): the settings a video encoder is configured with.
package com.ksyun.media.streamer.encoder;

public class VideoEncodeFormat {
    public final int codecId;
    public final int width;
    public final int height;
    public final int bitrate;
    private int crf;
    private float framerate;
    private float iframeInterval;
    private boolean liveStreaming;
    private int scene;
    private int profile;

    public VideoEncodeFormat(int codecId, int width, int height, int bitrate) {
        this.codecId = codecId;
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
    }

    public void setCrf(int crf) {
        this.crf = crf;
    }

    public void setFramerate(float framerate) {
        this.framerate = framerate;
    }

    public void setIframeinterval(float interval) {
        this.iframeInterval = interval;
    }

    public void setLiveStreaming(boolean liveStreaming) {
        this.liveStreaming = liveStreaming;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setProfile(int profile) {
        this.profile = profile;
    }
}

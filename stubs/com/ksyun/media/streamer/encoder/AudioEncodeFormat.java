// Stand-in for the KSY streamer SDK's com.ksyun.media.streamer.encoder.AudioEncodeFormat (SDK
// not served): the settings an audio encoder is configured with.
package com.ksyun.media.streamer.encoder;

public class AudioEncodeFormat {
    public final int codecId;
    public final int sampleFormat;
    public final int sampleRate;
    public final int channels;
    public final int bitrate;
    private int profile;

    public AudioEncodeFormat(int codecId, int sampleFormat, int sampleRate, int channels, int bitrate) {
        this.codecId = codecId;
        this.sampleFormat = sampleFormat;
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.bitrate = bitrate;
    }

    public void setProfile(int profile) {
        this.profile = profile;
    }

    public int getProfile() {
        return profile;
    }
}

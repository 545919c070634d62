// Stand-in for the KSY streamer SDK's com.ksyun.media.streamer.framework.AudioBufFormat (SDK not
// served): a raw audio format.
package com.ksyun.media.streamer.framework;

public class AudioBufFormat {
    public final int sampleFormat;
    public final int sampleRate;
    public final int channels;

    public AudioBufFormat(int sampleFormat, int sampleRate, int channels) {
        this.sampleFormat = sampleFormat;
        this.sampleRate = sampleRate;
        this.channels = channels;
    }
}

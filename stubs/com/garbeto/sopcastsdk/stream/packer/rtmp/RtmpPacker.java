// Stand-in for the SopCast SDK's com.garbeto.sopcastsdk.stream.packer.rtmp.RtmpPacker (SDK not
// served): packs encoded audio and video into FLV tags for an RTMP sender. With no encoder
// behind the stand-in live view there is nothing to pack; it keeps the audio parameters.
package com.garbeto.sopcastsdk.stream.packer.rtmp;

public class RtmpPacker {
    private int sampleRate;
    private int sampleSize;
    private boolean stereo;

    public void initAudioParams(int sampleRate, int sampleSize, boolean isStereo) {
        this.sampleRate = sampleRate;
        this.sampleSize = sampleSize;
        this.stereo = isStereo;
    }

    public int getSampleRate() {
        return sampleRate;
    }
}

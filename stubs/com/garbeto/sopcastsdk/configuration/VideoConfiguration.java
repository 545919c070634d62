// Stand-in for the SopCast SDK's com.garbeto.sopcastsdk.configuration.VideoConfiguration (SDK
// not served): the pushed video's size and its bitrate range (kbps).
package com.garbeto.sopcastsdk.configuration;

public final class VideoConfiguration {
    public final int width;
    public final int height;
    public final int minBps;
    public final int maxBps;

    private VideoConfiguration(Builder builder) {
        width = builder.width;
        height = builder.height;
        minBps = builder.minBps;
        maxBps = builder.maxBps;
    }

    public static VideoConfiguration createDefault() {
        return new Builder().build();
    }

    public static class Builder {
        private int width = 360;
        private int height = 640;
        private int minBps = 300;
        private int maxBps = 800;

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setBps(int minBps, int maxBps) {
            this.minBps = minBps;
            this.maxBps = maxBps;
            return this;
        }

        public VideoConfiguration build() {
            return new VideoConfiguration(this);
        }
    }
}

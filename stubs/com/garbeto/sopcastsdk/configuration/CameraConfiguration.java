// Stand-in for the SopCast SDK's com.garbeto.sopcastsdk.configuration.CameraConfiguration (SDK
// not served): which camera a CameraLivingView opens, and how it is held.
package com.garbeto.sopcastsdk.configuration;

public final class CameraConfiguration {

    public enum Orientation { LANDSCAPE, PORTRAIT }

    public enum Facing { FRONT, BACK }

    public final Orientation orientation;
    public final Facing facing;

    private CameraConfiguration(Builder builder) {
        orientation = builder.orientation;
        facing = builder.facing;
    }

    public static CameraConfiguration createDefault() {
        return new Builder().build();
    }

    public static class Builder {
        private Orientation orientation = Orientation.PORTRAIT;
        private Facing facing = Facing.FRONT;

        public Builder setOrientation(Orientation orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setFacing(Facing facing) {
            this.facing = facing;
            return this;
        }

        public CameraConfiguration build() {
            return new CameraConfiguration(this);
        }
    }
}

// Stand-in for the SopCast SDK's com.garbeto.sopcastsdk.camera.CameraHolder (SDK not served):
// the one camera the live view uses. No frames are captured; it keeps the camera's state
// (closed, opened, previewing) and which of the device's cameras is open. Opening fails when
// the device reports no camera (android.hardware.Camera.getNumberOfCameras()).
package com.garbeto.sopcastsdk.camera;

import android.hardware.Camera;

import com.garbeto.sopcastsdk.configuration.CameraConfiguration;

public class CameraHolder {

    public enum State { INIT, OPENED, PREVIEW, RELEASED }

    private static final CameraHolder INSTANCE = new CameraHolder();

    private State state = State.INIT;
    private CameraConfiguration.Facing facing = CameraConfiguration.Facing.FRONT;

    private CameraHolder() {
    }

    public static CameraHolder instance() {
        return INSTANCE;
    }

    /** Returns 0 when a camera is open, else a CameraListener error code. */
    public synchronized int openCamera(CameraConfiguration configuration) {
        if (Camera.getNumberOfCameras() <= 0) {
            return CameraListener.NO_CAMERA;
        }
        if (configuration != null) {
            facing = configuration.facing;
        }
        if (state == State.INIT || state == State.RELEASED) {
            state = State.OPENED;
        }
        return 0;
    }

    public synchronized void startPreview() {
        if (state == State.OPENED) {
            state = State.PREVIEW;
        }
    }

    public synchronized void stopPreview() {
        if (state == State.PREVIEW) {
            state = State.OPENED;
        }
    }

    /** Switches between front and back; false when the device has only one camera. */
    public synchronized boolean switchCamera() {
        if (Camera.getNumberOfCameras() < 2 || state == State.INIT || state == State.RELEASED) {
            return false;
        }
        facing = facing == CameraConfiguration.Facing.FRONT
                ? CameraConfiguration.Facing.BACK : CameraConfiguration.Facing.FRONT;
        return true;
    }

    public synchronized void releaseCamera() {
        state = State.RELEASED;
    }

    public synchronized State getState() {
        return state;
    }

    public synchronized CameraConfiguration.Facing getFacing() {
        return facing;
    }
}

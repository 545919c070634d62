// Stand-in for the SopCast SDK's com.garbeto.sopcastsdk.camera.CameraListener (SDK not served):
// what a CameraLivingView reports about its camera.
package com.garbeto.sopcastsdk.camera;

public interface CameraListener {
    int CAMEAR_NOT_SUPPORT = 1;
    int NO_CAMERA = 2;
    int CAMERA_DISABLED = 3;
    int CAMERA_OPEN_FAILED = 4;

    void onOpenSuccess();

    void onOpenFail(int error);

    void onCameraChange();
}

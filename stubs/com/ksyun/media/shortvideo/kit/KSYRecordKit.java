// Stand-in for the KSY short-video SDK's com.ksyun.media.shortvideo.kit.KSYRecordKit (SDK, camera
// pipeline and encoders not served): the short-video recorder. No picture or sound is captured:
// startCameraPreview reports info 1000 (ready) on the main looper when the device has a camera
// (android.hardware.Camera.getNumberOfCameras()), else error -2001; each startRecord/stopRecord
// makes one segment file, which stays empty (info 1 started, 2 stopped); stopRecord(out, l)
// ends the current segment and joins the segments' bytes into out on its own thread, then calls
// l.onFinished(out) (null when that fails). The recording settings are kept but not applied.
package com.ksyun.media.shortvideo.kit;

import android.content.Context;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import com.ksyun.media.streamer.filter.imgtex.ImgTexFilterMgt;
import com.ksyun.media.streamer.kit.KSYStreamer;
import com.ksyun.media.streamer.util.gles.GLRender;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class KSYRecordKit {

    public static final int INFO_RECORD_STARTED = 1;
    public static final int INFO_RECORD_STOPPED = 2;
    public static final int INFO_CAMERA_READY = 1000;
    public static final int ERROR_CAMERA_UNKNOWN = -2001;
    public static final int ERROR_RECORD_FAILED = -4001;

    public interface MergeFilesFinishedListener {
        void onFinished(String filePath);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final GLRender glRender = new GLRender();
    private final ImgTexFilterMgt filterMgt = new ImgTexFilterMgt();
    private final List<String> recordedFiles = new ArrayList<>();
    private KSYStreamer.OnInfoListener infoListener;
    private KSYStreamer.OnErrorListener errorListener;
    private GLSurfaceView preview;
    private boolean cameraPreviewing;
    private boolean recording;
    private String currentFile;

    private float previewFps;
    private float targetFps;
    private int previewResolution;
    private int targetWidth;
    private int targetHeight;
    private int videoKBitrate;
    private int audioKBitrate;
    private int encodeMethod;
    private int cameraFacing;
    private int rotateDegrees;

    /**
     * The context goes unused here and the renderer is only set up at a 1×1 size, unlike the SDK's
     * kit, which drives a real camera and encoder.
     */
    public KSYRecordKit(Context context) {
        glRender.init(1, 1);
    }

    public void setOnInfoListener(KSYStreamer.OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnErrorListener(KSYStreamer.OnErrorListener listener) {
        errorListener = listener;
    }

    public void setDisplayPreview(GLSurfaceView view) {
        preview = view;
    }

    public void setPreviewFps(float fps) {
        previewFps = fps;
    }

    public void setTargetFps(float fps) {
        targetFps = fps;
    }

    public void setPreviewResolution(int resolution) {
        previewResolution = resolution;
    }

    public void setTargetResolution(int width, int height) {
        targetWidth = width;
        targetHeight = height;
    }

    public void setVideoKBitrate(int kbps) {
        videoKBitrate = kbps;
    }

    public void setAudioKBitrate(int kbps) {
        audioKBitrate = kbps;
    }

    public void setEncodeMethod(int method) {
        encodeMethod = method;
    }

    public void setCameraFacing(int facing) {
        cameraFacing = facing;
    }

    public void setRotateDegrees(int degrees) {
        rotateDegrees = degrees;
    }

    public GLRender getGLRender() {
        return glRender;
    }

    public ImgTexFilterMgt getImgTexFilterMgt() {
        return filterMgt;
    }

    public void startCameraPreview() {
        if (Camera.getNumberOfCameras() <= 0) {
            postError(ERROR_CAMERA_UNKNOWN);
            return;
        }
        cameraPreviewing = true;
        postInfo(INFO_CAMERA_READY);
    }

    public void stopCameraPreview() {
        cameraPreviewing = false;
    }

    /** Front (1) and back (0) swap; no effect on a device with one camera. */
    public void switchCamera() {
        // Only the stored facing number flips here; the SDK's kit switches the live camera to the
        // other side.
        if (Camera.getNumberOfCameras() > 1) {
            cameraFacing = cameraFacing == 1 ? 0 : 1;
        }
    }

    public void onResume() {
        if (preview != null) {
            preview.onResume();
        }
    }

    public void onPause() {
        if (preview != null) {
            preview.onPause();
        }
    }

    /** Starts a new segment file at path; false without a camera preview or while recording. */
    public boolean startRecord(String path) {
        if (!cameraPreviewing || recording) {
            return false;
        }
        try {
            File f = new File(path);
            File parent = f.getAbsoluteFile().getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            new FileOutputStream(f).close();
        } catch (IOException e) {
            postError(ERROR_RECORD_FAILED);
            return false;
        }
        currentFile = path;
        recording = true;
        postInfo(INFO_RECORD_STARTED);
        return true;
    }

    public void stopRecord() {
        if (!recording) {
            return;
        }
        recording = false;
        recordedFiles.add(currentFile);
        currentFile = null;
        postInfo(INFO_RECORD_STOPPED);
    }

    public void stopRecord(final String outPath, final MergeFilesFinishedListener listener) {
        stopRecord();
        final List<String> files = new ArrayList<>(recordedFiles);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = join(files, outPath) ? outPath : null;
                if (listener != null) {
                    listener.onFinished(result);
                }
            }
        }, "ksy-record-merge").start();
    }

    /**
     * Appends each segment's raw bytes in order, which is not the SDK's merge: the SDK writes one
     * playable video from the segments.
     */
    private static boolean join(List<String> files, String outPath) {
        if (files.isEmpty() || outPath == null) {
            return false;
        }
        byte[] buf = new byte[64 * 1024];
        try (OutputStream out = new FileOutputStream(outPath)) {
            for (String f : files) {
                try (InputStream in = new FileInputStream(f)) {
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean isRecording() {
        return recording;
    }

    public boolean isFileRecording() {
        return recording;
    }

    public int getRecordedFilesCount() {
        return recordedFiles.size();
    }

    public void deleteAllFiles() {
        for (String f : recordedFiles) {
            new File(f).delete();
        }
        recordedFiles.clear();
    }

    public void release() {
        stopRecord();
        stopCameraPreview();
        mainHandler.removeCallbacksAndMessages(null);
        glRender.release();
    }

    private void postInfo(final int what) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (infoListener != null) {
                    infoListener.onInfo(what, 0, 0);
                }
            }
        });
    }

    private void postError(final int what) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (errorListener != null) {
                    errorListener.onError(what, 0, 0);
                }
            }
        });
    }
}

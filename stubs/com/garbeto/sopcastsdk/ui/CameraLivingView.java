// Stand-in for the SopCast SDK's com.garbeto.sopcastsdk.ui.CameraLivingView (SDK not served): the
// camera preview that pushes a live stream. No picture is captured or encoded: the view lays out
// its preview surface (layout_camera_view, with the given SDK R's pinned ids) at the
// aspect_ratio it is given, opens the camera through CameraHolder once init() has run (the
// listener hears onOpenSuccess, or onOpenFail on a device with no camera), and start() begins
// "living" only with an open camera and a connected sender (else startError). Bitrate changes
// are taken while living and inside the configured range.
package com.garbeto.sopcastsdk.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garbeto.sopcastsdk.R;
import com.garbeto.sopcastsdk.camera.CameraHolder;
import com.garbeto.sopcastsdk.camera.CameraListener;
import com.garbeto.sopcastsdk.configuration.CameraConfiguration;
import com.garbeto.sopcastsdk.configuration.VideoConfiguration;
import com.garbeto.sopcastsdk.stream.packer.rtmp.RtmpPacker;
import com.garbeto.sopcastsdk.stream.sender.rtmp.RtmpSender;

public class CameraLivingView extends FrameLayout {

    public interface LivingStartListener {
        void startSuccess();

        void startError(int error);
    }

    public static final int NO_ERROR = 0;
    public static final int CAMERA_ERROR = 1;
    public static final int SENDER_ERROR = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private float aspectRatio;
    private View surfaceView;
    private CameraConfiguration cameraConfiguration = CameraConfiguration.createDefault();
    private VideoConfiguration videoConfiguration = VideoConfiguration.createDefault();
    private CameraListener cameraListener;
    private LivingStartListener livingStartListener;
    private RtmpPacker packer;
    private RtmpSender sender;
    private boolean cameraOpen;
    private boolean living;
    private int videoBps;

    public CameraLivingView(Context context) {
        this(context, null);
    }

    public CameraLivingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraLivingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CameraLivingView);
        aspectRatio = a.getFloat(R.styleable.CameraLivingView_aspect_ratio, 0f);
        a.recycle();
        LayoutInflater.from(context).inflate(R.layout.layout_camera_view, this, true);
        surfaceView = findViewById(R.id.render_surface_view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) (width / aspectRatio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Opens the camera on the main looper, after the caller has set its listener. */
    public void init() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                int error = CameraHolder.instance().openCamera(cameraConfiguration);
                cameraOpen = error == 0;
                if (cameraOpen) {
                    CameraHolder.instance().startPreview();
                }
                if (cameraListener != null) {
                    if (cameraOpen) {
                        cameraListener.onOpenSuccess();
                    } else {
                        cameraListener.onOpenFail(error);
                    }
                }
            }
        });
    }

    public void setCameraConfiguration(CameraConfiguration configuration) {
        cameraConfiguration = configuration;
    }

    public void setVideoConfiguration(VideoConfiguration configuration) {
        videoConfiguration = configuration;
        videoBps = configuration.maxBps;
    }

    public void setCameraOpenListener(CameraListener listener) {
        cameraListener = listener;
    }

    public void setLivingStartListener(LivingStartListener listener) {
        livingStartListener = listener;
    }

    public void setPacker(RtmpPacker packer) {
        this.packer = packer;
    }

    public void setSender(RtmpSender sender) {
        this.sender = sender;
    }

    public void start() {
        int error = !cameraOpen ? CAMERA_ERROR : (sender == null || !sender.isConnected()) ? SENDER_ERROR : NO_ERROR;
        living = error == NO_ERROR;
        if (livingStartListener != null) {
            if (living) {
                livingStartListener.startSuccess();
            } else {
                livingStartListener.startError(error);
            }
        }
    }

    public void stop() {
        living = false;
        if (sender != null) {
            sender.stop();
        }
    }

    public void pause() {
        CameraHolder.instance().stopPreview();
    }

    public void resume() {
        if (cameraOpen) {
            CameraHolder.instance().startPreview();
        }
    }

    public void release() {
        stop();
        cameraOpen = false;
        CameraHolder.instance().releaseCamera();
    }

    public void switchCamera() {
        if (CameraHolder.instance().switchCamera() && cameraListener != null) {
            cameraListener.onCameraChange();
        }
    }

    /** Takes a new video bitrate (kbps) while living and inside the configured range. */
    public boolean setVideoBps(int bps) {
        if (!living || bps < videoConfiguration.minBps || bps > videoConfiguration.maxBps) {
            return false;
        }
        videoBps = bps;
        return true;
    }

    public boolean isLiving() {
        return living;
    }
}

/*
 * Wraps a KSYRecordKit created by the caller together with a ShortVideoConfig: configKsy copies
 * the config's capture and encode values into the kit, and the other methods forward preview,
 * recording, camera switching, listeners and beauty settings to that same kit. Beyond the three
 * references it is built with, the class keeps no state, so each call goes straight to the kit in
 * whatever order the caller makes it.
 */
package com.mirerex.zzht.utils;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.View;

import com.ksyun.media.shortvideo.kit.KSYRecordKit;
import com.ksyun.media.streamer.filter.imgtex.ImgBeautyProFilter;
import com.ksyun.media.streamer.filter.imgtex.ImgFilterBase;
import com.ksyun.media.streamer.kit.KSYStreamer;
import com.mirerex.zzht.utils.view.CameraHintView;

import java.util.ArrayList;
import java.util.List;

/**
 * 短视频录制：把 ShortVideoConfig 的参数配给 KSYRecordKit，并包装它的预览、录制、美颜、切换镜头。
 */
public class RecordUtil {

    /**
     * 前置摄像头（录短视频默认用前置）
     */
    private static final int CAMERA_FACING_FRONT = 1;

    /**
     * Used only for its application context when the beauty filter is built.
     */
    private final Activity mActivity;
    private final KSYRecordKit mKit;
    private final ShortVideoConfig mConfig;

    public RecordUtil(Activity activity, KSYRecordKit kit, ShortVideoConfig config) {
        mActivity = activity;
        mKit = kit;
        mConfig = config;
    }

    /**
     * 采集、编码参数：分辨率、帧率、码率、编码方式、镜头、方向
     */
    public void configKsy() {
        mKit.setPreviewFps(mConfig.fps);
        mKit.setTargetFps(mConfig.fps);
        mKit.setPreviewResolution(mConfig.resolution);
        mKit.setTargetResolution(mConfig.width, mConfig.height);
        // Config bitrates are divided by 1000 for the kit's kbit setters, so 800000 becomes 800;
        // integer division drops any remainder below 1000.
        mKit.setVideoKBitrate(mConfig.defVideoBitrate / 1000);
        mKit.setAudioKBitrate(mConfig.audioBitrate / 1000);
        mKit.setEncodeMethod(mConfig.encodeMethod);
        mKit.setCameraFacing(CAMERA_FACING_FRONT);
        // Portrait recording rotates frames by 90 degrees; landscape passes 0.
        mKit.setRotateDegrees(mConfig.isLandscape ? 0 : 90);
    }

    /**
     * 美颜：磨皮、美白、红润，各 0 到 1
     */
    public void setBeautify(float grind, float whiten, float ruddy) {
        // A new filter is built on every call and bound to the kit's GL renderer.
        ImgBeautyProFilter filter = new ImgBeautyProFilter(mKit.getGLRender(), mActivity.getApplicationContext());
        filter.setGrindRatio(grind);
        filter.setWhitenRatio(whiten);
        filter.setRuddyRatio(ruddy);
        List<ImgFilterBase> filters = new ArrayList<>();
        filters.add(filter);
        // The list holds only this filter, so each call replaces whatever filter list was set
        // before.
        mKit.getImgTexFilterMgt().setFilter(filters);
    }

    public void setErrorListener(KSYStreamer.OnErrorListener listener) {
        mKit.setOnErrorListener(listener);
    }

    public void setInfoLitener(KSYStreamer.OnInfoListener listener) {
        mKit.setOnInfoListener(listener);
    }

    /**
     * 预览上的触摸：一碰预览就收起对焦/缩放提示。录制 SDK 的替身没有对焦和缩放可控制。
     */
    public void setTouchHelper(GLSurfaceView surfaceView, final CameraHintView cameraHintView) {
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && cameraHintView != null) {
                    cameraHintView.hideAll();
                }
                // Returning false leaves the event unconsumed, so the surface view's own touch
                // handling still runs.
                return false;
            }
        });
    }

    public void startPreview() {
        mKit.startCameraPreview();
    }

    public void stopPreview() {
        mKit.stopCameraPreview();
    }

    /**
     * 开始录一段，写到 path
     */
    public void startRecord(String path) {
        mKit.startRecord(path);
    }

    /**
     * 结束当前这一段
     */
    public void stopRecord() {
        mKit.stopRecord();
    }

    public void switchCamera() {
        mKit.switchCamera();
    }

    /**
     * All other methods keep calling this same kit afterwards, so release belongs at the end of
     * the recording's lifetime.
     */
    public void release() {
        mKit.release();
    }
}

/*
 * Defines the two halves of the short-video recording screen. The View side is what the presenter
 * calls to update progress, remaining time, buttons, the merge dialog and error prompts. The
 * Presenter side is what the screen calls for setup, camera control, recording, timing,
 * permissions and lifecycle. RecordPresenter and RecordVideoActivity2 implement it, and the
 * presenter hands itself to the view through setPresenter from its constructor.
 */
package com.mirerex.zzht.activity.video.recorder;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.support.annotation.NonNull;

import com.mirerex.zzht.impl.BasePresenter;
import com.mirerex.zzht.impl.BaseView;
import com.mirerex.zzht.utils.view.CameraHintView;

public interface RecordContract {
    interface View extends BaseView<BasePresenter> {
        void initEvents();

        void showProgress(int progress);

        void showCameraError();

        void showRecordError();

        void toEditView(String finalFilePath);

        void initDone();

        void setMaxValue(int max);

        /**
         * Shown when stopRecord starts merging segments; it is dismissed only after a merged file
         * has been accepted and the editor is about to open.
         */
        void showMergeDialog();

        void dismissMergeDialog();

        void setLeftTime(int leftTime);

        void showNextBt();

        /**
         * 暂停当前属性动画
         *
         * @param isPause
         */
        void pauseView(boolean isPause);

        void startRecordSuccess();

        void stopRecord();

        /**
         * 重置进度
         */
        void resetTimer();

        /**
         * Receives the raw error code from the kit's error listener; the view decides per code
         * whether to stop recording.
         */
        void cameraError(int what);

        void showNoPermission();
    }

    interface Presenter extends BasePresenter {
        /**
         * 配置KSY参数
         */
        void configKsy();

        void preview();

        void switchCamera();

        /**
         * 开始录制
         */
        void startRecord();

        /**
         * 结束录制，合成视频
         */
        void stopRecord();

        void startTimer();

        void stopTimer();


        void requestPermission(Activity activity, int requestCode, String[] permissions);

        void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

        /**
         * Takes the preview surface so it can be rebound to the kit on every resume.
         */
        void onResume(GLSurfaceView mCameraPreview, CameraHintView mCameraHintView);

        void onPause();

        void release();

        void setTouchHelper(GLSurfaceView surfaceView, CameraHintView cameraHintView);
    }
}

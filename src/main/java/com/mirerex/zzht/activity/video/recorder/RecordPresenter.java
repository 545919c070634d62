/*
 * Drives segmented short-video recording, standing between the recording screen and the KSY record
 * kit, partly through RecordUtil. A tap on the record button moves mRecordState through idle (-1),
 * recording (1) and paused (2). The timer first starts only when the kit's info listener reports
 * code 1 and the view calls back into startTimer. TimeTaskUtil ticks feed onWork, which turns
 * elapsed seconds into a percentage and a remaining time. onFinished or the Next button sets
 * isFinished, so stopRecord merges the segments, registers the result in MediaStore and opens the
 * editor. subscrib must run before the first recording, because the timer length is read there and
 * fixed when the timer is created.
 */
package com.mirerex.zzht.activity.video.recorder;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;

import com.ksyun.media.shortvideo.kit.KSYRecordKit;
import com.ksyun.media.shortvideo.utils.ProbeMediaInfoTools;
import com.ksyun.media.streamer.kit.KSYStreamer;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.mirerex.zzht.bean.WLPZBean;
import com.mirerex.zzht.utils.FileUtil;
import com.mirerex.zzht.utils.JsonLogUtils;
import com.mirerex.zzht.utils.RecordUtil;
import com.mirerex.zzht.utils.ShortVideoConfig;
import com.mirerex.zzht.utils.TimeTaskUtil;
import com.mirerex.zzht.utils.view.CameraHintView;

import java.io.File;
import java.util.List;

public class RecordPresenter implements RecordContract.Presenter, TimeTaskUtil.OnWorkingListener {
    /**
     * Shared with RecordUtil: segment start and stop, preview and configuration go through
     * RecordUtil, while lifecycle, merging and file deletion call the kit directly.
     */
    private KSYRecordKit mKSYRecordKit;
    private ShortVideoConfig mVideoConfig;
    private RecordUtil mRecordUtil;

    private static final String TAG = RecordPresenter.class.getSimpleName();
    private Activity mContext;
    private RecordContract.View mRecordView;
    private TimeTaskUtil mTimerUtil;
    /**
     * Timer length handed to TimeTaskUtil and the divisor for progress in onWork; it stays 20
     * unless initRecordParams finds a matching config entry.
     */
    private int maxMillisTime = 20;
    /**
     * Chooses stopRecord's path: false stops only the current segment, true merges all segments.
     * It is set by the Next button and by onFinished, and cleared on every timer tick.
     */
    private boolean isFinished = false;

    /**
     * -1 is idle, 1 is recording and 2 is paused between segments; startRecord holds the
     * transitions.
     */
    private int mRecordState = -1;

    public RecordPresenter(Activity activity, RecordContract.View view) {
        mKSYRecordKit = new KSYRecordKit(activity);
        mVideoConfig = new ShortVideoConfig();
        mRecordUtil = new RecordUtil(activity, mKSYRecordKit, mVideoConfig);
        mContext = activity;
        mRecordView = view;
        // Registers this instance with the view, so both sides hold each other before any other
        // presenter call.
        mRecordView.setPresenter(this);
    }

    void setFinished(boolean finished) {
        isFinished = finished;
    }

    @Override
    public void configKsy() {
        mRecordUtil.configKsy();
        mRecordUtil.setBeautify(0.3f, 0.3f, 0.3f);
        // The kit's listeners are attached here, so configKsy must run before the kit's ready,
        // start and error events can reach the view.
        mRecordUtil.setErrorListener(mErrorListener);
        mRecordUtil.setInfoLitener(mInfoListener);
    }


    @Override
    public void subscrib() {
        initRecordParams();
    }

    @Override
    public void unSubscrib() {
        releaseTimer();
        mRecordUtil.stopPreview();
        mRecordUtil.release();
        mErrorListener = null;
        mInfoListener = null;
    }

    @Override
    public void start() {

    }


    @Override
    public void preview() {
        mRecordUtil.startPreview();
    }

    @Override
    public void onResume(GLSurfaceView surfaceView, CameraHintView cameraHintView) {
        // 设置预览的View
        mKSYRecordKit.setDisplayPreview(surfaceView);
        mKSYRecordKit.onResume();
        cameraHintView.hideAll();
        // Resuming while still in state 1 (left that way by onPause) continues the timer and
        // begins a fresh segment file, so the take goes on as a new segment to be merged later.
        if (mRecordState == 1 && mTimerUtil != null) {
            mTimerUtil.continueTimer();
            File file = FileUtil.getOutputMediaFile(2);
            if (file != null) {
                mKSYRecordKit.startRecord(file.getAbsolutePath());
            }
        }
    }

    @Override
    public void onPause() {
        mKSYRecordKit.onPause();

        // The state stays 1 here so that onResume knows to continue; only the kit's current
        // segment is closed and the timer paused.
        if (mRecordState == 1) {
            if (mKSYRecordKit.isRecording()) {
                mTimerUtil.pauseTimer();
                mKSYRecordKit.stopRecord();
            }
        }
        // The camera preview is stopped only when neither kind of recording is still running.
        if (!mKSYRecordKit.isRecording() && !mKSYRecordKit.isFileRecording()) {
            mKSYRecordKit.stopCameraPreview();
        }
    }

    @Override
    public void switchCamera() {
        mRecordUtil.switchCamera();
    }

    @Override
    public void startRecord() {

        // Idle: start a first segment. The state stays -1 here and becomes 1 only after the kit
        // reports info code 1 and startTimer runs.
        if (mRecordState == -1) {
            File file = FileUtil.getOutputMediaFile(2);
            if (file != null) {
                mRecordUtil.startRecord(file.getAbsolutePath());
            } else {
                // When no output file can be made, an error is shown and any timer is dropped.
                mRecordView.showRecordError();
                mRecordState = -1;
                releaseTimer();
            }
        } else if (mRecordState == 1) {
            //暂停
            mTimerUtil.pauseTimer();
            mRecordView.pauseView(false);
            stopRecord();
            // stopRecord resets the state to -1, so the paused state has to be set after it.
            mRecordState = 2;
        } else if (mRecordState == 2) {
            //继续
            File file = FileUtil.getOutputMediaFile(2);
            if (file != null) {
                mTimerUtil.continueTimer();
                mRecordView.pauseView(true);
                mRecordUtil.startRecord(file.getAbsolutePath());
                mRecordState = 1;
            }
        }
    }

    @Override
    public void stopRecord() {
        if (!isFinished) {
            // Segment stop only, used when pausing; the segments stay on disk for a later merge.
            mRecordUtil.stopRecord();
        } else {
            String outVideoPath = FileUtil.getOutPutVideoPath();
            mRecordView.showMergeDialog();
            // Merge path: the kit joins all recorded segments into outVideoPath and passes the
            // merged path to this listener.
            mKSYRecordKit.stopRecord(outVideoPath, new KSYRecordKit.MergeFilesFinishedListener() {
                @Override
                public void onFinished(String file) {
                    if (!TextUtils.isEmpty(file)) {
                        int count = mKSYRecordKit.getRecordedFilesCount();
                        // With several segments the merged file is probed first so that its
                        // duration can be stored. With exactly one segment the path is stored
                        // without a duration.
                        if (count > 1) {
                            ProbeMediaInfoTools probeMediaInfoTools = new ProbeMediaInfoTools();
                            probeMediaInfoTools.probeMediaInfo(file, new ProbeMediaInfoTools.ProbeMediaInfoListener() {
                                @Override
                                public void probeMediaInfoFinished(final ProbeMediaInfoTools.MediaInfo info) {
                                    // The probe result is handled on the UI thread because it
                                    // updates views.
                                    mContext.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (info != null) {
                                                //将视频添加到数据库
                                                ContentValues values = new ContentValues();
                                                values.put(MediaStore.Video.Media.DATA, info.url);
                                                values.put(MediaStore.Video.Media.DURATION, info.duration);
                                                mContext.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                                                mRecordView.dismissMergeDialog();
                                                mRecordView.toEditView(info.url);
                                                // stopTimer releases the timer, resets the progress
                                                // ring and returns the state to idle for a new take.
                                                stopTimer();
                                            } else {
                                                mRecordView.showRecordError();
                                            }
                                        }
                                    });
                                }
                            });
                            // Runs as soon as the probe has been started, not from inside its
                            // callback.
                            mKSYRecordKit.deleteAllFiles();
                        } else if (count == 1) {
                            //将视频添加到数据库
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Video.Media.DATA, file);
                            mContext.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                            mRecordView.dismissMergeDialog();
                            mRecordView.toEditView(file);
                            stopTimer();
                        }
                    }
                }
            });

        }
        // Runs right after either branch, before any merge callback arrives, so the next
        // startRecord begins from idle.
        mRecordState = -1;
    }

    @Override
    public void startTimer() {
        boolean isRecord = mKSYRecordKit.isRecording();
        boolean isFileRecord = mKSYRecordKit.isFileRecording();
        JsonLogUtils.i("录音---", "recording:" + isRecord + " fileRecording："
                + isFileRecord);
        // startRecordTime starts a timer only from state -1; after a pause the running timer is
        // kept and only the state is set here.
        startRecordTime();
        mRecordView.pauseView(true);
        mRecordState = 1;
    }

    @Override
    public void stopTimer() {
        releaseTimer();
        mRecordView.resetTimer();
        mRecordState = -1;
    }

    /**
     * 删除所有文件
     */
    void deleteAllVideo() {
        mKSYRecordKit.deleteAllFiles();
    }

    @Override
    public void release() {
        releaseTimer();
        mRecordUtil.release();
    }

    @Override
    public void setTouchHelper(GLSurfaceView surfaceView, CameraHintView cameraHintView) {
        mRecordUtil.setTouchHelper(surfaceView, cameraHintView);
    }

    /**
     * 初始化录制时间参数
     */
    private void initRecordParams() {
        // Uses the first config entry named video-publish; its src must be all digits. For
        // example, "15" gives 15, while "", "abc" or "0" give 12. Without such an entry the
        // default of 20 stays and setMaxValue is not called.
        List<WLPZBean> wlpzBeans = MySelfInfo.getInstance().getWlpzBeanList();
        if (wlpzBeans != null && wlpzBeans.size() > 0) {
            for (WLPZBean wlpzBean : wlpzBeans) {
                if (wlpzBean.getName().equals("video-publish")) {
                    String time = wlpzBean.getSrc();
                    if (TextUtils.isEmpty(time) || !TextUtils.isDigitsOnly(time)) {
                        maxMillisTime = 12;
                    } else {
                        maxMillisTime = Integer.valueOf(time);
                    }
                    if (maxMillisTime <= 0)
                        maxMillisTime = 12;
                    // The maximum is 100 because onWork reports progress as a percentage, not in
                    // seconds.
                    mRecordView.setMaxValue(100);
                    break;
                }
            }
        }
    }

    private KSYStreamer.OnErrorListener mErrorListener = new KSYStreamer.OnErrorListener() {
        @Override
        public void onError(int what, int msg1, int msg2) {
            // Every error code is forwarded unchanged; the view picks the reaction.
            mRecordView.cameraError(what);
        }
    };
    private KSYStreamer.OnInfoListener mInfoListener = new KSYStreamer.OnInfoListener() {
        @Override
        public void onInfo(int what, int msg1, int msg2) {
            // Code 1000 wires up the record controls, 1 leads to startTimer through the view, and
            // 2 only reaches the view's logging method.
            switch (what) {
                case 1000:
                    mRecordView.initDone();
                    mRecordView.initEvents();
                    break;
                case 1:
                    mRecordView.startRecordSuccess();
                    break;
                case 2:
                    mRecordView.stopRecord();
                    break;
            }
        }
    };

    /**
     * Must equal the request code the activity passes, otherwise onRequestPermissionsResult
     * ignores the answer.
     */
    private static final int PERMISSION_REQUEST_CAMERA_AUDIOREC = 1;

    @Override
    public void requestPermission(Activity context, int requestCode, String[] permissions) {
        // Only camera and audio decide here, while the request below asks for the caller's whole
        // array.
        int perm_camera = ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        int perm_audio = ActivityCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);

        if (perm_camera == PackageManager.PERMISSION_GRANTED
                && perm_audio == PackageManager.PERMISSION_GRANTED) {
            preview();
        } else {
            // Before runtime permissions nothing can be requested, so the user is only told.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // Pre-Marshmallow
                Log.e(TAG, "No CAMERA or AudioRecord permission, please check");
                mRecordView.showNoPermission();
            } else {
                ActivityCompat.requestPermissions(context,
                        permissions,
                        requestCode);
            }
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CAMERA_AUDIOREC: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    preview();
                } else {
                    Log.e(TAG, "No CAMERA or AudioRecord permission");
                    mRecordView.showNoPermission();
                }
                break;
            }
        }
    }

    private void startRecordTime() {
        // Created lazily with the current maxMillisTime, so a later change takes effect only after
        // releaseTimer has dropped this instance.
        if (mTimerUtil == null) {
            mTimerUtil = new TimeTaskUtil(maxMillisTime, 1000, 0L);
            mTimerUtil.setWorkListener(this);
        }
        if (mRecordState == -1) {
            mTimerUtil.startTimer();
            mRecordState = 1;
        }
    }

    /**
     * Nulling the field lets startRecordTime build a fresh timer for the next take.
     */
    private void releaseTimer() {
        if (mTimerUtil != null) {
            mTimerUtil.realse();
            mTimerUtil = null;
        }
    }

    @Override
    public void onWork(int second) {
        isFinished = false;
        // For example, with maxMillisTime 20 and second 5 the progress is 25 and the left time is
        // 15. The float division keeps the fraction until the cast truncates it.
        float v = second / (float) maxMillisTime * 100;
        mRecordView.setLeftTime(maxMillisTime - second);
        mRecordView.showProgress((int) v);
        // The Next button appears from the eighth second on, whatever the timer length.
        if (second >= 8) {
            mRecordView.showNextBt();
        }
    }

    @Override
    public void onFinished() {
        // Forces a full ring and zero remaining time. isFinished must be set before stopRecord so
        // that it takes the merge path, and the timer is released first.
        mRecordView.setLeftTime(0);
        mRecordView.showProgress(100);
        isFinished = true;
        releaseTimer();
        stopRecord();

    }
}

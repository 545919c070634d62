/*
 * Records chat voice to one fixed cache file that every recording reuses and overwrites.
 * startRecording and stopRecording must be called as a pair on the same instance, and only after
 * stopRecording do getTimeInterval and getFilePath describe the finished clip. Every exit path
 * goes through release, which keeps recorder and isRecording consistent.
 */
package com.mirerex.zzht.utils.imutils;

import android.media.MediaRecorder;

import java.io.IOException;

/**
 * 聊天语音的录音：startRecording 开始录到临时文件，stopRecording 停止；
 * getTimeInterval 是录音时长（秒），getFilePath 是录音文件
 */
public class RecorderUtil {

    private final String fileName;
    private MediaRecorder recorder;
    private long startTime;
    private long timeInterval;
    private boolean isRecording;

    public RecorderUtil() {
        fileName = FileUtil.getCacheFilePath("tempAudio");
    }

    /** 开始录音 */
    public void startRecording() {
        // A null cache path makes startRecording do nothing and makes stopRecording report 0
        // seconds.
        if (fileName == null) {
            return;
        }
        // Starting again while a recording runs throws the running recorder away without stopping
        // it.
        if (isRecording) {
            release();
        }
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(fileName);
            recorder.prepare();
            recorder.start();
            // The flag and the start time are set only after start succeeds, so a failed start
            // leaves isRecording false.
            isRecording = true;
            startTime = System.currentTimeMillis();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            release();
        }
    }

    /** 停止录音，记下时长 */
    public void stopRecording() {
        // Calling stop with no recorder in place, for example after a failed start, reports 0
        // seconds.
        if (fileName == null || recorder == null) {
            timeInterval = 0;
            return;
        }
        // The duration is in whole seconds, truncated: 2,900 ms gives 2.
        timeInterval = isRecording ? (System.currentTimeMillis() - startTime) / 1000 : 0;
        try {
            if (isRecording) {
                recorder.stop();
            }
        } catch (RuntimeException e) {
            // 录得太短时 stop 会抛出，时长按 0 算
            timeInterval = 0;
        }
        // Runs on both the normal path and the error path, so the recorder is never left open.
        release();
    }

    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        isRecording = false;
    }

    /** 录音文件路径 */
    public String getFilePath() {
        return fileName;
    }

    /** 录音时长，秒 */
    public long getTimeInterval() {
        return timeInterval;
    }
}

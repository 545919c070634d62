/*
 * Merges a list of videos into one file in two phases: each input is transcoded in turn to common
 * settings, and then all resulting files are remuxed into the output with KSYEasyMergeKit.
 * processFile drives the sequence: each transcode's completion or error callback calls it with the
 * next index, and once the index passes the end, the paths collected in pendingFiles are merged.
 * Inputs mapped to false in toTranscodeFiles skip transcoding and are queued by their resolved
 * path. The state field tracks idle, transcoding and merging, setters are ignored while work runs,
 * and events are posted to the main thread.
 */
package com.ksyun.media.shortvideo.kit;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ksyun.media.shortvideo.utils.FileUtils;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class KSYMergeKit {
    private static final String TAG = "KSYMergeKit";

    /**
     * Codes for OnErrorListener.onError's type; the kitType argument carries the inner kit's own
     * code.
     */
    public static final int ERROR_TRANSCODE_FAILED = -1;
    public static final int ERROR_MERGE_EMPTY = 101;
    public static final int ERROR_MERGE_FAILED = -100;

    public static final int INFO_TRANSCODE_UNSUPPORT = 1;
    public static final int INFO_TRANSCODE_STOPBYUSERS = 2;
    public static final int INFO_TRANSCODE_STARTED = 3;
    public static final int INFO_MERGE_FINISH = 100;

    /**
     * Prefix for each transcoded file name in the transcode directory, followed by the input index
     * and .mp4.
     */
    private static final String TRANSCODE_DIR_NAME = "/newTranscode";

    /*转码相关参数*/
    private float videoFps = 15;
    /**
     * Defaults applied to every transcode; the bitrates are in bits per second.
     */
    private int encodeMethod = 3;
    private int videoBitrate = 600000;
    private int audioBitrate = 48000;
    private int audioChannels = 1;
    private int audioSampleRate = 44100;
    private int quality = 1;
    private int videoCodecId = 1;
    private int targetWidth = 480;
    private int targetHeight = 480;

    /**
     * Last progress read from the active transcode kit, kept so getTranscodeProgress still returns
     * a value after that kit is gone.
     */
    private float transcodeProgress;
    private String transcodeDir;
    private String outputPath;

    /**
     * The setters check only TRANSCODING and MERGING, so they take effect in NONE or IDLE.
     */
    private int STATE_NONE = 0;
    private int STATE_IDLE = 1;
    private int STATE_TRANSCODING = 2;
    private int STATE_MERGING = 3;
    private int state = STATE_NONE;// 0 -> uninit, 1 -> idle, 2 -> transcoding, 3 -> merging

    private Context context;
    private Handler mainHandler;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;

    /**
     * Paths to merge, in input order, holding both transcoded outputs and untouched inputs;
     * cleared at each start and when the user aborts a transcode.
     */
    private List<String> pendingFiles;
    private KSYTranscodeKit transcodeKit;
    private KSYEasyMergeKit mergeKit;
    /**
     * Maps each input Uri to whether it needs transcoding; when the map is null, every input is
     * transcoded.
     */
    private Map<Uri, Boolean> toTranscodeFiles;

    private int currentFileIndex;
    /**
     * When true, deleteFiles removes every file in pendingFiles after the merge finishes or fails,
     * including inputs that were queued without transcoding.
     */
    private boolean deleteSourceFiles = false;


    public KSYMergeKit(Context context) {
        this.context = context;
        this.pendingFiles = new LinkedList<>();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.state = STATE_IDLE;
    }

    /**
     * Throws if outputFile is null. A null filePath makes transcodes go to a default directory on
     * external storage. The call returns once the first transcode starts, or once the merge starts
     * if every input is skipped, and results arrive through the listeners.
     */
    public void start(final List<Uri> encodeFiles, String outputFile,
                      String filePath, boolean deleteSourceFiles) {
        if (outputFile == null) {
            throw new IllegalArgumentException("Must set ouputfile");
        }
        this.deleteSourceFiles = deleteSourceFiles;
        this.transcodeDir = filePath;
        this.outputPath = outputFile;

        this.pendingFiles.clear();
        processFile(encodeFiles, 0);
    }

    /**
     * Does nothing when idle. The merge kit is released here, which clears its handler, so its
     * stop events never reach this class.
     */
    public void stop() {
        if (state == STATE_TRANSCODING) {
            if (transcodeKit != null) {
                transcodeKit.stop();
                transcodeKit = null;
            }
        } else if (state == STATE_MERGING) {
            if (mergeKit != null) {
                mergeKit.stop();
                mergeKit.release();
                mergeKit = null;
            }
        }
    }

    /**
     * Example with three inputs where the second is unsupported: index 0 transcodes to
     * newTranscode0.mp4, and its completion calls index 1. Index 1 posts UNSUPPORT and moves to
     * index 2, which transcodes to newTranscode2.mp4. Index 3 then merges the two files.
     */
    private void processFile(final List<Uri> encodeFiles, final int index) {
        if (index >= encodeFiles.size()) {
            if (pendingFiles == null || pendingFiles.size() <= 0) {
                // Every input was skipped or failed, so there is nothing to merge.
                postError(ERROR_MERGE_EMPTY, 0, 0);
            } else {
                mergeKit = new KSYEasyMergeKit();
                mergeKit.setOnInfoListener(new KSYEasyMergeKit.OnInfoListener() {
                    @Override
                    public void onInfo(KSYEasyMergeKit kit, int type, String msg) {
                        // Only publisher stopped counts as a finish, and the finish event carries
                        // the output path.
                        if (type == KSYEasyMergeKit.INFO_PUBLISHER_STOPPED) {
                            kit.release();
                            Log.d(TAG, "onInfo: type:" + INFO_MERGE_FINISH + " file:" + outputPath);
                            postInfo(INFO_MERGE_FINISH, outputPath);
                            // This also returns state to idle.
                            deleteFiles(pendingFiles);
                        }
                    }
                });

                mergeKit.setOnErrorListener(new KSYEasyMergeKit.OnErrorListener() {
                    @Override
                    public void onError(KSYEasyMergeKit kit, int type, long msg) {
                        kit.release();
                        postError(ERROR_MERGE_FAILED, type, msg);
                        deleteFiles(pendingFiles);
                    }
                });
                mergeKit.start(pendingFiles, outputPath);
                state = STATE_MERGING;
            }
        } else {
            // A false entry means the file is used as it is: its path is queued and the next index
            // runs at once, with no transcode and no state change. Every input Uri must be a key
            // here, since the Boolean is unboxed.
            if (toTranscodeFiles != null && !toTranscodeFiles.get(encodeFiles.get(index))) {
                pendingFiles.add(FileUtils.getPath(context, encodeFiles.get(index)));
                processFile(encodeFiles, index + 1);
                return;
            }

            String uriPath = FileUtils.getPath(context, encodeFiles.get(index));
            File file = new File(uriPath);

            String fileType = FileUtils.getMimeType(file);

            // 不支持的文件类型
            if (!FileUtils.isSupportedMimeType(fileType)) {
                postInfo(INFO_TRANSCODE_UNSUPPORT, "Transcode: this file do not support(" + uriPath + ")");
                processFile(encodeFiles, index + 1);
                return;
            }

            // transcodeKit points at the running kit for stop and getTranscodeProgress; the final
            // local lets the callbacks refer to this kit.
            transcodeKit = new KSYTranscodeKit();
            final KSYTranscodeKit kit = transcodeKit;
            kit.setEncodeMethod(encodeMethod);
            kit.setTargetResolution(targetWidth, targetHeight);
            kit.setAudioSampleRate(audioSampleRate);
            kit.setAudioChannels(audioChannels);
            kit.setVideoFps(videoFps);
            // The fields hold bits per second, for example 600000. They are passed to setters
            // named for kilobits, so they are converted to kilobits first.
            kit.setVideoKBitrate(videoBitrate / 1000);
            // Integer division truncates, so for example 64500 becomes 64.
            kit.setAudioKBitrate(audioBitrate / 1000);
            kit.setVideoCodecId(videoCodecId);
            kit.setOnInfoListener(new KSYTranscodeKit.OnInfoListener() {
                @Override
                public void onInfo(KSYTranscodeKit kit, int type, final String msg) {
                    Log.d(TAG, "transcode kit info:" + type);
                    // msg is the transcoded file's path. An exception thrown while starting the
                    // next file is only logged, which ends the sequence without a merge.
                    if (type == KSYTranscodeKit.INFO_PUBLISHER_COMPLETED) {
                        // transcoding of this file finished
                        kit.release();
                        pendingFiles.add(msg);
                        transcodeKit = null;
                        try {
                            processFile(encodeFiles, index + 1);
                        }catch (Exception ex) {
                            Log.e(TAG, "File select error:" + ex);
                        }
                    } else if(type == KSYTranscodeKit.INFO_PUBLISHER_ABORTED) {
                        // transcoding stopped by the user
                        kit.release();
                        deleteFiles(pendingFiles);
                        pendingFiles.clear();
                        transcodeKit = null;
                        postInfo(INFO_TRANSCODE_STOPBYUSERS, null);
                    } else if(type == KSYTranscodeKit.INFO_DEMUXER_STARTED) {
                        postInfo(INFO_TRANSCODE_STARTED, msg);
                    }
                }
            });
            kit.setOnErrorListener(new KSYTranscodeKit.OnErrorListener() {
                @Override
                public void onError(KSYTranscodeKit kit, int type, long msg) {
                    // A failed file is reported and skipped, and the remaining inputs continue, so
                    // the merge may get fewer files than were given.
                    postError(ERROR_TRANSCODE_FAILED, type, msg);
                    kit.release();
                    transcodeKit = null;
                    processFile(encodeFiles, index + 1);
                }
            });

            // For example, directory /sdcard/x and index 2 give /sdcard/x/newTranscode2.mp4.
            StringBuilder stringBuilder = new StringBuilder(getTranscodeDir())
                    .append(TRANSCODE_DIR_NAME).append(String.valueOf(index)).append(".mp4");
            kit.start(FileUtils.getPath(context, encodeFiles.get(index)), stringBuilder.toString());
            // Read by getCurrentTransFileId.
            currentFileIndex = index;
            state = STATE_TRANSCODING;
        }
    }

    /**
     * Returns the live value while a kit runs, otherwise the last cached value, which is 0 before
     * any transcode.
     */
    public float getTranscodeProgress() {
        if (transcodeKit != null) {
            transcodeProgress = transcodeKit.getProgress();
        }
        return transcodeProgress;
    }

    /**
     * One-based for display, so index 0 returns 1.
     */
    public int getCurrentTransFileId() {
        return currentFileIndex + 1;
    }

    /**
     * File.mkdir creates only the last directory level, and its result is not checked.
     */
    private String getTranscodeDir() {
        String dir_path;
        if (transcodeDir != null) {
            dir_path = transcodeDir;
        } else {
            dir_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ksy_sv_transcode_test";
        }
        File dir = new File(dir_path);
        if (!dir.exists()) {
            dir.mkdir();
        }
        return dir_path;
    }

    /**
     * Besides deleting, this resets state to idle for the merge-finish, merge-error and abort
     * paths; files are deleted only when deleteSourceFiles is set.
     */
    private void deleteFiles(List<String> pendingFiles) {
        state = STATE_IDLE;
        if (deleteSourceFiles) {
            for (int i = 0; i < pendingFiles.size(); i++) {
                File file = new File(pendingFiles.get(i));
                if (file.exists() && file.isFile()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Only stops callback delivery, and any running transcode or merge kit is left untouched.
     */
    public void release() {
        if (this.mainHandler != null) {
            this.mainHandler.removeCallbacksAndMessages(null);
            this.mainHandler = null;
        }
    }

    /**
     * These setters are ignored silently while transcoding or merging, and the values apply to the
     * next transcode started.
     */
    public void setTargetSize(int width, int height) {
        if (state == STATE_TRANSCODING || state == STATE_MERGING) {
            return;
        }
        this.targetWidth = width;
        this.targetHeight = height;
    }

    public void setVideoBitrate(int videoBitrate) {
        if (state == STATE_TRANSCODING || state == STATE_MERGING) {
            return;
        }

        this.videoBitrate = videoBitrate;
    }

    public void setAudioBitrate(int audioBitrate) {
        if (state == STATE_TRANSCODING || state == STATE_MERGING) {
            return;
        }
        this.audioBitrate = audioBitrate;
    }

    public void setAudioChannels(int audioChannels) {
        if (state == STATE_TRANSCODING || state == STATE_MERGING) {
            return;
        }
        this.audioChannels = audioChannels;
    }

    public void setEncodeMethod(int encodeMethod) {
        if (state == STATE_TRANSCODING || state == STATE_MERGING) {
            return;
        }
        this.encodeMethod = encodeMethod;
    }

    public void setAudioSampleRate(int audioSampleRate) {
        if (state == STATE_TRANSCODING || state == STATE_MERGING) {
            return;
        }
        this.audioSampleRate = audioSampleRate;
    }

    public void setVideoFps(float videoFps) {
        if (state == STATE_TRANSCODING || state == STATE_MERGING) {
            return;
        }
        this.videoFps = videoFps;
    }

    public void setVideoCodecId(int videoCodecId) {
        // The id is checked before the state, so an invalid id throws in every state.
        if (videoCodecId != 1
                && videoCodecId != 2
                && videoCodecId != 3) {
            throw new IllegalArgumentException("input video codecid error");
        }

        if (state == STATE_TRANSCODING || state == STATE_MERGING) {
            return;
        }
        this.videoCodecId = videoCodecId;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.errorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        this.infoListener = listener;
    }

    public interface OnInfoListener {
        void onInfo(int type, String msg);
    }

    public interface OnErrorListener {
        /**
         * type is one of the ERROR_ codes; kitType is the inner kit's error type, or 0 for
         * ERROR_MERGE_EMPTY.
         */
        void onError(int type, int kitType, long msg);
    }

    /**
     * Nothing is posted after release, because the handler is null by then.
     */
    private void postInfo(final int type, final String msg) {
        if (this.mainHandler != null) {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (infoListener != null) {
                        infoListener.onInfo(type, msg);
                    }
                }
            });
        }
    }

    private void postError(final int type, final int kitType, final long msg) {
        if (this.mainHandler != null) {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (errorListener != null) {
                        errorListener.onError(type, kitType, msg);
                    }
                }
            });
        }
    }

    /**
     * The map is read at each processFile step, so changing it during a run affects the inputs not
     * yet reached.
     */
    public void setToTranscodeFiles(Map<Uri, Boolean> toTranscodeFiles) {
        this.toTranscodeFiles = toTranscodeFiles;
    }
}

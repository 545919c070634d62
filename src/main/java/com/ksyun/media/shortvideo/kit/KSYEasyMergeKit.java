/*
 * Remuxes a list of media files into one output file by connecting a multi-file demuxer's audio
 * and video source pins to a file publisher's sinks. start gives the input list to the demuxer and
 * the destination to the publisher. When the demuxer reports type 2, its bitrates, frame rate and
 * codec context pointers are copied onto the publisher. Events from both components are turned
 * into this class's INFO_ and ERROR_ codes and posted to the main thread, where the registered
 * listeners run. release should be the last call, since it drops the handler and frees both
 * components.
 */
package com.ksyun.media.shortvideo.kit;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ksyun.media.shortvideo.utils.FileUtils;
import com.ksyun.media.streamer.demuxer.AVDemuxerMultiCapture;
import com.ksyun.media.streamer.publisher.FilePublisher;
import com.ksyun.media.streamer.publisher.Publisher;

import java.util.List;

public class KSYEasyMergeKit {
    private static final String TAG = "KSYEasyMergeKit";

    /**
     * Info codes passed to OnInfoListener: demuxer events use 1 and 2, and publisher events use
     * 100 and 101.
     */
    public static final int INFO_DEMUXER_STARTED = 1;
    public static final int INFO_DEMUXER_STOPPED = 2;
    public static final int INFO_PUBLISHER_STARTED = 100;
    public static final int INFO_PUBLISHER_STOPPED = 101;

    /**
     * Error codes passed to OnErrorListener; the long argument carries the failing component's own
     * value.
     */
    public static final int ERROR_DEMUXER_FAILED = -1;
    public static final int ERROR_PUBLISHER_ERROR = -100;

    private AVDemuxerMultiCapture mDemuxerCapture;
    private FilePublisher mPublisher;
    /**
     * Main-looper handler that delivers every callback; it is null after release, which turns
     * later posts into no-ops.
     */
    private Handler mMainHandler;

    private OnInfoListener mOnInfoListener;
    private OnErrorListener mOnErrorListener;

    /**
     * Kept so that a publisher error can delete the output written so far.
     */
    private String mDesUrl;

    public interface OnInfoListener {
        void onInfo(KSYEasyMergeKit kit, int type, String msg);
    }

    public interface OnErrorListener {
        void onError(KSYEasyMergeKit kit, int type, long msg);
    }

    /**
     * The pins are wired once here and stay connected for the kit's whole life; the publisher
     * listener is set here, but the demuxer listeners are set only in start.
     */
    public KSYEasyMergeKit() {
        mMainHandler = new Handler(Looper.getMainLooper());
        mDemuxerCapture = new AVDemuxerMultiCapture();
        mPublisher = new FilePublisher();

        mPublisher.setPubListener(mFilePublisherListener);
        mDemuxerCapture.getAudioSrcPin().connect(mPublisher.getAudioSink());
        mDemuxerCapture.getVideoSrcPin().connect(mPublisher.getVideoSink());
    }

    public void setOnInfoListener(OnInfoListener listener) {
        this.mOnInfoListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.mOnErrorListener = listener;
    }

    /**
     * Returns silently, with no callback, when the list is null or empty or the destination is
     * null or empty. The url is set before the demuxer starts, so the publisher already has its
     * target when demuxed data reaches it.
     */
    public void start(List<String> urlList, String desUrl) {
        if (urlList == null || urlList.size() == 0) {
            return;
        }

        if (TextUtils.isEmpty(desUrl)) {
            return;
        }

        mDesUrl = desUrl;
        mPublisher.setUrl(desUrl);
        mDemuxerCapture.setOnInfoListener(mOnDemuxerInfoListener);
        mDemuxerCapture.setOnErrorListener(mOnDemuxerErrorListener);
        mDemuxerCapture.start(urlList);
    }

    /**
     * Only the demuxer is stopped here; the publisher is not called directly.
     */
    public void stop() {
        mDemuxerCapture.stop();
    }

    /**
     * Pending callbacks are removed and the handler is nulled first, so queued events cannot reach
     * listeners after release; the demuxer listeners are cleared before it is released for the
     * same reason.
     */
    public void release() {
        if (mMainHandler != null) {
            mMainHandler.removeCallbacksAndMessages(null);
            mMainHandler = null;
        }

        mDemuxerCapture.setOnInfoListener(null);
        mDemuxerCapture.setOnErrorListener(null);
        mDemuxerCapture.release();
        mPublisher.release();
    }

    /**
     * The listener field is read when the runnable runs on the main thread, not when it is posted.
     */
    private void postInfo(final int type, final String msg) {
        if (mMainHandler != null) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mOnInfoListener != null) {
                        mOnInfoListener.onInfo(KSYEasyMergeKit.this, type, msg);
                    }
                }
            });
        }
    }

    private void postError(final int type, final long msg) {
        if (mMainHandler != null) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mOnErrorListener != null) {
                        mOnErrorListener.onError(KSYEasyMergeKit.this, type, msg);
                    }
                }
            });
        }
    }

    private AVDemuxerMultiCapture.OnInfoListener mOnDemuxerInfoListener =
            new AVDemuxerMultiCapture.OnInfoListener() {
                @Override
                public void onInfo(AVDemuxerMultiCapture demuxer, int type, int msg) {
                    // Demuxer types 0 and 1 map to started and stopped, type 2 carries the stream
                    // parameters, and any other type is ignored.
                    if (type == 0) {
                        postInfo(INFO_DEMUXER_STARTED, null);
                    } else if (type == 1) {
                        postInfo(INFO_DEMUXER_STOPPED, null);
                    } else if (type == 2) {
                        // stream format is known: pass the demuxed parameters on to the publisher
                        mPublisher.setAudioBitrate(demuxer.getAudioBitrate());
                        mPublisher.setVideoBitrate(demuxer.getVideoBitrate());
                        mPublisher.setFramerate(demuxer.getFrameRate());
                        mPublisher.setVideoCodecPtr(demuxer.getVideoCodecContexPtr());
                        mPublisher.setAudioCodecPtr(demuxer.getAudioCodecContexPtr());
                    }
                }
            };

    private AVDemuxerMultiCapture.OnErrorListener mOnDemuxerErrorListener =
            new AVDemuxerMultiCapture.OnErrorListener() {
                @Override
                public void onError(AVDemuxerMultiCapture demuxer, int type, long msg) {
                    Log.e(TAG, "Remux failed, demux failed " + type);
                    postError(ERROR_DEMUXER_FAILED, msg);
                }
            };

    /**
     * Publisher type 1, the same value as INFO_DEMUXER_STARTED, is reported as publisher started,
     * and type 4 as publisher stopped; other types are dropped.
     */
    public Publisher.PubListener mFilePublisherListener = new Publisher.PubListener() {
        @Override
        public void onInfo(int type, long msg) {
            if (type == INFO_DEMUXER_STARTED) {
                postInfo(INFO_PUBLISHER_STARTED, null);
            } else if (type == 4) {
                postInfo(INFO_PUBLISHER_STOPPED, null);
            }
        }

        @Override
        public void onError(int type, long msg) {
            Log.e(TAG, "Remux failed, Publisher error " + type);
            // The destination path is passed to FileUtils.deleteFile before the error is posted.
            if (!TextUtils.isEmpty(mDesUrl)) {
                FileUtils.deleteFile(mDesUrl);
            }
            postError(ERROR_PUBLISHER_ERROR, msg);
        }
    };
}

/*
 * Makes media-store thumbnails on two worker threads and posts each result to the main thread for
 * the caller's listener. Each result is tagged with generateKey(type, id) so the caller can match
 * the bitmap to its item, because results can arrive in any order. Requests cannot be withdrawn
 * one by one; cancelAllTask shuts the pool down, after which the instance takes no more work.
 */
package com.mirerex.zzht.activity.video.videogallery;

import android.app.Activity;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Makes the thumbnails of media-store items on a small thread pool and hands each one, with the
 * item's key (generateKey), to its listener on the main thread.
 */
class ThumbnailGenerator {

    private Activity mActivity;
    private ExecutorService mExecutor = Executors.newFixedThreadPool(2);
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    ThumbnailGenerator(Activity activity) {
        mActivity = activity;
    }

    /** The key of an item: its media type and its media-store id together. */
    static int generateKey(int type, int id) {
        // The id is shifted left two bits and the type fills the low two: type 2, id 5 gives (5 <<
        // 2) | 2 = 22, while type 1, id 5 gives 21.
        return (id << 2) | (type & 0x3);
    }

    /**
     * Makes the thumbnail of item (type, id) in the background.
     *
     * @param kind MediaStore thumbnail kind (MediaStore.Video.Thumbnails.MICRO_KIND ...); 0 means
     *             the mini kind
     */
    void generateThumbnail(final int type, final int id, int kind, final OnThumbnailGenerateListener listener) {
        // After cancelAllTask the pool is shut down, and requests are dropped silently instead of
        // raising RejectedExecutionException.
        if (mExecutor.isShutdown()) {
            return;
        }
        // A kind of 0 is replaced by MediaStore.Images.Thumbnails.MINI_KIND; any other kind passes
        // through unchanged.
        final int thumbKind = kind == 0 ? MediaStore.Images.Thumbnails.MINI_KIND : kind;
        final ContentResolver resolver = mActivity.getContentResolver();
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap;
                // Only MEDIA_TYPE_IMAGE uses the image thumbnail API; every other type is treated
                // as a video.
                if (type == MediaStorage.MEDIA_TYPE_IMAGE) {
                    bitmap = MediaStore.Images.Thumbnails.getThumbnail(resolver, id, thumbKind, null);
                } else {
                    bitmap = MediaStore.Video.Thumbnails.getThumbnail(resolver, id, thumbKind, null);
                }
                // There is no callback when no thumbnail could be made or the pool was shut down
                // in the meantime.
                if (bitmap == null || Thread.currentThread().isInterrupted()) {
                    return;
                }
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread; nothing is handed to a finishing activity.
                        if (listener != null && !mActivity.isFinishing()) {
                            listener.onThumbnailGenerate(generateKey(type, id), bitmap);
                        }
                    }
                });
            }
        });
    }

    /** Drops the thumbnails not made yet; nothing more is handed out. */
    void cancelAllTask() {
        mExecutor.shutdownNow();
        // Removes results already posted but not yet run; shutdownNow interrupts workers that are
        // still decoding.
        mMainHandler.removeCallbacksAndMessages(null);
    }

    interface OnThumbnailGenerateListener {
        void onThumbnailGenerate(int key, Bitmap thumbnail);
    }
}

/*
 * Loads every video from the media store on an AsyncTask, newest added first, and gives the full
 * list to one listener on the main thread. At most one read runs at a time; cancelTask stops it,
 * and a later startCaptureMedias begins a fresh read. Every item is tagged MEDIA_TYPE_VIDEO, and
 * ThumbnailGenerator takes the type together with the id to pick its thumbnail API and build its
 * key.
 */
package com.mirerex.zzht.activity.video.videogallery;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the videos on the device from the media store, in the background, and hands them to
 * OnMediaDataUpdateListener on the main thread: the whole list once it is read.
 */
class MediaStorage {

    /**
     * Type tags stored in MediaInfo.type; ThumbnailGenerator packs them into the low two bits of
     * its key, so they must stay below 4.
     */
    static final int MEDIA_TYPE_IMAGE = 1;
    static final int MEDIA_TYPE_VIDEO = 2;

    /**
     * The columns fetched for each row; every column read in doInBackground must be listed here,
     * since getColumnIndexOrThrow throws for a column outside the projection.
     */
    private static final String[] VIDEO_COLUMNS = {
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.DATE_TAKEN,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.DATE_MODIFIED
    };

    private Activity mActivity;
    private OnMediaDataUpdateListener mListener;
    private CaptureTask mTask;

    MediaStorage(Activity activity) {
        mActivity = activity;
    }

    void setOnMediaDataUpdateListener(OnMediaDataUpdateListener listener) {
        mListener = listener;
    }

    /**
     * Starts reading; the cursor is read pageSize rows at a time, so a cancel stops between
     * pages. A read already running is left to finish.
     */
    void startCaptureMedias(int pageSize) {
        // A task counts as running until it finishes or is cancelled; in either of those cases a
        // new task replaces it.
        if (mTask != null && mTask.getStatus() != AsyncTask.Status.FINISHED && !mTask.isCancelled()) {
            return;
        }
        // A page size of 0 or less falls back to 100.
        mTask = new CaptureTask(mActivity.getContentResolver(), pageSize <= 0 ? 100 : pageSize);
        mTask.execute();
    }

    void cancelTask() {
        if (mTask != null) {
            // cancel(true) may interrupt the worker; clearing mTask lets the next start create a
            // new task at once.
            mTask.cancel(true);
            mTask = null;
        }
    }

    interface OnMediaDataUpdateListener {
        void onDateUpdate(List<MediaInfo> data);
    }

    private class CaptureTask extends AsyncTask<Void, Void, List<MediaInfo>> {
        private ContentResolver mResolver;
        private int mPageSize;

        CaptureTask(ContentResolver resolver, int pageSize) {
            mResolver = resolver;
            mPageSize = pageSize;
        }

        @Override
        protected List<MediaInfo> doInBackground(Void... params) {
            List<MediaInfo> result = new ArrayList<>();
            Cursor cursor = mResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VIDEO_COLUMNS,
                    null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
            // query may return null; the empty list is then still delivered through onPostExecute.
            if (cursor == null) {
                return result;
            }
            try {
                int read = 0;
                while (cursor.moveToNext()) {
                    // Cancellation is checked only on every mPageSize-th row: with 100, at rows
                    // 100, 200, and so on. The row that finds it is not added, and the partial
                    // list is never delivered, because a cancelled AsyncTask does not call
                    // onPostExecute.
                    if (++read % mPageSize == 0 && isCancelled()) {
                        break;
                    }
                    MediaInfo info = new MediaInfo();
                    info.type = MEDIA_TYPE_VIDEO;
                    info.id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                    info.title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                    info.mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
                    info.filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    info.duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                    info.takenTime = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_TAKEN));
                    info.addTime = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED));
                    info.modifyTime = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED));
                    result.add(info);
                }
            } finally {
                // Closed in finally so the cursor is released even if a column lookup throws.
                cursor.close();
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<MediaInfo> mediaInfos) {
            // With no listener, or once the activity is finishing, the list is discarded.
            if (!isCancelled() && mListener != null && !mActivity.isFinishing()) {
                mListener.onDateUpdate(mediaInfos);
            }
        }
    }
}

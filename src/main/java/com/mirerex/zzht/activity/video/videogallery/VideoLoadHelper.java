/*
 * Queries every video in the external media store on a background AsyncTask, builds a VideoBean
 * with a 300 by 300 thumbnail for each row, and passes the list, headed by a fixed placeholder
 * entry, to onLoadResultListener on the main thread. The placeholder is built once in the
 * constructor and copied to the front of every result. fastloadVideo starts or restarts the task,
 * cancelTask stops it, and releaseTask also drops it so the next fastloadVideo builds a new one.
 */
package com.mirerex.zzht.activity.video.videogallery;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.VideoBean;
import com.mirerex.zzht.utils.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 視頻加載類
 */
class VideoLoadHelper {

    private Context mContext;
    private onLoadResultListener mListener;
    private LoadTask mLoadTask;

    /**
     * datas is filled here though declared below; field initializers run before the constructor
     * body, so the list already exists.
     */
    VideoLoadHelper(Context context) {
        this.mContext = context;
        VideoBean info = new VideoBean();
        Bitmap bitmap = BitmapUtil.loadZipedBitmap(mContext, 120, 120, R.drawable.ic_tabbar_ugc_nor);
        info.setBitmap(bitmap);
        datas.add(info);
        mLoadTask = new LoadTask();
    }

    /**
     * getColumnIndexOrThrow below throws if a column it asks for is missing from this projection.
     */
    private final String[] mediaColumns = {MediaStore.Video.Media.DATA,
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.SIZE
    };
    private boolean _run = true;
    /**
     * Holds only the placeholder; doInBackground copies its first element.
     */
    private List<VideoBean> datas = new ArrayList<>();

    void fastloadVideo() {
        if (mLoadTask == null || mLoadTask.getStatus() == AsyncTask.Status.FINISHED || mLoadTask.isCancelled()) {
            mLoadTask = new LoadTask();
        }
        // AsyncTask runs only once, so a task that has finished or been cancelled is replaced by a
        // new one here.
        if (mLoadTask.getStatus() != AsyncTask.Status.RUNNING) {
            // A RUNNING task is left alone, so calling again while loading starts nothing new.
            mLoadTask.execute();
        }
    }

    void cancelTask() {
        // cancel(true) may interrupt the background thread; a cancelled task skips onPostExecute,
        // so the listener gets no result, and the next fastloadVideo replaces it.
        if (mLoadTask != null && mLoadTask.getStatus() != AsyncTask.Status.FINISHED) {
            mLoadTask.cancel(true);
        }
    }

    void releaseTask() {
        if (mLoadTask != null && !mLoadTask.isCancelled()) {
            mLoadTask.cancel(true);
        }
        // With the task null, fastloadVideo creates a fresh one.
        mLoadTask = null;
    }

    public void setListener(onLoadResultListener mListener) {
        this.mListener = mListener;
    }

    private class LoadTask extends AsyncTask<String, Integer, List<VideoBean>> {
        @Override
        protected List<VideoBean> doInBackground(String... params) {
            // subList(0, 1) needs datas to hold at least one entry, which the constructor ensures;
            // copying keeps each run's result apart from datas.
            List<VideoBean> result = new ArrayList<>(datas.subList(0, 1));
            // No selection or sort order is given, so all rows come back in the provider's default
            // order.
            Cursor cursor = mContext.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    mediaColumns, null,
                    null, null);
            assert cursor != null;
            if (cursor.moveToFirst()) {
                do {
                    VideoBean info = new VideoBean();
                    String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    String mimyType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
                    String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                    int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                    long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                    info.setFilePath(filePath);
                    info.setMimeType(mimyType);
                    info.setTitle(title);
                    // Duration and size are stored as decimal strings, so 15000 becomes "15000".
                    info.setTime(duration + "");
                    info.setSize(size + "");
                    // The micro thumbnail is scaled and center-cropped to 300 by 300 before being
                    // kept.
                    Bitmap bitmap1 = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Images.Thumbnails.MICRO_KIND);
                    Bitmap bitmap2 = ThumbnailUtils.extractThumbnail(bitmap1, 300, 300);
                    info.setBitmap(bitmap2);
                    result.add(info);
                } while (cursor.moveToNext());
            }
            cursor.close();
            // A new list holding the placeholder and this run's videos is returned on each run.
            return result;
        }

        @Override
        protected void onPostExecute(List<VideoBean> videoBeen) {
            super.onPostExecute(videoBeen);
            if (mListener != null) {
                mListener.onResult(videoBeen);
            }
        }
    }

    /**
     * Receives the list, placeholder first, then one entry per video row.
     */
    interface onLoadResultListener {
        void onResult(List<VideoBean> videos);
    }
}

/*
 * Streams a URL over HttpURLConnection into filePath.tmp on a background thread, then replaces
 * filePath with the finished temp file; the result string goes to onPostExecute, which hands it to
 * listener on the main thread.
 */
package com.mirerex.zzht.utils;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载一个文件（背景音乐）到 filePath：execute(url)。先写到临时文件，完整下完才改名成
 * filePath，所以中途取消或失败不会留下半个文件。结束时在主线程回调
 * onCompleted：成功给 filePath，失败给 null；取消的任务不回调。
 */
public class DownloadAndHandleTask extends AsyncTask<String, Integer, String> {

    private final String filePath;
    private final DownloadListener listener;

    public DownloadAndHandleTask(String filePath, DownloadListener listener) {
        this.filePath = filePath;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... params) {
        // A null URL or target path yields null, reported as a failure.
        if (params == null || params.length == 0 || params[0] == null || filePath == null) {
            return null;
        }
        File target = new File(filePath);
        File temp = new File(filePath + ".tmp");
        HttpURLConnection conn = null;
        try {
            File dir = target.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            conn = (HttpURLConnection) new URL(params[0]).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // Any status other than 200 counts as failure, before any bytes are written.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            // getContentLength is -1 when the length is unknown, and progress is then not
            // published.
            int total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buf = new byte[8192];
                int len;
                long done = 0;
                while ((len = in.read(buf)) != -1) {
                    if (isCancelled()) {
                        // Returning here still runs both finally blocks, closing the streams and
                        // deleting the partial temp file.
                        return null;
                    }
                    out.write(buf, 0, len);
                    done += len;
                    if (total > 0) {
                        // done is a long, so done * 100 cannot overflow; e.g. 4096 of 8192 bytes
                        // gives 50.
                        publishProgress((int) (done * 100 / total));
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (target.exists()) {
                // The old file is deleted first so renameTo has no existing target in its way.
                target.delete();
            }
            return temp.renameTo(target) ? filePath : null;
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            // After a successful rename temp no longer exists, so this only removes leftovers from
            // failures.
            if (temp.exists()) {
                temp.delete();
            }
        }
    }

    @Override
    protected void onPostExecute(String path) {
        if (listener != null) {
            listener.onCompleted(path);
        }
    }

    public interface DownloadListener {
        /**
         * @param path 下载好的文件路径；失败时为 null
         */
        void onCompleted(String path);
    }
}

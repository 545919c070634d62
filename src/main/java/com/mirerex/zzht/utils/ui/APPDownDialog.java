/*
 * Shows a dialog that downloads an update package on a background thread to a fixed file in the
 * app cache, posts progress back to the main thread, and then launches the system installer. The
 * worker thread and the UI share the volatile cancelled flag: cancelling sets it, which stops the
 * copy loop and suppresses the final UI update. One button changes its role with the state: cancel
 * while downloading, retry after a failure, install after success. In forced mode the back key
 * cannot dismiss the dialog, and the button stays hidden until the download ends.
 */
package com.mirerex.zzht.utils.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载新版本安装包的进度框：打开即开始下载，显示百分比，下完后交给系统安装；
 * 强制升级（compatibility 为 1）时不能取消，出错后可重试。
 */
public class APPDownDialog extends Dialog implements View.OnClickListener {

    private final Context mContext;
    private final String appUrl;
    private final boolean isForce;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ProgressBar progressBar;
    private TextView tvProgress;
    private Button butCancel;
    private volatile boolean cancelled;
    private File apkFile;

    public APPDownDialog(@NonNull Context context, @StyleRes int themeResId, String appUrl, int compatibility) {
        super(context, themeResId);
        this.mContext = context;
        this.appUrl = appUrl;
        // Only compatibility 1 is forced; any other value lets the user cancel.
        this.isForce = compatibility == 1;
        setContentView(R.layout.app_down_layout);
        progressBar = (ProgressBar) findViewById(R.id.app_down_progress);
        tvProgress = (TextView) findViewById(R.id.app_down_text);
        butCancel = (Button) findViewById(R.id.app_down_cancel);
        butCancel.setOnClickListener(this);
        butCancel.setVisibility(isForce ? View.GONE : View.VISIBLE);
        setCancelable(!isForce);
        // Touches outside the dialog never close it, even when it is cancellable.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        super.show();
        // Every call to show starts a fresh download from zero.
        startDownload();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.app_down_cancel) {
            // The button's role is read from the current state: a finished file installs, the
            // failure text means retry, and anything else cancels.
            if (apkFile != null && apkFile.exists() && progressBar.getProgress() >= 100) {
                install(apkFile);
            } else if (tvProgress.getText().toString().equals(mContext.getString(R.string.app_down_fail))) {
                startDownload();
            } else {
                cancelled = true;
                dismiss();
            }
        }
    }

    private void startDownload() {
        cancelled = false;
        progressBar.setProgress(0);
        tvProgress.setText(mContext.getString(R.string.app_down_progress, 0));
        // Falls back to the internal cache when there is no external cache. Each attempt
        // overwrites the same file name.
        File dir = mContext.getExternalCacheDir() != null ? mContext.getExternalCacheDir() : mContext.getCacheDir();
        apkFile = new File(dir, "zzht_update.apk");
        // The thread keeps its own target, so a retry that reassigns apkFile does not change which
        // file this run installs.
        final File target = apkFile;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = download(target);
                // cancelled is checked again on the main thread, because the user may cancel after
                // the worker has finished.
                final boolean done = ok && !cancelled;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // After a cancel the dialog is already dismissed, so no result is shown
                        // and no install starts.
                        if (cancelled) {
                            return;
                        }
                        if (done) {
                            progressBar.setProgress(100);
                            tvProgress.setText(R.string.app_down_done);
                            butCancel.setText(R.string.app_down_install);
                            butCancel.setVisibility(View.VISIBLE);
                            install(target);
                        } else {
                            tvProgress.setText(R.string.app_down_fail);
                            butCancel.setText(R.string.app_down_retry);
                            butCancel.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }).start();
    }

    /** 在后台线程下载到 target，返回是否下完 */
    private boolean download(File target) {
        if (appUrl == null || appUrl.isEmpty()) {
            return false;
        }
        try {
            Response response = new OkHttpClient().newCall(new Request.Builder().url(appUrl).build()).execute();
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                response.close();
                return false;
            }
            // contentLength is -1 when the size is unknown. In that case no progress is posted,
            // and the bar stays at 0 until success sets 100.
            long total = body.contentLength();
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(target);
            byte[] buf = new byte[8192];
            long read = 0;
            int n;
            int lastPercent = -1;
            try {
                // Cancellation is checked once per 8 KB chunk, so a cancel stops the copy within
                // one read.
                while (!cancelled && (n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    read += n;
                    if (total > 0) {
                        // For example, 3,000,000 of 12,000,000 bytes gives 25. Posting only when
                        // the percent changes limits the updates to about 101.
                        final int percent = (int) (read * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setProgress(percent);
                                    tvProgress.setText(mContext.getString(R.string.app_down_progress, percent));
                                }
                            });
                        }
                    }
                }
            } finally {
                // The streams and the response are closed even when the copy throws; the outer
                // catch then turns that exception into false.
                out.close();
                in.close();
                response.close();
            }
            // A cancelled copy leaves a partial file behind and reports failure.
            return !cancelled;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // NEW_TASK lets the installer start from a non-Activity context; the grant lets the
        // installer read the file URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // If no installer can be found, this is only logged; the install button stays visible
            // for another try.
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

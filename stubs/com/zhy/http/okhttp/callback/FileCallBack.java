// Stand-in for hongyang's okhttputils (com.zhy:okhttputils, not served): a callback that saves the
// answer's body as destFileDir/destFileName, reports the download's progress through inProgress
// and hands the saved File to onResponse.
package com.zhy.http.okhttp.callback;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

public abstract class FileCallBack extends Callback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, final int id) throws IOException {
        File dir = new File(destFileDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("can't create " + dir);
        }
        File file = new File(dir, destFileName);
        final long total = response.body().contentLength();
        InputStream is = response.body().byteStream();
        FileOutputStream fos = new FileOutputStream(file);
        try {
            byte[] buf = new byte[8192];
            long sum = 0;
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                final long done = sum;
                OkHttpUtils.getInstance().postToMain(new Runnable() {
                    @Override
                    public void run() {
                        inProgress(total > 0 ? done * 1.0f / total : 0f, total, id);
                    }
                });
            }
            fos.flush();
        } finally {
            fos.close();
            is.close();
        }
        return file;
    }
}

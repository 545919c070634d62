/*
 * Pairs a Uri with a File for the same picture. Both fields can be changed and neither is checked,
 * so either can be null, and nothing ensures they refer to the same image.
 */
package com.mirerex.zzht.bean;

import android.net.Uri;
import java.io.File;

/**
 * 选好预告封面后发出的事件：封面图片的 Uri 和对应的文件。
 */
public class Uriutil {

    private Uri uri; // 封面图片
    private File file; // 封面文件

    public Uriutil(Uri uri, File file) {
        this.uri = uri;
        this.file = file;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}

/*
 * Describes one local video as plain settable fields. Duration and size are kept as strings, so
 * any arithmetic or formatting must parse them first, and a malformed value fails there rather
 * than here.
 */
package com.mirerex.zzht.bean;

import android.graphics.Bitmap;

/**
 * 本机相册里的一段视频：文件路径、类型、标题、时长（毫秒，字符串）、大小（字节，字符串）和缩略图。
 */
public class VideoBean {

    private String filePath; // 文件路径
    private String mimeType; // 类型
    private String title; // 标题
    private String time; // 时长
    private String size; // 大小
    /**
     * The thumbnail is a decoded Bitmap referenced by this object, so keeping many VideoBean
     * instances alive also keeps all their thumbnails' pixel data in memory.
     */
    private Bitmap bitmap; // 缩略图

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}

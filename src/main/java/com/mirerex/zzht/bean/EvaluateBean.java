/*
 * Collects one review draft in memory: two strings and three lists for the attached photos.
 * Nothing in this class keeps the lists in step, so code that adds or removes a photo must change
 * the same index in all three. The class does not implement Serializable, so it cannot be written
 * out through Java serialization.
 */
package com.mirerex.zzht.bean;

import android.graphics.Bitmap;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The review being written for one goods of an order: the goods picture (strImageUrl), the text
 * (strEditText) and the photos added, kept index-aligned as bitmaps, files to upload and their
 * file names (stringList).
 */
public class EvaluateBean {
    private String strImageUrl = "";
    private String strEditText = "";
    /**
     * Each Bitmap added here stays in memory for as long as the bean holds it.
     */
    private List<Bitmap> bitmapList = new ArrayList<>();
    private List<File> fileList = new ArrayList<>();
    private List<String> stringList = new ArrayList<>();

    public EvaluateBean() {
    }

    public String getStrImageUrl() {
        return strImageUrl;
    }

    public void setStrImageUrl(String strImageUrl) {
        this.strImageUrl = strImageUrl;
    }

    public String getStrEditText() {
        return strEditText;
    }

    public void setStrEditText(String strEditText) {
        this.strEditText = strEditText;
    }

    public List<Bitmap> getBitmapList() {
        return bitmapList;
    }

    public void setBitmapList(List<Bitmap> bitmapList) {
        this.bitmapList = bitmapList;
    }

    public List<File> getFileList() {
        return fileList;
    }

    public void setFileList(List<File> fileList) {
        this.fileList = fileList;
    }

    public List<String> getStringList() {
        return stringList;
    }

    public void setStringList(List<String> stringList) {
        this.stringList = stringList;
    }
}

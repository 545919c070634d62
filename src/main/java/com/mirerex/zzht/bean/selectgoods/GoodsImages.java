/*
 * Serializable record of one image's id, name and pixel size, with plain setters and getters and
 * no checks on the values.
 */
package com.mirerex.zzht.bean.selectgoods;

import java.io.Serializable;

public class GoodsImages implements Serializable{
    private int imgHeight;
    /**
     * Stored as long, unlike the int sizes, so ids beyond the int range keep their value.
     */
    private long imgId;
    private String imgName;
    private int imgWidth;

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public void setImgId(long imgId) {
        this.imgId = imgId;
    }

    public long getImgId() {
        return imgId;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public int getImgWidth() {
        return imgWidth;
    }

}

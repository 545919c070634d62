/*
 * A Serializable picture record. The one-argument constructor fills only imgName, leaving the id
 * and both sizes at 0.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

/**
 * One picture of a goods, as the goods answers list it (goodsImages): its id, file name or
 * address (imgName) and size in pixels.
 */
public class GoodsImagesEntity implements Serializable {
    private int imgId;
    private String imgName = "";
    /**
     * 0 when the bean was built from a name alone, so code that computes an aspect ratio from
     * width and height must guard against dividing by 0.
     */
    private int imgWidth;
    private int imgHeight;

    public GoodsImagesEntity() {
    }

    public GoodsImagesEntity(String imgName) {
        this.imgName = imgName;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }
}

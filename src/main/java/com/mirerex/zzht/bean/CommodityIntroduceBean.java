/*
 * Holds one picture-and-text block, with all three strings set together by the constructor. There
 * is no no-argument constructor, so every block is built with explicit values.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

/**
 * One block of a goods introduction being edited: a picture (img: the file name to upload,
 * url: the local path to show) and the text written under it (name). Passed between the
 * introduction screens in a Serializable list.
 */
public class CommodityIntroduceBean implements Serializable {
    /**
     * The constructor overwrites these initial values, so passing null to it leaves the field
     * null.
     */
    private String img = "";
    private String name = "";
    private String url = "";

    public CommodityIntroduceBean(String img, String name, String url) {
        this.img = img;
        this.name = name;
        this.url = url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

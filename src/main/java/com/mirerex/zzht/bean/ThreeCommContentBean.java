/*
 * Carries one cell's display data: title text, an optional image address and an int drawable id.
 */
package com.mirerex.zzht.bean;

/**
 * 商品详情页"服务保障"宫格的一格：标题、图片地址（可空）和图标的 drawable id。
 */
public class ThreeCommContentBean {

    private String title; // 标题
    private String imgurl; // 图片地址
    /**
     * A resource id from the build, and such ids can change between builds, so it is not fit for
     * storing or sending.
     */
    private int drid; // 图标 drawable id

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public int getDrid() {
        return drid;
    }

    public void setDrid(int drid) {
        this.drid = drid;
    }
}

/*
 * Holds one detail entry tied to a goods id, with a name and an image string. It is Serializable
 * data with plain getters and setters, and every field starts at 0 or "".
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

public class GoodsDetailsEntity implements Serializable {

    /**
     * detailId : 0
     * goodsId : 0
     * detailName :
     * detailImg :
     */
    private int detailId = 0;
    /**
     * goodsId is only stored; nothing here checks it against an existing goods record.
     */
    private int goodsId = 0;
    private String detailName = "";
    private String detailImg = "";

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setDetailName(String detailName) {
        this.detailName = detailName;
    }

    public void setDetailImg(String detailImg) {
        this.detailImg = detailImg;
    }

    public int getDetailId() {
        return detailId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getDetailName() {
        return detailName;
    }

    public String getDetailImg() {
        return detailImg;
    }
}

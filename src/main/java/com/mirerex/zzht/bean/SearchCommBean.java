/*
 * Holds one goods hit plus a local selected flag, so the picker can keep check state on the same
 * objects it shows.
 */
package com.mirerex.zzht.bean;

/**
 * A goods search hit (fastjson / Gson); isRecommend 1 marks a recommended item, selected is the
 * local check state in the goods picker.
 */
public class SearchCommBean {
    private int goodsId;
    private String goodsImage;
    private String name;
    /**
     * A float, which holds only about seven significant digits (for example, 19.9 is not stored
     * exactly), so format it before showing.
     */
    private float price;
    private int isRecommend;
    /**
     * Starts false on every new object, so rebuilding the list from a fresh answer clears all
     * checks.
     */
    private boolean selected;

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

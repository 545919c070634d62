/*
 * A goods row that mixes fields filled by name from the answer with one local flag, selected,
 * which the picker changes as the user checks rows.
 */
package com.mirerex.zzht.bean;

/**
 * One goods row of the hot-goods list (Gson, HotGoodsBean.datas) on the record-with-goods
 * picker; selected is the local check state of the row.
 */
public class HotGooodsItemBean {
    private int goodsId;
    /**
     * Unlike most beans here, the strings start null, so a missing image or name reads as null
     * rather than "".
     */
    private String goodsImage;
    private String name;
    /**
     * A float, so prices are approximate; for example 19.9 is stored as the nearest float value.
     */
    private float price;
    private int sales;
    /**
     * false by default.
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

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

/*
 * Wraps one GoodsEntity; goods stays null until set, so readers must check it first.
 */
package com.mirerex.zzht.bean;

/**
 * One goods in the user's collection (favourites): the goods itself.
 */
public class CollBean {
    private GoodsEntity goods;

    public GoodsEntity getGoods() {
        return goods;
    }

    public void setGoods(GoodsEntity goods) {
        this.goods = goods;
    }
}

/*
 * Carries one goodsIds string, which is fixed at construction and can only be read afterwards.
 */
package com.mirerex.zzht.bean;

public class SelectGoodsEvent {

    private String goodsIds;

    public SelectGoodsEvent(String goodsIds) {
        this.goodsIds = goodsIds;
    }

    public String getGoodsIds() {
        return goodsIds;
    }
}

/*
 * Event object holding one int, addGoodsNum, which starts at zero until set.
 */
package com.mirerex.zzht.bean;

/**
 * @Description:添加购物车事件
 */
public class BuyCarEvents {
    private int addGoodsNum = 0;

    public int getAddGoodsNum() {
        return addGoodsNum;
    }

    public void setAddGoodsNum(int addGoodsNum) {
        this.addGoodsNum = addGoodsNum;
    }
}

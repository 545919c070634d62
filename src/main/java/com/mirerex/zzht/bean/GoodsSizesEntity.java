/*
 * Holds one size of a goods item with its stock, regular price, group-buy price, group size and
 * member price. It also serves as a Comparator that orders sizes by regular price. The three extra
 * fields have no initializers and start at 0.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;
import java.util.Comparator;

/**
 * compare reads only its two arguments and never this, so any instance can serve as the comparator
 * for a list of sizes.
 */
public class GoodsSizesEntity implements Serializable ,Comparator<GoodsSizesEntity>{


    /**
     * sizeId : 0
     * goodsId : 0
     * name :
     * inventory : 0
     * price : 0
     */
    private int sizeId = 0;
    private int goodsId = 0;
    private String name = "";
    private int inventory = 0;
    private float price = 0;

    // 团购价格
    private  float coherePrice;

    // 成团人数
    private int cohereNum;

    // 会员价格
    private  float membershipPrice;

    public void setSizeId(int sizeId) {
        this.sizeId = sizeId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getSizeId() {
        return sizeId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getName() {
        return name;
    }

    public int getInventory() {
        return inventory;
    }

    public float getPrice() {
        return price;
    }


    public float getCoherePrice() {
        return coherePrice;
    }

    public void setCoherePrice(float coherePrice) {
        this.coherePrice = coherePrice;
    }

    public int getCohereNum() {
        return cohereNum;
    }

    public void setCohereNum(int cohereNum) {
        this.cohereNum = cohereNum;
    }

    public float getMembershipPrice() {
        return membershipPrice;
    }

    public void setMembershipPrice(float membershipPrice) {
        this.membershipPrice = membershipPrice;
    }
    //按价格排序
    @Override
    public int compare(GoodsSizesEntity p1, GoodsSizesEntity p2) {
        return Float.valueOf(p1.price).compareTo(p2.price);
    }
}

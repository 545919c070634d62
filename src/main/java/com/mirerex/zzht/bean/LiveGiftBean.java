/*
 * Describes one gift by an int id, a name, an image address, a price and an animation name, each
 * with a getter and setter; the Strings read null and the numbers 0 until set.
 */
package com.mirerex.zzht.bean;

/**
 * A gift that can be sent in a live room (fastjson list): money is its price in yuan and
 * animationName the animation played for it.
 */
public class LiveGiftBean {
    private int id;
    private String giftName;
    private String giftImgUrl;
    /**
     * A double, so a price such as 0.1 is not held exactly, and a sum of prices may need rounding
     * before display.
     */
    private double money;
    private String animationName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftImgUrl() {
        return giftImgUrl;
    }

    public void setGiftImgUrl(String giftImgUrl) {
        this.giftImgUrl = giftImgUrl;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getAnimationName() {
        return animationName;
    }

    public void setAnimationName(String animationName) {
        this.animationName = animationName;
    }
}

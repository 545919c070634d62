/*
 * Keeps one editable size row with every value as a String, so any typed text, including empty or
 * non-numeric input, is kept as-is. Parsing is left to the reader.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

/**
 * One size row of the size/stock editor, every value as typed text; sizeId is set for rows
 * that already exist on the server.
 */
public class PriceNumBean implements Serializable {
    private String name;
    private String price;
    private String num;
    /**
     * Not set by the constructor, so it stays null for a row built locally until setSizeId is
     * called.
     */
    private String sizeId;
    /**
     * ptPrice, ptNum and membershipPrice are also null until set, so a reader must handle null as
     * well as empty text.
     */
    private String ptPrice;
    private String ptNum;
    private String membershipPrice;

    /**
     * Fills only the three basic values; the other four fields start as null.
     */
    public PriceNumBean(String name, String price, String num) {
        this.name = name;
        this.price = price;
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getSizeId() {
        return sizeId;
    }

    public void setSizeId(String sizeId) {
        this.sizeId = sizeId;
    }

    public String getPtPrice() {
        return ptPrice;
    }

    public void setPtPrice(String ptPrice) {
        this.ptPrice = ptPrice;
    }

    public String getPtNum() {
        return ptNum;
    }

    public void setPtNum(String ptNum) {
        this.ptNum = ptNum;
    }

    public String getMembershipPrice() {
        return membershipPrice;
    }

    public void setMembershipPrice(String membershipPrice) {
        this.membershipPrice = membershipPrice;
    }
}

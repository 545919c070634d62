/*
 * Serializable record of a seller's margin payment. It holds ids, a float amount, a status, a
 * charge id, a client IP string, creation and payment times, and an int deteled flag. Every getter
 * and setter touches exactly one field, with no validation or derived values. Unset numbers read
 * as 0 and unset strings as null.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

public class MarginPriceBean  implements Serializable {

    private int sellerMarginId;
    private int sellerId;
    /**
     * Float amount; like any float, it cannot hold most decimal fractions exactly, so sums of many
     * values can drift by small amounts.
     */
    private float marginAmount;
    private int status;
    /**
     * Null until set, and no format is checked.
     */
    private String chargeId;
    private String payClientIp;
    private long createTime;
    /**
     * Stays 0 until set, which is how a record without a payment time reads.
     */
    private long payTime;
    /**
     * Int flag used exactly as it is named, through getDeteled and setDeteled.
     */
    private int deteled;

    public int getSellerMarginId() {
        return sellerMarginId;
    }

    public void setSellerMarginId(int sellerMarginId) {
        this.sellerMarginId = sellerMarginId;
    }

    public int getSellerId() {
        return sellerId;
    }

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
    }

    public float getMarginAmount() {
        return marginAmount;
    }

    public void setMarginAmount(float marginAmount) {
        this.marginAmount = marginAmount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getChargeId() {
        return chargeId;
    }

    public void setChargeId(String chargeId) {
        this.chargeId = chargeId;
    }

    public String getPayClientIp() {
        return payClientIp;
    }

    public void setPayClientIp(String payClientIp) {
        this.payClientIp = payClientIp;
    }


    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public int getDeteled() {
        return deteled;
    }

    public void setDeteled(int deteled) {
        this.deteled = deteled;
    }
}

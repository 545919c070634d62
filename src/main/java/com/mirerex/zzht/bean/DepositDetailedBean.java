/*
 * Holds one deposit record as private fields with matching getters and setters that store values
 * unchanged. Numbers start at 0 and the two strings start empty, so an unfilled record reads as
 * zeros rather than nulls.
 */
package com.mirerex.zzht.bean;

/**
 * 保证金详细
 */

public class DepositDetailedBean {

    private int sellerMarginId = 0;
    private int sellerId = 0;
    /**
     * marginAmount is a float, so amounts are approximate in their last digits.
     */
    private float marginAmount = 0;
    /**
     * status and type are plain ints whose meanings are decided outside this class.
     */
    private int status = 0;
    private String chargeId = "";
    private String payClientIp = "";
    /**
     * createTime and payTime are longs whose unit comes from whoever fills them; 0 marks an unset
     * value by default.
     */
    private long createTime = 0;
    private long payTime = 0;
    /**
     * Mapping by property name uses deteled, as spelled here in the field and both accessors.
     */
    private int deteled = 0;
    private int type = 0;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

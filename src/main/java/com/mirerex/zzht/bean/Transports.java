/*
 * One shipping leg: an int type plus a company and a tracking number. It is Serializable so a list
 * of legs can travel inside SellerOrderAllBean2.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

/**
 * 订单的一段物流：expressType 为这一段的类型（0 国际物流，1 国内物流），及其物流公司和运单号。一个订单可有一段或两段（先国际、后国内）。
 */
public class Transports implements Serializable {

    /**
     * 0 is both the international value and the unset default, so a leg with this key missing
     * reads as international.
     */
    private int expressType; // 物流类型
    private String expressCompany; // 物流公司
    private String trackingNumber; // 运单号

    public int getExpressType() {
        return expressType;
    }

    public void setExpressType(int expressType) {
        this.expressType = expressType;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }
}

/*
 * Holds one demand with its list of PricesBean quotes. Every field is a plain mutable value that
 * nothing here ties to the others, so status, orderStatus, orderId and sellerId can disagree if
 * set separately.
 */
package com.mirerex.zzht.bean;

import java.util.List;

/**
 * A want-to-buy demand as the server returns it after posting or on its detail page, with
 * the quotes it got (prices); status and orderStatus as in MyBuyAllDemand.
 */
public class ReleaseSuccessBean {
    private int id;
    private String name;
    private String img;
    private String remark;
    private int status;
    private int orderStatus;
    /**
     * 0 until set.
     */
    private int orderId;
    /**
     * A long held as given; the class neither counts it down nor compares it with the clock.
     */
    private long elapseTime;
    private int sellerId;
    /**
     * Null when unset and possibly empty. The getter returns the stored list itself, so changes
     * made through getPrices() change this bean.
     */
    private List<PricesBean> prices;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public long getElapseTime() {
        return elapseTime;
    }

    public void setElapseTime(long elapseTime) {
        this.elapseTime = elapseTime;
    }

    public int getSellerId() {
        return sellerId;
    }

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
    }

    public List<PricesBean> getPrices() {
        return prices;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later edits to that list show up here.
     */
    public void setPrices(List<PricesBean> prices) {
        this.prices = prices;
    }
}

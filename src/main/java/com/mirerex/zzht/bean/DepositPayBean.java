/*
 * Holds deposit payment figures as private fields with getters and setters that pass values
 * through unchanged; amounts are floats, counts are ints, and all start at 0.
 */
package com.mirerex.zzht.bean;

/**
 * 保证金
 */

public class DepositPayBean {
    private float payServiceAmount = 0;//已支付服务费
    private float payMargin = 0;
    /**
     * The two pending fields begin with a capital letter, but their accessors are
     * getPendingPayService and getPendingPayMagin, so bean-style mappers see pendingPayService and
     * pendingPayMagin while field-based mappers see the capitalized names.
     */
    private float PendingPayService = 0;
    private float PendingPayMagin = 0;
    private int amountConfigureType = 0;//商家类型
    private int serviceCount = 0;//服务数量
    private int marginCount = 0;//保证金数量

    public float getPayServiceAmount() {
        return payServiceAmount;
    }

    public void setPayServiceAmount(float payServiceAmount) {
        this.payServiceAmount = payServiceAmount;
    }

    public float getPayMargin() {
        return payMargin;
    }

    public void setPayMargin(float payMargin) {
        this.payMargin = payMargin;
    }

    public float getPendingPayService() {
        return PendingPayService;
    }

    /**
     * The setter assigns without this. because the parameter name differs from the field only in
     * case.
     */
    public void setPendingPayService(float pendingPayService) {
        PendingPayService = pendingPayService;
    }

    public float getPendingPayMagin() {
        return PendingPayMagin;
    }

    public void setPendingPayMagin(float pendingPayMagin) {
        PendingPayMagin = pendingPayMagin;
    }

    public int getAmountConfigureType() {
        return amountConfigureType;
    }

    public void setAmountConfigureType(int amountConfigureType) {
        this.amountConfigureType = amountConfigureType;
    }

    public int getServiceCount() {
        return serviceCount;
    }

    public void setServiceCount(int serviceCount) {
        this.serviceCount = serviceCount;
    }

    public int getMarginCount() {
        return marginCount;
    }

    public void setMarginCount(int marginCount) {
        this.marginCount = marginCount;
    }
}

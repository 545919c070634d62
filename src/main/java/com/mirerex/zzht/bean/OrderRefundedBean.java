/*
 * Carries six double amounts for a refund: total to pay, refund, margin, the payment parts for
 * refund and for margin, and a withdrawal amount. All start at 0 and are only stored and returned.
 * Nothing here sums them or checks that needPayTotal matches its parts.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

public class OrderRefundedBean implements Serializable{
    /**
     * Stored as double, so a decimal such as 0.1 is held as a binary approximation, and comparing
     * amounts with == can fail.
     */
    private double needPayTotal = 0;
    private double refundAmount = 0;
    private double marginAmount = 0;
    private double needPayForRefund = 0;
    private double needPayForMargin = 0;
    private double withdrawalAmount = 0;

    public double getNeedPayTotal() {
        return needPayTotal;
    }

    public void setNeedPayTotal(double needPayTotal) {
        this.needPayTotal = needPayTotal;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(double refundAmount) {
        this.refundAmount = refundAmount;
    }

    public double getMarginAmount() {
        return marginAmount;
    }

    public void setMarginAmount(double marginAmount) {
        this.marginAmount = marginAmount;
    }

    public double getNeedPayForRefund() {
        return needPayForRefund;
    }

    public void setNeedPayForRefund(double needPayForRefund) {
        this.needPayForRefund = needPayForRefund;
    }

    public double getNeedPayForMargin() {
        return needPayForMargin;
    }

    public void setNeedPayForMargin(double needPayForMargin) {
        this.needPayForMargin = needPayForMargin;
    }

    public double getWithdrawalAmount() {
        return withdrawalAmount;
    }

    public void setWithdrawalAmount(double withdrawalAmount) {
        this.withdrawalAmount = withdrawalAmount;
    }
}

/*
 * Holds one withdrawal record for a seller: its id, the seller id, the permitted, withdrawn and
 * remaining amounts, status and type codes, and the apply and agreed times. Every field starts at
 * 0 and is only stored and returned. The bean keeps no rule linking the amounts; remainingAmount
 * is not computed from the other two.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

/**
 * 可提现金额属性
 */
public class PermissionAmountBean implements Serializable{

    private int withdrawal_id = 0;
    private int sellerId = 0;
    /**
     * The amounts are long integers, unlike the double amounts in OrderRefundedBean, so any
     * fraction must be scaled into whole units before it is stored here.
     */
    private long permissionAmount = 0;
    private long withdrawalAmount = 0;
    private long remainingAmount = 0;
    /**
     * status, type and withdrawalType are raw int codes. The bean defines no constants for them
     * and accepts any value.
     */
    private int status = 0;
    private int type = 0;
    private int withdrawalType = 0;
    /**
     * Both times are plain longs that stay 0 until set, so 0 is the only sign in this bean that a
     * time is absent.
     */
    private long applyTime = 0;
    private long agreedTime = 0;

    public int getWithdrawal_id() {
        return withdrawal_id;
    }

    public void setWithdrawal_id(int withdrawal_id) {
        this.withdrawal_id = withdrawal_id;
    }

    public int getSellerId() {
        return sellerId;
    }

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
    }

    public long getPermissionAmount() {
        return permissionAmount;
    }

    public void setPermissionAmount(long permissionAmount) {
        this.permissionAmount = permissionAmount;
    }

    public long getWithdrawalAmount() {
        return withdrawalAmount;
    }

    public void setWithdrawalAmount(long withdrawalAmount) {
        this.withdrawalAmount = withdrawalAmount;
    }

    public long getRemainingAmount() {
        return remainingAmount;
    }

    public void setRemainingAmount(long remainingAmount) {
        this.remainingAmount = remainingAmount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getWithdrawalType() {
        return withdrawalType;
    }

    public void setWithdrawalType(int withdrawalType) {
        this.withdrawalType = withdrawalType;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public long getAgreedTime() {
        return agreedTime;
    }

    public void setAgreedTime(long agreedTime) {
        this.agreedTime = agreedTime;
    }
}

/*
 * Holds one ledger line: an int type code, a direction flag, an amount, a time and a note. The
 * direction comes from calc, not from the amount's sign: calc 0 with amount 500 is 5.00 going out,
 * and calc 1 with 500 is 5.00 coming in.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

/**
 * 卖家收支明细的一条。type：0 订单确认收货，1 同意买家退款，2 平台奖励，3 平台罚款，4 提现成功，5 提现失败，6 支付成功；calc：0 支出，1 收入；amount 以分计。
 */
public class SellerWithdrawalsDetailsBean implements Serializable {

    private int type; // 明细类型
    private int calc; // 0 支出，1 收入
    /**
     * Whole cents; an unset line reads 0.
     */
    private int amount; // 金额（分）
    private long createTime; // 时间，毫秒
    private String reason; // 备注

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCalc() {
        return calc;
    }

    public void setCalc(int calc) {
        this.calc = calc;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}

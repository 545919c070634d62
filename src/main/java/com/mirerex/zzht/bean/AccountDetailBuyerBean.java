/*
 * Carries one statement row as four independent properties with getters and setters and no logic
 * of its own.
 */
package com.mirerex.zzht.bean;

/**
 * One row of the buyer's account statement: type tells the kind of movement (0, 3, 4 out; 1, 2, 5
 * in; 6 signed amount), status its state, money the amount and createTime the epoch milliseconds.
 */
public class AccountDetailBuyerBean {
    private int type;
    private int status;
    /**
     * A float holds amounts only approximately; 0.1f is not exactly 0.1, so a sum over many rows
     * can drift.
     */
    private float money;
    /**
     * Unlike the other fields this is a boxed Long that starts as null, so unboxing it before it
     * is set throws a NullPointerException.
     */
    private Long createTime;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}

/*
 * Holds recharge data: a limit id, a fixed money value, a discount value and a recharge count. The
 * first three are floats that start at 0. rechargeCount is an int with no initializer, so it also
 * starts at 0. All members are plain getters and setters.
 */
package com.mirerex.zzht.bean;

public class RechargeBean {

    private float limitId =0f ;//额度id
    private float money =0f ;//定值
    private float dicount =0f ;//折扣值


    public void setDicount(float dicount) {
        this.dicount = dicount;
    }

    public float getLimitId() {
        return limitId;
    }

    public void setLimitId(float limitId) {
        this.limitId = limitId;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public float getDicount() {
        return dicount;
    }

    private int rechargeCount;

    public int getRechargeCount() {
        return rechargeCount;
    }

    public void setRechargeCount(int rechargeCount) {
        this.rechargeCount = rechargeCount;
    }
}

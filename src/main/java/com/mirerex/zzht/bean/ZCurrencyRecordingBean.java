/*
 * Holds one record with a type code, an amount and a creation time, set and read through plain
 * accessors.
 */
package com.mirerex.zzht.bean;

/**
 * Z币收支记录的一条。type：0 消费支出，1 充值成功；amount 为Z币数。
 */
public class ZCurrencyRecordingBean {

    private int type; // 类型
    /**
     * amount is a float, so it carries only about seven significant digits and may store
     * fractional values inexactly.
     */
    private float amount; // Z币数
    private long createTime; // 时间，毫秒

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}

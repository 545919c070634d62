/*
 * Stores one agent account entry as Serializable fields, so it can be handed to another screen
 * whole.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

/**
 * An agent's account entry: type picks the title, calc 0 expense / 1 income, agentAmount in
 * fen, createTime epoch milliseconds.
 */
public class ProxyBudgetParticularsBean implements Serializable {
    private int type;
    /**
     * An int rather than a boolean, so values other than 0 and 1 are accepted without complaint.
     */
    private int calc;
    /**
     * An int amount in hundredths. For example, 12345 reads as 123.45 once divided by 100.
     */
    private int agentAmount;
    private long createTime;
    private String reason;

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

    public int getAgentAmount() {
        return agentAmount;
    }

    public void setAgentAmount(int agentAmount) {
        this.agentAmount = agentAmount;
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

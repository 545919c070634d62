/*
 * Envelope with a numeric payload and no message field or logic.
 */
package com.mirerex.zzht.bean;

/**
 * An answer whose datas is a single number (e.g. the user's balance): res_code 200 on success.
 */
public class BaseDataBean {
    private int res_code;
    /**
     * A double starting at 0.0, so an answer without datas cannot be told apart from a real value
     * of zero.
     */
    private double datas;

    public int getRes_code() {
        return res_code;
    }

    public void setRes_code(int res_code) {
        this.res_code = res_code;
    }

    public double getDatas() {
        return datas;
    }

    public void setDatas(double datas) {
        this.datas = datas;
    }
}

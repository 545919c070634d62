/*
 * Holds one ad's two strings and a position number; both strings start as empty strings rather
 * than null.
 */
package com.mirerex.zzht.bean;

/**
 * @Description:广告bean
 */

public class ADBean {

    private String ADUrl = "";

    private String ADSrc = "";

    /**
     * Starts at 100 until setmADPos runs; the accessors keep the lowercase m in their names.
     */
    private int mADPos = 100;

    public String getADUrl() {
        return ADUrl;
    }

    public void setADUrl(String ADUrl) {
        this.ADUrl = ADUrl;
    }

    public String getADSrc() {
        return ADSrc;
    }

    public void setADSrc(String ADSrc) {
        this.ADSrc = ADSrc;
    }

    public int getmADPos() {
        return mADPos;
    }

    public void setmADPos(int mADPos) {
        this.mADPos = mADPos;
    }
}

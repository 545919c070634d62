/*
 * A mutable holder of one int closeIndex, which is 0 until its setter is called.
 */
package com.mirerex.zzht.bean;

public class VideoCloseBean {
    private int closeIndex ;

    public int getCloseIndex() {
        return closeIndex;
    }

    public void setCloseIndex(int closeIndex) {
        this.closeIndex = closeIndex;
    }
}

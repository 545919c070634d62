/*
 * A mutable holder of one long unnum. The no-arg constructor leaves it 0, and the other
 * constructor sets it.
 */
package com.mirerex.zzht.bean;

public class UmNumBean {
    public long getUnnum() {
        return unnum;
    }

    public void setUnnum(long unnum) {
        this.unnum = unnum;
    }

    private long unnum;

    public UmNumBean(long unnum){
        this.unnum = unnum;
    }
    public UmNumBean(){

    }
}

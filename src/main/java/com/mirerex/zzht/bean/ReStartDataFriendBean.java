/*
 * Wraps one boolean flag, set by the constructor and read through isreStartdata. The only
 * constructor requires the flag, so there is no implicit default.
 */
package com.mirerex.zzht.bean;

public class ReStartDataFriendBean {

    private boolean isreStartdata;

    public boolean isreStartdata() {
        return isreStartdata;
    }

    public void setIsreStartdata(boolean isreStartdata) {
        this.isreStartdata = isreStartdata;
    }

    public ReStartDataFriendBean(boolean isreStartdata) {
        this.isreStartdata = isreStartdata;
    }
}

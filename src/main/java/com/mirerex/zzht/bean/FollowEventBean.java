/*
 * Pairs a seller id string with a follow flag; the only constructor requires both, and either can
 * be changed later through its setter.
 */
package com.mirerex.zzht.bean;

public class FollowEventBean {

    public FollowEventBean(String sellerId, boolean isFoolow) {
        this.sellerId = sellerId;
        this.isFoolow = isFoolow;
    }

    private String sellerId;
    private boolean isFoolow;

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public boolean isFoolow() {
        return isFoolow;
    }

    public void setFoolow(boolean foolow) {
        isFoolow = foolow;
    }
}

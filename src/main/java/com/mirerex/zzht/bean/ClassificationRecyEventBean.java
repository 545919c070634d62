/*
 * Carries a pair of ints, eventCS and goodId, which the two-argument constructor sets in that
 * order; the no-argument constructor leaves both at 0.
 */
package com.mirerex.zzht.bean;

public class ClassificationRecyEventBean {
    private int eventCS = 0 ;
    private int goodId = 0 ;
    public ClassificationRecyEventBean(){}
    public ClassificationRecyEventBean(int cs, int gid){
        eventCS = cs;
        goodId = gid;
    }

    public int getEventCS() {
        return eventCS;
    }

    public void setEventCS(int eventCS) {
        this.eventCS = eventCS;
    }

    public int getGoodId() {
        return goodId;
    }

    public void setGoodId(int goodId) {
        this.goodId = goodId;
    }
}

/*
 * Holds one int, set at construction or later through its setter.
 */
package com.mirerex.zzht.bean;

/**
 * EventBus message to the coupon-application list: eventType is the index of the sort order to
 * load.
 */
public class ApplyCouBean {
    private int eventType = 0;

    /**
     * Leaves eventType at its initial 0, the same as new ApplyCouBean(0).
     */
    public ApplyCouBean() {
    }

    public ApplyCouBean(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }
}

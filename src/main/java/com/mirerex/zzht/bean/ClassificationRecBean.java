/*
 * Wraps one int event code that a sender sets before posting.
 */
package com.mirerex.zzht.bean;

/**
 * EventBus message to the goods lists of a category: eventType is the sort order (or list/grid
 * mode) to show.
 */
public class ClassificationRecBean {
    /**
     * Stays 0 unless setEventType is called.
     */
    private int eventType = 0;

    public ClassificationRecBean() {
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }
}

/*
 * Carries a single string, given at construction and changeable afterwards.
 */
package com.mirerex.zzht.bean;

/**
 * EventBus message carrying the goods detail text written on its edit screen.
 */
public class EditdetailsBean {
    /**
     * The constructor argument replaces this initial value, so passing null leaves it null.
     */
    private String content = "";

    public EditdetailsBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

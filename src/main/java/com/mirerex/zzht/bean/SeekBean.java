/*
 * Wraps one hot word as a single string, null until set.
 */
package com.mirerex.zzht.bean;

/**
 * A hot search word.
 */
public class SeekBean {
    private String seekName;

    public String getSeekName() {
        return seekName;
    }

    public void setSeekName(String seekName) {
        this.seekName = seekName;
    }
}

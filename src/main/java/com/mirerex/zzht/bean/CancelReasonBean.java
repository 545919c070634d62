/*
 * Pairs a numeric reason code with its display name; name starts as an empty string rather than
 * null.
 */
package com.mirerex.zzht.bean;

/**
 * One reason offered for cancelling a wanted-goods request: code is sent back to the server,
 * name shown to the user.
 */
public class CancelReasonBean {
    /**
     * Defaults to 0 when never set.
     */
    private int code;
    private String name = "";

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

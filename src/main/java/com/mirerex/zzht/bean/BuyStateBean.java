package com.mirerex.zzht.bean;

/**
 * EventBus message carrying the buyer's message text ("buy state") written on its own screen.
 */
public class BuyStateBean {
    private String content;

    public BuyStateBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}

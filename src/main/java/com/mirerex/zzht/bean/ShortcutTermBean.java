/*
 * A mutable holder of one shortcutTerm string. The no-arg constructor leaves it null, and the
 * other constructor sets it.
 */
package com.mirerex.zzht.bean;

public class ShortcutTermBean {
    public String getShortcutTerm() {
        return shortcutTerm;
    }

    public void setShortcutTerm(String shortcutTerm) {
        this.shortcutTerm = shortcutTerm;
    }

    private String shortcutTerm;

    public ShortcutTermBean(String shortcutTerm){
        this.shortcutTerm = shortcutTerm;
    }
    public ShortcutTermBean(){

    }
}

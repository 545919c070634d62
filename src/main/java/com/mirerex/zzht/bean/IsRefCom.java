/*
 * Wraps one boolean given at construction, read by isReCom() and replaced by setIsReCom; there is
 * no no-argument constructor.
 */
package com.mirerex.zzht.bean;

public class IsRefCom {

    private boolean isReCom = false;

    public IsRefCom(boolean isReCom){
        this.isReCom = isReCom;
    }

    public boolean isReCom() {
        return isReCom;
    }

    public void setIsReCom(boolean isReCom) {
        this.isReCom = isReCom;
    }
}

/*
 * Wraps one boolean, given at construction, read by isReComTwo() and replaced by setIsReComTwo.
 */
package com.mirerex.zzht.bean;

public class IsReComTwo {

    private boolean isReComTwo = false;

    public IsReComTwo(boolean isReComTwo){
        this.isReComTwo = isReComTwo;
    }

    public boolean isReComTwo() {
        return isReComTwo;
    }

    public void setIsReComTwo(boolean isReCom) {
        this.isReComTwo = isReCom;
    }
}

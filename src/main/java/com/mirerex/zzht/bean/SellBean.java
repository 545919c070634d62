/*
 * A mutable holder of one boolean flag. The no-arg constructor leaves it false, and the other
 * constructor sets it.
 */
package com.mirerex.zzht.bean;

public class SellBean {
    public boolean isSell() {
        return isSell;
    }

    public void setSell(boolean sell) {
        isSell = sell;
    }

    private boolean isSell;
    public SellBean(boolean isSell){
        this.isSell = isSell;
    }
    public SellBean(){

    }
}

/*
 * Mutable message object holding an int type code, a string payload and an optional int id. It
 * must be built with a type and payload, because no no-argument constructor exists.
 */
package com.mirerex.zzht.bean;

public class LiveEventBusBean {
    private int intType = 0;
    private String strData = "";
    private int intId = 0;

    /**
     * Leaves intId at its default of 0. A null strData replaces the "" default, because field
     * initializers run before the constructor body.
     */
    public LiveEventBusBean(int intType, String strData) {
        this.intType = intType;
        this.strData = strData;
    }

    public LiveEventBusBean(int intType, String strData, int intId) {
        this.intType = intType;
        this.strData = strData;
        this.intId = intId;
    }

    public String getStrData() {
        return strData;
    }

    public void setStrData(String strData) {
        this.strData = strData;
    }

    public int getIntType() {
        return intType;
    }

    public void setIntType(int intType) {
        this.intType = intType;
    }

    public int getIntId() {
        return intId;
    }

    public void setIntId(int intId) {
        this.intId = intId;
    }
}

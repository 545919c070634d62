/*
 * Pairs an int action code with a String value, both set together by the only constructor; the
 * setters let either be changed afterwards on the shared instance.
 */
package com.mirerex.zzht.bean;

/**
 * EventBus payload to the live-room fragments: intType picks the action, strData carries its
 * value (e.g. the cart size).
 */
public class LiveTwoEventBean {
    private int intType;
    private String strData;

    public LiveTwoEventBean(int intType, String strData) {
        this.intType = intType;
        this.strData = strData;
    }

    public int getIntType() {
        return intType;
    }

    public void setIntType(int intType) {
        this.intType = intType;
    }

    public String getStrData() {
        return strData;
    }

    public void setStrData(String strData) {
        this.strData = strData;
    }
}

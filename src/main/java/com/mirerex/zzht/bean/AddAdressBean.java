/*
 * Holds a single mobile string that starts as "", so getMobile returns empty until setMobile is
 * called.
 */
package com.mirerex.zzht.bean;

/**
 * A placeholder entry of an address list: holds the mobile number it is given.
 */
public class AddAdressBean {
    private String mobile = "";

    public AddAdressBean() {
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}

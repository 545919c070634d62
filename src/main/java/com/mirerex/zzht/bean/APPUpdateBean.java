/*
 * Holds the answer of a version check as six independent properties, each read and written through
 * its own getter and setter pair. No method reads or combines another field, so comparing with the
 * installed version or deciding whether to force an update happens outside this class.
 */
package com.mirerex.zzht.bean;

/**
 * Version-check answer: appVersion is the newest version code (as text), appPreVersion the
 * version name shown to the user, appUrl the download address and imgUrl the picture of the
 * update popup. compatibility == 1 forces every user to update, isSellerForce == 1 forces sellers.
 */
public class APPUpdateBean {
    /**
     * Every String field starts as "" instead of null, so a value that is never set reads back as
     * empty. A setter can still store null.
     */
    private String appVersion = "";
    private String appPreVersion = "";
    private String appUrl = "";
    private String imgUrl = "";
    /**
     * Left unset, both flags stay 0, and nothing here limits them to 0 or 1.
     */
    private int compatibility;
    private int isSellerForce;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppPreVersion() {
        return appPreVersion;
    }

    public void setAppPreVersion(String appPreVersion) {
        this.appPreVersion = appPreVersion;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getCompatibility() {
        return compatibility;
    }

    public void setCompatibility(int compatibility) {
        this.compatibility = compatibility;
    }

    public int getIsSellerForce() {
        return isSellerForce;
    }

    public void setIsSellerForce(int isSellerForce) {
        this.isSellerForce = isSellerForce;
    }
}

/*
 * Pairs a URL string with a name. The no-argument constructor leaves both null, while the
 * two-argument one sets them directly.
 */
package com.mirerex.zzht.bean;

public class MainDomImgBean {
    private String strUrl;
    private String strName;

    public String getStrUrl() {
        return strUrl;
    }

    public void setStrUrl(String strUrl) {
        this.strUrl = strUrl;
    }

    public String getStrName() {
        return strName;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }
    
    public MainDomImgBean(String strUrl, String strName) {
        this.strUrl = strUrl;
        this.strName = strName;
    }
    
    public MainDomImgBean() {
    }
}

/*
 * Groups a title, a second title string, a link and an image link for one share. Each is a String
 * that starts empty and is read and written through plain accessors with no checks.
 */
package com.mirerex.zzht.bean;

public class ZZShareBean {

    private String strTitle = "";
    /**
     * Stored separately from strTitle; neither setter touches the other field.
     */
    private String strTitleBuff = "";
    private String strUrl = "";
    private String strImgurl = "";

    public String getStrTitle() {
        return strTitle;
    }

    public void setStrTitle(String strTitle) {
        this.strTitle = strTitle;
    }

    public String getStrTitleBuff() {
        return strTitleBuff;
    }

    public void setStrTitleBuff(String strTitleBuff) {
        this.strTitleBuff = strTitleBuff;
    }

    public String getStrUrl() {
        return strUrl;
    }

    public void setStrUrl(String strUrl) {
        this.strUrl = strUrl;
    }

    public String getStrImgurl() {
        return strImgurl;
    }

    public void setStrImgurl(String strImgurl) {
        this.strImgurl = strImgurl;
    }
}

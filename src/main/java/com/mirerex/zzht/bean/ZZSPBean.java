/*
 * Carries one user's sign-in values together with a set of download, share and video link strings.
 * Every field is a String that starts empty and is read and written through plain getters and
 * setters. No method checks or transforms a value, so a null passed to any setter replaces the
 * empty default and is returned unchanged.
 */
package com.mirerex.zzht.bean;

public class ZZSPBean {

    private String userName = "";
    private String uesrSig = "";
    private String userPassWord = "";
    /**
     * Kept as a String here, unlike the int userId in ZBSearchGoodsBean, so moving a value from
     * one to the other needs a conversion that can fail on non-numeric text.
     */
    private String userId = "";
    private String userToken = "";

    /**
     * This string and the seven after it are independent of one another. Setting one does not fill
     * or change any other, so each must be set on its own.
     */
    private String strDown = "";
    private String strDownUrlHome = "";
    private String strDownUrlLive = "";
    private String strDownUrlMy = "";
    private String strDownUrlCategory = "";
    private String strDownUrlCar = "";
    private String strSharUrl = "";
    private String strVideoUrl = "";

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUesrSig() {
        return uesrSig;
    }

    public void setUesrSig(String uesrSig) {
        this.uesrSig = uesrSig;
    }

    public String getUserPassWord() {
        return userPassWord;
    }

    public void setUserPassWord(String userPassWord) {
        this.userPassWord = userPassWord;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getStrDown() {
        return strDown;
    }

    public void setStrDown(String strDown) {
        this.strDown = strDown;
    }

    public String getStrDownUrlLive() {
        return strDownUrlLive;
    }

    public void setStrDownUrlLive(String strDownUrlLive) {
        this.strDownUrlLive = strDownUrlLive;
    }

    public String getStrDownUrlMy() {
        return strDownUrlMy;
    }

    public void setStrDownUrlMy(String strDownUrlMy) {
        this.strDownUrlMy = strDownUrlMy;
    }

    public String getStrDownUrlCategory() {
        return strDownUrlCategory;
    }

    public void setStrDownUrlCategory(String strDownUrlCategory) {
        this.strDownUrlCategory = strDownUrlCategory;
    }

    public String getStrDownUrlCar() {
        return strDownUrlCar;
    }

    public void setStrDownUrlCar(String strDownUrlCar) {
        this.strDownUrlCar = strDownUrlCar;
    }

    public String getStrSharUrl() {
        return strSharUrl;
    }

    public void setStrSharUrl(String strSharUrl) {
        this.strSharUrl = strSharUrl;
    }

    public String getStrDownUrlHome() {
        return strDownUrlHome;
    }

    public void setStrDownUrlHome(String strDownUrlHome) {
        this.strDownUrlHome = strDownUrlHome;
    }

    public String getStrVideoUrl() {
        return strVideoUrl;
    }

    public void setStrVideoUrl(String strVideoUrl) {
        this.strVideoUrl = strVideoUrl;
    }
}

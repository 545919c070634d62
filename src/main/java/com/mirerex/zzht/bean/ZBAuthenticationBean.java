/*
 * A mutable holder of zbId, headImgUrl, three text fields, isFollow, a float score and three
 * Authentication flags, each with a plain getter and setter. With the no-arg constructor, strings
 * start empty, isFollow and the flags start at 0, and score starts at 3F, so nothing reads as
 * null. The ten-argument constructor overwrites every field, and passes through null if it is
 * given one.
 */
package com.mirerex.zzht.bean;

public class ZBAuthenticationBean {

    private String zbId = "";
    private String headImgUrl = "";
    private String nameText = "";
    private String addressText = "";
    private String contentText = "";
    private int isFollow = 0;
    /**
     * The 3F default only applies to the no-arg constructor. The full constructor replaces it with
     * its score argument, so passing 0F gives 0.
     */
    private float score = 3F;
    /**
     * These capitalised fields share their names with the constructor parameters, so the
     * constructor has to use this. to assign them. The setters take lowercase parameters and
     * assign directly.
     */
    private int AuthenticationOne = 0;
    private int AuthenticationTwo = 0;
    private int AuthenticationThree = 0;//0未认证 1已认证

    public ZBAuthenticationBean(){

    }

    /**
     * Argument order matters here. The last three ints map to AuthenticationOne, AuthenticationTwo
     * and AuthenticationThree in that order, and swapping them still compiles because all three
     * are ints.
     */
    public ZBAuthenticationBean(String zbId,String headImgUrl,String nameText,String addressText,String contentText,int isFollow,float score,int AuthenticationOne,int AuthenticationTwo,int AuthenticationThree){
        this.zbId = zbId;
        this.headImgUrl = headImgUrl;
        this.nameText = nameText;
        this.addressText = addressText;
        this.contentText = contentText;
        this.isFollow = isFollow;
        this.score = score;
        this.AuthenticationOne = AuthenticationOne;
        this.AuthenticationTwo = AuthenticationTwo;
        this.AuthenticationThree =AuthenticationThree;

    }

    public String getZbId() {
        return zbId;
    }

    public void setZbId(String zbId) {
        this.zbId = zbId;
    }

    public int getAuthenticationThree() {
        return AuthenticationThree;
    }

    public void setAuthenticationThree(int authenticationThree) {
        AuthenticationThree = authenticationThree;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getNameText() {
        return nameText;
    }

    public void setNameText(String nameText) {
        this.nameText = nameText;
    }

    public String getAddressText() {
        return addressText;
    }

    public void setAddressText(String addressText) {
        this.addressText = addressText;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getAuthenticationOne() {
        return AuthenticationOne;
    }

    public void setAuthenticationOne(int authenticationOne) {
        AuthenticationOne = authenticationOne;
    }

    public int getAuthenticationTwo() {
        return AuthenticationTwo;
    }

    public void setAuthenticationTwo(int authenticationTwo) {
        AuthenticationTwo = authenticationTwo;
    }
}

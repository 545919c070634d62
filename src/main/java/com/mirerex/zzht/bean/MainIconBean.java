/*
 * Holds seven image or URL strings as one mutable group. Each starts as "" rather than null, so
 * reading a field that was never set returns an empty string. The setters store whatever they
 * receive, including null, which replaces that empty default. No method reads more than one field,
 * and none depends on being called in any order.
 */
package com.mirerex.zzht.bean;

public class MainIconBean {
    /**
     * Defaults to "" like every field in this class, so callers can test with isEmpty() before any
     * setter runs.
     */
    private String strOneImgUrl = "";
    private String strImgUrlMy = "";
    private String strImgUrlLive = "";
    private String strImgUrlCategory = "";
    private String strImgUrlCar = "";
    private String strImgWant = "";
    /**
     * The only field named without the Img or ImgUrl pattern, but it is stored and returned the
     * same way.
     */
    private String strVideo = "";

    public String getStrOneImgUrl() {
        return strOneImgUrl;
    }

    public void setStrOneImgUrl(String strOneImgUrl) {
        this.strOneImgUrl = strOneImgUrl;
    }

    public String getStrImgUrlMy() {
        return strImgUrlMy;
    }

    public void setStrImgUrlMy(String strImgUrlMy) {
        this.strImgUrlMy = strImgUrlMy;
    }

    public String getStrImgUrlLive() {
        return strImgUrlLive;
    }

    public void setStrImgUrlLive(String strImgUrlLive) {
        this.strImgUrlLive = strImgUrlLive;
    }

    public String getStrImgUrlCategory() {
        return strImgUrlCategory;
    }

    public void setStrImgUrlCategory(String strImgUrlCategory) {
        this.strImgUrlCategory = strImgUrlCategory;
    }

    public String getStrImgUrlCar() {
        return strImgUrlCar;
    }

    public void setStrImgUrlCar(String strImgUrlCar) {
        this.strImgUrlCar = strImgUrlCar;
    }

    public String getStrImgWant() {
        return strImgWant;
    }

    public void setStrImgWant(String strImgWant) {
        this.strImgWant = strImgWant;
    }

    public String getStrVideo() {
        return strVideo;
    }

    public void setStrVideo(String strVideo) {
        this.strVideo = strVideo;
    }
}

/*
 * Holds one banner as eight String properties with getters and setters. The class interprets none
 * of them, so routing on type or href and choosing a layout are done by callers comparing the
 * text.
 */
package com.mirerex.zzht.bean;

/**
 * One banner of the home and mall pages. type "webview" opens href in a web page; otherwise href
 * names the target ("live_...", "goods_...", "popular", "hot", ...). layout ("grid" or list),
 * dataSrc and bannerImg serve the goods-list screens a banner can open.
 */
public class BannerBean {
    /**
     * All eight fields start as "", so a banner missing any key yields empty strings rather than
     * null. Calls such as getHref().startsWith(...) do not throw unless a setter stored null.
     */
    private String id = "";
    private String name = "";
    private String type = "";
    private String href = "";
    private String imgSrc = "";
    private String bannerImg = "";
    private String layout = "";
    private String dataSrc = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getImgSrc() {
        return imgSrc;
    }

    public void setImgSrc(String imgSrc) {
        this.imgSrc = imgSrc;
    }

    public String getBannerImg() {
        return bannerImg;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public String getDataSrc() {
        return dataSrc;
    }

    public void setDataSrc(String dataSrc) {
        this.dataSrc = dataSrc;
    }
}

/*
 * A Serializable record for one image configuration entry: display strings, a link and its kind,
 * layout and position, and a numeric navId. Every string field starts null, so readers see null
 * for any key the configuration left out.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

/**
 * 网络配置项里的图片信息
 */
public class Imginfo implements Serializable {

    private String name;
    private String url;
    private String link;
    /**
     * Held as a string, so code choosing what the link opens compares text, not numbers.
     */
    private String linkType;
    private String type;
    private String layout;
    private String title;
    private String bannerImg;
    /**
     * Also a string, so sorting by it compares text; for example "10" sorts before "9".
     */
    private String position;
    /**
     * The only numeric field, and 0 when unset.
     */
    private int navId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBannerImg() {
        return bannerImg;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getNavId() {
        return navId;
    }

    public void setNavId(int navId) {
        this.navId = navId;
    }
}

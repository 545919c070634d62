/*
 * Holds one entry of the domain configuration list as Serializable fields with direct getters and
 * setters. No field is checked or converted, so onOff is whatever string was supplied. urls and
 * imginfo are the very list objects passed to the setters, and they are null when never set.
 * Serializing an instance also serializes both lists, so their elements, Imginfo included, must be
 * serializable too.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 网络配置（get_domains 返回的每一项）
 */
public class WLPZBean implements Serializable {

    private String name;
    private String type;
    private String title;
    private String subtitle;
    private String src;
    /**
     * onOff is a string rather than a boolean, so callers compare its text themselves.
     */
    private String onOff;
    private List<String> urls;
    private List<Imginfo> imginfo;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getOnOff() {
        return onOff;
    }

    public void setOnOff(String onOff) {
        this.onOff = onOff;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public List<Imginfo> getImginfo() {
        return imginfo;
    }

    public void setImginfo(List<Imginfo> imginfo) {
        this.imginfo = imginfo;
    }
}

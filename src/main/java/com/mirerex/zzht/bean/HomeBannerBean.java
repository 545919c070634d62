/*
 * Holds one banner as public fields; id, type and createTime are strings, while hasVersion,
 * isDefault and sort are ints.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

public class HomeBannerBean implements Serializable {
    public String appVersion;
    public String createTime;
    public int    hasVersion;
    public String href;
    public String id;
    public String imgSrc;
    public int    isDefault;
    public String name;
    public int    sort;
    public String type;
}

/*
 * Bundles catalog and banner lists with a list of HomeButBean goods; each list stays null until
 * assigned.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;
import java.util.List;

public class HomeGoodsClassBean implements Serializable {
    public List<CataLogsBean>      catalogs;
    public List<HomeBannerBean>    banners;
    public List<HomeButBean>       goodsList;
}

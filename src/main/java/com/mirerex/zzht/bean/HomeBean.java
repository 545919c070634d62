/*
 * Bundles catalog, banner and activity lists into one object; each list is null until assigned.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;
import java.util.List;

public class HomeBean implements Serializable {
    public List<CataLogsBean>      catalogs;
    public List<HomeBannerBean>    banners;
    public List<HomeActivityBean>  list;
}

/*
 * Carries a buy time, its two labels and the goods listed under it; buyTime is a boxed Long, so it
 * may be null.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;
import java.util.List;

public class HomeActivitylimltBean implements Serializable {

    public Long buyTime;
    public String buyTimeContent;
    public String buyTimeName;
    public List<LimitedTimeBean.DatasBean> buytimeGoods;
}

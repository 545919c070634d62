/*
 * Wraps a list of CommodityIntroduceBean; the only constructor requires the list, and getList
 * returns that same reference rather than a copy.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;
import java.util.List;

public class ComIntroduceTo implements Serializable {
    private List<CommodityIntroduceBean> list;

    public List<CommodityIntroduceBean> getList() {
        return list;
    }

    public void setList(List<CommodityIntroduceBean> list) {
        this.list = list;
    }

    public ComIntroduceTo(List<CommodityIntroduceBean> list) {

        this.list = list;
    }
}

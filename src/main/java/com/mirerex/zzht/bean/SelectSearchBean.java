/*
 * Same layout as SelectRecommendBean, but holding SearchCommBean hits.
 */
package com.mirerex.zzht.bean;

import java.util.List;

/**
 * Answer (Gson) of the goods search of the goods picker.
 */
public class SelectSearchBean {
    private int res_code;
    /**
     * Null until set, so check it before iterating.
     */
    private List<SearchCommBean> datas;

    public int getRes_code() {
        return res_code;
    }

    public void setRes_code(int res_code) {
        this.res_code = res_code;
    }

    public List<SearchCommBean> getDatas() {
        return datas;
    }

    public void setDatas(List<SearchCommBean> datas) {
        this.datas = datas;
    }
}

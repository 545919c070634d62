/*
 * Wraps the recommended goods answer: a result code and a list of SearchCommRecommedBean.
 */
package com.mirerex.zzht.bean;

import java.util.List;

/**
 * Answer (Gson) of the recommended goods of the goods picker.
 */
public class SelectRecommendBean {
    /**
     * Kept as received; the class gives no value a meaning.
     */
    private int res_code;
    /**
     * Null until set, so check it before iterating.
     */
    private List<SearchCommRecommedBean> datas;

    public int getRes_code() {
        return res_code;
    }

    public void setRes_code(int res_code) {
        this.res_code = res_code;
    }

    public List<SearchCommRecommedBean> getDatas() {
        return datas;
    }

    public void setDatas(List<SearchCommRecommedBean> datas) {
        this.datas = datas;
    }
}

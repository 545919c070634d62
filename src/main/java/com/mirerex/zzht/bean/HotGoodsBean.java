/*
 * The top-level answer of the hot-goods request; its fields keep the JSON key names so that Gson
 * fills them by name.
 */
package com.mirerex.zzht.bean;

import java.util.List;

/**
 * Answer of the hot-goods list (read with Gson): res_code 200 on success, datas the goods rows.
 */
public class HotGoodsBean {
    private int res_code;
    /**
     * Null when the answer has no datas key, so callers must check it before iterating.
     */
    private List<HotGooodsItemBean> datas;

    public int getRes_code() {
        return res_code;
    }

    public void setRes_code(int res_code) {
        this.res_code = res_code;
    }

    public List<HotGooodsItemBean> getDatas() {
        return datas;
    }

    public void setDatas(List<HotGooodsItemBean> datas) {
        this.datas = datas;
    }
}

/*
 * Wraps a result code and a list of DatasBean; only the nested DatasBean implements Serializable,
 * so a single category can be written with Java serialization but the outer answer cannot.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the live/video category list: res_code and the categories in datas.
 */
public class LiveTypeBaen {
    /**
     * Reads 0 until set; as an int, an absent code cannot be told apart from a code of 0.
     */
    private int res_code;
    /**
     * Null until set; reading its size without a check throws NullPointerException.
     */
    private List<DatasBean> datas;

    public int getRes_code() {
        return res_code;
    }

    public void setRes_code(int res_code) {
        this.res_code = res_code;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One category; name starts as "" so a category not chosen yet reads as blank.
     */
    public static class DatasBean implements Serializable {
        private int catalogId;
        private String name = "";

        public int getCatalogId() {
            return catalogId;
        }

        public void setCatalogId(int catalogId) {
            this.catalogId = catalogId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

/*
 * Pairs two lists of PriceNumBean, one in list and one in delete_list. The constructor sets both
 * together, and the setters can replace either one later.
 */
package com.mirerex.zzht.bean;

import java.util.List;

public class PriceNumTo {
    private List<PriceNumBean> list;
    private List<PriceNumBean> delete_list;

    public List<PriceNumBean> getDelete_list() {
        return delete_list;
    }

    public void setDelete_list(List<PriceNumBean> delete_list) {
        this.delete_list = delete_list;
    }

    public List<PriceNumBean> getList() {
        return list;
    }

    public void setList(List<PriceNumBean> list) {
        this.list = list;
    }

    /**
     * The only constructor takes both lists and stores the references as given. Either list may be
     * null.
     */
    public PriceNumTo(List<PriceNumBean> list, List<PriceNumBean> delete_list) {
        this.list = list;
        this.delete_list = delete_list;
    }
}

/*
 * Wraps one list of NewCommBean items; the getter returns the very list the setter stored, or null
 * if it was never set.
 */
package com.mirerex.zzht.bean.selectgoods;

import com.mirerex.zzht.bean.NewCommBean;

import java.util.List;

public class Datas {
    private List<NewCommBean> goodsList;

    public void setGoodsList(List<NewCommBean> goodsList) {
        this.goodsList = goodsList;
    }

    public List<NewCommBean> getGoodsList() {
        return goodsList;
    }

}

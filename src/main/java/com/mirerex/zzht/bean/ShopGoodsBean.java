/*
 * Wraps the goods list in the res_code and res_msg envelope, using NewCommBean for each item.
 */
package com.mirerex.zzht.bean;

import java.util.List;

/**
 * 我的店铺商品列表接口的返回（Gson 解析）：res_code、res_msg，datas 为商品列表。
 */
public class ShopGoodsBean {

    private int res_code;
    private String res_msg;
    /**
     * Null when the key is absent, so check it before iterating.
     */
    private List<NewCommBean> datas;

    public int getRes_code() {
        return res_code;
    }

    public void setRes_code(int res_code) {
        this.res_code = res_code;
    }

    public String getRes_msg() {
        return res_msg;
    }

    public void setRes_msg(String res_msg) {
        this.res_msg = res_msg;
    }

    public List<NewCommBean> getDatas() {
        return datas;
    }

    public void setDatas(List<NewCommBean> datas) {
        this.datas = datas;
    }
}

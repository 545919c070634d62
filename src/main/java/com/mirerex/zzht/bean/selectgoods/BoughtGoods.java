/*
 * Holds a result code, a message and a Datas payload; each setter stores its value unchecked and
 * each getter returns it.
 */
package com.mirerex.zzht.bean.selectgoods;

public class BoughtGoods {
    /**
     * Public, so callers may bypass the accessors; it is null until set.
     */
    public Datas datas;
    private int res_code;
    private String res_msg;

    public void setDatas(Datas datas) {
        this.datas = datas;
    }

    public Datas getDatas() {
        return datas;
    }

    public void setRes_code(int res_code) {
        this.res_code = res_code;
    }

    public int getRes_code() {
        return res_code;
    }

    public void setRes_msg(String res_msg) {
        this.res_msg = res_msg;
    }

    public String getRes_msg() {
        return res_msg;
    }

}

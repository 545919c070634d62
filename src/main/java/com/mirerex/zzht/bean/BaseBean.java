/*
 * Generic envelope of an answer with its three top-level keys and no logic.
 */
package com.mirerex.zzht.bean;

/**
 * 接口返回的外层结构：res_code、res_msg、datas
 */
public class BaseBean {

    private int res_code;
    private String res_msg;
    /**
     * Declared as Object, so callers must cast or convert it to the type they expect. Like
     * res_msg, it starts as null.
     */
    private Object datas;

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

    public Object getDatas() {
        return datas;
    }

    public void setDatas(Object datas) {
        this.datas = datas;
    }
}

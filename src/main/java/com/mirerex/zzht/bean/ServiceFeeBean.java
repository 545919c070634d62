/*
 * Wraps a list of fee tiers in the res_code and res_msg envelope. The tiers are ServiceFee objects
 * with public fields and no accessors.
 */
package com.mirerex.zzht.bean;

import java.util.List;

/**
 * 服务费档位接口的返回（Gson 解析）：res_code、res_msg，datas 为各档服务费。
 */
public class ServiceFeeBean {

    private int res_code;
    private String res_msg;
    private List<ServiceFee> datas;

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

    public List<ServiceFee> getDatas() {
        return datas;
    }

    public void setDatas(List<ServiceFee> datas) {
        this.datas = datas;
    }

    /**
     * 一档服务费：value 为金额，displayLeft / displayRight 为左右两侧显示的文字，remark 含"自定义"时为可自填金额的一档，url 为该档说明页（可空）。
     */
    public static class ServiceFee {
        /**
         * Gson fills these public fields by matching their names, so renaming one stops that key
         * from being read. value is a float, so amounts like 0.1 are not exact.
         */
        public float value;
        public String displayLeft;
        public String displayRight;
        public String remark;
        public String url;
    }
}

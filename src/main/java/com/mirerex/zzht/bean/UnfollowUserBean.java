/*
 * Wraps UserBean entries in the res_code and res_msg envelope. UserBean has public fields, so
 * isFollow can be changed directly after a follow without a setter.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 未关注的推荐主播列表接口的返回（Gson 解析）：res_code、res_msg，datas 为主播列表。
 */
public class UnfollowUserBean {

    private int res_code;
    private String res_msg;
    private List<UserBean> datas;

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

    public List<UserBean> getDatas() {
        return datas;
    }

    public void setDatas(List<UserBean> datas) {
        this.datas = datas;
    }

    /**
     * 一位推荐主播：sellerId 为主播id（字符串），isFollow 1 已关注、0 未关注（关注后在本地改写）。
     */
    public static class UserBean {
        /**
         * sellerId is a String here while UserDTOEntity keeps userId as an int, so
         * Integer.parseInt is needed to pass it on, and that call throws on non-numeric text.
         */
        public String sellerId;
        public String nickname;
        public String icon;
        public String address;
        public int isFollow;
    }
}

/*
 * Models a reply carrying res_code, res_msg and a list of InviteBean user records, all as public
 * fields with no methods.
 */
package com.mirerex.zzht.bean;

import java.util.List;

public class InvitePeopleBean {

    public int res_code;
    public String res_msg;
    public List<InviteBean> datas;

    /**
     * InviteBean is a non-static inner class, so creating one with new needs an enclosing
     * InvitePeopleBean instance; cash and score are doubles here.
     */
    public class InviteBean {

        public int amountConfigureType;
        public String app_second_channel;
        public String address;
        public int cartGoodsNum;
        public double cash;
        public String deviceId;
        public int fans_count;
        public int favorite_count;
        public int follow_count;
        public String gender;
        public int goods_number;
        public String icon;
        public int isFollow;
        public int isGainedNewUserCoupons;
        public int isRecommend;
        public int is_grab;
        public int liveNumber;
        public String nickname;
        public int order_number;
        public int role;
        public double score;
        public int serviceFee;
        public String signature;
        public int userId;
    }




}

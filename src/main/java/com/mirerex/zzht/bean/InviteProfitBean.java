/*
 * Models a reply with res_code, res_msg and a list of Datas entries; each entry holds a double
 * money amount, a type, a status, ids and a createTime long, plus an inviteUserDTO.
 */
package com.mirerex.zzht.bean;

import java.util.List;

public class InviteProfitBean {


    public int res_code;
    public String res_msg;
    public List<Datas> datas;

    public  class Datas{
        public long createTime;
        public String reason;
        public int type;
        public int status;
        public double money;
        public int userId;
        public int cashId;
        public InviteUserDTO inviteUserDTO;
        public int inviteUserId;
        public int inviteUserLevel;

        /**
         * Both inner classes are non-static, so new needs an enclosing instance; unlike
         * InvitePeopleBean.InviteBean, cash and score are ints here, and there is no icon or
         * signature.
         */
        public  class InviteUserDTO {
            public int amountConfigureType;
            public String app_second_channel;
            public String address;
            public int cartGoodsNum;
            public int cash;
            public String deviceId;
            public int fans_count;
            public int favorite_count;
            public int follow_count;
            public String gender;
            public int goods_number;
            public int isFollow;
            public int isGainedNewUserCoupons;
            public int isRecommend;
            public int is_grab;
            public int liveNumber;
            public String nickname;
            public int order_number;
            public int role;
            public int score;
            public int serviceFee;
            public int userId;
        }

    }
}

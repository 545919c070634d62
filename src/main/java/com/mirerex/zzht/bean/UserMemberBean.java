/*
 * A serializable record of public fields: string ids, int type, channel, isRecommend and status
 * values, and four long date fields that stay 0 unless assigned.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

public class UserMemberBean implements Serializable {
    public String memberId;
    public String usersId;
    public int memberType;
    public int memberChannel;
    public long startDate;
    public long endDate;
    public int isRecommend;
    public int status;
    public long createDate;
    public long updateDate;
}

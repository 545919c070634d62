/*
 * A serializable container with four int amounts and two lists, one of PayWaysBean and one of
 * VipCardListBean, that stay null unless assigned.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;
import java.util.List;

public class VipCardBean implements Serializable {
    public int discountAmount;
    public int inviteAmount;
    public int totalDiscountAmount;
    public int vipAmount;
    public List<PayWaysBean> payWays;
    public List<VipCardListBean> vipCardList;
}

/*
 * Carries two values read together: a recommend flag kept as an int, not a boolean, and the
 * seller's coupons as GoodsCouponBean items.
 */
package com.mirerex.zzht.bean;

import java.util.List;

/**
 * The part of a seller's home page the live room and anchor page read: the coupons on offer
 * and whether the seller is recommended (is_recommend 1).
 */
public class SellerBean {
    /**
     * An unset int stays 0, so a missing key reads as not recommended.
     */
    private int is_recommend;
    private List<GoodsCouponBean> coupons;

    public int getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public List<GoodsCouponBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<GoodsCouponBean> coupons) {
        this.coupons = coupons;
    }
}

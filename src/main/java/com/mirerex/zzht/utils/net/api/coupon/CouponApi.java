package com.mirerex.zzht.utils.net.api.coupon;

/**
 * Coupon requests.
 */
public interface CouponApi {
    /**
     * 领取优惠券
     * @param couponId
     * @param position
     */
    void receiveCoupon(int couponId, int position);
}

/*
 * Event that holds a coupon id and a list position, set once in the constructor with no setters,
 * alongside the uuid passed to BaseEvent.
 */
package com.mirerex.zzht.utils.net.event;

import com.mirerex.zzht.utils.net.base.BaseEvent;

public class CouponEvent extends BaseEvent{

    private int mCouponId;

    private int mPosition;

    public CouponEvent(String uuid, int couponId, int position) {
        super(uuid);
        mCouponId = couponId;
        mPosition = position;
    }

    public int getCouponId() {
        return mCouponId;
    }

    public int getPosition() {
        return mPosition;
    }
}

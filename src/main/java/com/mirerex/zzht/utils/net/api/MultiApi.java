/*
 * Combines the follow, role check, like, coupon and share calls behind one object by implementing
 * all five interfaces and forwarding each call, arguments unchanged, to a matching implementation.
 * None of these methods returns data; the implementations send requests whose results come back as
 * events.
 */
package com.mirerex.zzht.utils.net.api;

import com.mirerex.zzht.utils.net.api.coupon.CouponApi;
import com.mirerex.zzht.utils.net.api.coupon.CouponImpl;
import com.mirerex.zzht.utils.net.api.follow.FollowApi;
import com.mirerex.zzht.utils.net.api.follow.FollowImpl;
import com.mirerex.zzht.utils.net.api.like.LikeApi;
import com.mirerex.zzht.utils.net.api.like.LikeImpl;
import com.mirerex.zzht.utils.net.api.share.ShareApi;
import com.mirerex.zzht.utils.net.api.share.ShareImpl;
import com.mirerex.zzht.utils.net.api.userpermission.UserPermissionApi;
import com.mirerex.zzht.utils.net.api.userpermission.UserRoleImpl;

public class MultiApi implements FollowApi,
        UserPermissionApi,
        LikeApi,
        CouponApi,
        ShareApi {
    private FollowApi mFollowImpl;
    private UserPermissionApi mUserRoleImpl;
    private LikeApi mLikeApi;
    private CouponApi mCouponApi;
    private ShareApi mShareApi;

    /**
     * Each new MultiApi builds its own five implementation objects, kept in the fields for its
     * lifetime, while the requests they make all go through the shared NetApi singleton.
     */
    public MultiApi() {
        mFollowImpl = new FollowImpl();
        mUserRoleImpl = new UserRoleImpl();
        mLikeApi = new LikeImpl();
        mCouponApi = new CouponImpl();
        mShareApi = new ShareImpl();
    }

    @Override
    public void follow(String userId, String followedId) {
        mFollowImpl.follow(userId, followedId);
    }

    @Override
    public void unfollow(String userId, String followedId) {
        mFollowImpl.unfollow(userId, followedId);
    }

    /**
     * Takes no arguments because UserRoleImpl reads the current user's id itself.
     */
    @Override
    public void checkUserRole() {
        mUserRoleImpl.checkUserRole();
    }

    @Override
    public void like(String liveId, String userId, String deviceId, String uuid) {
        mLikeApi.like(liveId, userId, deviceId, uuid);
    }

    @Override
    public void receiveCoupon(int couponId, int position) {
        mCouponApi.receiveCoupon(couponId, position);
    }

    @Override
    public void shareCount(String userId, int liveId) {
        mShareApi.shareCount(userId, liveId);
    }
}

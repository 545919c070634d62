/*
 * Follows or unfollows a user for the current account: follow POSTs both ids as form data,
 * unfollow sends a DELETE with them in the query string, and both attach the bearer token and
 * report through a FollowEvent.
 */
package com.mirerex.zzht.utils.net.api.follow;

import cn.finalteam.okhttpfinal.RequestParams;

import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.mirerex.zzht.utils.UUIDGenerator;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.net.NetApi;
import com.mirerex.zzht.utils.net.event.FollowEvent;

/**
 * 关注的相关接口
 */

public class FollowImpl implements FollowApi {
    @Override
    public void follow(String userId, String followedId) {
        final String URL = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/follows";
        String uuid = UUIDGenerator.getUUID();
        // followedId must be a decimal integer string; for example "1024" gives position 1024,
        // while a non-numeric id throws NumberFormatException before any request is made.
        int position = Integer.valueOf(followedId);
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        params.addFormDataPart("followerId", userId);
        params.addFormDataPart("followedId", followedId);
        NetApi.getInstance().requestPost(URL, params, new FollowEvent(uuid, position, true));
    }

    @Override
    public void unfollow(String userId, String followedId) {
        final String URL = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/follows?userId=" + userId
                + "&followedId=" + followedId;
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        int position = Integer.valueOf(followedId);
        // The false flag marks this FollowEvent as an unfollow, against the true passed in follow.
        NetApi.getInstance().requestDelete(URL, params, new FollowEvent(UUIDGenerator.getUUID(), position, false));
    }
}

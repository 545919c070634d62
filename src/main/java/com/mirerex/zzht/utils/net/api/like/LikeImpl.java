/*
 * Posts a like for a live session with the live, user and device ids as form data, without an
 * Authorization header.
 */
package com.mirerex.zzht.utils.net.api.like;

import cn.finalteam.okhttpfinal.RequestParams;

import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.net.NetApi;
import com.mirerex.zzht.utils.net.event.LikeEvent;

/**
 * 点赞相关的实现类
 */

public class LikeImpl implements LikeApi{


    @Override
    public void like(String liveId, String userId, String deviceId, String uuid) {
        final String URL=ZzhtConstants.ZZHTHTTP+"/zzht/v1/api/live/addLike";
        RequestParams params = new RequestParams();
        params.addFormDataPart("liveId", liveId);
        params.addFormDataPart("userId", userId);
        params.addFormDataPart("deviceId", deviceId);
        // uuid comes from the caller, not generated here; a non-numeric liveId makes
        // Integer.valueOf throw before requestPost runs.
        NetApi.getInstance().requestPost(URL,params,new LikeEvent(uuid,Integer.valueOf(liveId)));
    }
}

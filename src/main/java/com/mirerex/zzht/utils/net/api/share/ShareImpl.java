/*
 * Reports one share of a live session by POSTing its liveId with the bearer token and attaching a
 * ShareEvent for the result.
 */
package com.mirerex.zzht.utils.net.api.share;

import cn.finalteam.okhttpfinal.RequestParams;

import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.mirerex.zzht.utils.UUIDGenerator;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.net.NetApi;
import com.mirerex.zzht.utils.net.event.ShareEvent;

public class ShareImpl implements ShareApi {

    @Override
    public void shareCount(String userId, int liveId) {
        final String URL=ZzhtConstants.ZZHTHTTP+"/zzht/v1/api/live/addLiveShareCount";
        String eventId = UUIDGenerator.getUUID();
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        params.addFormDataPart("liveId", liveId);
        // ShareEvent receives the live id as text, for example liveId 42 becomes "42", while the
        // form part sends it as an int.
        NetApi.getInstance().requestPost(URL,params,new ShareEvent(String.valueOf(liveId)));
    }
}

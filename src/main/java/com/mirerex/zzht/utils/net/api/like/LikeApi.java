package com.mirerex.zzht.utils.net.api.like;

/**
 * 点赞相关的api
 */

public interface LikeApi {
    /**
     * 点赞
     * @param liveId
     * @param userId
     * @param deviceId
     * @param uuid
     */
    void like(String liveId, String userId, String deviceId, String uuid);

}

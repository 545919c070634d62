package com.mirerex.zzht.utils.net.api.share;

/**
 * Share-count requests.
 */
public interface ShareApi {
    /**
     * 分享
     * @param userId
     * @param liveId
     */
    void shareCount(String userId, int liveId);
}

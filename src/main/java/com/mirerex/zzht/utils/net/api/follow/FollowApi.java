package com.mirerex.zzht.utils.net.api.follow;

/**
 * Follow requests; both ids are sent as strings.
 */
public interface FollowApi {
    /**
     * 关注
     * @param userId 我的id
     * @param followedId 被关注人的id
     */
    void follow(String userId, String followedId);

    /**
     * 取消关注
     * @param userId 我的id
     * @param followedId 被关注人的id
     */
    void unfollow(String userId, String followedId);
}

/*
 * Describes one follow relation: followerId and followedId identify the two users, createTime
 * records when it began, and followed carries the profile shown for the followed user. Nothing
 * links followedId to followed.userId; both are stored as given. The nested profile holds a follow
 * flag and a fan count that screens can change in place through its setters.
 */
package com.mirerex.zzht.bean;

/**
 * One user the current user follows, with the followed user's profile nested in followed.
 */
public class FollowBean {
    private int followerId;
    private int followedId;
    /**
     * Stored as a raw long; this class fixes no unit for it.
     */
    private long createTime;
    /**
     * Null until set, so list rows must check it before reading the nickname or icon.
     */
    private FollowedEntity followed;

    public int getFollowerId() {
        return followerId;
    }

    public void setFollowerId(int followerId) {
        this.followerId = followerId;
    }

    public int getFollowedId() {
        return followedId;
    }

    public void setFollowedId(int followedId) {
        this.followedId = followedId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public FollowedEntity getFollowed() {
        return followed;
    }

    public void setFollowed(FollowedEntity followed) {
        this.followed = followed;
    }

    /**
     * The followed user's profile. isFollow == 1 while the current user follows them.
     */
    public static class FollowedEntity {
        private int userId;
        private String nickname = "";
        private String icon = "";
        private String address = "";
        /**
         * A primitive int, so it is 0 until set.
         */
        private int isFollow;
        /**
         * Keeps the snake_case key name, so a JSON reader that maps keys to field names fills it
         * from fans_count.
         */
        private int fans_count;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public int getFans_count() {
            return fans_count;
        }

        public void setFans_count(int fans_count) {
            this.fans_count = fans_count;
        }
    }
}

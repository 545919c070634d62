/*
 * Holds one follow relationship as plain data: the numeric ids on both sides, an address and
 * creation time for the followed side, a string follow id, and a nested FollowerEntity with the
 * follower's profile and counters. Each field sits behind a getter and setter that pass the value
 * through without checks. String fields start as "" and numbers as 0, so an unset value reads back
 * as "" or 0 rather than null. Only the follower reference starts null. A caller can still store
 * null in a string field through its setter.
 */
package com.mirerex.zzht.bean;

public class FansBean {

    /**
     * The two ids are ints, while follow_id below is a String. All three are stored independently,
     * and nothing here ties one to another.
     */
    private int followerId = 0;
    private int followedId = 0;
    private String followedAddress = "";
    /**
     * createTime is a raw long with no unit conversion in this class, so whatever number is set is
     * what the getter returns.
     */
    private long createTime = 0;
    private String follow_id="";

    public void setFollowerId(int followerId) {
        this.followerId = followerId;
    }

    public void setFollowedId(int followedId) {
        this.followedId = followedId;
    }

    public void setFollowedAddress(String followedAddress) {
        this.followedAddress = followedAddress;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Stores the reference as given, so later changes to that FollowerEntity show through
     * getFollower. Passing null clears it.
     */
    public void setFollower(FollowerEntity follower) {
        this.follower = follower;
    }

    public void setFollow_id(String follow_id) {
        this.follow_id = follow_id;
    }

    public int getFollowerId() {
        return followerId;
    }

    public int getFollowedId() {
        return followedId;
    }

    public String getFollowedAddress() {
        return followedAddress;
    }

    public long getCreateTime() {
        return createTime;
    }

    public FollowerEntity getFollower() {
        return follower;
    }

    public String getFollow_id() {
        return follow_id;
    }

    /**
     * Declared after the accessors, but as an instance field with no initializer it starts null.
     * Callers of getFollower must handle null until setFollower runs.
     */
    private FollowerEntity follower;

    /**
     * Static nested class, so it can be created on its own without an enclosing FansBean. It keeps
     * no link back to the FansBean that holds it.
     */
    public static class FollowerEntity {
        /**
         * deviceId :
         * address :
         * isFollow : 0
         * userId : 0
         * loginname :
         * mobile :
         * account_type :
         * status :
         * username :
         * nickname :
         * gender :
         * icon :
         * role : 0
         * fans_count : 0
         * follow_count : 0
         * favorite_count : 0
         * liveNumber : 0
         * order_number : 0
         */
        private String deviceId = "";
        /**
         * As in the outer class, every field here has a default, so a freshly built FollowerEntity
         * returns "" for strings and 0 for ints.
         */
        private String address = "";
        /**
         * isFollow and role are plain ints, not booleans or enums. No range check is applied, so
         * any int that is set is returned as is.
         */
        private int isFollow = 0;
        private int userId = 0;
        private String loginname = "";
        private String mobile = "";
        private String account_type = "";
        private String status = "";
        private String username = "";
        private String nickname = "";
        private String gender = "";
        private String icon = "";
        private int role = 0;
        /**
         * The three counters are separate ints that the setters overwrite. Nothing here increments
         * them or keeps them consistent with each other.
         */
        private int fans_count = 0;
        private int follow_count = 0;
        private int favorite_count = 0;
        private int liveNumber = 0;
        private int order_number = 0;

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setLoginname(String loginname) {
            this.loginname = loginname;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setAccount_type(String account_type) {
            this.account_type = account_type;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public void setFans_count(int fans_count) {
            this.fans_count = fans_count;
        }

        public void setFollow_count(int follow_count) {
            this.follow_count = follow_count;
        }

        public void setFavorite_count(int favorite_count) {
            this.favorite_count = favorite_count;
        }

        public void setLiveNumber(int liveNumber) {
            this.liveNumber = liveNumber;
        }

        public void setOrder_number(int order_number) {
            this.order_number = order_number;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getAddress() {
            return address;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public int getUserId() {
            return userId;
        }

        public String getLoginname() {
            return loginname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAccount_type() {
            return account_type;
        }

        public String getStatus() {
            return status;
        }

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public String getGender() {
            return gender;
        }

        public String getIcon() {
            return icon;
        }

        public int getRole() {
            return role;
        }

        public int getFans_count() {
            return fans_count;
        }

        public int getFollow_count() {
            return follow_count;
        }

        public int getFavorite_count() {
            return favorite_count;
        }

        public int getLiveNumber() {
            return liveNumber;
        }

        public int getOrder_number() {
            return order_number;
        }
    }
}

/*
 * Holds one searched user, with the follow state stored as an int flag.
 */
package com.mirerex.zzht.bean;

/**
 * A user found by the buyer search; isFollow 1 when followed.
 */
public class SearchBuyerBean {
    private int userId;
    private String nickname;
    private String icon;
    private String address;
    /**
     * An int, not a boolean, so flipping it locally means writing 1 or 0. Any other value is kept
     * as-is.
     */
    private int isFollow;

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

    /**
     * Only stores the value; nothing here contacts the server.
     */
    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }
}

/*
 * Holds one recommended seller. It has the same shape as SearchBuyerBean but is keyed on sellerId
 * instead of userId, and the two are distinct types with no common parent.
 */
package com.mirerex.zzht.bean;

/**
 * A recommended seller shown by the buyer search; isFollow 1 when followed.
 */
public class SearchRecommedBuyerBean {
    private int sellerId;
    private String nickname;
    private String icon;
    private String address;
    /**
     * 0 when unset, the same as not followed. Other values are kept as-is.
     */
    private int isFollow;

    public int getSellerId() {
        return sellerId;
    }

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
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
}

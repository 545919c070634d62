/*
 * Models a user as embedded in many responses, whatever role they play. Because one class stands
 * for anchor, seller and buyer alike, many fields stay null or 0 in any one use. It is
 * Serializable, so the order and refund beans that hold it can be passed whole. isFollow is the
 * field rewritten after parsing, when follow state changes.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

/**
 * 接口里附在直播、商品、订单等上面的用户（主播、卖家、买家）信息。isFollow 为当前用户是否关注了他（1 已关注，0 未关注），关注状态变化时在本地改写；role 0 为普通用户。
 */
public class UserDTOEntity implements Serializable {

    private int userId; // 用户id
    private String username; // 用户名
    private String nickname; // 昵称
    private String icon; // 头像
    private String address; // 所在地
    private String signature; // 签名
    /**
     * An int code; 0 is both the ordinary-user value and what an unset field holds.
     */
    private int role; // 角色
    /**
     * Changing it through setIsFollow affects only this instance; other instances for the same
     * user keep their old value.
     */
    private int isFollow; // 是否已关注
    /**
     * Snake_case like goods_number, so the accessors are getFans_count and getGoods_number; both
     * counts stay 0 when absent.
     */
    private int fans_count; // 粉丝数
    private int goods_number; // 商品数
    private String sellerMobile; // 商家电话
    private String sellerAddress; // 商家地址

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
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

    public int getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(int goods_number) {
        this.goods_number = goods_number;
    }

    public String getSellerMobile() {
        return sellerMobile;
    }

    public void setSellerMobile(String sellerMobile) {
        this.sellerMobile = sellerMobile;
    }

    public String getSellerAddress() {
        return sellerAddress;
    }

    public void setSellerAddress(String sellerAddress) {
        this.sellerAddress = sellerAddress;
    }
}

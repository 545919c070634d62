/*
 * Serializable profile record for a user, reachable from GoodsList through its userDTO field and
 * written out together with it when that object is serialized. Each setter stores its argument
 * unchecked and each getter returns it, so the class holds no rules beyond the Java types of its
 * fields.
 */
package com.mirerex.zzht.bean.selectgoods;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the JVM derives one from the fields, so a change to any field
 * breaks reading copies serialized before the change.
 */
public class UserDTO implements Serializable{
    /**
     * Field and accessor names mix underscore and camel-case forms; each accessor name mirrors its
     * field exactly, so renaming a field means renaming its pair of accessors.
     */
    private String account_type;
    private String address;
    private int amountConfigureType;
    private String app_second_channel;
    private int cartGoodsNum;
    /**
     * Cash and serviceFee are int amounts, so they hold whole numbers only and cannot carry
     * fractions the way GoodsList's double prices do.
     */
    private int cash;
    /**
     * This and the other String fields stay null until their setter is called, so their getters
     * may return null.
     */
    private String deviceId;
    /**
     * Counters are held as int and accepted as given, including negative values.
     */
    private int fans_count;
    private int favorite_count;
    private int follow_count;
    private String gender;
    private int goods_number;
    private String icon;
    /**
     * Flag-like values are held as int, not boolean; the class gives no meaning to any particular
     * value.
     */
    private int isFollow;
    private int isGainedNewUserCoupons;
    private int isRecommend;
    private int is_grab;
    private int liveNumber;
    private String nickname;
    private int order_number;
    /**
     * An int role, the same type as GoodsList.role; the two classes do not link the values.
     */
    private int role;
    private int score;
    private int serviceFee;
    private String signature;
    /**
     * A String here, whereas GoodsList keeps its own status as an int, so the two cannot be
     * compared directly.
     */
    private String status;
    /**
     * A long, matching GoodsList.userId; the two copies are set separately, and nothing in either
     * class keeps them equal.
     */
    private long userId;

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
    }

    public String getAccount_type() {
        return account_type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setAmountConfigureType(int amountConfigureType) {
        this.amountConfigureType = amountConfigureType;
    }

    public int getAmountConfigureType() {
        return amountConfigureType;
    }

    public void setApp_second_channel(String app_second_channel) {
        this.app_second_channel = app_second_channel;
    }

    public String getApp_second_channel() {
        return app_second_channel;
    }

    public void setCartGoodsNum(int cartGoodsNum) {
        this.cartGoodsNum = cartGoodsNum;
    }

    public int getCartGoodsNum() {
        return cartGoodsNum;
    }

    public void setCash(int cash) {
        this.cash = cash;
    }

    public int getCash() {
        return cash;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setFans_count(int fans_count) {
        this.fans_count = fans_count;
    }

    public int getFans_count() {
        return fans_count;
    }

    public void setFavorite_count(int favorite_count) {
        this.favorite_count = favorite_count;
    }

    public int getFavorite_count() {
        return favorite_count;
    }

    public void setFollow_count(int follow_count) {
        this.follow_count = follow_count;
    }

    public int getFollow_count() {
        return follow_count;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGender() {
        return gender;
    }

    public void setGoods_number(int goods_number) {
        this.goods_number = goods_number;
    }

    public int getGoods_number() {
        return goods_number;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsGainedNewUserCoupons(int isGainedNewUserCoupons) {
        this.isGainedNewUserCoupons = isGainedNewUserCoupons;
    }

    public int getIsGainedNewUserCoupons() {
        return isGainedNewUserCoupons;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIs_grab(int is_grab) {
        this.is_grab = is_grab;
    }

    public int getIs_grab() {
        return is_grab;
    }

    public void setLiveNumber(int liveNumber) {
        this.liveNumber = liveNumber;
    }

    public int getLiveNumber() {
        return liveNumber;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setOrder_number(int order_number) {
        this.order_number = order_number;
    }

    public int getOrder_number() {
        return order_number;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getRole() {
        return role;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getScore() {
        return score;
    }

    public void setServiceFee(int serviceFee) {
        this.serviceFee = serviceFee;
    }

    public int getServiceFee() {
        return serviceFee;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSignature() {
        return signature;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

}

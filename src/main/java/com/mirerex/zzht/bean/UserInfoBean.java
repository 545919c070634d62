/*
 * Carries the profile data that one user-info response returns for the profile, personal-centre,
 * shop-home and other-user pages. It is a set of private fields with matching getters and setters,
 * plus one public field, member. Nothing is computed or checked here: every accessor reads or
 * writes its field directly. The class is Serializable, so Java serialization also needs
 * ServiceTimeBean and UserMemberBean to be serializable whenever those fields are non-null.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

/**
 * 用户信息接口的返回（我的、个人中心、店铺主页、他人主页）：计数、余额与角色。cash、invitedCash 以元计，sellerCash
 * 以分计；accumulateCash、popularizeCash 为接口给出的显示文字；member 为会员信息。
 */
public class UserInfoBean implements Serializable {

    /**
     * The primitive int and double fields start at 0 and keep it when never set, so a missing
     * count, role or balance reads as 0 and cannot be told apart from a real zero.
     */
    private int userId; // 用户id
    private String nickname; // 昵称
    private String icon; // 头像
    private String signature; // 签名
    private String address; // 所在地
    private int role; // 角色：0 普通用户，1 卖家，3 申请中
    private int shopType; // 店铺类型
    private int isFollow; // 当前用户是否关注了他（1 已关注）
    /**
     * The underscore names here and in follow_count, favorite_count and wechat_account sit beside
     * camelCase ones, and the accessors repeat each spelling (getFans_count). Renaming a field or
     * accessor therefore changes the property name that any name-based mapper or caller sees.
     */
    private int fans_count; // 粉丝数
    private int follow_count; // 关注数
    private int favorite_count; // 收藏数
    private int likeCount; // 获赞数
    private int invitedUsersCount; // 邀请人数
    private int couponsCount; // 优惠券数
    /**
     * cash and invitedCash are doubles in yuan, while sellerCash is an int in fen. A sellerCash of
     * 1250 is 12.50 yuan, so it must be divided by 100 before it is shown next to cash or compared
     * with it.
     */
    private double cash; // 余额（元）
    private int sellerCash; // 卖家可提现金额（分）
    private double invitedCash; // 邀请收益（元）
    /**
     * accumulateCash and popularizeCash are kept as text and never parsed here, so any arithmetic
     * on them needs a conversion that can fail on non-numeric text.
     */
    private String accumulateCash; // 累计收益
    private String popularizeCash; // 推广收益
    private int score; // 店铺评分
    /**
     * Reference fields such as this one, member and the Strings stay null when not supplied, so
     * callers must check them before use.
     */
    private ServiceTimeBean serviceTime; // 客服时间
    private String vodFileName; // 店铺视频
    private String coverImagePath; // 店铺视频封面
    private String wechat_account; // 微信号
    /**
     * member is public and has no getter or setter, so code reads and writes it directly, and
     * tools that work only through accessors do not see it.
     */
    public UserMemberBean member; // 会员信息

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

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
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

    public int getFollow_count() {
        return follow_count;
    }

    public void setFollow_count(int follow_count) {
        this.follow_count = follow_count;
    }

    public int getFavorite_count() {
        return favorite_count;
    }

    public void setFavorite_count(int favorite_count) {
        this.favorite_count = favorite_count;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getInvitedUsersCount() {
        return invitedUsersCount;
    }

    public void setInvitedUsersCount(int invitedUsersCount) {
        this.invitedUsersCount = invitedUsersCount;
    }

    public int getCouponsCount() {
        return couponsCount;
    }

    public void setCouponsCount(int couponsCount) {
        this.couponsCount = couponsCount;
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public int getSellerCash() {
        return sellerCash;
    }

    public void setSellerCash(int sellerCash) {
        this.sellerCash = sellerCash;
    }

    public double getInvitedCash() {
        return invitedCash;
    }

    public void setInvitedCash(double invitedCash) {
        this.invitedCash = invitedCash;
    }

    public String getAccumulateCash() {
        return accumulateCash;
    }

    public void setAccumulateCash(String accumulateCash) {
        this.accumulateCash = accumulateCash;
    }

    public String getPopularizeCash() {
        return popularizeCash;
    }

    public void setPopularizeCash(String popularizeCash) {
        this.popularizeCash = popularizeCash;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public ServiceTimeBean getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(ServiceTimeBean serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getVodFileName() {
        return vodFileName;
    }

    public void setVodFileName(String vodFileName) {
        this.vodFileName = vodFileName;
    }

    public String getCoverImagePath() {
        return coverImagePath;
    }

    public void setCoverImagePath(String coverImagePath) {
        this.coverImagePath = coverImagePath;
    }

    public String getWechat_account() {
        return wechat_account;
    }

    public void setWechat_account(String wechat_account) {
        this.wechat_account = wechat_account;
    }
}

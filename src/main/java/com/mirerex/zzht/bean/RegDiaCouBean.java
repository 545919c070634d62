/*
 * Holds one coupon activity's data: amount, image path, description, activity id and name, how the
 * coupon is obtained, its validity window, audience, update time and a new-user flag. Every field
 * has an initializer, so a fresh instance reads as zeros and empty strings, never null, until a
 * setter stores null. All members are plain getters and setters with no checks.
 */
package com.mirerex.zzht.bean;

public class RegDiaCouBean {

    private int amount = 0;//优惠券金额
    private String imgUrl = "";//优惠券图片路径
    private String getWay  ="";//优惠券描述
    private int activityId  = 0;//优惠券Id
    private int getType  = 0;//优惠券获取类型
    /**
     * Nothing here checks that beginTime comes before finishTime, so a validity test such as
     * beginTime <= now && now < finishTime is left to the caller.
     */
    private long finishTime  = 0;//结束时间
    private long beginTime  = 0; //生效时间
    /**
     * The setter accepts any int, not only the listed codes 0, 1 and 10, so a value such as 2 is
     * stored unchanged.
     */
    private int audiences  = 0;//领取用户 0：购物用户  1新用户  10:分享返利
    private String activityName  = "";//优惠券活动名称
    private long updatedTime  = 0;
    /**
     * Defaults to 0, which its comment reads as an existing user, so an unset bean looks like one
     * for an old user.
     */
    private int newUser  = 0; //是否为新用户 0老用户 1新用户
    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getGetWay() {
        return getWay;
    }

    public void setGetWay(String getWay) {
        this.getWay = getWay;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getGetType() {
        return getType;
    }

    public void setGetType(int getType) {
        this.getType = getType;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public int getAudiences() {
        return audiences;
    }

    public void setAudiences(int audiences) {
        this.audiences = audiences;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public int getNewUser() {
        return newUser;
    }

    public void setNewUser(int newUser) {
        this.newUser = newUser;
    }
}

/*
 * Holds one past live-session record as private fields, each reached through a plain setter and
 * getter with no logic between them. It implements Serializable, so Java serialization writes the
 * whole object graph, and that succeeds only when the userDTO object, the goods list and its
 * elements are serializable too.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;
import java.util.List;

public class HistoryLiveBean implements Serializable {
    /**
     * Ints and longs start at 0 and strings at the empty string, so a partly filled bean reads as
     * zeros and blanks rather than nulls; only userDTO and goods start null.
     */
    private int liveId = 0;
    /**
     * chatId is a String, while liveId, roomId and goodsId are ints.
     */
    private String chatId = "";
    private int roomId = 0;
    private int goodsId = 0;
    private int praiseNum = 0;
    private String subject = "";
    private String introduction = "";
    private String coverImagePath = "";
    private String address = "";
    /**
     * startTime, endTime and createTime are longs and duration is an int; no method links them, so
     * setting startTime and duration leaves endTime unchanged.
     */
    private long startTime = 0;
    private int duration = 0;
    private long endTime = 0;
    private long createTime = 0;
    private int status = 0;
    private int type = 0;
    /**
     * The is-prefixed fields are ints, not booleans, and accept any value; nothing restricts them
     * to 0 and 1.
     */
    private int isVod = 0;
    private int isTranscode = 0;
    private int isScreenshot = 0;
    private int isWatermark = 0;
    private UserDTOEntity userDTO;
    private int isSubscribe = 0;
    private int subsNumber = 0;
    private int orderQuantity = 0;
    private int viewNum = 0;
    private List<GoodsEntity> goods;

    /**
     * Setters store the argument as is, without checks; a null passed to a String setter replaces
     * its empty-string default, so the matching getter can then return null.
     */
    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setCoverImagePath(String coverImagePath) {
        this.coverImagePath = coverImagePath;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIsVod(int isVod) {
        this.isVod = isVod;
    }

    public void setIsTranscode(int isTranscode) {
        this.isTranscode = isTranscode;
    }

    public void setIsScreenshot(int isScreenshot) {
        this.isScreenshot = isScreenshot;
    }

    public void setIsWatermark(int isWatermark) {
        this.isWatermark = isWatermark;
    }

    public void setUserDTO(UserDTOEntity userDTO) {
        this.userDTO = userDTO;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public void setSubsNumber(int subsNumber) {
        this.subsNumber = subsNumber;
    }

    public void setOrderQuantity(int orderQuantity) {
        this.orderQuantity = orderQuantity;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * through getGoods.
     */
    public void setGoods(List<GoodsEntity> goods) {
        this.goods = goods;
    }

    public int getLiveId() {
        return liveId;
    }

    public String getChatId() {
        return chatId;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public String getSubject() {
        return subject;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getCoverImagePath() {
        return coverImagePath;
    }

    public String getAddress() {
        return address;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getDuration() {
        return duration;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public int getIsVod() {
        return isVod;
    }

    public int getIsTranscode() {
        return isTranscode;
    }

    public int getIsScreenshot() {
        return isScreenshot;
    }

    public int getIsWatermark() {
        return isWatermark;
    }

    public UserDTOEntity getUserDTO() {
        return userDTO;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public int getSubsNumber() {
        return subsNumber;
    }

    public int getOrderQuantity() {
        return orderQuantity;
    }

    public int getViewNum() {
        return viewNum;
    }

    /**
     * Returns the stored list itself, so callers can change the bean's goods through it; it is
     * null until setGoods is called.
     */
    public List<GoodsEntity> getGoods() {
        return goods;
    }

}

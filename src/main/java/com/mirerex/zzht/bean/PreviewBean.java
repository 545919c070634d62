/*
 * Holds the data for one entry keyed by liveId: ids, chat ids, subject, introduction, cover path,
 * address, country, timing, status flags, counters, the user, a goods list, stream details and a
 * list of barrage strings. Scalar fields start at 0 or the empty string, while userDTO, goods,
 * stream and barrageList start as null until set. Every member is a plain getter or setter, so the
 * bean enforces nothing and keeps whatever the caller stores. Because it is Serializable, the
 * referenced UserDTOEntity, GoodsEntity and StreamEntity objects must be serializable too for the
 * whole bean to serialize.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;
import java.util.List;

public class PreviewBean implements Serializable{

    /**
     * liveId and goodsId default to 0, so an unset id reads as 0 rather than failing.
     */
    private int liveId = 0;
    /**
     * chatId and videoChatId are separate strings. Both start empty rather than null, so isEmpty()
     * works on a fresh instance without a null check, until a setter stores null.
     */
    private String chatId = "";
    private int goodsId = 0;
    private int praiseNum = 0;
    private String videoChatId = "";
    private String subject = "";
    private String introduction = "";
    private String coverImagePath = "";
    private String address = "";
    private String country = "";
    /**
     * startTime and createTime are longs while duration is an int. The unit of each is whatever
     * the caller stores.
     */
    private long startTime = 0;
    private int duration = 0;
    private long createTime = 0;
    private int status = 0;
    private int type = 0;
    /**
     * The is-prefixed fields are int flags rather than booleans. The bean attaches no meaning to 0
     * or 1 and accepts any int.
     */
    private int isVod = 0;
    private int isTranscode = 0;
    private int isScreenshot = 0;
    private int isWatermark = 0;
    private int isRecommend = 0;
    /**
     * userDTO, goods, stream and barrageList have no initializer, so they read null on a new
     * instance.
     */
    private UserDTOEntity userDTO;
    private int isSubscribe = 0;
    /**
     * subsNumber, orderQuantity, viewNum and praiseNum are plain counters with no bounds check, so
     * any int, including a negative one, is kept.
     */
    private int subsNumber = 0;
    private int orderQuantity = 0;
    private int viewNum = 0;
    private List<GoodsEntity> goods;
    private StreamEntity stream;//播放进去之后拿到的相应
    private List<String> barrageList;//聊天消息
    /**
     * Returns the stored list itself, so changes a caller makes to it show in this bean.
     */
    public List<String> getBarrageList() {
        return barrageList;
    }

    public void setBarrageList(List<String> barrageList) {
        this.barrageList = barrageList;
    }

    public StreamEntity getStream() {
        return stream;
    }

    public String getVideoChatId() {
        return videoChatId;
    }

    public void setVideoChatId(String videoChatId) {
        this.videoChatId = videoChatId;
    }

    public void setStream(StreamEntity stream) {
        this.stream = stream;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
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

    public void setCountry(String country) {
        this.country = country;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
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

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    /**
     * Stores the reference without copying it, so later edits to that object are visible through
     * getUserDTO.
     */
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
     * Accepts null or an empty list alike, and getGoods then returns exactly what was stored.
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

    public String getCountry() {
        return country;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getDuration() {
        return duration;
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

    public int getIsRecommend() {
        return isRecommend;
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

    public List<GoodsEntity> getGoods() {
        return goods;
    }

}

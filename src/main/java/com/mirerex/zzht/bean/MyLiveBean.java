/*
 * Describes one live entry with its ids, two int flags, texts, a cover image with its ratio, an
 * order count, one StreamEntity and a list of GoodsEntity, each reached through a getter and
 * setter.
 */
package com.mirerex.zzht.bean;

import java.util.List;

/**
 * A live, preview or video of an anchor's page (fastjson list): type 0 live, 1 preview;
 * isVod 1 when it is a recording.
 */
public class MyLiveBean {
    private int liveId;
    private int roomId;
    /**
     * type and isVod are separate ints that read 0 until set, so an unset entry looks like type 0
     * and isVod 0.
     */
    private int type;
    private int isVod;
    private String subject;
    private String address;
    /**
     * The chat id is a String while liveId and roomId are ints, so joining or comparing them needs
     * a conversion.
     */
    private String chatId;
    private String coverImagePath;
    /**
     * A float ratio that reads 0 when unset; float division by it then gives Infinity or NaN
     * instead of throwing, e.g. 300f / 0f is Infinity.
     */
    private float coverImageRatio;
    private int orderQuantity;
    /**
     * Null until set, like goods below, so both need a null check before use.
     */
    private StreamEntity stream;
    private List<GoodsEntity> goods;

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsVod() {
        return isVod;
    }

    public void setIsVod(int isVod) {
        this.isVod = isVod;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getCoverImagePath() {
        return coverImagePath;
    }

    public void setCoverImagePath(String coverImagePath) {
        this.coverImagePath = coverImagePath;
    }

    public float getCoverImageRatio() {
        return coverImageRatio;
    }

    public void setCoverImageRatio(float coverImageRatio) {
        this.coverImageRatio = coverImageRatio;
    }

    public int getOrderQuantity() {
        return orderQuantity;
    }

    public void setOrderQuantity(int orderQuantity) {
        this.orderQuantity = orderQuantity;
    }

    public StreamEntity getStream() {
        return stream;
    }

    public void setStream(StreamEntity stream) {
        this.stream = stream;
    }

    public List<GoodsEntity> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsEntity> goods) {
        this.goods = goods;
    }
}

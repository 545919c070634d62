/*
 * Keeps one reminder row: the goods, buy-time and time-slot ids, the user, the slot's start and
 * end times, and copies of the goods' name, image and two prices. It is built either empty and
 * then filled through setters, or in one call through the all-field constructor; both paths end
 * with the same eighteen fields set.
 */
package com.mirerex.zzht.bean;

/**
 * 限时抢购提醒记录（greenDAO 实体，表 LIMITED_TIME_DBENTITY）
 */
public class LimitedTimeDBEntity {

    /**
     * A primitive long, so an unset key reads 0, never null.
     */
    private long id;
    private int goodsId;
    private int goodsBuytimeId;
    private int goodsBuytimeTimeId;
    private int userId;
    private long createTime;
    /**
     * No check ties startTime to endTime; the order between them is whatever the caller stored.
     */
    private long startTime;
    private long endTime;
    private int distributionType;
    private String name;
    private String imgName;
    /**
     * Both prices are kept as text, so comparing or adding them needs parsing first, and a null or
     * non-numeric value fails at that parse, not here.
     */
    private String goodsMoney;
    private String goodsBuytimeMoney;
    /**
     * Its getter is getIsDB rather than isIsDB, so JavaBeans introspection reports a boolean
     * property named isDB.
     */
    private boolean isDB;
    /**
     * Four spare text columns that pass through the constructor and accessors unchanged.
     */
    private String data1;
    private String data2;
    private String data3;
    private String data4;

    /**
     * Leaves every int and long at 0, isDB false and every String null, so setters must fill
     * whatever later code reads.
     */
    public LimitedTimeDBEntity() {
    }

    /**
     * Parameters follow the field declaration order one for one; since neighbours share a type
     * (four ints in a row, then three longs, then runs of Strings), swapping two still compiles,
     * e.g. passing goodsId where goodsBuytimeId belongs.
     */
    public LimitedTimeDBEntity(long id, int goodsId, int goodsBuytimeId, int goodsBuytimeTimeId, int userId, long createTime, long startTime, long endTime, int distributionType, String name, String imgName, String goodsMoney, String goodsBuytimeMoney, boolean isDB, String data1, String data2, String data3, String data4) {
        this.id = id;
        this.goodsId = goodsId;
        this.goodsBuytimeId = goodsBuytimeId;
        this.goodsBuytimeTimeId = goodsBuytimeTimeId;
        this.userId = userId;
        this.createTime = createTime;
        this.startTime = startTime;
        this.endTime = endTime;
        this.distributionType = distributionType;
        this.name = name;
        this.imgName = imgName;
        this.goodsMoney = goodsMoney;
        this.goodsBuytimeMoney = goodsBuytimeMoney;
        this.isDB = isDB;
        this.data1 = data1;
        this.data2 = data2;
        this.data3 = data3;
        this.data4 = data4;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getGoodsBuytimeId() {
        return goodsBuytimeId;
    }

    public void setGoodsBuytimeId(int goodsBuytimeId) {
        this.goodsBuytimeId = goodsBuytimeId;
    }

    public int getGoodsBuytimeTimeId() {
        return goodsBuytimeTimeId;
    }

    public void setGoodsBuytimeTimeId(int goodsBuytimeTimeId) {
        this.goodsBuytimeTimeId = goodsBuytimeTimeId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getDistributionType() {
        return distributionType;
    }

    public void setDistributionType(int distributionType) {
        this.distributionType = distributionType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getGoodsMoney() {
        return goodsMoney;
    }

    public void setGoodsMoney(String goodsMoney) {
        this.goodsMoney = goodsMoney;
    }

    public String getGoodsBuytimeMoney() {
        return goodsBuytimeMoney;
    }

    public void setGoodsBuytimeMoney(String goodsBuytimeMoney) {
        this.goodsBuytimeMoney = goodsBuytimeMoney;
    }

    public boolean getIsDB() {
        return isDB;
    }

    public void setIsDB(boolean isDB) {
        this.isDB = isDB;
    }

    public String getData1() {
        return data1;
    }

    public void setData1(String data1) {
        this.data1 = data1;
    }

    public String getData2() {
        return data2;
    }

    public void setData2(String data2) {
        this.data2 = data2;
    }

    public String getData3() {
        return data3;
    }

    public void setData3(String data3) {
        this.data3 = data3;
    }

    public String getData4() {
        return data4;
    }

    public void setData4(String data4) {
        this.data4 = data4;
    }
}

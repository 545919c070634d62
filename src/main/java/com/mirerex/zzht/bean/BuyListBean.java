/*
 * Plain Serializable holder with a getter and setter per field and no logic; fields that a source
 * does not fill keep their defaults of 0, 0.0, false, "" or null. Java serialization writes the
 * whole object, including goodsSizesEntities, goodsBuytime and goodsBuytimeTime. Those values and
 * their elements must therefore be serializable too, or writing throws NotSerializableException.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One goods line handed to the order screens (from a goods page, the shopping cart, an unpaid
 * order, a wanted-goods quote or a task): what is bought (goodsid, name, imgurl, the chosen size
 * checksize/checksizeid and its index checknum in goodsSizesEntities, num), its prices and
 * freight, the seller/anchor shown with it, and the ids that tie it to an existing order
 * (delete_orderid), a wanted-goods quote (wantId, wantPriceId) or a task (task_id, task_price).
 * Passed between activities in a Serializable list.
 */
public class BuyListBean implements Serializable {
    private int goodsid;
    private String name = "";
    private String imgurl = "";
    /**
     * goodsPrice and membershipPrice are both kept as floats. The class holds no rule for which
     * one is charged, and it computes no line total such as price times num.
     */
    private float goodsPrice;
    private float membershipPrice;
    private float expressCost;
    private int num;
    /**
     * num and kucun are independent ints; setNum does not compare num with kucun or any other
     * field.
     */
    private int kucun;
    private int status;
    /**
     * Nothing keeps checknum within goodsSizesEntities or in step with checksize and checksizeid.
     * A caller reading goodsSizesEntities.get(checknum) must first check that the list is non-null
     * and that the index is below its size.
     */
    private int checknum;
    private String checksize = "";
    private int checksizeid;
    private boolean ischeck;
    /**
     * The three fields from here have no initializer and start as null, unlike the String fields,
     * which start as "".
     */
    private List<GoodsSizesEntity> goodsSizesEntities;
    private List<LimitedTimeBean.DatasBean.GoodsBuytimeBean> goodsBuytime;
    private BuytimeTimeBean.DatasBean goodsBuytimeTime;
    private int distributionType;
    /**
     * zbid is held as a String while goodsid is an int, so comparing it with a numeric id from
     * elsewhere needs a conversion.
     */
    private String zbid = "";
    private String zbIcon = "";
    private String zbName = "";
    private String leftImg = "";
    private String nickname = "";
    /**
     * These link ids and task_price are 0 by default, so 0 is what a line not tied to an order,
     * quote or task carries; a real id of 0 would read the same.
     */
    private int delete_orderid;
    private int wantId;
    private int wantPriceId;
    private int task_id;
    private float task_price;

    /**
     * The only constructor, so every value arrives through setters after creation.
     */
    public BuyListBean() {
    }

    public int getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(int goodsid) {
        this.goodsid = goodsid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public float getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(float goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public float getMembershipPrice() {
        return membershipPrice;
    }

    public void setMembershipPrice(float membershipPrice) {
        this.membershipPrice = membershipPrice;
    }

    public float getExpressCost() {
        return expressCost;
    }

    public void setExpressCost(float expressCost) {
        this.expressCost = expressCost;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getKucun() {
        return kucun;
    }

    public void setKucun(int kucun) {
        this.kucun = kucun;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getChecknum() {
        return checknum;
    }

    public void setChecknum(int checknum) {
        this.checknum = checknum;
    }

    public String getChecksize() {
        return checksize;
    }

    public void setChecksize(String checksize) {
        this.checksize = checksize;
    }

    public int getChecksizeid() {
        return checksizeid;
    }

    public void setChecksizeid(int checksizeid) {
        this.checksizeid = checksizeid;
    }

    public boolean ischeck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public List<GoodsSizesEntity> getGoodsSizesEntities() {
        return goodsSizesEntities;
    }

    public void setGoodsSizesEntities(List<GoodsSizesEntity> goodsSizesEntities) {
        this.goodsSizesEntities = goodsSizesEntities;
    }

    public List<LimitedTimeBean.DatasBean.GoodsBuytimeBean> getGoodsBuytime() {
        return goodsBuytime;
    }

    public void setGoodsBuytime(List<LimitedTimeBean.DatasBean.GoodsBuytimeBean> goodsBuytime) {
        this.goodsBuytime = goodsBuytime;
    }

    public BuytimeTimeBean.DatasBean getGoodsBuytimeTime() {
        return goodsBuytimeTime;
    }

    public void setGoodsBuytimeTime(BuytimeTimeBean.DatasBean goodsBuytimeTime) {
        this.goodsBuytimeTime = goodsBuytimeTime;
    }

    public int getDistributionType() {
        return distributionType;
    }

    public void setDistributionType(int distributionType) {
        this.distributionType = distributionType;
    }

    public String getZbid() {
        return zbid;
    }

    public void setZbid(String zbid) {
        this.zbid = zbid;
    }

    public String getZbIcon() {
        return zbIcon;
    }

    public void setZbIcon(String zbIcon) {
        this.zbIcon = zbIcon;
    }

    public String getZbName() {
        return zbName;
    }

    public void setZbName(String zbName) {
        this.zbName = zbName;
    }

    public String getLeftImg() {
        return leftImg;
    }

    public void setLeftImg(String leftImg) {
        this.leftImg = leftImg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getDelete_orderid() {
        return delete_orderid;
    }

    public void setDelete_orderid(int delete_orderid) {
        this.delete_orderid = delete_orderid;
    }

    public int getWantId() {
        return wantId;
    }

    public void setWantId(int wantId) {
        this.wantId = wantId;
    }

    public int getWantPriceId() {
        return wantPriceId;
    }

    public void setWantPriceId(int wantPriceId) {
        this.wantPriceId = wantPriceId;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public float getTask_price() {
        return task_price;
    }

    public void setTask_price(float task_price) {
        this.task_price = task_price;
    }
}

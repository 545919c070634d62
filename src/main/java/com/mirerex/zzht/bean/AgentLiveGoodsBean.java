/*
 * Mutable holder for one goods record: ids, a name, a price, stock, a commission, a time string, a
 * check flag and two lists. Scalars default to zero, false or an empty string, but both lists
 * start null, so readers must test them before iterating. Each getter and setter reads or writes
 * one field with no checks.
 */
package com.mirerex.zzht.bean;

import java.util.List;

/**
 * @Description:直播商品bean
 */
public class AgentLiveGoodsBean {

    private int agentId = 0;
    private int goodsId = 0;
    private int sellerId = 0;
    private String agencyGoodsName = "";
    /**
     * Price and commission are floats, so a decimal such as 0.1 is kept only approximately.
     */
    private float agencyGoodsPrice = 0f;
    private int inventory = 0;
    private float commission = 0f;
    private String createTime = "";
    /**
     * Read by isCheck and written by setCheck; it starts false, and no other member reads or
     * changes it.
     */
    private boolean isCheck = false;
    private List<GoodsImagesEntity> goodsImages;
    /**
     * The element type is unbounded, so callers can read elements only as Object, and the setter
     * accepts a list of any element type.
     */
    private List<?> orderGoods;

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getSellerId() {
        return sellerId;
    }

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
    }

    public String getAgencyGoodsName() {
        return agencyGoodsName;
    }

    public void setAgencyGoodsName(String agencyGoodsName) {
        this.agencyGoodsName = agencyGoodsName;
    }

    public float getAgencyGoodsPrice() {
        return agencyGoodsPrice;
    }

    public void setAgencyGoodsPrice(float agencyGoodsPrice) {
        this.agencyGoodsPrice = agencyGoodsPrice;
    }

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public float getCommission() {
        return commission;
    }

    public void setCommission(float commission) {
        this.commission = commission;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<GoodsImagesEntity> getGoodsImages() {
        return goodsImages;
    }

    public void setGoodsImages(List<GoodsImagesEntity> goodsImages) {
        this.goodsImages = goodsImages;
    }

    public List<?> getOrderGoods() {
        return orderGoods;
    }

    public void setOrderGoods(List<?> orderGoods) {
        this.orderGoods = orderGoods;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}

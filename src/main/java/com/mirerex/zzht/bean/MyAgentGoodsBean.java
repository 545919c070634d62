/*
 * Holds one sales record as plain mutable properties. These are ids tying together a live session,
 * a goods item and an agency user, plus the sold quantity and amount, a creation time kept as
 * text, and a nested AgentLiveGoodsBean. Every field has a getter and a setter, and no logic runs
 * between them.
 */
package com.mirerex.zzht.bean;

public class MyAgentGoodsBean {

    private int id;
    private int liveId;
    private int goodsId;
    private int agencyUserId;
    private int salesVolume;
    /**
     * Kept as a float and returned exactly as set, with no rounding or scaling.
     */
    private float salesAmount;
    private String createTime;
    /**
     * Stays null until setAgentGoods runs, so callers reading the nested goods must handle null.
     */
    private AgentLiveGoodsBean agentGoods;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getAgencyUserId() {
        return agencyUserId;
    }

    public void setAgencyUserId(int agencyUserId) {
        this.agencyUserId = agencyUserId;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }

    public float getSalesAmount() {
        return salesAmount;
    }

    public void setSalesAmount(float salesAmount) {
        this.salesAmount = salesAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public AgentLiveGoodsBean getAgentGoods() {
        return agentGoods;
    }

    public void setAgentGoods(AgentLiveGoodsBean agentGoods) {
        this.agentGoods = agentGoods;
    }


}

/*
 * Event object without setters: whichever constructor builds it fixes its values, which are then
 * only read back through getters.
 */
package com.mirerex.zzht.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * EventBus message about agent (consigned) goods for a live show. intType 1 hands back the goods
 * picked (ids and images, index-aligned); intType 2 hands back a search keyword in goodsName.
 */
public class AgentLiveEvent {
    private int intType;
    private String goodsName;
    /**
     * Field initializers run before the constructor body, so the two-argument constructor leaves
     * both lists empty while the four-argument one replaces them.
     */
    private List<String> goodsIdList = new ArrayList<>();
    private List<String> goodsImgList = new ArrayList<>();

    public AgentLiveEvent(int intType, String goodsName) {
        this.intType = intType;
        this.goodsName = goodsName;
    }

    public AgentLiveEvent(int intType, String goodsName, List<String> goodsIdList, List<String> goodsImgList) {
        this.intType = intType;
        this.goodsName = goodsName;
        // The lists are stored by reference, not copied, so later changes by the sender show
        // through to receivers. A null argument makes the matching getter return null.
        this.goodsIdList = goodsIdList;
        this.goodsImgList = goodsImgList;
    }

    public int getIntType() {
        return intType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public List<String> getGoodsIdList() {
        return goodsIdList;
    }

    public List<String> getGoodsImgList() {
        return goodsImgList;
    }
}

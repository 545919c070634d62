/*
 * A serializable holder of a taskId and goodsId together with condition, payPrice, exchange,
 * taskName, sort, status, invite_num and a nested GoodsEntity. Each is reached through a plain
 * getter and setter. Primitives start at an explicit zero and taskName at an empty string, so an
 * unfilled instance returns 0 or "" rather than null; only goods starts as null.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

public class TaskGoodsBean implements Serializable {
    private int taskId = 0;
    private int goodsId = 0;
    private int condition = 0;
    private float payPrice = 0F;

    public float getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(float payPrice) {
        this.payPrice = payPrice;
    }

    public int getExchange() {
        return exchange;
    }

    public void setExchange(int exchange) {
        this.exchange = exchange;
    }

    /**
     * Although it is declared among the methods, this is an ordinary instance field defaulting to
     * 0, and the accessors above read and write it.
     */
    private int exchange = 0;
    private String taskName = "";
    private int sort = 0;
    private int status = 0;
    /**
     * The underscore is carried into the accessor names, getInvite_num and setInvite_num.
     */
    private int invite_num = 0;
    /**
     * This stays null until setGoods is called, so check it before reading its members.
     */
    private GoodsEntity goods;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getCondition() {
        return condition;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public GoodsEntity getGoods() {
        return goods;
    }

    public void setGoods(GoodsEntity goods) {
        this.goods = goods;
    }

    public int getInvite_num() {
        return invite_num;
    }

    public void setInvite_num(int invite_num) {
        this.invite_num = invite_num;
    }
}

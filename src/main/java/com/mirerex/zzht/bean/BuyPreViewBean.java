/*
 * Holds a purchase preview: a buyer id, order and express amounts as floats, type flags, a task
 * id, and three lists for coupons, goods and pay ways. The lists start null, so callers must check
 * them before iterating. Each getter returns the stored list itself, so edits made by a caller
 * change this bean.
 */
package com.mirerex.zzht.bean;

import java.util.List;

/**
 * @Description:购买预览bean
 */

public class BuyPreViewBean {

    private int buyerId;
    /**
     * Amounts are floats, so a value such as 0.1 is kept only approximately, and summing many of
     * them can drift by small fractions.
     */
    private float orderAmount;
    private float orderExpressAmount;
    private int expressType;
    /**
     * isWantBuy is an int flag, not a boolean; nothing here limits it to 0 or 1.
     */
    private int isWantBuy;
    private int task_id;
    //有效优惠券
    private List<EffectiveCouponBean> couponList;
    //订单商品
    private List<PayGoodsInfos> payGoodsInfos;
    //支付方式
    private List<PayWaysBean> payWays;

    public int getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(int buyerId) {
        this.buyerId = buyerId;
    }

    public float getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(float orderAmount) {
        this.orderAmount = orderAmount;
    }

    public float getOrderExpressAmount() {
        return orderExpressAmount;
    }

    public void setOrderExpressAmount(float orderExpressAmount) {
        this.orderExpressAmount = orderExpressAmount;
    }

    public int getExpressType() {
        return expressType;
    }

    public void setExpressType(int expressType) {
        this.expressType = expressType;
    }

    public int getIsWantBuy() {
        return isWantBuy;
    }

    public void setIsWantBuy(int isWantBuy) {
        this.isWantBuy = isWantBuy;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public List<EffectiveCouponBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<EffectiveCouponBean> couponList) {
        this.couponList = couponList;
    }

    public List<PayGoodsInfos> getPayGoodsInfos() {
        return payGoodsInfos;
    }

    public void setPayGoodsInfos(List<PayGoodsInfos> payGoodsInfos) {
        this.payGoodsInfos = payGoodsInfos;
    }

    public List<PayWaysBean> getPayWays() {
        return payWays;
    }

    public void setPayWays(List<PayWaysBean> payWays) {
        this.payWays = payWays;
    }
}

/*
 * Models an order in the older form as one flat record: ids, a buyer, money, a single goods kind
 * with its count and size, a shipping address and one tracking pair, all read and written through
 * plain accessors. Unlike SellerOrderAllBean2 it has no per-item price list, no transport legs and
 * no cancel or time-left fields, so code moving between the two must map fields by hand. It
 * implements Serializable so a whole order can pass between screens.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 卖家订单（旧版订单接口）：一单一种商品，goods 为商品，goodCount 为件数；status 4、5 为退款中、已退款；金额 amount 以分计；createTime 为毫秒。
 */
public class SellerOrderBean implements Serializable {

    private int orderId; // 订单id
    private int status; // 订单状态
    private int sellerId; // 卖家id
    /**
     * buyerId and buyer can both be present: the id is a bare int while buyer holds the profile,
     * and nothing here checks that they name the same user.
     */
    private int buyerId; // 买家id
    private UserDTOEntity buyer; // 买家
    /**
     * Whole cents: 4999 is 49.99, and an int tops out at 2,147,483,647 cents.
     */
    private int amount; // 实付金额（分）
    /**
     * These two are floats, which keep about seven significant digits, so round them before
     * showing or summing.
     */
    private float delegateCost; // 代购费
    private float expressCost; // 运费
    /**
     * Count and size live on the order rather than on the goods entry, which fits an order holding
     * one goods kind; goodCount 0 is also the unset default.
     */
    private int goodCount; // 件数
    private String goodSize; // 规格
    /**
     * Serializing the order also serializes this list, which works only if the concrete list and
     * each GoodsEntity are Serializable; it is null when the key is absent.
     */
    private List<GoodsEntity> goods; // 商品
    private long createTime; // 下单时间
    private String consignee; // 收货人
    private String mobile; // 收货人电话
    private String idno; // 收货人身份证号
    private String postcode; // 邮编
    private String address; // 收货地址
    private String message; // 买家留言
    private String expressCompany; // 物流公司
    private String trackingNumber; // 运单号

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSellerId() {
        return sellerId;
    }

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
    }

    public int getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(int buyerId) {
        this.buyerId = buyerId;
    }

    public UserDTOEntity getBuyer() {
        return buyer;
    }

    public void setBuyer(UserDTOEntity buyer) {
        this.buyer = buyer;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public float getDelegateCost() {
        return delegateCost;
    }

    public void setDelegateCost(float delegateCost) {
        this.delegateCost = delegateCost;
    }

    public float getExpressCost() {
        return expressCost;
    }

    public void setExpressCost(float expressCost) {
        this.expressCost = expressCost;
    }

    public int getGoodCount() {
        return goodCount;
    }

    public void setGoodCount(int goodCount) {
        this.goodCount = goodCount;
    }

    public String getGoodSize() {
        return goodSize;
    }

    public void setGoodSize(String goodSize) {
        this.goodSize = goodSize;
    }

    public List<GoodsEntity> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsEntity> goods) {
        this.goods = goods;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdno() {
        return idno;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }
}

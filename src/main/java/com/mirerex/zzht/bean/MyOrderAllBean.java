/*
 * Models one order as a flat set of receiver, cost and shipping fields plus a nested SellerEntity
 * and a list of GoodsEntity. It implements Serializable, so Java serialization writes the seller
 * and each goods element along with the order. Every element type in that list must therefore be
 * Serializable too, or writing fails with NotSerializableException.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A buyer's order of the older order pages: receiver, goods, seller, costs (amount in fen,
 * delegate and express cost in yuan) and shipping; status 1..5 is the order's stage.
 */
public class MyOrderAllBean implements Serializable {
    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or
     * removing a field changes it, and older serialized copies then fail to read back.
     */
    private int orderId;
    private int buyerId;
    private int status;
    /**
     * amount is an int while the two costs below are floats; with the units stated above, 1250 fen
     * and a 3.5 yuan cost total 12.5 + 3.5 = 16.0 yuan only after amount is divided by 100.
     */
    private int amount;
    private int goodCount;
    private String goodSize;
    private String consignee;
    private String mobile;
    /**
     * idno and postcode are Strings, so leading zeros survive, e.g. a postcode 010000 stays six
     * characters where an int would drop the zero.
     */
    private String idno;
    private String postcode;
    private String address;
    private String message;
    /**
     * Floats hold values such as 0.1 inexactly, so cost sums may need rounding to two decimals
     * before display.
     */
    private float delegateCost;
    private float expressCost;
    private String expressCompany;
    private String trackingNumber;
    private long createTime;
    /**
     * Null until set; as a Serializable nested type it is written along with the order.
     */
    private SellerEntity seller;
    private List<GoodsEntity> goods;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(int buyerId) {
        this.buyerId = buyerId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public SellerEntity getSeller() {
        return seller;
    }

    public void setSeller(SellerEntity seller) {
        this.seller = seller;
    }

    public List<GoodsEntity> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsEntity> goods) {
        this.goods = goods;
    }

    /**
     * The seller of the order.
     */
    public static class SellerEntity implements Serializable {
        /**
         * Matches MyOrderAllBean2.SellerEntity field for field, but the two are distinct types, so
         * one cannot be assigned to the other without copying.
         */
        private int userId;
        private String nickname;
        private String icon;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}

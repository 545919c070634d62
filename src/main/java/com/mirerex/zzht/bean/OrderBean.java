/*
 * Wraps a single OrderEntity that holds the fields of one order: the buyer and seller ids, goods
 * subject, body, ids, size and count, amount, currency, channel, client IP, mobile, consignee,
 * live id and address id. Callers fill the entity through its setters, attach it with setOrder,
 * and read it back with getOrder. The two classes share no other state and need no order of calls
 * beyond that. Both classes are Serializable and the entity holds only ints and Strings, so the
 * wrapper and its entity can be written out as one object graph.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

/**生成订单所需实体类*/
public class OrderBean implements Serializable{

    /**
     * Stays null until setOrder is called, so getOrder on a fresh OrderBean returns null.
     */
    private OrderEntity order;

    /**
     * Stores the reference as given, without copying it, so later setter calls on the same entity
     * show through this bean. Null is accepted.
     */
    public void setOrder(OrderEntity order) {
        this.order = order;
    }

    public OrderEntity getOrder() {
        return order;
    }
    /**
     * This nested class implements Serializable, so an OrderBean whose order is non-null can be
     * serialized along with it.
     */
    public static class OrderEntity implements Serializable {

        /**
         * None of these fields has an initializer. String fields start as null and int fields as 0
         * until their setter runs, so an unset id or amount cannot be told apart from a real 0.
         */
        private String consignee;
        private int liveId;
        private String goodSubject;
        private int buyerId;
        private String currency;
        /**
         * Held as a plain int with no unit conversion, so whatever unit the caller uses passes
         * through unchanged.
         */
        private int amount;
        private int goodCount;
        private String goodSize;
        /**
         * A single String rather than a list, so this class neither splits nor checks several ids
         * held in it.
         */
        private String goodsIds;
        private int sellerId;
        private String goodBody;
        private String clientIp;
        private String channel;
        private String mobile;
        private int addressId;

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public void setLiveId(int liveId) {
            this.liveId = liveId;
        }

        public void setGoodSubject(String goodSubject) {
            this.goodSubject = goodSubject;
        }

        public void setBuyerId(int buyerId) {
            this.buyerId = buyerId;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setGoodCount(int goodCount) {
            this.goodCount = goodCount;
        }

        public void setGoodSize(String goodSize) {
            this.goodSize = goodSize;
        }

        public void setGoodsIds(String goodsIds) {
            this.goodsIds = goodsIds;
        }

        public void setSellerId(int sellerId) {
            this.sellerId = sellerId;
        }

        public void setGoodBody(String goodBody) {
            this.goodBody = goodBody;
        }

        public void setClientIp(String clientIp) {
            this.clientIp = clientIp;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getConsignee() {
            return consignee;
        }

        public int getLiveId() {
            return liveId;
        }

        public String getGoodSubject() {
            return goodSubject;
        }

        public int getBuyerId() {
            return buyerId;
        }

        public String getCurrency() {
            return currency;
        }

        public int getAmount() {
            return amount;
        }

        public int getGoodCount() {
            return goodCount;
        }

        public String getGoodSize() {
            return goodSize;
        }

        public String getGoodsIds() {
            return goodsIds;
        }

        public int getSellerId() {
            return sellerId;
        }

        public String getGoodBody() {
            return goodBody;
        }

        public String getClientIp() {
            return clientIp;
        }

        public String getChannel() {
            return channel;
        }

        public String getMobile() {
            return mobile;
        }

        public int getAddressId() {
            return addressId;
        }

        public void setAddressId(int addressId) {
            this.addressId = addressId;
        }
    }
}

/*
 * Holds one refund with three nested Serializable holders for its order, seller and goods line.
 * None of the classes has logic, so status checks, amount formatting and date display are done by
 * callers through the getters. Java serialization writes the outer object and its nested beans
 * together, so the transports list and its elements must be serializable as well.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A refund the buyer asked for. status is one of "apply", "pending", "agreed", "succeeded",
 * "failed", "canceled", "refused"; amount is in fen; createTime in epoch milliseconds.
 */
public class BuyerRefundBean implements Serializable {
    private int refundId;
    private int goodsId;
    private int sellerId;
    /**
     * Free text, so callers compare it with equals against the known words; a value outside that
     * set falls through such checks.
     */
    private String status = "";
    /**
     * amount is an int in fen, while RefundGoodsInfoBean prices are floats in yuan, so comparing
     * them needs a conversion. For example, 1250 / 100.0 gives 12.5 yuan, whereas the integer
     * division 1250 / 100 drops the fraction and gives 12.
     */
    private int amount;
    /**
     * A primitive long starting at 0, unlike AccountDetailBuyerBean's boxed Long, so reading it
     * never throws on unboxing; 0 is what an absent time reads as.
     */
    private long createTime;
    /**
     * The three nested holders have no initializer and stay null until set, so check them before
     * chains such as getOrder().getAddress().
     */
    private RefundOrderBean order;
    private RefundSellerBean seller;
    private RefundGoodsInfoBean refundGoodsInfo;

    public int getRefundId() {
        return refundId;
    }

    public void setRefundId(int refundId) {
        this.refundId = refundId;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public RefundOrderBean getOrder() {
        return order;
    }

    public void setOrder(RefundOrderBean order) {
        this.order = order;
    }

    public RefundSellerBean getSeller() {
        return seller;
    }

    public void setSeller(RefundSellerBean seller) {
        this.seller = seller;
    }

    public RefundGoodsInfoBean getRefundGoodsInfo() {
        return refundGoodsInfo;
    }

    public void setRefundGoodsInfo(RefundGoodsInfoBean refundGoodsInfo) {
        this.refundGoodsInfo = refundGoodsInfo;
    }

    /**
     * The order the refunded goods belong to: receiver, delivery and express data.
     * deliveryTime and receivingTime are epoch milliseconds, 0 while not yet delivered or received.
     */
    public static class RefundOrderBean implements Serializable {
        /**
         * orderId here and RefundGoodsInfoBean.orderId are separate fields that nothing keeps
         * equal.
         */
        private int orderId;
        private String consignee = "";
        private String mobile = "";
        private String idno = "";
        private String postcode = "";
        private String address = "";
        private String message = "";
        /**
         * Both times are primitive longs, so a test such as deliveryTime > 0 tells a set time from
         * the 0 default without any null check.
         */
        private long deliveryTime;
        private long receivingTime;
        private int expressType;
        private String expressCompany = "";
        /**
         * expressCompany and trackingNumber start as "", so an order with no shipping data shows
         * empty text rather than null.
         */
        private String trackingNumber = "";
        /**
         * Has no initializer, so getTransports returns null until set, unlike the String fields,
         * which start as "".
         */
        private List<Transports> transports;

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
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

        public long getDeliveryTime() {
            return deliveryTime;
        }

        public void setDeliveryTime(long deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public long getReceivingTime() {
            return receivingTime;
        }

        public void setReceivingTime(long receivingTime) {
            this.receivingTime = receivingTime;
        }

        public int getExpressType() {
            return expressType;
        }

        public void setExpressType(int expressType) {
            this.expressType = expressType;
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

        public List<Transports> getTransports() {
            return transports;
        }

        public void setTransports(List<Transports> transports) {
            this.transports = transports;
        }
    }

    /**
     * The seller who handles the refund.
     */
    public static class RefundSellerBean implements Serializable {
        /**
         * userId can be compared with the outer sellerId, but nothing here keeps the two equal.
         */
        private int userId;
        private String nickname = "";
        private String icon = "";
        private String mobile = "";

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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }

    /**
     * The goods line that is refunded. Prices are in yuan.
     */
    public static class RefundGoodsInfoBean implements Serializable {
        private int orderId;
        /**
         * Repeats the outer BuyerRefundBean.goodsId as a separate field; nothing keeps the two
         * equal.
         */
        private int goodsId;
        private String name = "";
        private String image = "";
        private String size = "";
        /**
         * num and the three floats are independent, and no total is computed here. Float sums can
         * be slightly off (0.1f + 0.2f is not exactly 0.3f), so rounding to two decimals for
         * display hides such drift.
         */
        private int num;
        private float price;
        /**
         * delegate_cost and express_cost are stored next to price but never added to it here.
         */
        private float delegate_cost;
        private float express_cost;

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public float getDelegate_cost() {
            return delegate_cost;
        }

        public void setDelegate_cost(float delegate_cost) {
            this.delegate_cost = delegate_cost;
        }

        public float getExpress_cost() {
            return express_cost;
        }

        public void setExpress_cost(float express_cost) {
            this.express_cost = express_cost;
        }
    }
}

/*
 * Gathers one order as flat receiver, cost, state and time fields, a seller, a coupon and a
 * group-buy object, and five lists for shipping, pay channels, cancel reasons, goods lines and
 * goods details. Every nested type declared here implements Serializable, so the whole graph goes
 * through Java serialization only if the other element types it holds do too. Lists and objects
 * start null and the flat ints and longs 0, so readers check for null before use and read 0 as
 * unset.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A buyer's order (fastjson): receiver, seller, goods lines (payGoodsInfo) and the goods behind
 * them (goods), amount in fen, shipping (transports), pay channels, cancel reasons and the
 * order's times (epoch milliseconds). status 1 to be shipped, 2 shipped, 3 done; cancelStatus 1
 * when cancelled; cohereId > 0 for a group-buy order. firstClick is a local flag.
 */
public class MyOrderAllBean2 implements Serializable {
    /**
     * No serialVersionUID is declared here or in the nested classes, so each class's id is
     * computed from its shape; changing any field changes it, and older serialized copies fail to
     * read back.
     */
    private int orderId;
    private int buyerId;
    private int sellerId;
    private int liveId;
    /**
     * status and cancelStatus are separate ints, so a cancelled order still carries its stage
     * code; a reader checks cancelStatus as well to tell a cancelled order with status 1 from one
     * still waiting to ship.
     */
    private int status;
    private int cancelStatus;
    /**
     * Reads 0 when never set, so an order parsed without it counts as not group-buy under the > 0
     * rule.
     */
    private int cohereId;
    /**
     * isComment and isDelay are ints, not booleans, so they can carry more than two states and
     * read 0 when unset.
     */
    private int isComment;
    private int isDelay;
    private int expressType;
    /**
     * A float here, unlike the int amount in MyOrderAllBean, so the same value 1250 reads as
     * 1250.0f; the two order types need separate handling for amounts.
     */
    private float amount;
    /**
     * A float like amount, so sums of costs can pick up rounding error and are best rounded to two
     * decimals for display.
     */
    private float delegateCost;
    private String consignee;
    private String mobile;
    private String idno;
    /**
     * Starts as an empty string rather than null, so length() and equals work on it before any
     * setter runs; a setter call with null undoes that.
     */
    private String idnoUpload = "";
    private String postcode;
    private String address;
    private String message;
    /**
     * channel is a single String while payWays below holds a list; the two are stored
     * independently of each other.
     */
    private String channel;
    private String expressCompany;
    private String trackingNumber;
    /**
     * With millisecond stamps, a latestReceivingTime - deliveryTime of 86400000 is one day; a
     * stamp that is still 0 makes such a difference meaningless.
     */
    private long createTime;
    private long deliveryTime;
    private long receivingTime;
    private long latestReceivingTime;
    private long remainPayTime;
    /**
     * Starts false; the getter is isFirstClick, so the bean property is firstClick, which a
     * name-based binder would also fill if a key of that name arrived.
     */
    private boolean firstClick;
    private SellerEntity seller;
    /**
     * Null until set; this nested CouponEntity is a different type from
     * InvalidCouponBean.CouponEntity and holds only coupon_id and name.
     */
    private CouponEntity coupon;
    /**
     * Null until set, independently of cohereId, so code that reads cohere checks it for null even
     * when cohereId is set.
     */
    private PayCohereBean cohere;
    /**
     * Each list is null until set and may be empty; loop over it only after a null check, and an
     * empty list simply yields no rows.
     */
    private List<Transports> transports;
    private List<PayWaysBean> payWays;
    private List<OrderCancelReason> orderCancelReasons;
    /**
     * payGoodsInfo and goods are separate lists; nothing here pairs their elements, so matching a
     * line to its goods by position assumes both lists come in the same order.
     */
    private List<PayGoodsInfoBean> payGoodsInfo;
    private List<GoodsBean> goods;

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

    public int getSellerId() {
        return sellerId;
    }

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
    }

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCancelStatus() {
        return cancelStatus;
    }

    public void setCancelStatus(int cancelStatus) {
        this.cancelStatus = cancelStatus;
    }

    public int getCohereId() {
        return cohereId;
    }

    public void setCohereId(int cohereId) {
        this.cohereId = cohereId;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public int getIsDelay() {
        return isDelay;
    }

    public void setIsDelay(int isDelay) {
        this.isDelay = isDelay;
    }

    public int getExpressType() {
        return expressType;
    }

    public void setExpressType(int expressType) {
        this.expressType = expressType;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public float getDelegateCost() {
        return delegateCost;
    }

    public void setDelegateCost(float delegateCost) {
        this.delegateCost = delegateCost;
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

    public String getIdnoUpload() {
        return idnoUpload;
    }

    public void setIdnoUpload(String idnoUpload) {
        this.idnoUpload = idnoUpload;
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

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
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

    public long getLatestReceivingTime() {
        return latestReceivingTime;
    }

    public void setLatestReceivingTime(long latestReceivingTime) {
        this.latestReceivingTime = latestReceivingTime;
    }

    public long getRemainPayTime() {
        return remainPayTime;
    }

    public void setRemainPayTime(long remainPayTime) {
        this.remainPayTime = remainPayTime;
    }

    public boolean isFirstClick() {
        return firstClick;
    }

    public void setFirstClick(boolean firstClick) {
        this.firstClick = firstClick;
    }

    public SellerEntity getSeller() {
        return seller;
    }

    public void setSeller(SellerEntity seller) {
        this.seller = seller;
    }

    public CouponEntity getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponEntity coupon) {
        this.coupon = coupon;
    }

    public PayCohereBean getCohere() {
        return cohere;
    }

    public void setCohere(PayCohereBean cohere) {
        this.cohere = cohere;
    }

    public List<Transports> getTransports() {
        return transports;
    }

    public void setTransports(List<Transports> transports) {
        this.transports = transports;
    }

    public List<PayWaysBean> getPayWays() {
        return payWays;
    }

    public void setPayWays(List<PayWaysBean> payWays) {
        this.payWays = payWays;
    }

    public List<OrderCancelReason> getOrderCancelReasons() {
        return orderCancelReasons;
    }

    public void setOrderCancelReasons(List<OrderCancelReason> orderCancelReasons) {
        this.orderCancelReasons = orderCancelReasons;
    }

    public List<PayGoodsInfoBean> getPayGoodsInfo() {
        return payGoodsInfo;
    }

    public void setPayGoodsInfo(List<PayGoodsInfoBean> payGoodsInfo) {
        this.payGoodsInfo = payGoodsInfo;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * The seller of the order.
     */
    public static class SellerEntity implements Serializable {
        /**
         * Serializable like the outer order, so writing the order writes the seller too.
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

    /**
     * The coupon used on the order (coupon_id 0 when none).
     */
    public static class CouponEntity implements Serializable {
        /**
         * An int that reads 0 when unset, which by the rule above means no coupon; name then stays
         * null.
         */
        private int coupon_id;
        private String name;

        public int getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(int coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * A reason the buyer may give for cancelling: the code sent back and its text.
     */
    public static class OrderCancelReason implements Serializable {
        /**
         * code is a public field with no getter or setter, so it is read and written directly as
         * reason.code, while name goes through its accessors.
         */
        public int code;
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * A goods line of the order: size, count, unit price, delegate and express cost (yuan);
     * isRefund 0 when no refund was asked for.
     */
    public static class PayGoodsInfoBean implements Serializable {
        /**
         * Repeats an order id on each line; nothing here checks it against the outer order's id.
         */
        private int orderId;
        private int goodsId;
        private String name;
        private String image;
        private String size;
        private int num;
        private float price;
        /**
         * The underscore names give accessors getDelegate_cost and getExpress_cost, so the bean
         * properties keep the underscores.
         */
        private float delegate_cost;
        private float express_cost;
        /**
         * An int here, while IsRefundBean carries a refund state as a String, so moving a value
         * between them needs a conversion, e.g. "11" to 11.
         */
        private int isRefund;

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

        public int getIsRefund() {
            return isRefund;
        }

        public void setIsRefund(int isRefund) {
            this.isRefund = isRefund;
        }
    }

    /**
     * The goods behind a line, as needed to buy it again: stock, state, sizes and images
     * (supplier images when supplierGoodsId > 0).
     */
    public static class GoodsBean implements Serializable {
        private String name;
        /**
         * inventory reads 0 when unset, the same as an empty stock count.
         */
        private int status;
        private int inventory;
        /**
         * A float on the goods record, separate from express_cost on each line, so the two can
         * differ.
         */
        private float expressCost;
        /**
         * Reads 0 when unset, so by the rule above such goods use goodsImages, not
         * supplierGoodsImages.
         */
        private int supplierGoodsId;
        /**
         * Three image and size lists, each null until set; GoodsImagesEntity and GoodsSizesEntity
         * are named without an import, so they sit in this package.
         */
        private List<GoodsImagesEntity> goodsImages;
        private List<GoodsSizesEntity> goodsSizes;
        private List<SupplierGoodsImagesBean> supplierGoodsImages;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getInventory() {
            return inventory;
        }

        public void setInventory(int inventory) {
            this.inventory = inventory;
        }

        public float getExpressCost() {
            return expressCost;
        }

        public void setExpressCost(float expressCost) {
            this.expressCost = expressCost;
        }

        public int getSupplierGoodsId() {
            return supplierGoodsId;
        }

        public void setSupplierGoodsId(int supplierGoodsId) {
            this.supplierGoodsId = supplierGoodsId;
        }

        public List<GoodsImagesEntity> getGoodsImages() {
            return goodsImages;
        }

        public void setGoodsImages(List<GoodsImagesEntity> goodsImages) {
            this.goodsImages = goodsImages;
        }

        public List<GoodsSizesEntity> getGoodsSizes() {
            return goodsSizes;
        }

        public void setGoodsSizes(List<GoodsSizesEntity> goodsSizes) {
            this.goodsSizes = goodsSizes;
        }

        public List<SupplierGoodsImagesBean> getSupplierGoodsImages() {
            return supplierGoodsImages;
        }

        public void setSupplierGoodsImages(List<SupplierGoodsImagesBean> supplierGoodsImages) {
            this.supplierGoodsImages = supplierGoodsImages;
        }

        /**
         * A supplier image of the goods.
         */
        public static class SupplierGoodsImagesBean implements Serializable {
            /**
             * Holds only a thumbnail String, null until set.
             */
            private String thumbnail;

            public String getThumbnail() {
                return thumbnail;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }
        }
    }
}

/*
 * Models one order in the newer form: order-level money and times, the receiver's details,
 * shipping data and the buyer, plus a list of PayGoodsInfoEntity items that each repeat their
 * orderId. Every int field reads 0 and every reference reads null when its key is absent, and 0 is
 * also a real value for status, cancelStatus and isAuthenticate, so absence can't be told from
 * those. The class implements Serializable, and so do Transports, UserDTOEntity and
 * PayGoodsInfoEntity, so a whole order with its lists can be passed between screens. No
 * serialVersionUID is declared, so the JVM computes one from the members, and bytes written before
 * a field change won't read back after it.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 卖家订单（新版订单接口）：卖家的订单列表、待付款、待发货、已发货、已完成各页和推送都用它，也作为 Serializable 在页面间传递。status：0 待付款，1 待发货，2 已发货，3
 * 已完成；金额 amount 以分计；时间均为毫秒。
 */
public class SellerOrderAllBean2 implements Serializable {

    private int orderId; // 订单id
    private int status; // 订单状态
    /**
     * Kept apart from status, so an order can carry a normal status and a cancel state at the same
     * time; 0 is both the not-cancelled value and the default for an unset int.
     */
    private int cancelStatus; // 取消状态（0 未取消）
    /**
     * Whole cents in an int: 2599 is 25.99, and the largest value, 2,147,483,647, is
     * 21,474,836.47. Divide by 100.0 rather than 100 to keep the fraction.
     */
    private int amount; // 实付金额（分）
    /**
     * A float while amount is an int, so the two don't share a numeric form and shouldn't be added
     * directly. A float keeps about seven significant digits and can't hold 0.1 exactly, so round
     * before showing or comparing.
     */
    private float delegateCost; // 代购费
    private long createTime; // 下单时间
    private long deliveryTime; // 发货时间
    private long receivingTime; // 收货时间
    /**
     * A length, not a timestamp: 90,000 ms is 1 min 30 s. It is a snapshot taken at parse time and
     * doesn't count down by itself.
     */
    private long remainPayTime; // 剩余支付时间，毫秒
    private String consignee; // 收货人
    private String mobile; // 收货人电话
    private String idno; // 收货人身份证号
    private String idnoUpload; // 身份证上传地址
    private int isAuthenticate; // 收货人是否需要实名（0 需要显示身份信息）
    private String postcode; // 邮编
    private String address; // 收货地址
    private String message; // 买家留言
    /**
     * A single express type, company and number, stored apart from the per-leg entries in
     * transports; nothing here keeps the two in step.
     */
    private int expressType; // 发货方式
    private String expressCompany; // 物流公司
    private String trackingNumber; // 运单号
    /**
     * Null when absent and empty when there are no legs. The order serializes with this list only
     * if the concrete list is Serializable, as ArrayList is.
     */
    private List<Transports> transports; // 各段物流
    private UserDTOEntity buyer; // 买家
    /**
     * Each item repeats orderId, so an item taken out of this list, as
     * SellerOrderBean2.refundGoodsInfo does, still names its order.
     */
    private List<PayGoodsInfoEntity> payGoodsInfo; // 订单中的商品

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

    public int getCancelStatus() {
        return cancelStatus;
    }

    public void setCancelStatus(int cancelStatus) {
        this.cancelStatus = cancelStatus;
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

    public long getRemainPayTime() {
        return remainPayTime;
    }

    public void setRemainPayTime(long remainPayTime) {
        this.remainPayTime = remainPayTime;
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

    public int getIsAuthenticate() {
        return isAuthenticate;
    }

    public void setIsAuthenticate(int isAuthenticate) {
        this.isAuthenticate = isAuthenticate;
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

    public UserDTOEntity getBuyer() {
        return buyer;
    }

    public void setBuyer(UserDTOEntity buyer) {
        this.buyer = buyer;
    }

    public List<PayGoodsInfoEntity> getPayGoodsInfo() {
        return payGoodsInfo;
    }

    public void setPayGoodsInfo(List<PayGoodsInfoEntity> payGoodsInfo) {
        this.payGoodsInfo = payGoodsInfo;
    }

    /**
     * 订单中的一件商品：单价 price、代购费 delegate_cost、运费 express_cost 均为每件的，num 为件数；isRefund 为 1 时已申请退款。
     */
    public static class PayGoodsInfoEntity implements Serializable {
        /**
         * Serializable, which the order needs and SellerOrderBean2 also needs, since this class
         * travels inside both.
         */
        private int orderId; // 所属订单id
        private int goodsId; // 商品id
        private String name; // 商品名
        private String image; // 商品图
        private String size; // 规格
        /**
         * With per-item values, price 12.5 and num 3 come to 37.5 for the goods alone. Nothing
         * here computes that product, and float sums can drift, so round to cents.
         */
        private int num; // 件数
        private float price; // 单价
        /**
         * A float, unlike the order's int amount, so compare the two only after converting one to
         * the other's form.
         */
        private float amount; // 金额
        /**
         * The snake_case spelling, unlike delegateCost on the order, carries into the accessor
         * names getDelegate_cost and getExpress_cost.
         */
        private float delegate_cost; // 代购费
        private float express_cost; // 运费
        /**
         * Only 1 has a meaning here; any other value, including the 0 of an unset field, means no
         * refund request.
         */
        private int isRefund; // 1 已申请退款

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

        public float getAmount() {
            return amount;
        }

        public void setAmount(float amount) {
            this.amount = amount;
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
}

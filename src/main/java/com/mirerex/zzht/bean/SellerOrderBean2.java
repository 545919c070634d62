/*
 * Models one refund received by a seller, with two links back to the sale: order is a full
 * SellerOrderAllBean2, and refundGoodsInfo is one PayGoodsInfoEntity from that class. Both links
 * and the buyer are Serializable, so the whole refund can be passed as one object.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

/**
 * 卖家收到的退款单：status 为
 * apply（买家刚申请）、pending（卖家初审）、agreed（同意退款）、succeeded（退款成功）、failed（退款失败）、refused（拒绝）；amount
 * 为退款金额（分）；order 为原订单，refundGoodsInfo 为退款的商品。
 */
public class SellerOrderBean2 implements Serializable {

    private int refundId; // 退款单id
    private int sellerId; // 卖家id
    /**
     * A String, unlike the int statuses of the order beans, so compare it with equals against the
     * exact lowercase words. == on strings compares references and can fail, and null means the
     * key was absent.
     */
    private String status; // 退款状态
    private int amount; // 退款金额（分）
    private String reason; // 退款原因
    private String contacts; // 联系人
    private String phoneNumber; // 联系电话
    private long createTime; // 申请时间，毫秒
    private UserDTOEntity buyer; // 买家
    private SellerOrderAllBean2 order; // 原订单
    /**
     * One item rather than the order's whole payGoodsInfo list, so a refund covers one goods line.
     * The type reuses the order's nested class, so any change to PayGoodsInfoEntity changes this
     * field too.
     */
    private SellerOrderAllBean2.PayGoodsInfoEntity refundGoodsInfo; // 退款的商品

    public int getRefundId() {
        return refundId;
    }

    public void setRefundId(int refundId) {
        this.refundId = refundId;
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

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public UserDTOEntity getBuyer() {
        return buyer;
    }

    public void setBuyer(UserDTOEntity buyer) {
        this.buyer = buyer;
    }

    public SellerOrderAllBean2 getOrder() {
        return order;
    }

    public void setOrder(SellerOrderAllBean2 order) {
        this.order = order;
    }

    public SellerOrderAllBean2.PayGoodsInfoEntity getRefundGoodsInfo() {
        return refundGoodsInfo;
    }

    public void setRefundGoodsInfo(SellerOrderAllBean2.PayGoodsInfoEntity refundGoodsInfo) {
        this.refundGoodsInfo = refundGoodsInfo;
    }
}

/*
 * Models one offer as the offer's own id, status and time, plus a nested WantEntity for the
 * request it answers. That entity in turn holds the order created from it and the buyer as a
 * UserDTOEntity. Data only flows from the parsed response out through the getters; nothing here
 * computes or checks a value.
 */
package com.mirerex.zzht.bean;

/**
 * 卖家报价列表的一项：卖家对某条求购（want）的报价，由报价列表接口返回。status 是报价状态（1 已报价，2 已成交，8、10 已关闭，9 已取消）。
 */
public class SellerOfferItemBean {

    private int id; // 报价id
    private int wantsId; // 求购id
    private int status; // 报价状态
    /**
     * Milliseconds in a long, where 1,000 is one second, so divide by 1000 before passing it to
     * anything that takes seconds.
     */
    private long createTime; // 报价时间，毫秒
    private WantEntity want; // 报价所属的求购

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getWantsId() {
        return wantsId;
    }

    public void setWantsId(int wantsId) {
        this.wantsId = wantsId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public WantEntity getWant() {
        return want;
    }

    public void setWant(WantEntity want) {
        this.want = want;
    }

    /**
     * 报价所属的求购：名称、发布的买家，成交后所生成订单的id和状态（1、2 待发货，3 已完成）。
     */
    public static class WantEntity {
        private String name; // 求购标题
        /**
         * An int never set reads as 0, so a 0 here looks the same as a missing order id.
         */
        private int orderId; // 成交订单id
        private int orderStatus; // 成交订单状态
        private UserDTOEntity buyer; // 发布求购的买家

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public UserDTOEntity getBuyer() {
            return buyer;
        }

        public void setBuyer(UserDTOEntity buyer) {
            this.buyer = buyer;
        }
    }
}

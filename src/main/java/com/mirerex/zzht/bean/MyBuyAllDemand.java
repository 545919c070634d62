/*
 * Describes one demand with its two state codes, its stage timestamps and the buyer who posted it;
 * the nested BuyerEntity holds only that buyer's icon and nickname. Each timestamp is a separate
 * long, so any time not set reads 0 rather than null, and readers must tell that apart from a real
 * time.
 */
package com.mirerex.zzht.bean;

/**
 * A want-to-buy demand (fastjson list): status 0 open, 1 priced, 2 dealt, 8/10 closed, 9
 * cancelled; orderStatus 1..3 tells the order's stage; times are epoch milliseconds.
 */
public class MyBuyAllDemand {
    private int id;
    private String name;
    private String img;
    private String remark;
    /**
     * status and orderStatus are separate ints; nothing here keeps them consistent, so a reader
     * checks each on its own.
     */
    private int status;
    private int orderStatus;
    private int orderId;
    private long elapseTime;
    /**
     * Millisecond stamps convert to java.util.Date directly, e.g. new Date(createTime); passing
     * one to an API that expects seconds is off by a factor of 1000.
     */
    private long createTime;
    private long closeTime;
    private long priceTime;
    private long orderTime;
    private long cancelTime;
    /**
     * Null until set, so reading its icon or nickname needs a null check first.
     */
    private BuyerEntity buyer;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public long getElapseTime() {
        return elapseTime;
    }

    public void setElapseTime(long elapseTime) {
        this.elapseTime = elapseTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(long closeTime) {
        this.closeTime = closeTime;
    }

    public long getPriceTime() {
        return priceTime;
    }

    public void setPriceTime(long priceTime) {
        this.priceTime = priceTime;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public long getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(long cancelTime) {
        this.cancelTime = cancelTime;
    }

    public BuyerEntity getBuyer() {
        return buyer;
    }

    public void setBuyer(BuyerEntity buyer) {
        this.buyer = buyer;
    }

    /**
     * The buyer who posted the demand.
     */
    public static class BuyerEntity {
        private String icon;
        private String nickname;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}

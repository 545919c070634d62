/*
 * Holds one quote with a nested SellerEntity for the quoting user. sellerId and seller.userId are
 * separate fields that nothing here keeps in step.
 */
package com.mirerex.zzht.bean;

/**
 * A seller's quote for a want-to-buy demand: price in yuan, the seller and the demand (wantsId).
 */
public class PricesBean {
    private int id;
    /**
     * A double, so amounts with fractions are stored as binary floating point. For example, 0.1 +
     * 0.2 sums to 0.30000000000000004, so round before showing or comparing totals.
     */
    private double price;
    private String remark;
    private int sellerId;
    /**
     * Links the quote back to its demand by id only; the demand object itself is not held here.
     */
    private int wantsId;
    /**
     * Null unless set, so getSeller().getNickname() needs a null check first.
     */
    private SellerEntity seller;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSellerId() {
        return sellerId;
    }

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
    }

    public int getWantsId() {
        return wantsId;
    }

    public void setWantsId(int wantsId) {
        this.wantsId = wantsId;
    }

    public SellerEntity getSeller() {
        return seller;
    }

    public void setSeller(SellerEntity seller) {
        this.seller = seller;
    }

    /**
     * The seller who quoted.
     */
    public static class SellerEntity {
        private int userId;
        private String nickname;
        private String icon;
        /**
         * Each String field of SellerEntity is null until set, and userId defaults to 0.
         */
        private String address;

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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}

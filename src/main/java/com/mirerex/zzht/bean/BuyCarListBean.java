/*
 * Groups one seller's cart lines: the outer class holds the seller and its list of CartsEntity.
 * Neither class computes totals, counts or selection, so everything derived from the lines, such
 * as sums or whether all lines are selected, is worked out by callers from the getters.
 */
package com.mirerex.zzht.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The shopping cart of one seller: the seller and the goods lines (carts) put in from that shop.
 * notify is the local "whole shop selected" mark, not part of the server's answer.
 */
public class BuyCarListBean {
    private int sellerId;
    private String sellerName = "";
    private String sellerIcon = "";
    /**
     * Starts as an empty list, so a seller with no lines can be looped over without a null check.
     */
    private List<CartsEntity> carts = new ArrayList<>();
    /**
     * A primitive boolean starting false; nothing here recomputes it when a line's isCheck or
     * checked changes.
     */
    private boolean notify;

    public int getSellerId() {
        return sellerId;
    }

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getSellerIcon() {
        return sellerIcon;
    }

    public void setSellerIcon(String sellerIcon) {
        this.sellerIcon = sellerIcon;
    }

    public List<CartsEntity> getCarts() {
        return carts;
    }

    public void setCarts(List<CartsEntity> carts) {
        this.carts = carts;
    }

    public boolean isNotify() {
        return notify;
    }

    public void setNotify(boolean notify) {
        this.notify = notify;
    }

    /**
     * One goods line of the cart: goods, chosen size, amount and stock; isCheck == 1 when it is
     * selected for the order (kept by the server too); goodsStatus 0 while the goods is on sale.
     */
    public static class CartsEntity {
        private int goodsId;
        private String goodsName = "";
        private String goodsImage = "";
        /**
         * The three prices are floats, and goodsPrice and membershipPrice are both kept; the class
         * does not choose which one applies.
         */
        private float goodsPrice;
        private float membershipPrice;
        private float expressCost;
        /**
         * setGoodsNum accepts any int; nothing here keeps it between 1 and goodsStock, so such
         * limits are enforced by callers.
         */
        private int goodsNum;
        private int goodsStock;
        /**
         * An answer that omits goodsStatus leaves it at 0, so a line with no status reads the same
         * as one sent with status 0.
         */
        private int goodsStatus;
        private int sizeId;
        private String sizeName = "";
        /**
         * isCheck (an int starting at 0) and checked (a boolean starting false) are separate
         * fields that no method keeps in step; setting one leaves the other unchanged.
         */
        private int isCheck;
        private boolean checked;

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsImage() {
            return goodsImage;
        }

        public void setGoodsImage(String goodsImage) {
            this.goodsImage = goodsImage;
        }

        public float getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(float goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public float getMembershipPrice() {
            return membershipPrice;
        }

        public void setMembershipPrice(float membershipPrice) {
            this.membershipPrice = membershipPrice;
        }

        public float getExpressCost() {
            return expressCost;
        }

        public void setExpressCost(float expressCost) {
            this.expressCost = expressCost;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }

        public int getGoodsStock() {
            return goodsStock;
        }

        public void setGoodsStock(int goodsStock) {
            this.goodsStock = goodsStock;
        }

        public int getGoodsStatus() {
            return goodsStatus;
        }

        public void setGoodsStatus(int goodsStatus) {
            this.goodsStatus = goodsStatus;
        }

        public int getSizeId() {
            return sizeId;
        }

        public void setSizeId(int sizeId) {
            this.sizeId = sizeId;
        }

        public String getSizeName() {
            return sizeName;
        }

        public void setSizeName(String sizeName) {
            this.sizeName = sizeName;
        }

        public int getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(int isCheck) {
            this.isCheck = isCheck;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}

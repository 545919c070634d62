/*
 * Models one goods item for a preview page: scalar fields for name, price, cost and text, two
 * lists for images and size choices, and the seller as a UserDTOEntity. Unlike the order beans it
 * does not implement Serializable, so passing it between screens means passing its fields or
 * goodsId, not the object.
 */
package com.mirerex.zzht.bean;

import java.util.List;

/**
 * 商品详情（预览页）接口返回的商品：名称、价格、运费、详情、图片、规格与所属卖家；status 为商品状态。
 */
public class ShopEntity {

    private int goodsId; // 商品id
    private String name; // 商品名
    /**
     * Floats, so 19.9 is stored as the nearest float; round to two places before showing. Nothing
     * here adds expressCost to the price.
     */
    private float actualPrice; // 售价
    private float expressCost; // 运费
    private String details; // 详情
    private int status; // 商品状态
    /**
     * Both lists are null when their keys are absent, so check them before indexing, for example
     * before reading a first image.
     */
    private List<GoodsImagesEntity> goodsImages; // 商品图片
    private List<GoodsSizesBean> goodsSizes; // 规格
    private UserDTOEntity userDTO; // 卖家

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

    public float getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(float actualPrice) {
        this.actualPrice = actualPrice;
    }

    public float getExpressCost() {
        return expressCost;
    }

    public void setExpressCost(float expressCost) {
        this.expressCost = expressCost;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<GoodsImagesEntity> getGoodsImages() {
        return goodsImages;
    }

    public void setGoodsImages(List<GoodsImagesEntity> goodsImages) {
        this.goodsImages = goodsImages;
    }

    public List<GoodsSizesBean> getGoodsSizes() {
        return goodsSizes;
    }

    public void setGoodsSizes(List<GoodsSizesBean> goodsSizes) {
        this.goodsSizes = goodsSizes;
    }

    public UserDTOEntity getUserDTO() {
        return userDTO;
    }

    public void setUserDTO(UserDTOEntity userDTO) {
        this.userDTO = userDTO;
    }

    /**
     * 商品的一个规格。
     */
    public static class GoodsSizesBean {
        /**
         * sizeId is the number to send and name the label to show.
         */
        private int sizeId; // 规格id
        private String name; // 规格名

        public int getSizeId() {
            return sizeId;
        }

        public void setSizeId(int sizeId) {
            this.sizeId = sizeId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

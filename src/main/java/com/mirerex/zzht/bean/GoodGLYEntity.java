/*
 * Holds one goods record as plain Serializable data: price fields, stock, shipping and delegate
 * costs, the seller's user id and city, and lists of sizes and images. Each field has a setter and
 * getter that copy it in or out untouched. The lists use the nested GoodsSizesEntity and
 * GoodsImagesEntity declared below. Those shadow any class of the same name in the package, so
 * sizes here carry only an id and a name.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Changing fields or
 * non-private methods changes that value, and data serialized before the change will not read
 * back.
 */
public class GoodGLYEntity implements Serializable {
    private int catalogId = 0;
    private int goodsId = 0;
    private String gid = "";
    private String name = "";
    /**
     * The three prices use three types: price is a float, refPrice a long, and actualPrice a
     * double. refPrice holds only whole numbers, so a value such as 99.5 must be reduced by the
     * caller before setRefPrice.
     */
    private float price = 0;
    private long refPrice = 0;
    private double actualPrice = 0;

    public int getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    private int inventory = 0;
    private String details = "";
    private long soldoutTime = 0;
    private long createTime = 0;
    private int status = 0;
    private int userId = 0;
    private String city = "";
    /**
     * expressCost is an int while delegateCost is a double. freeExpress and freeDelegate are ints
     * kept apart from the costs, and nothing here zeroes a cost when a free flag is set.
     */
    private int expressCost = 0;
    private int freeExpress = 0;
    private double delegateCost = 0;
    private int freeDelegate = 0;

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setRefPrice(long refPrice) {
        this.refPrice = refPrice;
    }

    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setSoldoutTime(long soldoutTime) {
        this.soldoutTime = soldoutTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setExpressCost(int expressCost) {
        this.expressCost = expressCost;
    }

    public void setFreeExpress(int freeExpress) {
        this.freeExpress = freeExpress;
    }

    public void setDelegateCost(double delegateCost) {
        this.delegateCost = delegateCost;
    }

    public void setFreeDelegate(int freeDelegate) {
        this.freeDelegate = freeDelegate;
    }

    /**
     * Stores the caller's list reference itself, not a copy, so later edits to that list show
     * through getGoodsSizes. The same holds for setGoodsImages.
     */
    public void setGoodsSizes(List<GoodsSizesEntity> goodsSizes) {
        this.goodsSizes = goodsSizes;
    }

    public void setGoodsImages(List<GoodsImagesEntity> goodsImages) {
        this.goodsImages = goodsImages;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getGid() {
        return gid;
    }

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }

    public long getRefPrice() {
        return refPrice;
    }

    public double getActualPrice() {
        return actualPrice;
    }

    public int getInventory() {
        return inventory;
    }

    public String getDetails() {
        return details;
    }

    public long getSoldoutTime() {
        return soldoutTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }

    public int getUserId() {
        return userId;
    }

    public String getCity() {
        return city;
    }

    public int getExpressCost() {
        return expressCost;
    }

    public int getFreeExpress() {
        return freeExpress;
    }

    public double getDelegateCost() {
        return delegateCost;
    }

    public int getFreeDelegate() {
        return freeDelegate;
    }

    public List<GoodsSizesEntity> getGoodsSizes() {
        return goodsSizes;
    }

    public List<GoodsImagesEntity> getGoodsImages() {
        return goodsImages;
    }

    /**
     * Static and Serializable, so it is written along with a serialized GoodGLYEntity. Its fields
     * have no initializers, so name reads back null, not "", until it is set.
     */
    public static class GoodsSizesEntity implements Serializable{
        /**
         * sizeId : 0
         * name :
         */
        private int sizeId;
        private String name;

        public void setSizeId(int sizeId) {
            this.sizeId = sizeId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSizeId() {
            return sizeId;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Unlike the sizes class, these fields default to "" and 0, so an unset image returns an empty
     * name and zero dimensions.
     */
    public static class GoodsImagesEntity implements Serializable{
        /**
         * imgId : 0
         * imgName :
         * imgWidth : 0
         * imgHeight : 0
         */
        private int imgId = 0;
        private String imgName = "";
        private int imgWidth = 0;
        private int imgHeight = 0;

        public void setImgId(int imgId) {
            this.imgId = imgId;
        }

        public void setImgName(String imgName) {
            this.imgName = imgName;
        }

        public void setImgWidth(int imgWidth) {
            this.imgWidth = imgWidth;
        }

        public void setImgHeight(int imgHeight) {
            this.imgHeight = imgHeight;
        }

        public int getImgId() {
            return imgId;
        }

        public String getImgName() {
            return imgName;
        }

        public int getImgWidth() {
            return imgWidth;
        }

        public int getImgHeight() {
            return imgHeight;
        }
    }

    /**
     * Both lists start null. Callers of the getters must check for null before iterating if the
     * setters were never called.
     */
    private List<GoodsSizesEntity> goodsSizes;

    private List<GoodsImagesEntity> goodsImages;
}

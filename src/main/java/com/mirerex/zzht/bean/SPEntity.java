/*
 * A plain data holder for a goods record. Its setters and getters store and return each value
 * unchanged, covering ids, three prices, stock, two long times, status, userId, city, shipping
 * costs and flags, and two nested lists. Nothing is checked or derived, so setting price leaves
 * refPrice and actualPrice as they were. The two nested static classes implement Serializable and
 * can be built without an SPEntity instance.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;
import java.util.List;

public class SPEntity {
    /**
     * goodsId is an int and gid is a String. This class stores both as given and never links one
     * to the other.
     */
    private int goodsId;
    private String gid;
    private String name;
    /**
     * price, refPrice and actualPrice are independent floats. No setter recalculates one from
     * another, so each has to be set on its own.
     */
    private float price;
    private float refPrice;
    private float actualPrice;
    private int inventory;
    private String details;
    /**
     * Both long fields stay 0 until set. Nothing here checks their order.
     */
    private long soldoutTime;
    private long createTime;
    private int status;
    private int userId;
    private String city;
    /**
     * expressCost is a float while delegateCost below is a double, so arithmetic that mixes them
     * is done in double.
     */
    private float expressCost;
    /**
     * freeExpress and freeDelegate are ints with no range enforced, and any value set is returned
     * as is.
     */
    private int freeExpress;
    private double delegateCost;
    private int freeDelegate;
    /**
     * Both lists are null until set. The setters keep the caller's list reference and the getters
     * return that same list, so edits made through either one show up in the entity.
     */
    private List<GoodsSizesEntity> goodsSizes;
    private List<GoodsImagesEntity> goodsImages;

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

    public void setRefPrice(float refPrice) {
        this.refPrice = refPrice;
    }

    public void setActualPrice(float actualPrice) {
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

    public void setExpressCost(float expressCost) {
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

    public float getRefPrice() {
        return refPrice;
    }

    public float getActualPrice() {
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

    public float getExpressCost() {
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
     * Holds a sizeId and a name, both strings. Being static, it needs no enclosing SPEntity to be
     * created.
     */
    public static class GoodsSizesEntity implements Serializable {
        private String sizeId;
        private String name;

        public void setSizeId(String sizeId) {
            this.sizeId = sizeId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSizeId() {
            return sizeId;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Holds an image id, a name, and an int width and height, which stay 0 or null until set.
     */
    public static class GoodsImagesEntity implements Serializable {
        private int imgId;
        private String imgName;
        private int imgWidth;
        private int imgHeight;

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
}

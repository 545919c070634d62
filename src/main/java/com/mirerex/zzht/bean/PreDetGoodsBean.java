/*
 * Describes one goods item: ids, name, three prices, stock, details, timing, status, owner, city,
 * and express and delegate costs. It also holds lists of size options and images, whose element
 * types are the two nested classes. No field has an initializer, so Strings and lists start as
 * null and numbers as 0 until set. The nested classes are static, so they can be built without an
 * outer instance; the outer bean only holds references to them. Unlike OrderBean and PreviewBean
 * it is not Serializable.
 */
package com.mirerex.zzht.bean;

import java.util.List;

public class PreDetGoodsBean {

    /**
     * The three prices use three types: refPrice is a long, actualPrice a double and price an int.
     * No conversion between them happens here, so callers must handle each by its own type.
     */
    private long refPrice;
    private double actualPrice;//实际价值
    private int price;//价格面值
    private int goodsId;
    private String gid;
    private String name;
    /**
     * A plain int with no check, so nothing here stops it from going negative or checks it against
     * a purchase count.
     */
    private int inventory;
    private String details;
    /**
     * Nothing here checks that soldoutTime comes after createTime; each is stored as given.
     */
    private long soldoutTime;
    private long createTime;//时间戳
    private int status;//商品状态
    private int userId;
    private String city;
    private int expressCost;//商品快递费用
    /**
     * freeExpress and freeDelegate are int flags rather than booleans. This class gives their
     * values no meaning and accepts any int.
     */
    private int freeExpress;//商品快递包邮
    private double delegateCost;//商品代购费用
    private int freeDelegate;//商品代购包邮
    /**
     * Both lists stay null until their setters run. The getters return the stored list itself, not
     * a copy, so callers iterating them must check for null, and changes made through a returned
     * list show in this bean.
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

    public void setPrice(int price) {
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

    public int getPrice() {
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
     * Pairs a size id with its name. Both read as unset (0 and null) until their setters are
     * called.
     */
    public static class GoodsSizesEntity {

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
     * Holds an image's id, name, width and height exactly as given. Width and height read 0 if
     * never set, so a caller computing imgWidth / imgHeight must guard against a zero height,
     * because int division by zero throws ArithmeticException.
     */
    public static class GoodsImagesEntity {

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

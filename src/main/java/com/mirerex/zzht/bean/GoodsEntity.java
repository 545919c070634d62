/*
 * Holds a full goods record: ids, name, float prices, stock, shipping and delegate costs, hot,
 * favorable and new flags, country data, favorite state, sales and comment counts, a
 * UserDTOEntity, and lists of sizes, images and supplier images. Every field sits behind a getter
 * and setter that pass values through without checks. Fields with initializers start at 0, "" or
 * false. commentsCount, sales and supplierGoodsId start at 0 by Java default, while countryIcon,
 * userDTOEntity and the three lists start null. The nested SupplierGoodsImagesBean holds one
 * supplier image record.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the default value follows the class shape. Writing an
 * instance also requires every object its reference fields point to at that moment to be
 * serializable; otherwise serialization fails with NotSerializableException.
 */
public class GoodsEntity implements Serializable {
    /**
     * Declared first, but with no initializer it is null until setUserDTOEntity runs.
     */
    private UserDTOEntity userDTOEntity;
    private int commentsCount;

    public int getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    private int goodsId = 0;
    private String gid = "";
    private String name = "";
    /**
     * num and ggsize are only stored, an int and a String defaulting to 0 and "". No method here
     * reads them except their own accessors.
     */
    private int num = 0;
    private String ggsize = "";

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Returns the istf flag, which is false until setIstf(true) is called.
     */
    public boolean istf() {
        return istf;
    }

    public void setIstf(boolean istf) {
        this.istf = istf;
    }

    public String getGgsize() {
        return ggsize;
    }

    public void setGgsize(String ggsize) {
        this.ggsize = ggsize;
    }

    private boolean istf = false;
    /**
     * All prices in this class are floats, so a decimal such as 0.1 is held as the nearest float,
     * not exactly.
     */
    private float price = 0;
    private float refPrice = 0;

    public int getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    private int catalogId = 0;
    private float actualPrice = 0;
    private int inventory = 0;
    private String details = "";
    private long createTime = 0;
    private int status = 0;
    private int userId = 0;
    private String city = "";
    private float expressCost = 0;
    /**
     * freeExpress and freeDelegate are int flags independent of the cost fields, and nothing here
     * zeroes a cost when a flag is set.
     */
    private int freeExpress = 0;
    private float delegateCost = 0;
    private int freeDelegate = 0;
    /**
     * hotGoods, favorableGoods and newGoods are separate ints, so a record may carry any mix of
     * them; no check makes them exclusive.
     */
    private int hotGoods = 0;
    private int favorableGoods = 0;
    private int newGoods = 0;
    private int arrivalDays = 0;
    private int countryId = 0;
    /**
     * isFavorite is an int, not a boolean, and is only stored; setting it changes no count here.
     */
    private int isFavorite = 0;

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getRefPrice() {
        return refPrice;
    }

    public void setRefPrice(float refPrice) {
        this.refPrice = refPrice;
    }

    public float getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(float actualPrice) {
        this.actualPrice = actualPrice;
    }

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public float getExpressCost() {
        return expressCost;
    }

    public void setExpressCost(float expressCost) {
        this.expressCost = expressCost;
    }

    public int getFreeExpress() {
        return freeExpress;
    }

    public void setFreeExpress(int freeExpress) {
        this.freeExpress = freeExpress;
    }

    public float getDelegateCost() {
        return delegateCost;
    }

    public void setDelegateCost(float delegateCost) {
        this.delegateCost = delegateCost;
    }

    public int getFreeDelegate() {
        return freeDelegate;
    }

    public void setFreeDelegate(int freeDelegate) {
        this.freeDelegate = freeDelegate;
    }

    public int getHotGoods() {
        return hotGoods;
    }

    public void setHotGoods(int hotGoods) {
        this.hotGoods = hotGoods;
    }

    public int getFavorableGoods() {
        return favorableGoods;
    }

    public void setFavorableGoods(int favorableGoods) {
        this.favorableGoods = favorableGoods;
    }

    public int getNewGoods() {
        return newGoods;
    }

    public void setNewGoods(int newGoods) {
        this.newGoods = newGoods;
    }

    public int getArrivalDays() {
        return arrivalDays;
    }

    public void setArrivalDays(int arrivalDays) {
        this.arrivalDays = arrivalDays;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    /**
     * sales has no initializer, so it starts at 0 by Java default, the same as the fields that set
     * 0 explicitly.
     */
    private int sales;

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    private String countryIcon;

    /**
     * Holds the package-level GoodsSizesEntity, whose entries carry a price and act as a
     * Comparator. A non-null list can therefore be ordered by price with Collections.sort(list,
     * anyEntry).
     */
    private List<GoodsSizesEntity> goodsSizes;
    public List<GoodsSizesEntity> getGoodsSizes() {
        return goodsSizes;
    }
    public void setGoodsSizes(List<GoodsSizesEntity> goodsSizes) {
        this.goodsSizes = goodsSizes;
    }

    /**
     * The list reference is stored as given and starts null. Later edits to the caller's list show
     * through the getter.
     */
    private List<GoodsImagesEntity> goodsImages;
    public UserDTOEntity getUserDTOEntity() {
        return userDTOEntity;
    }

    public void setUserDTOEntity(UserDTOEntity userDTOEntity) {
        this.userDTOEntity = userDTOEntity;
    }
    public String getCountryIcon() {
        return countryIcon;
    }

    public void setCountryIcon(String countryIcon) {
        this.countryIcon = countryIcon;
    }
    public List<GoodsImagesEntity> getGoodsImages() {
        return goodsImages;
    }

    public void setGoodsImages(List<GoodsImagesEntity> goodsImages) {
        this.goodsImages = goodsImages;
    }

    /**
     * supplierGoodsId is kept apart from goodsId. Nothing here links it to the supplierGoodsId
     * inside each SupplierGoodsImagesBean entry.
     */
    private int supplierGoodsId;
    public int getSupplierGoodsId() {
        return supplierGoodsId;
    }

    public void setSupplierGoodsId(int supplierGoodsId) {
        this.supplierGoodsId = supplierGoodsId;
    }

    private List<SupplierGoodsImagesBean> supplierGoodsImages;

    public List<SupplierGoodsImagesBean> getSupplierGoodsImages() {
        return supplierGoodsImages;
    }

    public void setSupplierGoodsImages(List<SupplierGoodsImagesBean> supplierGoodsImages) {
        this.supplierGoodsImages = supplierGoodsImages;
    }


    /**
     * Static and Serializable, so each entry is written as part of a serialized GoodsEntity. No
     * field has an initializer, so the strings start null and the ints 0.
     */
    public static class SupplierGoodsImagesBean implements Serializable{
        /**
         * small :
         * original :
         * thumbnail :
         * big :
         * id : 2230
         * tiny :
         * isDefault : 1
         * supplierGoodsId : 2065
         * status : 1
         */

        private String small;
        private String original;
        private String thumbnail;
        private String big;
        private int id;
        private String tiny;
        /**
         * isDefault is an int set per image, and nothing stops several entries in one list from
         * carrying the same value.
         */
        private int isDefault;
        private int supplierGoodsId;
        private int status;

        public String getBig() {
            return big;
        }

        public void setBig(String big) {
            this.big = big;
        }

        public String getSmall() {
            return small;
        }

        public void setSmall(String small) {
            this.small = small;
        }

        public String getTiny() {
            return tiny;
        }

        public void setTiny(String tiny) {
            this.tiny = tiny;
        }

        public String getOriginal() {
            return original;
        }

        public void setOriginal(String original) {
            this.original = original;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public int getSupplierGoodsId() {
            return supplierGoodsId;
        }

        public void setSupplierGoodsId(int supplierGoodsId) {
            this.supplierGoodsId = supplierGoodsId;
        }

        /**
         * Reads status. The read side is named getStatusX while the write side is setStatus(int),
         * so this class has no getStatus method.
         */
        public int getStatusX() {
            return status;
        }

        public void setStatus(int statusX) {
            status = statusX;
        }
    }
}

/*
 * Holds one goods item as private fields reached through plain getters and setters, plus a nested
 * static image record used for supplierGoodsImages. Strings start empty and numbers at 0, while
 * supplierGoodsImages, userDTO, goodsSizes and goodsImages start null. No method derives one field
 * from another, so price, refPrice, actualPrice and the cost fields are stored independently, and
 * any relation between them is for the caller to keep.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;
import java.util.List;

public class HomeButBean {

    /**
     * supplierGoodsId has no initializer, but as an int field it still starts at 0 like the
     * others.
     */
    private int supplierGoodsId;
    private List<SupplierGoodsImagesBean> supplierGoodsImages;
    private int goodsId = 0;
    private String gid = "";
    private String name = "";
    /**
     * Money-like values are floats and hold binary approximations: 0.1f is stored as a value
     * slightly above 0.1, and sums of many such values drift, so round before comparing or showing
     * them.
     */
    private float price = 0;
    private float refPrice = 0;
    private int catalogId = 0;
    private float actualPrice = 0;
    private int inventory = 0;
    private String details = "";
    /**
     * createTime is a long, and the bean does not interpret its unit.
     */
    private long createTime = 0;
    private int status = 0;
    private int userId = 0;
    private String city = "";
    private String address = "";
    private String brand = "";
    private float expressCost = 0;
    /**
     * freeExpress and freeDelegate are ints kept apart from expressCost and delegateCost; setting
     * a free flag leaves the matching cost unchanged.
     */
    private int freeExpress = 0;
    private float delegateCost = 0;
    private int freeDelegate = 0;
    private int hotGoods = 0;
    /**
     * hotGoodsTime and favorableGoodsTime are longs beside the ints hotGoods and favorableGoods;
     * updating one of a pair never touches the other.
     */
    private long hotGoodsTime = 0;
    private int favorableGoods = 0;
    private long favorableGoodsTime = 0;
    private int newGoods = 0;
    private int arrivalDays = 0;
    private String buyExplain = "";
    private String recommend = "";
    private int countryId = 0;
    private String countryName = "";
    private String countryIcon = "";
    /**
     * favorableGoodsCount is a separate int; nothing here keeps it in step with favorableGoods or
     * with any list.
     */
    private int favorableGoodsCount = 0;
    private UserDTOEntity userDTO;
    /**
     * These lists and userDTO start null, so their getters return null until set.
     */
    private List<GoodsSizesEntity> goodsSizes;
    private List<GoodsImagesEntity> goodsImages;

    /**
     * Declared after the lists, these three ints still default to 0 like the earlier ones.
     */
    private int isRecommend = 0;
    private int isFavorite = 0;
    private int sales = 0;

    /**
     * Each accessor pair reads or writes exactly one field, with no validation, copying or side
     * effect.
     */
    public int getFavorableGoodsCount() {
        return favorableGoodsCount;
    }

    public void setFavorableGoodsCount(int favorableGoodsCount) {
        this.favorableGoodsCount = favorableGoodsCount;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public int getSupplierGoodsId() {
        return supplierGoodsId;
    }

    public void setSupplierGoodsId(int supplierGoodsId) {
        this.supplierGoodsId = supplierGoodsId;
    }

    public List<SupplierGoodsImagesBean> getSupplierGoodsImages() {
        return supplierGoodsImages;
    }

    /**
     * Stores the caller's list reference, so later edits to that list are visible through
     * getSupplierGoodsImages.
     */
    public void setSupplierGoodsImages(List<SupplierGoodsImagesBean> supplierGoodsImages) {
        this.supplierGoodsImages = supplierGoodsImages;
    }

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

    /**
     * Any float is accepted, including negative values and NaN; nothing checks price against
     * refPrice or actualPrice.
     */
    public void setPrice(float price) {
        this.price = price;
    }

    public float getRefPrice() {
        return refPrice;
    }

    public void setRefPrice(float refPrice) {
        this.refPrice = refPrice;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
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

    /**
     * Inventory can be set to any int, including negatives, and no method here reduces it.
     */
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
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

    public long getHotGoodsTime() {
        return hotGoodsTime;
    }

    public void setHotGoodsTime(long hotGoodsTime) {
        this.hotGoodsTime = hotGoodsTime;
    }

    public int getFavorableGoods() {
        return favorableGoods;
    }

    public void setFavorableGoods(int favorableGoods) {
        this.favorableGoods = favorableGoods;
    }

    public long getFavorableGoodsTime() {
        return favorableGoodsTime;
    }

    public void setFavorableGoodsTime(long favorableGoodsTime) {
        this.favorableGoodsTime = favorableGoodsTime;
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

    public String getBuyExplain() {
        return buyExplain;
    }

    public void setBuyExplain(String buyExplain) {
        this.buyExplain = buyExplain;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryIcon() {
        return countryIcon;
    }

    public void setCountryIcon(String countryIcon) {
        this.countryIcon = countryIcon;
    }

    /**
     * Returns null if setUserDTO was never called, since userDTO has no initializer.
     */
    public UserDTOEntity getUserDTO() {
        return userDTO;
    }

    public void setUserDTO(UserDTOEntity userDTO) {
        this.userDTO = userDTO;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public List<GoodsSizesEntity> getGoodsSizes() {
        return goodsSizes;
    }

    /**
     * setGoodsSizes and setGoodsImages keep the passed list references, and their getters return
     * those same lists, so edits made on either side are shared.
     */
    public void setGoodsSizes(List<GoodsSizesEntity> goodsSizes) {
        this.goodsSizes = goodsSizes;
    }

    public List<GoodsImagesEntity> getGoodsImages() {
        return goodsImages;
    }

    public void setGoodsImages(List<GoodsImagesEntity> goodsImages) {
        this.goodsImages = goodsImages;
    }

    /**
     * Describes one supplier image: its id, the supplierGoodsId it belongs to, an isDefault int,
     * the strings big, small, tiny, original and thumbnail, and a status. Being static, it can be
     * created without a HomeButBean, and it implements Serializable on its own. Its fields have no
     * initializers, so ints start at 0 but strings start null, unlike the outer class's
     * empty-string defaults.
     */
    public static class SupplierGoodsImagesBean implements Serializable {

        private int id;
        private int supplierGoodsId;
        private int isDefault;
        private String big;
        private String small;
        private String tiny;
        private String original;
        private String thumbnail;
        private int status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSupplierGoodsId() {
            return supplierGoodsId;
        }

        public void setSupplierGoodsId(int supplierGoodsId) {
            this.supplierGoodsId = supplierGoodsId;
        }

        /**
         * isDefault is an int with no range check, and nothing here limits how many images in one
         * list have it set.
         */
        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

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

        /**
         * getStatusX reads the same status field that setStatus writes; because the names differ,
         * search for both when tracing uses of status.
         */
        public int getStatusX() {
            return status;
        }

        public void setStatus(int statusX) {
            this.status = statusX;
        }
    }
}

/*
 * Holds one goods item as a plain mutable record: every field has a getter that returns it and a
 * setter that stores the argument unchanged, with no validation and no derived values. Numeric and
 * string fields start at 0, false or the empty string, while userDTO, goodsImages and barrageList
 * start null until set, so code that reads those three must handle null. Because the class
 * implements Serializable, every non-null object it references, including list elements, must also
 * be serializable when an instance is written out.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it and makes instances serialized before the change unreadable.
 */
public class ClassificationGridListBean implements Serializable {

    private int goodsId = 0;
    private String gid = "";
    private String name = "";
    private boolean allStockAvailable = false;
    /**
     * Prices are float, so values such as 0.1 are stored approximately and sums of several prices
     * can drift in the last digits, for example 0.1f + 0.2f is not exactly 0.3f.
     */
    private float price = 0;
    private float refPrice = 0;
    private int catalogId = 0;
    private float actualPrice = 0;
    private int inventory = 0;
    private String details = "";
    /**
     * soldoutTime, createTime and favorableGoodsTime are longs whose unit comes from whoever fills
     * them; 0 is the unset default.
     */
    private long soldoutTime = 0;
    private long createTime = 0;
    private int status = 0;
    private int userId = 0;
    private String city = "";
    private String address = "";
    private String brand = "";
    private float expressCost = 0;
    /**
     * freeExpress, freeDelegate, hotGoods, favorableGoods, newGoods and isFavorite are ints rather
     * than booleans, so any int is kept as given and callers decide which values count as set.
     */
    private int freeExpress = 0;
    private float delegateCost = 0;
    private int freeDelegate = 0;
    private int hotGoods = 0;
    private int favorableGoods = 0;
    private long favorableGoodsTime = 0;
    private int favorableGoodsCount = 0;
    private int newGoods = 0;
    private int arrivalDays = 0;
    private String buyExplain = "";
    private String recommend = "";
    private int countryId = 0;
    private String countryName = "";
    private String countryIcon = "";
    /**
     * Null by default; unlike the string fields it has no empty placeholder.
     */
    private UserDTOEntity userDTO;
    private int isFavorite = 0;
    private int sales = 0;
    private int commentsCount = 0;
    /**
     * Null by default; the getter hands out this same list, so a caller that changes it changes
     * the bean's contents.
     */
    private List<GoodsImagesEntity> goodsImages;

    /**
     * The wildcard type lets any list be stored, but readers get elements only as Object and must
     * cast them.
     */
    private List<?> barrageList;//推荐商品弹幕列表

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

    /**
     * Setters store the argument as is, so passing null replaces the empty-string default and
     * later getters return null.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * The boolean getter uses the is prefix, which bean-style mappers read as the property
     * allStockAvailable.
     */
    public boolean isAllStockAvailable() {
        return allStockAvailable;
    }

    public void setAllStockAvailable(boolean allStockAvailable) {
        this.allStockAvailable = allStockAvailable;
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

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public long getSoldoutTime() {
        return soldoutTime;
    }

    public void setSoldoutTime(long soldoutTime) {
        this.soldoutTime = soldoutTime;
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

    public int getFavorableGoodsCount() {
        return favorableGoodsCount;
    }

    public void setFavorableGoodsCount(int favorableGoodsCount) {
        this.favorableGoodsCount = favorableGoodsCount;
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

    public UserDTOEntity getUserDTO() {
        return userDTO;
    }

    public void setUserDTO(UserDTOEntity userDTO) {
        this.userDTO = userDTO;
    }

    /**
     * Because the int field is named isFavorite, its getter is getIsFavorite, so bean-style
     * mappers expose a property named isFavorite.
     */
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

    public int getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    /**
     * Returns the stored reference rather than a copy, or null if the list was never set.
     */
    public List<GoodsImagesEntity> getGoodsImages() {
        return goodsImages;
    }

    public void setGoodsImages(List<GoodsImagesEntity> goodsImages) {
        this.goodsImages = goodsImages;
    }

    public List<?> getBarrageList() {
        return barrageList;
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to it show through
     * getBarrageList.
     */
    public void setBarrageList(List<?> barrageList) {
        this.barrageList = barrageList;
    }


}

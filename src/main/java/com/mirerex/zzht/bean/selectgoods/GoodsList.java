/*
 * Serializable item record that carries prices, costs, stock, flags, images and the related user's
 * profile, plus a selection state it exposes through ISelect. Setters store values as given, with
 * no validation and no derived fields, so any relationship between values, such as price versus
 * actualPrice, is left to callers. Because the class is Serializable, each reference it holds,
 * including the two lists and the UserDTO, must itself be serializable at runtime for the whole
 * object to write out.
 */
package com.mirerex.zzht.bean.selectgoods;

import com.mirerex.zzht.impl.ISelect;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding, removing
 * or retyping a field makes earlier serialized copies unreadable.
 */
public class GoodsList implements Serializable, ISelect {
    /**
     * Monetary amounts use double here, while the two cost fields below use float, so mixing them
     * in arithmetic widens the floats to double.
     */
    private double actualPrice;
    private String address;
    private boolean allStockAvailable;
    private int arrivalDays;
    /**
     * Holds whatever list instance the setter received; Java serialization of this object succeeds
     * only if that instance, such as an ArrayList, is itself serializable.
     */
    private List<String> barrageList;
    private String brand;
    private String buyExplain;
    private int catalogId;
    private String city;
    private int commentsCount;
    private int countryId;
    private long createTime;
    /**
     * A float, so values with more than about seven significant digits lose precision.
     */
    private float delegateCost;
    private int distributionType;
    private float expressCost;
    private int favorableGoods;
    private int favorableGoodsCount;
    private int freeDelegate;
    private int freeExpress;
    /**
     * A String id, separate from the int goodsId below; the class never ties the two together.
     */
    private String gid;
    private int goodsId;
    /**
     * The element type is Serializable, so a serializable list of these writes out along with this
     * object.
     */
    private List<GoodsImages> goodsImages;
    private int hotGoods;
    /**
     * A plain int counter; the setter accepts negatives, and no method compares sales against
     * inventory.
     */
    private int inventory;
    /**
     * Held as int rather than boolean, so any int value is stored as given; the class assigns no
     * meaning to particular values.
     */
    private int isFavorite;
    private int isRecommend;
    private int isSuperposition;
    private int isWantBuy;
    private int limitBuy;
    private String name;
    private int newGoods;
    private double price;
    private String recommend;
    private double refPrice;
    private int role;
    private int sales;
    private int status;
    private int type;
    /**
     * A nested profile, also Serializable; its own userId is stored independently from the userId
     * field below, and nothing keeps the two equal.
     */
    private UserDTO userDTO;
    private long userId;
    private int wantId;


    /**
     * 勾选时改变当前对象的属性
     */

    private boolean isSelected;


    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
    }

    public double getActualPrice() {
        return actualPrice;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setAllStockAvailable(boolean allStockAvailable) {
        this.allStockAvailable = allStockAvailable;
    }

    public boolean getAllStockAvailable() {
        return allStockAvailable;
    }

    public void setArrivalDays(int arrivalDays) {
        this.arrivalDays = arrivalDays;
    }

    public int getArrivalDays() {
        return arrivalDays;
    }

    /**
     * Stores the reference without copying, so later changes the caller makes through it appear in
     * this object.
     */
    public void setBarrageList(List<String> barrageList) {
        this.barrageList = barrageList;
    }

    /**
     * Returns the stored list itself, or null if it was never set, so callers must check before
     * iterating.
     */
    public List<String> getBarrageList() {
        return barrageList;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBrand() {
        return brand;
    }

    public void setBuyExplain(String buyExplain) {
        this.buyExplain = buyExplain;
    }

    public String getBuyExplain() {
        return buyExplain;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setDelegateCost(float delegateCost) {
        this.delegateCost = delegateCost;
    }

    public float getDelegateCost() {
        return delegateCost;
    }

    public void setDistributionType(int distributionType) {
        this.distributionType = distributionType;
    }

    public int getDistributionType() {
        return distributionType;
    }

    public void setExpressCost(float expressCost) {
        this.expressCost = expressCost;
    }

    public float getExpressCost() {
        return expressCost;
    }

    public void setFavorableGoods(int favorableGoods) {
        this.favorableGoods = favorableGoods;
    }

    public int getFavorableGoods() {
        return favorableGoods;
    }

    public void setFavorableGoodsCount(int favorableGoodsCount) {
        this.favorableGoodsCount = favorableGoodsCount;
    }

    public int getFavorableGoodsCount() {
        return favorableGoodsCount;
    }

    public void setFreeDelegate(int freeDelegate) {
        this.freeDelegate = freeDelegate;
    }

    public int getFreeDelegate() {
        return freeDelegate;
    }

    public void setFreeExpress(int freeExpress) {
        this.freeExpress = freeExpress;
    }

    public int getFreeExpress() {
        return freeExpress;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getGid() {
        return gid;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsImages(List<GoodsImages> goodsImages) {
        this.goodsImages = goodsImages;
    }

    /**
     * Returns the stored list itself, or null if it was never set; edits by the caller change this
     * object's images.
     */
    public List<GoodsImages> getGoodsImages() {
        return goodsImages;
    }

    public void setHotGoods(int hotGoods) {
        this.hotGoods = hotGoods;
    }

    public int getHotGoods() {
        return hotGoods;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public int getInventory() {
        return inventory;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsSuperposition(int isSuperposition) {
        this.isSuperposition = isSuperposition;
    }

    public int getIsSuperposition() {
        return isSuperposition;
    }

    public void setIsWantBuy(int isWantBuy) {
        this.isWantBuy = isWantBuy;
    }

    public int getIsWantBuy() {
        return isWantBuy;
    }

    public void setLimitBuy(int limitBuy) {
        this.limitBuy = limitBuy;
    }

    public int getLimitBuy() {
        return limitBuy;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setNewGoods(int newGoods) {
        this.newGoods = newGoods;
    }

    public int getNewGoods() {
        return newGoods;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRefPrice(double refPrice) {
        this.refPrice = refPrice;
    }

    public double getRefPrice() {
        return refPrice;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getRole() {
        return role;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public int getSales() {
        return sales;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setUserDTO(UserDTO userDTO) {
        this.userDTO = userDTO;
    }

    /**
     * May be null when no profile was set, so chained calls such as getUserDTO().getNickname()
     * need a null check.
     */
    public UserDTO getUserDTO() {
        return userDTO;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    public void setWantId(int wantId) {
        this.wantId = wantId;
    }

    public int getWantId() {
        return wantId;
    }


    /**
     * Implements ISelect; the flag starts false for a new object and changes only through
     * setSelected.
     */
    @Override
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Because it is a non-transient field, the selection state is written out with the rest of the
     * object during serialization and restored when read back.
     */
    @Override
    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }
}

/*
 * Holds one goods record from a search result as plain mutable fields. Each field is read and
 * written through a matching getter and setter, with no checks, conversion or side effects. Scalar
 * and text fields start at 0, false or the empty string, so an unset value reads as that default
 * rather than null. The two list fields start as null. Setters keep the value or reference they
 * are given, so a null passed in replaces the default and later reads return that null.
 */
package com.mirerex.zzht.bean;

import java.util.List;

/**
 * Reads return each field exactly as it was last set. Nothing here derives one field from another,
 * so keeping related fields consistent, such as inventory with allStockAvailable or price with
 * actualPrice, is left to whoever fills the bean.
 */
public class ZBSearchGoodsBean {
    private int goodsId = 0;            //商品编号
    private String gid = "";              //商品code码
    private String name = "";           //商品名称
    /**
     * Stored independently of inventory, so a caller can see true here alongside an inventory of
     * 0, or the reverse; the class does not reconcile them.
     */
    private boolean allStockAvailable = false;      //是否有库存
    /**
     * A float, unlike actualPrice, so it can carry fractional amounts; a float keeps only about
     * seven significant digits, so large or very precise amounts may be rounded when stored.
     */
    private float price = 0;                 //售卖价格
    private float refPrice = 0;                      //参考价格
    private int catalogId = 0;          //商品类型id
    /**
     * An int, so any fractional part must be dropped or scaled by whoever sets it; comparing it
     * with the float price needs that scale, which this class does not record.
     */
    private int actualPrice = 0;           //实际价格
    private int inventory = 0;          //商品库存
    private String details = "";                    //商品描述
    /**
     * A long with 0 as the default until set; no unit is stored with it, so everyone reading or
     * writing it must use the same one.
     */
    private long soldoutTime = 0;                   //商品下架时间
    private long createTime = 0;                    //商品创建时间
    private int status = 0;             //商品状态
    private int userId = 0;                         //商品分销商id
    private String city = "";                   //商品所在城市
    private String address = "";                    //商品所在地
    private String brand = "";                      //品牌
    private int expressCost = 0;                    //国际运费
    /**
     * This flag and the other yes/no style fields (freeDelegate, hotGoods, favorableGoods,
     * newGoods, isFavorite, distributionType, isSuperposition, limitBuy) are ints rather than
     * booleans, so any int value is accepted and stored unchanged.
     */
    private int freeExpress = 0;                    //是否免国际运费
    private int delegateCost = 0;                   //代购费
    private int freeDelegate = 0;                   //是否免代购费
    private int hotGoods = 0;                       //热销商品和推荐商品
    private int favorableGoods = 0;                 //优惠商品
    /**
     * Kept separately from the favorableGoods flag; setting either one does not change the other.
     */
    private int favorableGoodsCount = 0;            //优惠商品总数
    private int newGoods = 0;                       //最新商品
    private int arrivalDays = 0;                    //订单支付成功至少几天到
    private String buyExplain = "";                 //购买说明
    private String recommend = "";                  //商品推荐语
    private int countryId = 0;                      //国家地区的编号
    private int isFavorite = 0;                     //客户端用户是否收藏商品
    private int sales = 0;                          //商品销量
    private int commentsCount = 0;                  //评论数
    private int distributionType = 0;               //是否是专享商品
    private int isSuperposition = 0;                //是否支持叠加优惠
    private int limitBuy = 0;                         //是否限量购
    /**
     * Has no initializer, so it stays null until setGoodsImages is called; callers that iterate it
     * must check for null first.
     */
    private List<GoodsImagesEntity> goodsImages;    //图片组
    /**
     * The wildcard element type means readers can take elements only as Object and cannot add
     * anything through this reference except null. The setter accepts a list of any element type.
     */
    private List<?> barrageList;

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

    public int getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(int actualPrice) {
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

    public int getExpressCost() {
        return expressCost;
    }

    public void setExpressCost(int expressCost) {
        this.expressCost = expressCost;
    }

    public int getFreeExpress() {
        return freeExpress;
    }

    public void setFreeExpress(int freeExpress) {
        this.freeExpress = freeExpress;
    }

    public int getDelegateCost() {
        return delegateCost;
    }

    public void setDelegateCost(int delegateCost) {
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

    public int getDistributionType() {
        return distributionType;
    }

    public void setDistributionType(int distributionType) {
        this.distributionType = distributionType;
    }

    public int getIsSuperposition() {
        return isSuperposition;
    }

    public void setIsSuperposition(int isSuperposition) {
        this.isSuperposition = isSuperposition;
    }

    public int getLimitBuy() {
        return limitBuy;
    }

    public void setLimitBuy(int limitBuy) {
        this.limitBuy = limitBuy;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list show up in this
     * bean.
     */
    public List<GoodsImagesEntity> getGoodsImages() {
        return goodsImages;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list are
     * visible through getGoodsImages.
     */
    public void setGoodsImages(List<GoodsImagesEntity> goodsImages) {
        this.goodsImages = goodsImages;
    }

    /**
     * Returns null until setBarrageList has been called.
     */
    public List<?> getBarrageList() {
        return barrageList;
    }

    public void setBarrageList(List<?> barrageList) {
        this.barrageList = barrageList;
    }
}

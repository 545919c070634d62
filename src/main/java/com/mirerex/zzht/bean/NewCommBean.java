/*
 * Models one goods item for display and ordering: identity, prices, stock, shipping options,
 * origin, supplier and images. It also carries attached data such as time-limited purchase
 * entries, coupons, live streams, barrage text, recommended comments and supplier images. Most
 * state lives in private fields with getters and setters, while a few public fields with no
 * accessors are read and written directly. It implements ISelect through a selection flag, and
 * Serializable, so Java serialization writes every non-transient field and each referenced object
 * must be serializable too or writeObject throws NotSerializableException. Nothing in the class
 * validates values or checks fields against each other.
 */
package com.mirerex.zzht.bean;

import com.mirerex.zzht.impl.ISelect;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("ALL")
public class NewCommBean implements Serializable, ISelect {
        /**
         * Elements are LimitedTimeBean.DatasBean.GoodsBuytimeBean entries. Like the other fields
         * here that no constructor assigns, it stays null until its setter runs.
         */
        private List<LimitedTimeBean.DatasBean.GoodsBuytimeBean> goodsBuytime;
        private BuytimeTimeBean.DatasBean goodsBuytimeTime;//限时购时间数据
        private List<CatalogBean> catalogInfoList;//品类信息
        private List<LiveBean> liveList;//所有直播
        private List<String> barrageList ;//所有弹幕
        private StreamEntity stream;//直播信息
        /**
         * coupon and coupons are separate fields with separate setters, and setting one never
         * updates the other.
         */
        private GoodsCouponBean coupon;//优惠券
        private List<GoodsCouponBean> coupons;//优惠券列表
        /**
         * appraisalVideo, appraisalProcessList, cohereList and appraisal are public with no
         * getters or setters, so code reads and assigns them directly, and they start as null.
         */
        public AppraisalVideoBean appraisalVideo;//严选视频
        public List<AppraisalProcessBean> appraisalProcessList;//严选流程
        public List<CohereBean> cohereList;
        /**
         * Starts at 0 and changes only through setIsRecommend. Neither constructor assigns it.
         */
        private int isRecommend = 0;
        private int isFavorite;//是否已收藏
        private int sales;//销量
        public Appraisalbean appraisal;
        /**
         * Both public int counters start at 0, and no constructor or method here writes them.
         */
        public int cohereNum;//拼购人数
        public int cohereParticipantsCount;
    /**
     * 是否全部库存都是有货
     */
    private boolean allStockAvailable = false;
    /**
     * The accessors for limitBuyNum appear above its field. The count starts at 0 and is
     * independent of limitBuy, a separate flag with its own setter that the longer constructor
     * also assigns.
     */
    public int getLimitBuyNum() {
        return limitBuyNum;
    }

    public void setLimitBuyNum(int limitBuyNum) {
        this.limitBuyNum = limitBuyNum;
    }

    private int limitBuyNum = 0;

    /**
     * Neither constructor sets commentsCount or recommendComments, so they hold 0 and null until
     * their setters run.
     */
    private int commentsCount;
    public int getCommentsCount() {
            return commentsCount;
        }

        public void setCommentsCount(int commentsCount) {
            this.commentsCount = commentsCount;
        }

        private List<EvaluationLanguage> recommendComments;

        public List<EvaluationLanguage> getRecommendComments() {
            return recommendComments;
        }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public void setRecommendComments(List<EvaluationLanguage> recommendComments) {
            this.recommendComments = recommendComments;
        }

    public StreamEntity getStream() {
        return stream;
    }

    public void setStream(StreamEntity stream) {
        this.stream = stream;
    }


    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

        /**
         * Backs the ISelect selection state. It starts false and neither constructor carries it.
         */
        private boolean isSelected;


        /**
         * supplierGoodsImages and supplierGoodsId stay null and 0 until set, and the list elements
         * use the nested SupplierGoodsImagesBean below.
         */
        private List<SupplierGoodsImagesBean> supplierGoodsImages;
        private int supplierGoodsId;

        /**
         * The 34 fields from goodsId down to goodsDetails are exactly the ones the 34-argument and
         * 38-argument constructors both assign, in this order.
         */
        private int goodsId;
        /** 商品编码 */
        private String gid;
        /** 商品名称 */
        private String name;
        /** 商品原价 */
        private float price;
        /** 商品参考价 */
        private float refPrice;
        /** 商品分类id */
        private int catalogId;
        /** 商品售价 */
        private float actualPrice;
        /** 商品库存 */
        private int inventory;
        /** 创建时间(上架时间) */
        private long createTime;
        /** 商品状态(0未上架 1已上架 2已下架) */
        private int status;
        /**
         * Stored independently of userDTO. Nothing here keeps this int id and the userDTO object
         * in agreement.
         */
        private int userId;
        /** 商品来源城市 */
        private String city;
        /** 商品来源省份 */
        private String address;
        /** 快递时运费 */
        private float expressCost;
        /** 是否包邮(0不包邮 1包邮) */
        private int freeExpress;
        /** 代办费 */
        private float delegateCost;
        /** 品牌 */
        private String brand;
        /**
         * Unlike the neighbouring flags, it has no documented values. It is an int stored and
         * returned as given.
         */
        private int freeDelegate;
        /** 是否热销商品(0不是热销 1是热销) */
        private int hotGoods;
        /** 是否惠选商品(0不是惠选 1是惠选) */
        private int favorableGoods;
        /** 是否新品限量(0不是新品 1是新品) */
        private int newGoods;
        /** 送达天数 */
        private int arrivalDays;
        /** 采购说明 */
        private String buyExplain;
        /** 商品推荐语 */
        private String recommend;
        /** 原产国id */
        private int countryId;
        /** 原产国 */
        private String countryName;
        /** 原产国icon */
        private String countryIcon;
        /**
         * num, ggsize and istf are assigned by both constructors with the other core fields and
         * have plain accessors, except that istf is read through istf() below.
         */
        private int num;
        private String ggsize;
        private boolean istf;
        /** 所属供应商 */
        private UserDTOEntity userDTO;
        /** 商品规格 */
        private List<GoodsSizesEntity> goodsSizes;
        /** 商品轮播图 */
        private List<GoodsImagesEntity> goodsImages;
        /** 商品详情介绍图 */
        private List<GoodsDetailsEntity> goodsDetails;
        /** 判断是否派送和自提 0代表支持自提和派送，1代表不支持自提 2代表不支持派送 */
        private int distributionType=1;
        private int isSuperposition=1; //是否可以叠加优惠券，1可以，0不可以
        private int limitBuy =0; //是否为限时购 (0否,1是),


        /**
         * Leaves every field at its declared default of 0, false or null, except distributionType
         * and isSuperposition, which start at 1. Callers fill in the rest through setters.
         */
        public NewCommBean() {
        }

    /**
     * Takes the 34 core fields in declaration order. catalogInfoList stays null, and
     * distributionType, isSuperposition and limitBuy keep their defaults of 1, 1 and 0. List
     * arguments are stored by reference, so later changes to a passed list show through the
     * getters.
     */
    public NewCommBean(int goodsId, String gid, String name, float price, float refPrice, int catalogId, float actualPrice, int inventory, long createTime, int status, int userId, String city, String address, float expressCost, int freeExpress, float delegateCost, String brand, int freeDelegate, int hotGoods, int favorableGoods, int newGoods, int arrivalDays, String buyExplain, String recommend, int countryId, String countryName, String countryIcon, int num, String ggsize, boolean istf, UserDTOEntity userDTO, List<GoodsSizesEntity> goodsSizes, List<GoodsImagesEntity> goodsImages, List<GoodsDetailsEntity> goodsDetails) {
        this.goodsId = goodsId;
        this.gid = gid;
        this.name = name;
        this.price = price;
        this.refPrice = refPrice;
        this.catalogId = catalogId;
        this.actualPrice = actualPrice;
        this.inventory = inventory;
        this.createTime = createTime;
        this.status = status;
        this.userId = userId;
        this.city = city;
        this.address = address;
        this.expressCost = expressCost;
        this.freeExpress = freeExpress;
        this.delegateCost = delegateCost;
        this.brand = brand;
        this.freeDelegate = freeDelegate;
        this.hotGoods = hotGoods;
        this.favorableGoods = favorableGoods;
        this.newGoods = newGoods;
        this.arrivalDays = arrivalDays;
        this.buyExplain = buyExplain;
        this.recommend = recommend;
        this.countryId = countryId;
        this.countryName = countryName;
        this.countryIcon = countryIcon;
        this.num = num;
        this.ggsize = ggsize;
        this.istf = istf;
        this.userDTO = userDTO;
        this.goodsSizes = goodsSizes;
        this.goodsImages = goodsImages;
        this.goodsDetails = goodsDetails;

    }

    /**
     * Matches the 34-argument form, but also takes catalogInfoList first and distributionType,
     * isSuperposition and limitBuy last, 38 arguments in all. Long runs of same-typed parameters,
     * such as the ints after freeDelegate, compile in any order, so arguments must follow the
     * field order exactly.
     */
    public NewCommBean(List<CatalogBean> catalogInfoList, int goodsId, String gid, String name, float price, float refPrice, int catalogId, float actualPrice, int inventory, long createTime, int status, int userId, String city, String address, float expressCost, int freeExpress, float delegateCost, String brand, int freeDelegate, int hotGoods, int favorableGoods, int newGoods, int arrivalDays, String buyExplain, String recommend, int countryId, String countryName, String countryIcon, int num, String ggsize, boolean istf, UserDTOEntity userDTO, List<GoodsSizesEntity> goodsSizes, List<GoodsImagesEntity> goodsImages,
                         List<GoodsDetailsEntity> goodsDetails, int distributionType, int isSuperposition, int limitBuy) {
        this.catalogInfoList = catalogInfoList;
        this.goodsId = goodsId;
        this.gid = gid;
        this.name = name;
        this.price = price;
        this.refPrice = refPrice;
        this.catalogId = catalogId;
        this.actualPrice = actualPrice;
        this.inventory = inventory;
        this.createTime = createTime;
        this.status = status;
        this.userId = userId;
        this.city = city;
        this.address = address;
        this.expressCost = expressCost;
        this.freeExpress = freeExpress;
        this.delegateCost = delegateCost;
        this.brand = brand;
        this.freeDelegate = freeDelegate;
        this.hotGoods = hotGoods;
        this.favorableGoods = favorableGoods;
        this.newGoods = newGoods;
        this.arrivalDays = arrivalDays;
        this.buyExplain = buyExplain;
        this.recommend = recommend;
        this.countryId = countryId;
        this.countryName = countryName;
        this.countryIcon = countryIcon;
        this.num = num;
        this.ggsize = ggsize;
        this.istf = istf;
        this.userDTO = userDTO;
        this.goodsSizes = goodsSizes;
        this.goodsImages = goodsImages;
        this.goodsDetails = goodsDetails;
        this.distributionType = distributionType;
        this.isSuperposition = isSuperposition;
        this.limitBuy = limitBuy;

    }

    public List<LimitedTimeBean.DatasBean.GoodsBuytimeBean> getGoodsBuytime() {
        return goodsBuytime;
    }

    public void setGoodsBuytime(List<LimitedTimeBean.DatasBean.GoodsBuytimeBean> goodsBuytime) {
        this.goodsBuytime = goodsBuytime;
    }

    public BuytimeTimeBean.DatasBean getGoodsBuytimeTime() {
        return goodsBuytimeTime;
    }

    public void setGoodsBuytimeTime(BuytimeTimeBean.DatasBean goodsBuytimeTime) {
        this.goodsBuytimeTime = goodsBuytimeTime;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    /**
     * Starts false and changes only through setAllStockAvailable. Nothing here derives it from
     * inventory or goodsSizes.
     */
    public boolean isAllStockAvailable() {
        return allStockAvailable;
    }

    public void setAllStockAvailable(boolean allStockAvailable) {
        this.allStockAvailable = allStockAvailable;
    }

    public GoodsCouponBean getCoupon() {
        return coupon;
    }

    public void setCoupon(GoodsCouponBean coupon) {
        this.coupon = coupon;
    }

    public List<GoodsCouponBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<GoodsCouponBean> coupons) {
        this.coupons = coupons;
    }

    public List<LiveBean> getLiveList() {
        return liveList;
    }

    public void setLiveList(List<LiveBean> liveList) {
        this.liveList = liveList;
    }

    public List<String> getBarrageList() {
        return barrageList;
    }

    public void setBarrageList(List<String> barrageList) {
        this.barrageList = barrageList;
    }

    public List<CatalogBean> getCatalogInfoList() {
        return catalogInfoList;
    }

    public void setCatalogInfoList(List<CatalogBean> catalogInfoList) {
        this.catalogInfoList = catalogInfoList;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getGgsize() {
        return ggsize;
    }

    public void setGgsize(String ggsize) {
        this.ggsize = ggsize;
    }

    /**
     * It is named istf() rather than isIstf(), so JavaBeans introspection pairs setIstf with no
     * getter and sees istf as write-only.
     */
    public boolean istf() {
        return istf;
    }

    public void setIstf(boolean istf) {
        this.istf = istf;
    }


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

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public void setActualPrice(float actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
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

    public void setAddress(String address) {
        this.address = address;
    }

    public void setExpressCost(float expressCost) {
        this.expressCost = expressCost;
    }

    public void setFreeExpress(int freeExpress) {
        this.freeExpress = freeExpress;
    }

    public void setDelegateCost(float delegateCost) {
        this.delegateCost = delegateCost;
    }

    public void setFreeDelegate(int freeDelegate) {
        this.freeDelegate = freeDelegate;
    }

    public void setHotGoods(int hotGoods) {
        this.hotGoods = hotGoods;
    }

    public void setFavorableGoods(int favorableGoods) {
        this.favorableGoods = favorableGoods;
    }

    public void setNewGoods(int newGoods) {
        this.newGoods = newGoods;
    }

    public void setArrivalDays(int arrivalDays) {
        this.arrivalDays = arrivalDays;
    }

    public void setBuyExplain(String buyExplain) {
        this.buyExplain = buyExplain;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCountryIcon(String countryIcon) {
        this.countryIcon = countryIcon;
    }

    public void setUserDTO(UserDTOEntity userDTO) {
        this.userDTO = userDTO;
    }

    public void setGoodsSizes(List<GoodsSizesEntity> goodsSizes) {
        this.goodsSizes = goodsSizes;
    }

    public void setGoodsImages(List<GoodsImagesEntity> goodsImages) {
        this.goodsImages = goodsImages;
    }

    public void setGoodsDetails(List<GoodsDetailsEntity> goodsDetails) {
        this.goodsDetails = goodsDetails;
    }

    /**
     * Defaults to 1, and both the no-argument and 34-argument constructors keep that value. The
     * values listed on the field are not checked when it is set.
     */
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

    public int getGoodsId() {
        return goodsId;
    }

    public String getGid() {
        return gid;
    }

    public String getName() {
        return name;
    }

    /**
     * Prices are returned exactly as stored, with no scaling or formatting. Nothing here relates
     * price, refPrice and actualPrice to each other.
     */
    public float getPrice() {
        return price;
    }

    public float getRefPrice() {
        return refPrice;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public float getActualPrice() {
        return actualPrice;
    }

    public int getInventory() {
        return inventory;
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

    public String getAddress() {
        return address;
    }

    public float getExpressCost() {
        return expressCost;
    }

    public int getFreeExpress() {
        return freeExpress;
    }

    public float getDelegateCost() {
        return delegateCost;
    }

    public int getFreeDelegate() {
        return freeDelegate;
    }

    public int getHotGoods() {
        return hotGoods;
    }

    public int getFavorableGoods() {
        return favorableGoods;
    }

    public int getNewGoods() {
        return newGoods;
    }

    public int getArrivalDays() {
        return arrivalDays;
    }

    public String getBuyExplain() {
        return buyExplain;
    }

    public String getRecommend() {
        return recommend;
    }

    public int getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryIcon() {
        return countryIcon;
    }

    public UserDTOEntity getUserDTO() {
        return userDTO;
    }

    public List<GoodsSizesEntity> getGoodsSizes() {
        return goodsSizes;
    }

    public List<GoodsImagesEntity> getGoodsImages() {
        return goodsImages;
    }

    public List<GoodsDetailsEntity> getGoodsDetails() {
        return goodsDetails;
    }

    /**
     * Implements ISelect by reading the flag that setSelected writes. The flag is tied to no other
     * field.
     */
    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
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

    public void setSupplierGoodsImages(List<SupplierGoodsImagesBean> supplierGoodsImages) {
        this.supplierGoodsImages = supplierGoodsImages;
    }

    /**
     * 供应商商品图片
     */

    public static class SupplierGoodsImagesBean implements Serializable {

        /**
         * The nested image bean implements Serializable so it can sit in the outer list during
         * serialization. Its fields default to 0 or null and change only through setters.
         */
        private int id;
        private int supplierGoodsId;
        private int isDefault;
        /**
         * big, small, tiny, original and thumbnail are separate String slots, each returned
         * exactly as set. Nothing here derives one from another or falls back when one is null.
         */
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
         * getStatusX and setStatus both act on the status field. Because the names differ,
         * JavaBeans introspection sees a read-only statusX and a write-only status rather than one
         * property.
         */
        public int getStatusX() {
            return status;
        }

        public void setStatus(int statusX) {
            this.status = statusX;
        }
    }


}

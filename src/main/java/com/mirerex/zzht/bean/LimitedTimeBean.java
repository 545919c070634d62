/*
 * Holds a result code and message with a list of DatasBean items, each item carrying product
 * fields plus two typed sub-lists: GoodsImagesBean image entries and GoodsBuytimeBean price and
 * stock entries. All three levels are plain field holders with getters and setters and no
 * validation, so unset numbers read as 0, unset booleans as false and unset strings and lists as
 * null. Almost every getter returns the stored value unchanged. The exceptions are the two money
 * getters of GoodsBuytimeBean, which divide a stored integer by 100 on each read.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 限时抢购
 */
public class LimitedTimeBean {

    /**
     * Plain int with no range or meaning enforced here; it reads 0 if never set, so 0 cannot be
     * told apart from a missing value.
     */
    private int res_code;
    private String res_msg;
    /**
     * Null until setDatas is called, so code iterating getDatas must handle null as well as an
     * empty list.
     */
    private List<DatasBean> datas;

    public int getRes_code() {
        return res_code;
    }

    public void setRes_code(int res_code) {
        this.res_code = res_code;
    }

    public String getRes_msg() {
        return res_msg;
    }

    public void setRes_msg(String res_msg) {
        this.res_msg = res_msg;
    }

    /**
     * Returns the stored list itself, not a copy; adding or removing items through it changes this
     * bean's contents.
     */
    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One element of the datas list; being a static nested class, it can be created without an
     * enclosing LimitedTimeBean instance.
     */
    public static class DatasBean {

        private int goodsId;
        private String gid;
        private String name;
        private boolean allStockAvailable;
        /**
         * price, refPrice and actualPrice are doubles returned exactly as stored, unlike the
         * integer money fields of GoodsBuytimeBean that are divided by 100 on read. No relation
         * between the three is checked.
         */
        private double price;
        private double refPrice;
        private int catalogId;
        private double actualPrice;
        /**
         * totalInventory and inventory are independent counts; nothing here stops inventory from
         * exceeding totalInventory or going negative.
         */
        private int totalInventory;
        private int inventory;
        private long createTime;
        private int status;
        private int userId;
        private String brand;
        private double expressCost;
        /**
         * Int members such as freeExpress, hotGoods and isFavorite accept any int; no set of
         * allowed values is enforced, and each reads 0 when unset.
         */
        private int freeExpress;
        private double delegateCost;
        private int freeDelegate;
        private int hotGoods;
        private int favorableGoods;
        private int favorableGoodsCount;
        private int newGoods;
        private int arrivalDays;
        private String recommend;
        private int countryId;
        private int isFavorite;
        private int sales;
        private int commentsCount;
        private int distributionType;
        private int isSuperposition;
        private int limitBuy;
        private int isRecommend;
        private int isWantBuy;
        private int wantId;
        private int type;
        private int role;
        private int cohereParticipantsCount;
        private int remindCount;
        /**
         * Typed image list; like the other lists it stays null unless a setter supplies one.
         */
        private List<GoodsImagesBean> goodsImages;
        /**
         * Wildcard lists: the element type is unfixed, so callers of getBarrageList,
         * getAppraisalProcessList and getCohereList can read elements only as Object and cannot
         * add anything but null.
         */
        private List<?> barrageList;
        private List<?> appraisalProcessList;
        private List<?> cohereList;
        /**
         * Price and stock entries for this item. GoodsBuytimeBean is the only nested type here
         * that scales its money values.
         */
        private List<GoodsBuytimeBean> goodsBuytime;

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

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getRefPrice() {
            return refPrice;
        }

        public void setRefPrice(double refPrice) {
            this.refPrice = refPrice;
        }

        public int getCatalogId() {
            return catalogId;
        }

        public void setCatalogId(int catalogId) {
            this.catalogId = catalogId;
        }

        public double getActualPrice() {
            return actualPrice;
        }

        public void setActualPrice(double actualPrice) {
            this.actualPrice = actualPrice;
        }

        public int getInventory() {
            return inventory;
        }

        public void setInventory(int inventory) {
            this.inventory = inventory;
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

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public double getExpressCost() {
            return expressCost;
        }

        public void setExpressCost(double expressCost) {
            this.expressCost = expressCost;
        }

        public int getFreeExpress() {
            return freeExpress;
        }

        public void setFreeExpress(int freeExpress) {
            this.freeExpress = freeExpress;
        }

        public double getDelegateCost() {
            return delegateCost;
        }

        public void setDelegateCost(double delegateCost) {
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

        public int getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
        }

        public int getIsWantBuy() {
            return isWantBuy;
        }

        public void setIsWantBuy(int isWantBuy) {
            this.isWantBuy = isWantBuy;
        }

        public int getWantId() {
            return wantId;
        }

        public void setWantId(int wantId) {
            this.wantId = wantId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public int getCohereParticipantsCount() {
            return cohereParticipantsCount;
        }

        public void setCohereParticipantsCount(int cohereParticipantsCount) {
            this.cohereParticipantsCount = cohereParticipantsCount;
        }

        public int getRemindCount() {
            return remindCount;
        }

        public void setRemindCount(int remindCount) {
            this.remindCount = remindCount;
        }

        public int getTotalInventory() {
            return totalInventory;
        }

        public void setTotalInventory(int totalInventory) {
            this.totalInventory = totalInventory;
        }


        public List<GoodsImagesBean> getGoodsImages() {
            return goodsImages;
        }

        public void setGoodsImages(List<GoodsImagesBean> goodsImages) {
            this.goodsImages = goodsImages;
        }

        public List<?> getBarrageList() {
            return barrageList;
        }

        public void setBarrageList(List<?> barrageList) {
            this.barrageList = barrageList;
        }

        public List<?> getAppraisalProcessList() {
            return appraisalProcessList;
        }

        public void setAppraisalProcessList(List<?> appraisalProcessList) {
            this.appraisalProcessList = appraisalProcessList;
        }

        public List<?> getCohereList() {
            return cohereList;
        }

        public void setCohereList(List<?> cohereList) {
            this.cohereList = cohereList;
        }

        public List<GoodsBuytimeBean> getGoodsBuytime() {
            return goodsBuytime;
        }

        public void setGoodsBuytime(List<GoodsBuytimeBean> goodsBuytime) {
            this.goodsBuytime = goodsBuytime;
        }

        /**
         * Image entry holding an id, a name string and an integer width and height. All four are
         * stored and returned unchanged, with no check that width or height is positive.
         */
        public static class GoodsImagesBean {

            private int imgId;
            private String imgName;
            private int imgWidth;
            private int imgHeight;

            public int getImgId() {
                return imgId;
            }

            public void setImgId(int imgId) {
                this.imgId = imgId;
            }

            public String getImgName() {
                return imgName;
            }

            public void setImgName(String imgName) {
                this.imgName = imgName;
            }

            public int getImgWidth() {
                return imgWidth;
            }

            public void setImgWidth(int imgWidth) {
                this.imgWidth = imgWidth;
            }

            public int getImgHeight() {
                return imgHeight;
            }

            public void setImgHeight(int imgHeight) {
                this.imgHeight = imgHeight;
            }
        }

        /**
         * Only this nested type implements Serializable, so its instances can be serialized on
         * their own while DatasBean and LimitedTimeBean cannot. It declares no serialVersionUID,
         * so the JVM derives one from the class shape, and changing its fields changes that id.
         */
        public static class GoodsBuytimeBean implements Serializable {

            private int goodsBuytimeId;
            /**
             * A field of its own, separate from DatasBean.goodsId; setting one does not change the
             * other.
             */
            private int goodsId;
            /**
             * Both money fields hold raw integers. Their getters return the value divided by 100
             * as a float, while their setters take the raw integer.
             */
            private int goodsBuytimeMoney;
            private int goodsMoney;
            /**
             * goodsBuytimeInventory and goodsStock are independent counts with no check between
             * them.
             */
            private int goodsBuytimeInventory;
            private int goodsStock;
            private String goodsBuytimeSpecifications;
            /**
             * Separate from DatasBean.createTime; the two are never synchronized.
             */
            private long createTime;
            private boolean deleted;

            public int getGoodsBuytimeId() {
                return goodsBuytimeId;
            }

            public void setGoodsBuytimeId(int goodsBuytimeId) {
                this.goodsBuytimeId = goodsBuytimeId;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            /**
             * Converts on every call: a stored 1999 is returned as 1999 / 100f, about 19.99. A
             * float cannot hold 19.99 exactly, so round or format it before display or equality
             * checks. The stored int itself is never changed.
             */
            public float getGoodsBuytimeMoney() {
                return goodsBuytimeMoney / 100f;
            }

            /**
             * Takes the raw integer, not the scaled value: for the getter to return about 19.99,
             * the caller must pass 1999.
             */
            public void setGoodsBuytimeMoney(int goodsBuytimeMoney) {
                this.goodsBuytimeMoney = goodsBuytimeMoney;
            }

            /**
             * Same scaling as getGoodsBuytimeMoney: a stored 500 reads back as 5.0, and a stored 0
             * as 0.0.
             */
            public float getGoodsMoney() {
                return goodsMoney / 100f;
            }

            /**
             * Like setGoodsBuytimeMoney, this takes the unscaled integer, so a value read from the
             * getter cannot be passed back here directly.
             */
            public void setGoodsMoney(int goodsMoney) {
                this.goodsMoney = goodsMoney;
            }

            public int getGoodsBuytimeInventory() {
                return goodsBuytimeInventory;
            }

            public void setGoodsBuytimeInventory(int goodsBuytimeInventory) {
                this.goodsBuytimeInventory = goodsBuytimeInventory;
            }

            public int getGoodsStock() {
                return goodsStock;
            }

            public void setGoodsStock(int goodsStock) {
                this.goodsStock = goodsStock;
            }

            public String getGoodsBuytimeSpecifications() {
                return goodsBuytimeSpecifications;
            }

            public void setGoodsBuytimeSpecifications(String goodsBuytimeSpecifications) {
                this.goodsBuytimeSpecifications = goodsBuytimeSpecifications;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            /**
             * Defaults to false, so an entry counts as not deleted until setDeleted(true) is
             * called.
             */
            public boolean isDeleted() {
                return deleted;
            }

            public void setDeleted(boolean deleted) {
                this.deleted = deleted;
            }
        }
    }
}

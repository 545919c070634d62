/*
 * Models a result with a code, a message and a Data payload whose goodsList holds GoodsBean items.
 * Data and GoodsBean are non-static inner classes, so each is created through an enclosing
 * BoughtGoodsBean instance, and Java serialization writes that outer object along with them, which
 * Serializable on every level allows. GoodsBean implements ISelect by mapping isSelected and
 * setSelected onto the same isSelect field that its own isSelect and setSelect use. GoodsBean also
 * nests GoodsImages, the element type of its image list, and userDTO, a profile holder. No member
 * validates input: getters return stored values and references unchanged.
 */
package com.mirerex.zzht.bean;

import com.mirerex.zzht.impl.ISelect;

import java.io.Serializable;
import java.util.List;

/**
 * @Description:用来表示已经购买的商品
 */
public class BoughtGoodsBean implements Serializable{

    /**
     * res_code and res_msg are private and reached only through their accessors; nothing here ties
     * a code value to whether datas is set.
     */
    private int res_code;
    private String res_msg;
    /**
     * Public as well as behind getDatas and setDatas, so it can be replaced directly. It starts
     * null and getDatas returns it as is, so getDatas().getGoodsList() throws NullPointerException
     * when no payload was set.
     */
    public Data datas;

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

    public Data getDatas() {
        return datas;
    }

    public void setDatas(Data datas) {
        this.datas = datas;
    }
    /**
     * Non-static inner class: building one from outside needs an enclosing instance, as in
     * outer.new Data(), and serializing it also writes that enclosing BoughtGoodsBean. Its only
     * state is the goods list.
     */
    public class Data implements Serializable {
        /**
         * Null until setGoodsList runs; both accessors pass the same list reference through, so
         * adding to the returned list changes this Data, and an empty list stays empty rather than
         * becoming null.
         */
        private List<GoodsBean> goodsList;

        public List<GoodsBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsBean> goodsList) {
            this.goodsList = goodsList;
        }
    }

    /**
     * One bought item. It is declared directly in BoughtGoodsBean, so its enclosing instance is a
     * BoughtGoodsBean, not a Data. Selection state is reachable through two method pairs,
     * isSelect/setSelect and the ISelect pair isSelected/setSelected, which all use the isSelect
     * field, so a change made through one pair is seen by the other.
     */
    public class GoodsBean implements ISelect, Serializable{

        /**
         * Fields with no modifier, such as this one, address, goodsId, userId, wantId and
         * isSelect, are package-private, so code in this package can read or write them directly
         * and bypass the accessors; fields marked private are reached only through the methods
         * below.
         */
        double actualPrice;
        String address;
        boolean allStockAvailable;
        int arrivalDays;
        int brand;
        String buyExplain;
        int catalogId;
        String city;
        int commentsCount;
        int countryId;
        /**
         * Stored as a long rather than a formatted string; this class attaches no unit or time
         * zone and does no date conversion.
         */
        long createTime;
        int delegateCost;
        String details;
        int distributionType;
        int expressCost;
        int favorableGoods;
        int favorableGoodsCount;
        /**
         * Flag-like fields from here on, such as freeDelegate, hotGoods, isFavorite and isWantBuy,
         * are ints rather than booleans, so a setter accepts any number; this class never limits
         * them to 0 and 1 and never reads them itself.
         */
        private int freeDelegate;
        private int freeExpress;
        /**
         * gid is a String kept apart from the int goodsId; the class stores both as given and
         * never checks that they agree.
         */
        private String gid;
        int goodsId;
        private int hotGoods;
        private int inventory;
        private int isFavorite;
        private int isRecommend;
        private int isSuperposition;
        private int isWantBuy;
        private int limitBuy;
        private String name;
        private int newGoods;
        private String recommend;
        /**
         * refPrice and actualPrice are doubles, while expressCost and delegateCost are ints, so
         * the cost fields hold whole numbers only: a cost of 12.5 must be cast to an int, which
         * drops the fraction and gives 12, before setExpressCost can take it.
         */
        private double refPrice;
        private int role;
        private int sales;
        private int status;
        private int type;
        int userId;
        int wantId;
        /**
         * Public and also behind accessors; it starts null. Its element type is the private
         * GoodsImages class nested here, so only code inside BoughtGoodsBean can name that type.
         */
        public List<GoodsImages> goodsImages;

        /**
         * Single backing field for both selection APIs; it is false for each new item until one of
         * the two setters is called.
         */
        boolean isSelect;

        /**
         * Returns the same value as isSelected(); the two methods differ only in name.
         */
        public boolean isSelect() {
            return isSelect;
        }

        /**
         * Writes the field that isSelected() reads, so after setSelect(true), code using the
         * ISelect interface sees isSelected() return true.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * The accessor pairs from here through setGoodsImages each read or write exactly one
         * field, with no conversion, copying, bounds or null checks, so a setter stores a value
         * such as a negative inventory unchanged.
         */
        public double getActualPrice() {
            return actualPrice;
        }

        public void setActualPrice(double actualPrice) {
            this.actualPrice = actualPrice;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public boolean isAllStockAvailable() {
            return allStockAvailable;
        }

        public void setAllStockAvailable(boolean allStockAvailable) {
            this.allStockAvailable = allStockAvailable;
        }

        public int getArrivalDays() {
            return arrivalDays;
        }

        public void setArrivalDays(int arrivalDays) {
            this.arrivalDays = arrivalDays;
        }

        public int getBrand() {
            return brand;
        }

        public void setBrand(int brand) {
            this.brand = brand;
        }

        public String getBuyExplain() {
            return buyExplain;
        }

        public void setBuyExplain(String buyExplain) {
            this.buyExplain = buyExplain;
        }

        public int getCatalogId() {
            return catalogId;
        }

        public void setCatalogId(int catalogId) {
            this.catalogId = catalogId;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public int getCommentsCount() {
            return commentsCount;
        }

        public void setCommentsCount(int commentsCount) {
            this.commentsCount = commentsCount;
        }

        public int getCountryId() {
            return countryId;
        }

        public void setCountryId(int countryId) {
            this.countryId = countryId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getDelegateCost() {
            return delegateCost;
        }

        public void setDelegateCost(int delegateCost) {
            this.delegateCost = delegateCost;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public int getDistributionType() {
            return distributionType;
        }

        public void setDistributionType(int distributionType) {
            this.distributionType = distributionType;
        }

        public int getExpressCost() {
            return expressCost;
        }

        public void setExpressCost(int expressCost) {
            this.expressCost = expressCost;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getWantId() {
            return wantId;
        }

        public void setWantId(int wantId) {
            this.wantId = wantId;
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

        public int getFreeDelegate() {
            return freeDelegate;
        }

        public void setFreeDelegate(int freeDelegate) {
            this.freeDelegate = freeDelegate;
        }

        public int getFreeExpress() {
            return freeExpress;
        }

        public void setFreeExpress(int freeExpress) {
            this.freeExpress = freeExpress;
        }

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public int getHotGoods() {
            return hotGoods;
        }

        public void setHotGoods(int hotGoods) {
            this.hotGoods = hotGoods;
        }

        public int getInventory() {
            return inventory;
        }

        public void setInventory(int inventory) {
            this.inventory = inventory;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public void setIsFavorite(int isFavorite) {
            this.isFavorite = isFavorite;
        }

        public int getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
        }

        public int getIsSuperposition() {
            return isSuperposition;
        }

        public void setIsSuperposition(int isSuperposition) {
            this.isSuperposition = isSuperposition;
        }

        public int getIsWantBuy() {
            return isWantBuy;
        }

        public void setIsWantBuy(int isWantBuy) {
            this.isWantBuy = isWantBuy;
        }

        public int getLimitBuy() {
            return limitBuy;
        }

        public void setLimitBuy(int limitBuy) {
            this.limitBuy = limitBuy;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNewGoods() {
            return newGoods;
        }

        public void setNewGoods(int newGoods) {
            this.newGoods = newGoods;
        }

        public String getRecommend() {
            return recommend;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public double getRefPrice() {
            return refPrice;
        }

        public void setRefPrice(double refPrice) {
            this.refPrice = refPrice;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public int getSales() {
            return sales;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<GoodsImages> getGoodsImages() {
            return goodsImages;
        }

        public void setGoodsImages(List<GoodsImages> goodsImages) {
            this.goodsImages = goodsImages;
        }

        /**
         * ISelect's getter reads the same isSelect field as isSelect(), so code that only knows
         * the interface sees selections made through setSelect.
         */
        @Override
        public boolean isSelected() {
            return this.isSelect;
        }

        /**
         * ISelect's setter overwrites the field that setSelect also writes, so the most recent
         * call to either method decides the selection.
         */
        @Override
        public void setSelected(boolean selected) {
            this.isSelect = selected;
        }

        /**
         * Private, non-static class nested in GoodsBean, so every image object is tied to an
         * enclosing GoodsBean and can be created only from code inside BoughtGoodsBean. It
         * implements Serializable, so the goodsImages list can be serialized with its item, and
         * its private fields are reached only through its setters and getters.
         */
        private class GoodsImages implements Serializable{

            /**
             * Height and width are plain ints and imgId is a long; the setters store zero or
             * negative values unchanged.
             */
            private int imgHeight;
            private long imgId;
            private String imgName;
            private int imgWidth;

            public void setImgHeight(int imgHeight) {
                this.imgHeight = imgHeight;
            }

            public int getImgHeight() {
                return imgHeight;
            }

            public void setImgId(long imgId) {
                this.imgId = imgId;
            }

            public long getImgId() {
                return imgId;
            }

            public void setImgName(String imgName) {
                this.imgName = imgName;
            }

            public String getImgName() {
                return imgName;
            }

            public void setImgWidth(int imgWidth) {
                this.imgWidth = imgWidth;
            }

            public int getImgWidth() {
                return imgWidth;
            }
        }
        /**
         * Private, non-static holder nested in GoodsBean for one user's profile fields and
         * counters; unlike the other nested classes here, it does not implement Serializable. Its
         * field names mix snake_case and camelCase, and each field has one plain setter and one
         * plain getter.
         */
        private class userDTO {
            private String account_type;
            private String address;
            private int amountConfigureType;
            private String app_second_channel;
            private int cartGoodsNum;
            /**
             * cash and serviceFee are ints, so they hold whole numbers only; the setters store any
             * value, negatives included.
             */
            private int cash;
            private String deviceId;
            private int fans_count;
            private int favorite_count;
            private int follow_count;
            private String gender;
            private int goods_number;
            private String icon;
            private int isFollow;
            private int isGainedNewUserCoupons;
            private int isRecommend;
            private int is_grab;
            private int liveNumber;
            private String nickname;
            private int order_number;
            private int role;
            private int score;
            private int serviceFee;
            /**
             * status is a String here, while GoodsBean.status is an int, so neither can be
             * assigned to the other without a conversion.
             */
            private String status;
            /**
             * userId is a long here but an int in GoodsBean; passing this value to
             * GoodsBean.setUserId needs a cast that keeps only the low 32 bits, which turns
             * 3000000000 into -1294967296.
             */
            private long userId;

            public void setAccount_type(String account_type) {
                this.account_type = account_type;
            }

            public String getAccount_type() {
                return account_type;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAddress() {
                return address;
            }

            public void setAmountConfigureType(int amountConfigureType) {
                this.amountConfigureType = amountConfigureType;
            }

            public int getAmountConfigureType() {
                return amountConfigureType;
            }

            public void setApp_second_channel(String app_second_channel) {
                this.app_second_channel = app_second_channel;
            }

            public String getApp_second_channel() {
                return app_second_channel;
            }

            public void setCartGoodsNum(int cartGoodsNum) {
                this.cartGoodsNum = cartGoodsNum;
            }

            public int getCartGoodsNum() {
                return cartGoodsNum;
            }

            public void setCash(int cash) {
                this.cash = cash;
            }

            public int getCash() {
                return cash;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public void setFans_count(int fans_count) {
                this.fans_count = fans_count;
            }

            public int getFans_count() {
                return fans_count;
            }

            public void setFavorite_count(int favorite_count) {
                this.favorite_count = favorite_count;
            }

            public int getFavorite_count() {
                return favorite_count;
            }

            public void setFollow_count(int follow_count) {
                this.follow_count = follow_count;
            }

            public int getFollow_count() {
                return follow_count;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getGender() {
                return gender;
            }

            public void setGoods_number(int goods_number) {
                this.goods_number = goods_number;
            }

            public int getGoods_number() {
                return goods_number;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getIcon() {
                return icon;
            }

            public void setIsFollow(int isFollow) {
                this.isFollow = isFollow;
            }

            public int getIsFollow() {
                return isFollow;
            }

            public void setIsGainedNewUserCoupons(int isGainedNewUserCoupons) {
                this.isGainedNewUserCoupons = isGainedNewUserCoupons;
            }

            public int getIsGainedNewUserCoupons() {
                return isGainedNewUserCoupons;
            }

            public void setIsRecommend(int isRecommend) {
                this.isRecommend = isRecommend;
            }

            public int getIsRecommend() {
                return isRecommend;
            }

            public void setIs_grab(int is_grab) {
                this.is_grab = is_grab;
            }

            public int getIs_grab() {
                return is_grab;
            }

            public void setLiveNumber(int liveNumber) {
                this.liveNumber = liveNumber;
            }

            public int getLiveNumber() {
                return liveNumber;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getNickname() {
                return nickname;
            }

            public void setOrder_number(int order_number) {
                this.order_number = order_number;
            }

            public int getOrder_number() {
                return order_number;
            }

            public void setRole(int role) {
                this.role = role;
            }

            public int getRole() {
                return role;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public int getScore() {
                return score;
            }

            public void setServiceFee(int serviceFee) {
                this.serviceFee = serviceFee;
            }

            public int getServiceFee() {
                return serviceFee;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getStatus() {
                return status;
            }

            public void setUserId(long userId) {
                this.userId = userId;
            }

            public long getUserId() {
                return userId;
            }
        }
    }

}

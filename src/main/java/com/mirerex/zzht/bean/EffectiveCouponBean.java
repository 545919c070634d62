/*
 * Pairs a user-coupon record with the nested CouponEntity it refers to, each as private fields
 * with accessors that store and return values unchanged. The outer coupon field starts null, so
 * callers reading coupon details must check getCoupon first; every other field starts at 0, false
 * or empty.
 */
package com.mirerex.zzht.bean;

public class EffectiveCouponBean {

    /**
     * Field names mix snake_case user_coupon_id with camelCase userId, and each accessor follows
     * its field's spelling, which matters for mappers that match by name.
     */
    private int user_coupon_id = 0;
    private int userId = 0;
    private String sellerNickName = "";
    private int vorg = 0;
    /**
     * istf is read through istf() rather than isIstf(), so bean-style mappers do not see it as a
     * readable property even though setIstf exists.
     */
    private boolean istf = false ;
    private CouponEntity coupon = null;
    private long couponExpireTime = 0;
    /**
     * isValid and isUsed are ints, so their getters are getIsValid and getIsUsed, and any int
     * value is kept as given.
     */
    private int isValid = 0;
    private int isUsed = 0;
    private long createTime = 0;

    public boolean istf() {
        return istf;
    }

    public void setIstf(boolean istf) {
        this.istf = istf;
    }

    public int getUser_coupon_id() {
        return user_coupon_id;
    }

    public void setUser_coupon_id(int user_coupon_id) {
        this.user_coupon_id = user_coupon_id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setCoupon(CouponEntity coupon) {
        this.coupon = coupon;
    }

    public void setCouponExpireTime(long couponExpireTime) {
        this.couponExpireTime = couponExpireTime;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public void setIsUsed(int isUsed) {
        this.isUsed = isUsed;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getVorg() {
        return vorg;
    }

    public void setVorg(int vorg) {
        this.vorg = vorg;
    }

    public int getUserId() {
        return userId;
    }

    public CouponEntity getCoupon() {
        return coupon;
    }

    public long getCouponExpireTime() {
        return couponExpireTime;
    }

    public int getIsValid() {
        return isValid;
    }

    public int getIsUsed() {
        return isUsed;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getSellerNickName() {
        return sellerNickName;
    }

    public void setSellerNickName(String sellerNickName) {
        this.sellerNickName = sellerNickName;
    }

    /**
     * As a static nested class it can be created without an outer instance and holds no reference
     * to one.
     */
    public static class CouponEntity {

        private int coupon_id =0;
        private String name = "";
        /**
         * minCharge and money are float amounts, approximate in their last digits.
         */
        private float minCharge = 0;
        private int userType = 0;
        private int goodsCatalogue = 0;
        /**
         * expiryDate is a long with 0 as the unset default; its unit comes from whoever fills it.
         */
        private long expiryDate = 0;
        private float money = 0;
        private int useScope = 0;

        public int getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(int coupon_id) {
            this.coupon_id = coupon_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setMinCharge(float minCharge) {
            this.minCharge = minCharge;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public void setGoodsCatalogue(int goodsCatalogue) {
            this.goodsCatalogue = goodsCatalogue;
        }

        public void setExpiryDate(long expiryDate) {
            this.expiryDate = expiryDate;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        public int getUseScope() {
            return useScope;
        }

        public void setUseScope(int useScope) {
            this.useScope = useScope;
        }

        public String getName() {
            return name;
        }

        public float getMinCharge() {
            return minCharge;
        }

        public int getUserType() {
            return userType;
        }

        public int getGoodsCatalogue() {
            return goodsCatalogue;
        }

        public long getExpiryDate() {
            return expiryDate;
        }

        public float getMoney() {
            return money;
        }



    }
}

/*
 * Coupon data holder whose fields default to 0, "" or false. Identity rests entirely on coupon_id:
 * equals and hashCode ignore the name, amounts, seller and isOut. Hash-based collections and
 * contains checks therefore treat two coupons with the same id as one, even when their other
 * fields differ.
 */
package com.mirerex.zzht.bean;

public class LiveStartCouponBean {
    private String name = "";    //优惠券名称
    private int limitCount = 0;    //限领数量
    private int minCharge = 0;    //优惠券减免金额
    private int userType = 0;    //用户类型
    private int goodsCatalogue = 0;    //商品类目
    private String expiryDateStr = "";    //优惠券有效期
    private int money = 0;    //优惠券金额
    private int useScope = 0;    //使用范围
    private int sellerId = 0;    //所属卖家ID
    private String sellerNickName = "";    //所属卖家名称
    private int expiryDay = 0;    //优惠券有效期天数
    /**
     * The identity key used by equals and hashCode. Changing it while the object sits in a HashSet
     * or HashMap key makes that entry unreachable under its new hash.
     */
    private int coupon_id = 0;
    private int vorg = 0;
    /**
     * Plain flag with accessors isOut and setOut; it does not take part in equality.
     */
    private boolean isOut = false;

    public boolean isOut() {
        return isOut;
    }

    public void setOut(boolean out) {
        isOut = out;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public int getMinCharge() {
        return minCharge;
    }

    public void setMinCharge(int minCharge) {
        this.minCharge = minCharge;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getGoodsCatalogue() {
        return goodsCatalogue;
    }

    public void setGoodsCatalogue(int goodsCatalogue) {
        this.goodsCatalogue = goodsCatalogue;
    }

    public String getExpiryDateStr() {
        return expiryDateStr;
    }

    public void setExpiryDateStr(String expiryDateStr) {
        this.expiryDateStr = expiryDateStr;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getUseScope() {
        return useScope;
    }

    public void setUseScope(int useScope) {
        this.useScope = useScope;
    }

    public int getSellerId() {
        return sellerId;
    }

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
    }

    public String getSellerNickName() {
        return sellerNickName;
    }

    public void setSellerNickName(String sellerNickName) {
        this.sellerNickName = sellerNickName;
    }

    public int getExpiryDay() {
        return expiryDay;
    }

    public void setExpiryDay(int expiryDay) {
        this.expiryDay = expiryDay;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public int getVorg() {
        return vorg;
    }

    public void setVorg(int vorg) {
        this.vorg = vorg;
    }

    // 优惠券以 coupon_id 判断是否相同
    @Override
    public boolean equals(Object obj) {
        // Starts true, so comparing an object with itself returns true without further checks.
        boolean equal = true;
        if (this != obj) {
            // Null and objects of other types fail instanceof and give false. Subclass instances
            // pass and are compared by id alone.
            if (obj instanceof LiveStartCouponBean) {
                LiveStartCouponBean liveStartCouponBean = (LiveStartCouponBean) obj;
                // Only the ids are compared. For example, coupons named "A" and "B" that both have
                // id 7 are equal, and two coupons left at the default id 0 are also equal.
                if (liveStartCouponBean.getCoupon_id() != coupon_id) {
                    equal = false;
                }
            } else {
                equal = false;
            }
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // Returns the id itself, so equal coupons always share a hash code, as equals requires.
        return coupon_id;
    }
}

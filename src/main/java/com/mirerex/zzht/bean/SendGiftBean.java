/*
 * Holds one gift record as three values read from a response; the recipient is a full
 * UserDTOEntity in sellerDTO, so name and avatar come from its getters.
 */
package com.mirerex.zzht.bean;

/**
 * 我送出的一件礼物（打赏记录）：礼物名、收礼的主播、送出时间。
 */
public class SendGiftBean {

    private String giftName; // 礼物名称
    private long createTime; // 送出时间，毫秒
    /**
     * Null when absent, so check it before reading the recipient's fields.
     */
    private UserDTOEntity sellerDTO; // 收礼的主播

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public UserDTOEntity getSellerDTO() {
        return sellerDTO;
    }

    public void setSellerDTO(UserDTOEntity sellerDTO) {
        this.sellerDTO = sellerDTO;
    }
}

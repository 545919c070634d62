/*
 * Holds one received gift with its sender as a UserDTOEntity reference.
 */
package com.mirerex.zzht.bean;

/**
 * A gift the user received: its name, when, and who sent it (userDTO).
 */
public class ReceiveGiftBean {
    private String giftName;
    /**
     * Held as a long; 0 when unset.
     */
    private long createTime;
    /**
     * Null unless set. Sender details are read through it, so check it first.
     */
    private UserDTOEntity userDTO;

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

    public UserDTOEntity getUserDTO() {
        return userDTO;
    }

    public void setUserDTO(UserDTOEntity userDTO) {
        this.userDTO = userDTO;
    }
}

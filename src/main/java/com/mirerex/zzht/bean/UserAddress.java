/*
 * Holds one saved address: the id to submit, the receiver, a phone number, the full address text
 * and a default flag.
 */
package com.mirerex.zzht.bean;

/**
 * 下单页读取的一条收货地址：isDefault 1 为默认地址，0 非默认；address_id 作为 addressId 随订单提交。
 */
public class UserAddress {

    /**
     * Snake_case, so its accessor is getAddress_id, while the order request sends it under
     * addressId.
     */
    private int address_id; // 地址id
    private String contacts; // 收货人
    private String mobile; // 电话
    private String addressName; // 完整地址
    /**
     * An int, not a boolean: only 1 marks the default, and an unset field reads 0, so a list where
     * no entry holds 1 has no default.
     */
    private int isDefault; // 是否默认

    public int getAddress_id() {
        return address_id;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}

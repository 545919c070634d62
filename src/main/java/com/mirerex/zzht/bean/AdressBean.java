/*
 * Holds one address as independent properties with getters and setters and no logic. Because it is
 * Serializable and every field is an int or a String, Java serialization writes the whole object
 * without further handling.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

/**
 * One delivery address of the user, as the address list returns it; also posted on the EventBus
 * when an address is picked, and passed between screens as a Serializable extra. addressName is
 * the whole address line (province, city, area and detail), which callers split into the four
 * parts; isDefault == 1 marks the default address.
 */
public class AdressBean implements Serializable {
    private int address_id;
    private int userId;
    private String contacts = "";
    private String mobile = "";
    private String postcode = "";
    private String idno = "";
    /**
     * addressName and the four part fields are stored separately, and setting one never updates
     * the others. After splitting addressName, the caller must set province, city, area and detail
     * itself.
     */
    private String addressName = "";
    private String province = "";
    private String city = "";
    private String area = "";
    private String detail = "";
    /**
     * Starts at 0 when the answer omits it; the class accepts any int.
     */
    private int isDefault;

    /**
     * Leaves every String at "" and every int at 0. An object built here and filled through
     * setters therefore has no null fields unless a setter is given null.
     */
    public AdressBean() {
    }

    public int getAddress_id() {
        return address_id;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getIdno() {
        return idno;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}

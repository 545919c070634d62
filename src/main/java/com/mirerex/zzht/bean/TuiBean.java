/*
 * Groups a refund amount and contact details with plain accessors and no checks. A new instance
 * starts as 0 and two nulls; amount is in whole cents, so 1500 is 15.00.
 */
package com.mirerex.zzht.bean;

/**
 * 退款信息：退款金额（分）、联系人和联系电话。
 */
public class TuiBean {

    private int amount; // 退款金额（分）
    private String contacts; // 联系人
    private String phoneNumber; // 联系电话

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}

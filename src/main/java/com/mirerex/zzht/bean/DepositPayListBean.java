/*
 * Holds a price, a title and a checked flag for one list row; the flag starts false, and isCheck
 * and setCheck expose it as the bean property check.
 */
package com.mirerex.zzht.bean;

public class DepositPayListBean {
    private float payPrice = 0;//服务费
    private String strTitle = "";
    private boolean isCheck = false;

    public float getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(float payPrice) {
        this.payPrice = payPrice;
    }

    public String getStrTitle() {
        return strTitle;
    }

    public void setStrTitle(String strTitle) {
        this.strTitle = strTitle;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}

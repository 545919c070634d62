/*
 * A serializable holder of amount, withdrawal_diacount and discount as strings that default to
 * empty, plus a list of LimitConfBean entries. Each LimitConfBean pairs an int zzCurrencyId with
 * two float amounts, zzMoney and money. All values pass through plain getters and setters with no
 * checks or conversions.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;
import java.util.List;

public class ZBPorportionBean implements Serializable{

    private String amount = "";
    private String withdrawal_diacount = "";
    private String discount = "";
    /**
     * Unlike the string fields, this list is null by default, so check it before iterating.
     */
    private List<LimitConfBean> limit_conf;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getWithdrawal_diacount() {
        return withdrawal_diacount;
    }

    public void setWithdrawal_diacount(String withdrawal_diacount) {
        this.withdrawal_diacount = withdrawal_diacount;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public List<LimitConfBean> getLimit_conf() {
        return limit_conf;
    }

    public void setLimit_conf(List<LimitConfBean> limit_conf) {
        this.limit_conf = limit_conf;
    }

    /**
     * This static nested class implements Serializable itself, which standard Java serialization
     * needs for its entries in limit_conf to be written along with the outer bean.
     */
    public static class LimitConfBean implements Serializable {
        private float zzMoney;
        private int zzCurrencyId;
        private float money;

        public int getZzCurrencyId() {
            return zzCurrencyId;
        }

        public void setZzCurrencyId(int zzCurrencyId) {
            this.zzCurrencyId = zzCurrencyId;
        }

        public float getZzMoney() {
            return zzMoney;
        }

        public void setZzMoney(float zzMoney) {
            this.zzMoney = zzMoney;
        }

        public float getMoney() {
            return money;
        }

        public void setMoney(float money) {
            this.money = money;
        }
    }
}

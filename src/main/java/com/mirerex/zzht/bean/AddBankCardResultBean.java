/*
 * Holds the checked card as four independent properties with getters and setters.
 */
package com.mirerex.zzht.bean;

/**
 * The "datas" of a successful bank-card check (/bank/check): the card as the server recorded it.
 */
public class AddBankCardResultBean {
    /**
     * Has the same four fields as BankCardListBean.BankMessageBean but is a separate class, so
     * moving a card from one type to the other means copying it field by field.
     */
    private int bankId;
    private String bankCard = "";
    private String bankName = "";
    private String bankIcon = "";

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankIcon() {
        return bankIcon;
    }

    public void setBankIcon(String bankIcon) {
        this.bankIcon = bankIcon;
    }
}

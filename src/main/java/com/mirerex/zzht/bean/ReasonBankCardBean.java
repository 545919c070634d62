/*
 * Splits the check answer into two nested holders: one for the bank name and logo, one for the
 * icon address. Each is null until set, so callers reach bank data in two steps.
 */
package com.mirerex.zzht.bean;

/**
 * What the card-number check answers: the bank (result) and its icon.
 */
public class ReasonBankCardBean {
    /**
     * Null when unset, so getResult().getBank() needs both levels checked.
     */
    private ResultBean result;
    private BankIconMessageBean bankIconMessage;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public BankIconMessageBean getBankIconMessage() {
        return bankIconMessage;
    }

    public void setBankIconMessage(BankIconMessageBean bankIconMessage) {
        this.bankIconMessage = bankIconMessage;
    }

    /**
     * The bank the card belongs to and its logo.
     */
    public static class ResultBean {
        /**
         * Bank and logo are plain strings taken as given; nothing here checks that they are
         * non-empty.
         */
        private String bank;
        private String logo;

        public String getBank() {
            return bank;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }

    /**
     * The bank's icon.
     */
    public static class BankIconMessageBean {
        /**
         * Stored apart from ResultBean.logo, and nothing here requires the two to match.
         */
        private String bankIconUrl;

        public String getBankIconUrl() {
            return bankIconUrl;
        }

        public void setBankIconUrl(String bankIconUrl) {
            this.bankIconUrl = bankIconUrl;
        }
    }
}

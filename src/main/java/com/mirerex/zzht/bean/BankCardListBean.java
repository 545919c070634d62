/*
 * Groups the card list and the last-withdrawal card; the two nested classes are plain holders
 * reached through getBankMessage and getWds. Nothing links the wds card number to an entry of the
 * list.
 */
package com.mirerex.zzht.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's bank cards (bankMessage) and the card last used for a withdrawal (wds; null when
 * there was none).
 */
public class BankCardListBean {
    /**
     * Starts as an empty list, so iterating needs no null check unless setBankMessage is given
     * null.
     */
    private List<BankMessageBean> bankMessage = new ArrayList<>();
    /**
     * Has no initializer, so getWds returns null until set; call getBankCard on it only after a
     * null check.
     */
    private WdsBean wds;

    public List<BankMessageBean> getBankMessage() {
        return bankMessage;
    }

    public void setBankMessage(List<BankMessageBean> bankMessage) {
        this.bankMessage = bankMessage;
    }

    public WdsBean getWds() {
        return wds;
    }

    public void setWds(WdsBean wds) {
        this.wds = wds;
    }

    /**
     * One bound bank card.
     */
    public static class BankMessageBean {
        /**
         * bankId starts at 0 and the three Strings at "", so an entry that is created but never
         * filled shows empty text.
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

    /**
     * The last withdrawal: the card number it went to.
     */
    public static class WdsBean {
        /**
         * The only field of this class. Matching it against a BankMessageBean means comparing the
         * bankCard strings.
         */
        private String bankCard = "";

        public String getBankCard() {
            return bankCard;
        }

        public void setBankCard(String bankCard) {
            this.bankCard = bankCard;
        }
    }
}

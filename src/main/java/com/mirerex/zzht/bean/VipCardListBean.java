/*
 * A serializable record of public fields: cardId, title and describe as strings, a long
 * createDate, and int amount, displayAmount, validity and status.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

public class VipCardListBean implements Serializable {
    public String cardId;
    public long createDate;
    public String title;
    public String describe;
    public int amount;
    public int displayAmount;
    public int validity;
    public int status;
}

/*
 * A two-string message built with both values at once; the setters allow either to be changed
 * afterwards.
 */
package com.mirerex.zzht.bean;

/**
 * EventBus message after a gift was sent in a live room: the gift's name (shown in the chat)
 * and the name of its animation (giftTypeName).
 */
public class GiftEventBus {
    private String giftName = "";
    /**
     * Stored separately from giftName, so the text shown and the animation chosen can differ.
     */
    private String giftTypeName = "";

    public GiftEventBus(String giftName, String giftTypeName) {
        this.giftName = giftName;
        this.giftTypeName = giftTypeName;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftTypeName() {
        return giftTypeName;
    }

    public void setGiftTypeName(String giftTypeName) {
        this.giftTypeName = giftTypeName;
    }
}

/*
 * Holds one notification as plain fields with getters and setters. It does no checking, so every
 * value is exactly what was last set or parsed.
 */
package com.mirerex.zzht.bean;

/**
 * A system notification (fastjson list): its kind (informType), text, image and link.
 */
public class NotificationMessageBean {
    /**
     * Kept as a raw int. The class defines no named values, so mapping a number to a kind is up to
     * whoever reads it.
     */
    private int informType;
    private String title;
    private String message;
    private String imgUrl;
    private String informUrl;
    /**
     * Held as a long and 0 when never set. Reference fields such as title and imgUrl stay null
     * until set.
     */
    private long createTime;

    public int getInformType() {
        return informType;
    }

    public void setInformType(int informType) {
        this.informType = informType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getInformUrl() {
        return informUrl;
    }

    public void setInformUrl(String informUrl) {
        this.informUrl = informUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}

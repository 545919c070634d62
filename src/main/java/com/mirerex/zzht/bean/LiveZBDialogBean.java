/*
 * Carries the values one dialog needs as plain fields, all Strings except the int follow flag.
 * Nothing ties them together, so any field a caller leaves unset stays null, or 0 for the flag.
 */
package com.mirerex.zzht.bean;

/**
 * What the anchor card dialog (LiveZBDialog) shows: the anchor's id, name, signature, icon,
 * place, orders sold, whether the viewer follows (isfllow 1) and who opened it (intentType).
 */
public class LiveZBDialogBean {
    private String id;
    private String name;
    private String content;
    private String imgurl;
    private String location;
    /**
     * The sold count is a String, so it is shown as given and needs parsing before any arithmetic.
     */
    private String yishou;
    private int isfllow;
    /**
     * A String, so matching it against a value needs equals; == compares references.
     */
    private String intentType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getYishou() {
        return yishou;
    }

    public void setYishou(String yishou) {
        this.yishou = yishou;
    }

    public int getIsfllow() {
        return isfllow;
    }

    public void setIsfllow(int isfllow) {
        this.isfllow = isfllow;
    }

    public String getIntentType() {
        return intentType;
    }

    public void setIntentType(String intentType) {
        this.intentType = intentType;
    }
}

/*
 * A Serializable goods record whose identity is goodsId alone: equals and hashCode ignore title,
 * price and every other field. Because of that, removeAll, contains and HashSet lookups treat two
 * entries with the same id as one, even when their prices or statuses differ.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

/**
 * One goods shown in a live room or a show being set up: title, price (as text), picture,
 * goods id (as text), sale status (statusType, 0 on sale) and the detail text.
 */
public class GoodEntity implements Serializable {
    /**
     * Mutable, and used by equals and hashCode, so changing it while the entry sits in a HashSet
     * or serves as a HashMap key makes it unreachable there.
     */
    private String goodsId = "";
    private String title = "";
    private String price = "";
    private String imgurl = "";
    private int statusType;
    private String content = "";

    public GoodEntity() {
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public int getStatusType() {
        return statusType;
    }

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Two entries are the same goods when their goodsId is: the live rooms find the goods newly
     * added to a show by removing the goods they already had from a freshly read list.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null and accepts subclasses of GoodEntity.
        if (!(o instanceof GoodEntity)) {
            return false;
        }
        String other = ((GoodEntity) o).goodsId;
        // Handles null: two null ids are equal. For example, ids "12" and "12" match even when one
        // entry's title is empty.
        return goodsId == null ? other == null : goodsId.equals(other);
    }

    @Override
    public int hashCode() {
        // Uses the same field as equals, so equal entries hash alike; a null id hashes to 0.
        return goodsId == null ? 0 : goodsId.hashCode();
    }
}

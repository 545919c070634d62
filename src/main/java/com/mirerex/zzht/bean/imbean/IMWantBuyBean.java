/*
 * Carries the data object of a want-to-buy card message. All six values are strings filled by key
 * name, so each is null when its key is missing. Because the ids and price are text, any
 * conversion to a number, such as "1024" to 1024, happens outside this class and can fail on empty
 * or non-numeric text.
 */
package com.mirerex.zzht.bean.imbean;

/**
 * 聊天里"我要买"卡片消息的数据（自定义消息 MsgType 25）：求购 wantsId、报价 wantPriceId、报价的卖家 sellerId、求购名称、报价和图片。ids
 * 和价格都是字符串，卡片的购买按钮再把它们转成数字。
 */
public class IMWantBuyBean {

    private String wantsId; // 求购id
    private String wantPriceId; // 报价id
    private String sellerId; // 报价的卖家id
    private String wantName; // 求购名称
    private String wantPrice; // 报价
    private String img; // 图片

    public String getWantsId() {
        return wantsId;
    }

    public void setWantsId(String wantsId) {
        this.wantsId = wantsId;
    }

    public String getWantPriceId() {
        return wantPriceId;
    }

    public void setWantPriceId(String wantPriceId) {
        this.wantPriceId = wantPriceId;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getWantName() {
        return wantName;
    }

    public void setWantName(String wantName) {
        this.wantName = wantName;
    }

    public String getWantPrice() {
        return wantPrice;
    }

    public void setWantPrice(String wantPrice) {
        this.wantPrice = wantPrice;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}

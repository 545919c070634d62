/*
 * Carries the data object of a goods card message. CustomMessage.getContentView builds it with
 * fastjson's toJavaObject, which fills properties by name, so each setter name must keep matching
 * its key. All values, ids and price included, are strings, so a price such as "12.50" is shown as
 * given and must be parsed before any arithmetic. goodLink, like any field whose key is absent
 * from the message, stays null.
 */
package com.mirerex.zzht.bean.imbean;

/**
 * 聊天里商品卡片消息的数据（自定义消息 MsgType 23 推荐商品、26
 * 剪贴板里的商品分享）：卖家（userId、userName、userIcon）和商品（goodId、goodTitle、goodPrice、goodIcon，26 还有
 * goodLink）。字段名即消息 JSON "data" 里的键。
 */
public class IMGoodsBean {

    private String userId; // 卖家id
    private String userName; // 卖家昵称
    private String userIcon; // 卖家头像
    private String goodId; // 商品id
    private String goodTitle; // 商品名
    private String goodPrice; // 商品价格
    private String goodIcon; // 商品图
    private String goodLink; // 商品链接

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getGoodTitle() {
        return goodTitle;
    }

    public void setGoodTitle(String goodTitle) {
        this.goodTitle = goodTitle;
    }

    public String getGoodPrice() {
        return goodPrice;
    }

    public void setGoodPrice(String goodPrice) {
        this.goodPrice = goodPrice;
    }

    public String getGoodIcon() {
        return goodIcon;
    }

    public void setGoodIcon(String goodIcon) {
        this.goodIcon = goodIcon;
    }

    public String getGoodLink() {
        return goodLink;
    }

    public void setGoodLink(String goodLink) {
        this.goodLink = goodLink;
    }
}

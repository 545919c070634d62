/*
 * Carries the data object of an order card message. CustomMessage.getContentView fills it with
 * fastjson's toJavaObject, which matches keys to property names, so renaming a setter breaks the
 * mapping for its key. Every field, orderStatus included, is a string, so the status is handled as
 * text and nothing here checks its value. Keys missing from the message leave the matching fields
 * null, which the card view must tolerate.
 */
package com.mirerex.zzht.bean.imbean;

/**
 * 聊天里订单卡片消息的数据（自定义消息 MsgType 22）：卖家（userId、userName、userIcon）、订单号 orderId、订单状态 orderStatus
 * 和首件商品（goodId、goodTitle、goodIcon）。字段名即消息 JSON "data" 里的键。
 */
public class IMOrderBean {

    private String userId; // 卖家id
    private String userName; // 卖家昵称
    private String userIcon; // 卖家头像
    private String orderId; // 订单号
    private String orderStatus; // 订单状态
    private String goodId; // 商品id
    private String goodTitle; // 商品名
    private String goodIcon; // 商品图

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

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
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

    public String getGoodIcon() {
        return goodIcon;
    }

    public void setGoodIcon(String goodIcon) {
        this.goodIcon = goodIcon;
    }
}

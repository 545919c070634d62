/*
 * Holds one channel as four plain fields with direct getters and setters and no validation. A
 * channel that a response leaves incomplete keeps channelId 0 and a null key, name and icon, so
 * callers that submit channelKey when ordering must guard against that null.
 */
package com.mirerex.zzht.bean;

/**
 * 一种支付/提现渠道：channelId（10000 为余额）、channelKey（如 "zzht"、"alipay"，下单时作为支付渠道提交）、名称和图标。
 */
public class WithdrawalsChannelBean {

    private int channelId; // 渠道id
    private String channelKey; // 渠道标识
    private String channelName; // 渠道名称
    private String channelIcon; // 渠道图标

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelIcon() {
        return channelIcon;
    }

    public void setChannelIcon(String channelIcon) {
        this.channelIcon = channelIcon;
    }
}

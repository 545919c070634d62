/*
 * Describes one payment channel as mutable fields. Being Serializable, the whole object can be put
 * into an Intent or Bundle extra.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

/**
 * A payment channel offered for an order: type ("zzht", "wx", "alipay", ...), shown name and
 * icon, status (whether it may be used); check is the local choice.
 */
public class PayWaysBean implements Serializable {
    /**
     * Held as a String, so comparisons against channel names must use equals, not ==.
     */
    private String type;
    private String channelName;
    private String iconUrl;
    private int status;
    /**
     * A plain boolean defaulting to false. It is not transient, so the local choice travels with
     * the object when it is serialized.
     */
    private boolean check;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}

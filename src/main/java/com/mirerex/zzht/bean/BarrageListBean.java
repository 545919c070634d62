/*
 * Serializable wrapper around one string, strTitle, which is null until setStrTitle runs.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

/**
 * @Description:弹幕bean
 */
public class BarrageListBean implements Serializable {
    private String strTitle;

    public String getStrTitle() {
        return strTitle;
    }

    public void setStrTitle(String strTitle) {
        this.strTitle = strTitle;
    }
}

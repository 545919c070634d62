/*
 * Serializable holder of four public strings, each null until assigned directly.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

public class AppraisalProcessBean implements Serializable{
    public String icon;
    public String itemName;
    public String itemCount;
    public String itemUrl;
}

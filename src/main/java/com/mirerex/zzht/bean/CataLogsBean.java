/*
 * Serializable catalog entry of public fields with no accessors; catalogId is a String while
 * parentCatalogId is an int, so comparing them needs a conversion.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

public class CataLogsBean implements Serializable{

    public String catalogId;
    public String name;
    public int grade;
    public String createdTime;
    public int parentCatalogId;
    public int sort;
    public String img;
    public int status;
    public int isList;
    public int isParent;
    public int isRecommend;
    public String icon;
    public String updatedTime;
}

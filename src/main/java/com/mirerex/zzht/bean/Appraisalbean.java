/*
 * Serializable record of ten public strings without accessors; each stays null until assigned, and
 * ageLimit is text, not a number.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

public class Appraisalbean implements Serializable {
    public String id;
    public String zone;
    public String mobile;
    public String introduce;
    public String imCode;
    public String appraisalVideo;
    public String headImg;
    public String ageLimit;
    public String range;
    public String name;
}

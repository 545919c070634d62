/*
 * Serializable pair of public strings, videoImg and video, null until assigned.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

public class AppraisalVideoBean implements Serializable {
    public String videoImg;
    public String video;
}

/*
 * Holds one home-page entry as public fields; obj is typed Object, so readers must cast or convert
 * it before use.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

public class HomeActivityBean implements Serializable {
    public int bannerHomepageId;
    public String cnTitle;
    public boolean deleted;
    public int isHomepage;
    public int sort;
    public int type;
    public String zhTitle;
    public Object obj;
}

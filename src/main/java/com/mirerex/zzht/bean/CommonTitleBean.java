/*
 * Holds a title string and a bottom menu string; the only constructor takes both in that order,
 * and the setters can replace them afterward.
 */
package com.mirerex.zzht.bean;

public class CommonTitleBean {
    private String mTitle;
    private String mBottomMenu;

    public CommonTitleBean(String title,String bMenu){
        mTitle = title ;
        mBottomMenu = bMenu ;
    }
    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getmBottomMenu() {
        return mBottomMenu;
    }

    public void setmBottomMenu(String mBottomMenu) {
        this.mBottomMenu = mBottomMenu;
    }
}

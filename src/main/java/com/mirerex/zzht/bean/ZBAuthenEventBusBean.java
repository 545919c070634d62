/*
 * Carries one int isFollow, which is 0 by default or set from the constructor argument, and can be
 * read and changed through a getter and setter.
 */
package com.mirerex.zzht.bean;

public class ZBAuthenEventBusBean {
    private int isFollow = 0;

    public ZBAuthenEventBusBean(){}

    public ZBAuthenEventBusBean(int isFollow){
        this.isFollow = isFollow;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }
}

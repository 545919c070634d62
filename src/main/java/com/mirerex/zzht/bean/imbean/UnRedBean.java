/*
 * Immutable holder of one unread count, fixed in the constructor.
 */
package com.mirerex.zzht.bean.imbean;

/**
 * IM 未读消息数变化的事件
 */
public class UnRedBean {

    private int unNum;

    public UnRedBean(int unNum) {
        this.unNum = unNum;
    }

    public int getUnNum() {
        return unNum;
    }
}

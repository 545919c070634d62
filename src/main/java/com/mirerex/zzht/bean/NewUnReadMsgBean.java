/*
 * Wraps one unread count, which the sole constructor requires and the setter can change later.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

public class NewUnReadMsgBean implements Serializable {

    private int unNum=0;

    public NewUnReadMsgBean(int unNum){
        this.unNum = unNum;
    }

    public int getUnNum() {
        return unNum;
    }

    public void setUnNum(int unNum) {
        this.unNum = unNum;
    }
}

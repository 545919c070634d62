/*
 * A message pairing a list of picker rows with an int kind. The list is stored by reference, so
 * later tick changes on its rows are visible to anyone holding the message.
 */
package com.mirerex.zzht.bean;

import java.util.List;

/**
 * EventBus message from the goods picker to the preview (announcement) form: the goods list
 * with their ticks, and the kind of pick (1 from the seller's goods).
 */
public class HeraldBean {
    private List<GoodLyEntityBean> list;
    private int type;

    public HeraldBean(List<GoodLyEntityBean> list, int type) {
        this.list = list;
        this.type = type;
    }

    public List<GoodLyEntityBean> getList() {
        return list;
    }

    public void setList(List<GoodLyEntityBean> list) {
        this.list = list;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

/*
 * Keeps one process-wide instance, created lazily in a synchronized getInstance so that concurrent
 * first calls share one object. Fields are set and read separately. The ints start at 0 and the
 * strings at null, and no method here resets them, so values stay until they are overwritten.
 */
package com.mirerex.zzht.utils;

/**
 * 当前选中的直播/预告（进入详情、下单前记下）：直播 id、卖家 id、标题、商品说明。全局只有一份。
 */
public class MyOrderBean {

    private static MyOrderBean instance;

    private int orderIiveId;
    private int orderMaiJiaId;
    private String orderTitle;
    private String orderContent;

    private MyOrderBean() {
    }

    public static synchronized MyOrderBean getInstance() {
        if (instance == null) {
            instance = new MyOrderBean();
        }
        return instance;
    }

    public int getOrderIiveId() {
        return orderIiveId;
    }

    public void setOrderIiveId(int orderIiveId) {
        this.orderIiveId = orderIiveId;
    }

    public int getOrderMaiJiaId() {
        return orderMaiJiaId;
    }

    public void setOrderMaiJiaId(int orderMaiJiaId) {
        this.orderMaiJiaId = orderMaiJiaId;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public String getOrderContent() {
        return orderContent;
    }

    public void setOrderContent(String orderContent) {
        this.orderContent = orderContent;
    }
}

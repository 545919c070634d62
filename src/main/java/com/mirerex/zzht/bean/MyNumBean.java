/*
 * Holds twelve int counters for invites, favorites, follows, shares, refunds and orders in several
 * states, each with a plain getter and setter. There is no constructor, so every counter starts at
 * 0 and stays 0 unless its setter runs. Accessor names mirror the field names, so the underscored
 * counters get accessors such as getNotPaid_orders_num, while applyRefundNums and
 * isCommentOrderNums use camel case.
 */
package com.mirerex.zzht.bean;

public class MyNumBean {

    private int invite_users_num;

    private int favorite_num;

    private int notPaid_orders_num;

    private int confirm_orders_num;

    private int receiving_orders_num;

    private int delivery_orders_num;

    private int to_pay_orders_num;

    private int share_order_num;

    private int follow_num;

    private int refund_orders_num;

    /**
     * applyRefundNums is declared below its own accessors. Where a field sits has no effect on
     * behavior, and like the other counters it defaults to 0.
     */
    public int getApplyRefundNums() {
        return applyRefundNums;
    }

    public void setApplyRefundNums(int applyRefundNums) {
        this.applyRefundNums = applyRefundNums;
    }

    private int applyRefundNums;

    /**
     * isCommentOrderNums is an int count despite the is prefix. Because its getter is
     * getIsCommentOrderNums, JavaBeans introspection sees an int property named
     * isCommentOrderNums.
     */
    public int getIsCommentOrderNums() {
        return isCommentOrderNums;
    }

    public void setIsCommentOrderNums(int isCommentOrderNums) {
        this.isCommentOrderNums = isCommentOrderNums;
    }

    private int isCommentOrderNums;

    public int getRefund_orders_num() {
        return refund_orders_num;
    }

    public void setRefund_orders_num(int refund_orders_num) {
        this.refund_orders_num = refund_orders_num;
    }


    /**
     * The setter for share_order_num sits further down, apart from this getter.
     */
    public int getShare_order_num() {
        return share_order_num;
    }

    public int getTo_pay_orders_num() {
        return to_pay_orders_num;
    }

    public void setTo_pay_orders_num(int to_pay_orders_num) {
        this.to_pay_orders_num = to_pay_orders_num;
    }


    public int getConfirm_orders_num() {
        return confirm_orders_num;
    }

    public void setConfirm_orders_num(int confirm_orders_num) {
        this.confirm_orders_num = confirm_orders_num;
    }


    public void setShare_order_num(int share_order_num) {
        this.share_order_num = share_order_num;
    }

    public int getInvite_users_num() {
        return invite_users_num;
    }

    public void setInvite_users_num(int invite_users_num) {
        this.invite_users_num = invite_users_num;
    }

    public int getNotPaid_orders_num() {
        return notPaid_orders_num;
    }

    public void setNotPaid_orders_num(int notPaid_orders_num) {
        this.notPaid_orders_num = notPaid_orders_num;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }


    public int getFavorite_num() {
        return favorite_num;
    }

    public void setFavorite_num(int favorite_num) {
        this.favorite_num = favorite_num;
    }

    public int getDelivery_orders_num() {
        return delivery_orders_num;
    }

    public void setDelivery_orders_num(int delivery_orders_num) {
        this.delivery_orders_num = delivery_orders_num;
    }

    public int getReceiving_orders_num() {
        return receiving_orders_num;
    }

    public void setReceiving_orders_num(int receiving_orders_num) {
        this.receiving_orders_num = receiving_orders_num;
    }

}

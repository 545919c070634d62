/*
 * Carries order amounts and counts for today and in total, set through the constructor or the
 * setters. The amount getters return the stored value divided by 100. The counts come back
 * unchanged.
 */
package com.mirerex.zzht.bean;

public class MyBuyAllDemandNew {

    private double todayOrderAmount;
    private int todayOrderCount;
    private double totalOrderAmount;
    private int totalOrderCount;

    public MyBuyAllDemandNew(double todayOrderAmount, int todayOrderCount, double totalOrderAmount, int totalOrderCount) {
        this.todayOrderAmount = todayOrderAmount;
        this.todayOrderCount = todayOrderCount;
        this.totalOrderAmount = totalOrderAmount;
        this.totalOrderCount = totalOrderCount;
    }

    /**
     * Example: a stored 12345 returns 123.45. The setters and the constructor take the undivided
     * value, so a number read here must be multiplied by 100 before it is set back.
     */
    public double getTodayOrderAmount() {
        return todayOrderAmount/100.0;
    }

    public void setTodayOrderAmount(double todayOrderAmount) {
        this.todayOrderAmount = todayOrderAmount;
    }

    public int getTodayOrderCount() {
        return todayOrderCount;
    }

    public void setTodayOrderCount(int todayOrderCount) {
        this.todayOrderCount = todayOrderCount;
    }

    public double getTotalOrderAmount() {
        return totalOrderAmount/100.0;
    }

    public void setTotalOrderAmount(double totalOrderAmount) {
        this.totalOrderAmount = totalOrderAmount;
    }

    public int getTotalOrderCount() {
        return totalOrderCount;
    }

    public void setTotalOrderCount(int totalOrderCount) {
        this.totalOrderCount = totalOrderCount;
    }
}

/*
 * A serializable aggregate of public fields: a UserInfoBean, counters for today and this month
 * with matching float ratios, and lists of RechargeBean and MyOrderAllBean2. The object and list
 * fields stay null unless assigned.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;
import java.util.List;

public class UserCenterInfoBean implements Serializable {
    public UserInfoBean user;//用户信息
    public int visitorsToday;//今日浏览次数
    public float visitorsTodayrRatio;//今日浏览次数比率
    public int todaySellersCount;//新增卖家
    public int ordersThisMonth;//本月订单
    public float ordersThisMonthRatio;//本月订单比率
    public float orderMoneyThisMonth;//本月他的订单总额
    public float orderMoneyThisMonthRatio;//本月他的订单总额比率
    public List<RechargeBean> cashRecharge;
    public List<MyOrderAllBean2> orderList;
}

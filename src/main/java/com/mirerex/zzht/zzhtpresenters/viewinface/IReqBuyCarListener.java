/*
 * Three no-argument hooks, reqDataList, deleteGoods and reviGoodsNum, none of which return a
 * value.
 */
package com.mirerex.zzht.zzhtpresenters.viewinface;

public interface IReqBuyCarListener {

    void reqDataList();

    void deleteGoods();

    void reviGoodsNum();
}

/*
 * Converts the checked, orderable items of one shopping-cart group into BuyListBean objects for
 * the order-submission screen, through a lazily created process-wide singleton. Each call builds a
 * fresh list and overwrites the buyList field with it.
 */
package com.mirerex.zzht.utils;

import com.mirerex.zzht.bean.BuyCarListBean;
import com.mirerex.zzht.bean.BuyListBean;
import com.mirerex.zzht.bean.GoodsSizesEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车跳转到提交订单
 */

public class BuyCarToOrderDatas {

    private static BuyCarToOrderDatas instance = null;
    private List<BuyCarListBean> mDatas = new ArrayList<>();
    private BuyListBean buyListBean = null;
    private List<GoodsSizesEntity> goodsSizesList  = null;
    private ArrayList<BuyListBean> buyList;

    private BuyCarToOrderDatas() {
    }

    /**
     * It is synchronized so that two threads calling it for the first time at once can't create
     * two instances.
     */
    public synchronized static BuyCarToOrderDatas getInstance() {
        if (instance == null) {
            instance = new BuyCarToOrderDatas();
        }
        return instance;
    }

    /**
     * 数组转换为订单所需要的对象
     */
    public ArrayList<BuyListBean> buyListBeen(List<BuyCarListBean> mDatas, int postion) {

        buyList = new ArrayList<>();
        for (int i = 0; i < mDatas.get(postion).getCarts().size(); i++) {
            // Only items with isCheck 1 and goodsStatus 0 are kept; e.g. three carts with
            // (isCheck, goodsStatus) of (1,0), (0,0) and (1,2) yield one bean, for the first.
            if (mDatas.get(postion).getCarts().get(i).getIsCheck() == 1 && mDatas.get(postion).getCarts().get(i).getGoodsStatus()==0) {
                buyListBean = new BuyListBean();
                buyListBean.setName(mDatas.get(postion).getCarts().get(i).getGoodsName());
                buyListBean.setGoodsid(mDatas.get(postion).getCarts().get(i).getGoodsId());
                buyListBean.setGoodsPrice(mDatas.get(postion).getCarts().get(i).getGoodsPrice());
                buyListBean.setMembershipPrice(mDatas.get(postion).getCarts().get(i).getMembershipPrice());

                buyListBean.setNum(mDatas.get(postion).getCarts().get(i).getGoodsNum());
                buyListBean.setExpressCost(mDatas.get(postion).getCarts().get(i).getExpressCost());
                // ischeck is set true outright because the filter above passes only checked items.
                buyListBean.setIscheck(true);
                buyListBean.setImgurl(mDatas.get(postion).getCarts().get(i).getGoodsImage());
                buyListBean.setChecksize(mDatas.get(postion).getCarts().get(i).getSizeName());
                buyListBean.setChecksizeid(mDatas.get(postion).getCarts().get(i).getSizeId());
                // goodsSizesList is never assigned in this class, so each bean gets null sizes
                // here.
                buyListBean.setGoodsSizesEntities(goodsSizesList);
                buyList.add(buyListBean);
            }
        }
        return buyList;
    }
}

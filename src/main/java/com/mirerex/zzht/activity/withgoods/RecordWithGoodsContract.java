/*
 * Pairs the view and presenter of the goods selection screen.
 */
package com.mirerex.zzht.activity.withgoods;

import android.content.Intent;

import com.mirerex.zzht.bean.SelectGoodBean;
import com.mirerex.zzht.impl.BasePresenter;
import com.mirerex.zzht.impl.BaseView;

import java.util.List;

public interface RecordWithGoodsContract {
    /**
     * RecordWithGoodsActivity implements this view. The presenter calls the three init methods in
     * a fixed order during subscrib.
     */
    interface RecordView extends BaseView<Object> {
        void initView();
        void initEvent();
        void initFragment();
        void showLoadingView();
        void hideLoadingView();
        void showTips(String msg);
        void resetGoods(List<SelectGoodBean> goods);
    }

    interface RecordPresenter extends BasePresenter {
        /**
         * A null list means recording without attached goods.
         */
        void toRecord(List<SelectGoodBean> datas);
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}

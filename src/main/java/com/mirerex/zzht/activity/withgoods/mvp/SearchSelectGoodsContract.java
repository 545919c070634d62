/*
 * Declares the search screen's contract: the presenter pages keyword search results and loads
 * recommended goods through a RequestDataListener, and the view handles loading, empty and tip
 * states.
 */
package com.mirerex.zzht.activity.withgoods.mvp;

import com.mirerex.zzht.impl.BasePresenter;
import com.mirerex.zzht.impl.RequestDataListener;

public interface SearchSelectGoodsContract {

    interface SearchSelectGoodView{

        void loadEmptyView();

        void tipMsg(String msg);

        void showLoading();

        void hideLoading();

        void initView();
    }

    interface SearchSelectPresenter extends BasePresenter{
        void requestSearchData(int start, int amount, String keyword, RequestDataListener l);
        void requestRecommendData(RequestDataListener l);
    }
}

/*
 * Pairs a presenter that fetches hot, bought or shop goods by start offset and amount, with
 * results going to a RequestDataListener, and a view that only switches between loading, error,
 * empty and tip states.
 */
package com.mirerex.zzht.activity.withgoods.fragments.mvp;

import com.mirerex.zzht.activity.myactivity.invite.RequestDataListener;
import com.mirerex.zzht.impl.BasePresenter;
import com.mirerex.zzht.impl.BaseView;

public interface ListDataContract {

    interface ListDataPresenter extends BasePresenter {
        void requestHot(int start, int amount, RequestDataListener l);
        void requestBought(int start, int amount, RequestDataListener dataListener);
        void requestShop(int start, int amount, RequestDataListener dataListener);
    }

    interface ListDataView extends BaseView {

        void loadEmptyView();

        void showTipMsg(String msg);

        void showErrorLayout();

        void hideErrorLayout();

        void showLoading();

        void hideLoading();
    }
}

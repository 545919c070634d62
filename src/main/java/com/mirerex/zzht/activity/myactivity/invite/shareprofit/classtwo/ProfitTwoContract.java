/*
 * Pairs a presenter that requests one page of profit records by current page and size with the
 * view callbacks for loading, error and empty states.
 */
package com.mirerex.zzht.activity.myactivity.invite.shareprofit.classtwo;

import android.view.View;

import com.mirerex.zzht.impl.BasePresenter;
import com.mirerex.zzht.impl.BaseView;

interface ProfitTwoContract {

    interface Presenter extends BasePresenter {
        void request(int current, int size);
    }

    interface ProfitView extends BaseView {

        void showErrorLayout();

        void hideErrorLayout();

        void showErrorTip(String msg);

        View loadEmptyView();

        void showLoadingView();

        void hideLoadingView();
    }
}

/*
 * Pairs the invite-profit list view with its presenter. The view exposes loading, error, tip and
 * empty-state hooks, and the presenter fetches amount rows from offset start and reports through a
 * RequestDataListener.
 */
package com.mirerex.zzht.activity.myactivity.invite.shareprofit.classone;

import android.view.View;

import com.mirerex.zzht.activity.myactivity.invite.RequestDataListener;
import com.mirerex.zzht.impl.BasePresenter;
import com.mirerex.zzht.impl.BaseView;

interface ProfitOneContract {

    interface ProfitView extends BaseView {

        void showLoadingView();
        void hideLoadingView();
        void showErrorLayout();
        void hideErrorLayout();
        void showErrorTip(String error);

        View loadEmptyView();
    }

    interface Presenter extends BasePresenter {

        void request(int start, int amount, RequestDataListener listener);
    }
}

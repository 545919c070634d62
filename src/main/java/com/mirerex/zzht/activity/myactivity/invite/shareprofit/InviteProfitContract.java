/*
 * Contract between the invite-profit screen and its presenter: the presenter drives view setup,
 * share data and the three totals, and loadData reports its result to the given
 * RequestDataListener.
 */
package com.mirerex.zzht.activity.myactivity.invite.shareprofit;

import com.mirerex.zzht.activity.myactivity.invite.RequestDataListener;
import com.mirerex.zzht.impl.BasePresenter;
import com.mirerex.zzht.impl.BaseView;

interface InviteProfitContract {
    interface View extends BaseView {
        void initView();

        void setEvent();

        void initFragments();

        void initShare(String url, String title);

        void showLoadError(String error);

        void showData(double totalAmount, double profitOne, double profitTwo);
    }

    interface Presenter extends BasePresenter {
        void loadData(RequestDataListener listener);
    }
}

/*
 * Pairs the presenter and view interfaces for the invite list. The presenter fetches a page of one
 * category, and the view reports loading, error and empty states and sets up its widgets.
 */
package com.mirerex.zzht.activity.myactivity.invite.sharepeople.classa;

import android.view.View;

import com.mirerex.zzht.activity.myactivity.invite.RequestDataListener;
import com.mirerex.zzht.impl.BasePresenter;
import com.mirerex.zzht.impl.BaseView;

public interface InviteOneContract {

    interface Presenter extends BasePresenter {

        /**
         * startPage is an item offset, and the result goes to the listener rather than to the
         * view.
         */
        void requestDate(int requestType, int startPage, int mAmount, RequestDataListener listener);
    }

    interface InviteView extends BaseView {

        void showLoadingDialog();

        void hideLoading();

        void loadErrorView();

        void showErrTip(String error);

        void hideErrorView();

        void initView();

        View loadEmptyView();
    }

}

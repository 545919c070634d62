/*
 * Declares the view side of a second invite-list screen: setup, loading and error indicators,
 * error tips and an inflated empty view.
 */
package com.mirerex.zzht.activity.myactivity.invite.sharepeople.classb;

import android.view.View;

import com.mirerex.zzht.impl.BaseView;

interface InviteTwoContract {
    interface InviteView extends BaseView {
        void initView();

        void showErrTip(String error);

        void showLoadingDialog();

        void hideLoading();

        void hideErrorView();

        void loadErrorView();

        View loadEmptyView();

    }

}

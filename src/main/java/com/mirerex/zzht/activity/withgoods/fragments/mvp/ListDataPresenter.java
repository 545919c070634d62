/*
 * Checks network availability before each paged goods request and forwards it to
 * RecordWithGoodsImpl, which reports results to the caller's RequestDataListener rather than to
 * the view. The view only receives error-layout and loading changes. When offline, the error
 * layout is shown and loading hidden, and the listener is never called, so callers must not wait
 * on it for that case. The model is built from the same Context that the network check uses.
 */
package com.mirerex.zzht.activity.withgoods.fragments.mvp;

import android.content.Context;

import com.tencent.qcloud.suixinbo.utils.NetUtils;
import com.mirerex.zzht.activity.myactivity.invite.RequestDataListener;
import com.mirerex.zzht.activity.withgoods.RecordWithGoodsImpl;

public class ListDataPresenter implements ListDataContract.ListDataPresenter {

    private RecordWithGoodsImpl mModel;
    private ListDataContract.ListDataView mView;
    private Context mContext;


    public ListDataPresenter(ListDataContract.ListDataView view, Context context
    ) {
        mView = view;
        mContext = context;
        // Every request method below depends on this model, so it is created once, together with
        // the view and Context, before any call.
        mModel = new RecordWithGoodsImpl(context);
    }

    @Override
    public void subscrib() {
        mView = null;
    }

    @Override
    public void unSubscrib() {
        mView = null;
    }

    @Override
    public void start() {

    }

    @Override
    public void requestHot(int start, int amount, RequestDataListener dataListener) {
        if (NetUtils.isNetworkAvailable(mContext)) {
            mModel.requestHotGoods(start, amount, dataListener);
            // The error layout is hidden as soon as the request is sent, before any result; this
            // path leaves hiding the loading state to whoever handles the listener.
            mView.hideErrorLayout();
        } else {
            mView.showErrorLayout();
            mView.hideLoading();
        }
    }

    @Override
    public void requestBought(int start, int amount, RequestDataListener dataListener) {
        if (NetUtils.isNetworkAvailable(mContext)) {
            mModel.requestBoughtGoods(start, amount, dataListener);
            mView.hideErrorLayout();
        } else {
            mView.showErrorLayout();
            mView.hideLoading();
        }
    }

    @Override
    public void requestShop(int start, int amount, RequestDataListener dataListener) {
        if (NetUtils.isNetworkAvailable(mContext)) {
            mModel.requestShopGoods(start, amount, dataListener);
            mView.hideErrorLayout();
        } else {
            mView.showErrorLayout();
            mView.hideLoading();
        }
    }
}

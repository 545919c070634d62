/*
 * Forwards search and recommendation requests to RecordWithGoodsImpl only when the network is
 * available, and the given RequestDataListener receives the results rather than the view. Offline,
 * both methods return with no listener callback and no view update, so a caller that showed
 * loading has to end it on its own. The view is held only to be cleared in unSubscrib().
 */
package com.mirerex.zzht.activity.withgoods.mvp;

import android.app.Activity;

import com.tencent.qcloud.suixinbo.utils.NetUtils;
import com.mirerex.zzht.activity.withgoods.RecordWithGoodsImpl;
import com.mirerex.zzht.impl.RequestDataListener;

public class SearchSelectPresenter implements SearchSelectGoodsContract.SearchSelectPresenter{

    private Activity mContext;
    private RecordWithGoodsImpl mModel;
    private SearchSelectGoodsContract.SearchSelectGoodView mView;

    public SearchSelectPresenter(SearchSelectGoodsContract.SearchSelectGoodView view, Activity context
    ) {
        mView = view;
        mContext = context;
        mModel = new RecordWithGoodsImpl(context);
    }

    @Override
    public void subscrib() {

    }

    @Override
    public void unSubscrib() {
        mView = null;
    }

    @Override
    public void start() {

    }
    @Override
    public void requestSearchData(int start, int amount,String keyword, RequestDataListener l) {
        // start, amount and keyword pass through unchanged, so paging arithmetic belongs to the
        // caller.
        if (NetUtils.isNetworkAvailable(mContext)) {
           mModel.requestSearchData(start,amount,keyword,l);
        }

    }

    @Override
    public void requestRecommendData(RequestDataListener l) {
        if (NetUtils.isNetworkAvailable(mContext)) {
            mModel.requestRecommendData(l);
        }
    }
}

/*
 * Passes the fragment's paging requests to ModelProfitImpl after checking the network. Results go
 * straight to the RequestDataListener given by the caller, not back through this class, and the
 * presenter talks to the view only to show the offline tip. unSubscrib clears the view reference.
 */
package com.mirerex.zzht.activity.myactivity.invite.shareprofit.classone;

import android.content.Context;

import com.tencent.qcloud.suixinbo.utils.NetUtils;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.myactivity.invite.RequestDataListener;
import com.mirerex.zzht.activity.myactivity.invite.api.IModelProfit;
import com.mirerex.zzht.activity.myactivity.invite.model.ModelProfitImpl;

class ProfitOnePresenter implements ProfitOneContract.Presenter {

    private ProfitOneContract.ProfitView mView;
    private IModelProfit mModel;
    private Context mContext;

    ProfitOnePresenter(Context context, ProfitOneContract.ProfitView view) {
        mView = view;
        mContext = context;
        mModel = new ModelProfitImpl();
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
    public void request(int startPage, int amount, RequestDataListener dataListener) {
        if (!NetUtils.isNetworkAvailable(mContext)) {
            // When offline, the listener is not called, so the caller receives neither onSuccess
            // nor onFailed for this request.
            mView.showErrorTip(mContext.getString(R.string.str_qqsb));
        } else {
            mModel.requestProfits(mContext, startPage, amount, dataListener);
        }
    }
}

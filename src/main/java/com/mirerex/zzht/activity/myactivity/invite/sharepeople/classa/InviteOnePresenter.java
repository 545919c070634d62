/*
 * Connects the invite list view to a ModelPeopleImpl model. subscrib triggers the view's initView.
 * requestDate checks the network, shows loading and asks the model for a class A or class B page.
 * Results go straight to the listener passed in, not through this presenter. unSubscrib drops the
 * view reference.
 */
package com.mirerex.zzht.activity.myactivity.invite.sharepeople.classa;

import android.content.Context;

import com.tencent.qcloud.suixinbo.utils.NetUtils;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.myactivity.invite.RequestDataListener;
import com.mirerex.zzht.activity.myactivity.invite.api.IModelPeople;
import com.mirerex.zzht.activity.myactivity.invite.model.ModelPeopleImpl;

public class InviteOnePresenter implements InviteOneContract.Presenter {

    private Context mContext;
    private InviteOneContract.InviteView mView;
    private IModelPeople mModel;

    public InviteOnePresenter(Context context, InviteOneContract.InviteView mView) {
        this.mContext = context;
        this.mView = mView;
        mModel = new ModelPeopleImpl();
    }

    @Override
    public void subscrib() {
        mView.initView();
    }

    @Override
    public void unSubscrib() {
        mView = null;
    }

    @Override
    public void start() {

    }

    @Override
    public void requestDate(int requestType, int startPage, int mAmount, RequestDataListener listener) {
        // When offline the model is not called at all, so the listener gets neither a success nor
        // a failure callback.
        if (NetUtils.isNetworkAvailable(mContext)) {
            mView.showLoadingDialog();
            // Type 0 selects class A; any other value selects class B.
            if (requestType == 0) {
                //请求A分类数据
                mModel.requestClassA(mContext, startPage, mAmount, listener);
            } else {
                //请求B分类数据数据
                mModel.requestClassB(mContext, startPage, mAmount, listener);
            }
            // Runs right after the model call returns, so a retry hides the error layout without
            // waiting for the response.
            mView.hideErrorView();
        } else {
            mView.showErrTip(mContext.getString(R.string.str_qqsb));
            //加载网络错误界面
            mView.loadErrorView();
        }
    }
}

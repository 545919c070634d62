/*
 * Drives the invite-profit screen: subscrib makes the view set up its widgets and fragments, and
 * start requests the profit balance from ModelProfitImpl, with this presenter as listener, and
 * looks up the share settings. The JSON reply becomes three totals for the view. unSubscrib drops
 * the view and model, and both callbacks return early once the view is gone.
 */
package com.mirerex.zzht.activity.myactivity.invite.shareprofit;

import android.content.Context;

import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.mirerex.zzht.activity.myactivity.invite.RequestDataListener;
import com.mirerex.zzht.activity.myactivity.invite.api.IModelProfit;
import com.mirerex.zzht.activity.myactivity.invite.model.ModelProfitImpl;
import com.mirerex.zzht.bean.WLPZBean;
import com.mirerex.zzht.utils.JsonHelper;

import java.util.List;

import org.json.JSONObject;

class InviteProfitPresenter implements InviteProfitContract.Presenter, RequestDataListener {
    private IModelProfit mModel;
    private InviteProfitContract.View mView;
    private Context mContext;

    InviteProfitPresenter(Context context, InviteProfitContract.View view) {
        this.mView = view;
        this.mContext = context;
        mModel = new ModelProfitImpl();
    }

    @Override
    public void subscrib() {
        mView.initView();
        mView.initFragments();
    }

    @Override
    public void unSubscrib() {
        // After this, start and loadData would use a null model, so they must be called before
        // unSubscrib.
        mView = null;
        mModel = null;
    }

    @Override
    public void start() {
        loadData(this);
        initShare();
    }

    @Override
    public void loadData(RequestDataListener listener) {
        mModel.requestProfitBalance(mContext, listener);
    }

    public void initShare() {
        List<WLPZBean> wlpzBeans = MySelfInfo.getInstance().getWlpzBeanList();
        // The first entry named invite-share-what wins, and the link is its src with the user id
        // appended. With no match, the view's share fields are left unset.
        if (wlpzBeans != null && wlpzBeans.size() > 0) {
            for (WLPZBean bean : wlpzBeans) {
                if (bean.getName().equals("invite-share-what")) {
                    String id = MySelfInfo.getInstance().getId();
                    mView.initShare(bean.getSrc() + id, bean.getTitle());
                    break;
                }
            }
        }
    }

    @Override
    public void onSuccess(String result) {
        if (mView == null) {
            return;
        }
        // A reply without a datas object shows a generic error; a reply with one wires the
        // listeners and shows the three amounts.
        JSONObject rootObj = JsonHelper.loadJSON(result);
        JSONObject dataObj = JsonHelper.getJSONObject(rootObj, "datas");
        if (dataObj != null) {
            // Runs on every successful reply, setting the same listeners each time.
            mView.setEvent();
            double totalAmount = JsonHelper.getDouble(dataObj, "inviteAmount");
            double profitOne = JsonHelper.getDouble(dataObj, "inviteAmount1");
            double profitTwo = JsonHelper.getDouble(dataObj, "inviteAmount2");
            mView.showData(totalAmount,profitOne, profitTwo);
        } else {
            mView.showLoadError("请求出错啦，请稍后再试..");
        }
    }

    @Override
    public void onFailed(String error, int errCode) {
        if (mView == null) {
            return;
        }
        mView.showLoadError("" + error);
    }
}

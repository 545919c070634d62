/*
 * Presenter for the invite screen. It forwards setup calls to the view and the count request to
 * ModeInviteImpl. start builds the view, subscrib builds its fragments, and unSubscrib clears the
 * view reference. Request results bypass the presenter and go straight to the listener passed to
 * loadNetData.
 */
package com.mirerex.zzht.activity.myactivity.invite;

import android.content.Context;

import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.utils.NetUtils;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.myactivity.invite.model.ModeInviteImpl;
import com.mirerex.zzht.bean.WLPZBean;

import java.util.List;

class InvitePresenter implements InvitationContarct.Presenter {

    private ModeInviteImpl mModel;
    private Context mContext;
    private InvitationContarct.InviteView mView;


    InvitePresenter(Context context, InvitationContarct.InviteView view){
        this.mView = view;
        this.mContext = context;
        this.mModel = new ModeInviteImpl();

    }

    @Override
    public void subscrib() {
        mView.initFragments();
    }

    @Override
    public void unSubscrib() {
        mView = null;
    }

    @Override
    public void start() {
        mView.initView();
    }


    public void initShare(){
        // Uses the first config entry named "invite-share-what". The link is its src plus the user
        // id, so src "abc/" with id "42" gives "abc/42". A null or empty list leaves the view
        // without share data.
        List<WLPZBean> mWlpzBeanList = MySelfInfo.getInstance().getWlpzBeanList();
        if(mWlpzBeanList == null || mWlpzBeanList.size() <= 0){
            return;
        }

        for(WLPZBean bean : mWlpzBeanList){
            if(bean.getName().equals("invite-share-what")){
                String userId = MySelfInfo.getInstance().getId();
                String url = bean.getSrc()+userId;
                mView.initShare(url,bean.getTitle());
                break;
            }
        }

    }

    @Override
    public void loadNetData(RequestDataListener listener) {
        // When offline, the view gets the string-resource message and the model is not called.
        boolean isNetAvail = NetUtils.isNetworkAvailable(mContext);
        if(isNetAvail) {
            mModel.getInviteData(mContext,listener);

        }else {
            mView.showLoadError(mContext.getString(R.string.str_qqsb));

        }

    }
}

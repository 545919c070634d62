/*
 * Presenter for goods selection. It builds the model, registers itself as the model's auth
 * listener, and drives the view's setup. toRecord stores the chosen goods and starts the auth
 * check. A success opens the recorder with the goods, and a failure shows the error.
 */
package com.mirerex.zzht.activity.withgoods;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.tencent.qcloud.suixinbo.utils.NetUtils;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.video.recorder.RecordVideoActivity2;
import com.mirerex.zzht.bean.SelectGoodBean;

import java.util.ArrayList;
import java.util.List;

public class RecordWithGoodsPresenter implements RecordWithGoodsContract.RecordPresenter,
        KsyAuthResultListener {
    private Activity mContext;
    private RecordWithGoodsContract.RecordView mView;
    private List<SelectGoodBean> mDatas;
    private RecordWithGoodsImpl mModel;

    RecordWithGoodsPresenter(RecordWithGoodsContract.RecordView view, Activity
            activity) {
        mView = view;
        mContext = activity;
        mModel = new RecordWithGoodsImpl(activity);
        // Registers this object as the listener that receives the auth outcome.
        mModel.initAuth(mContext, this);
    }

    @Override
    public void start() {

    }

    @Override
    public void subscrib() {
        mView.initView();
        mView.initFragment();
        if (NetUtils.isNetworkAvailable(mContext)) {
            mView.initEvent();
        }
    }

    @Override
    public void unSubscrib() {
        // After this, the auth callbacks skip the view but onAuthSuccess still starts the recorder
        // through the Activity.
        mView = null;
    }

    @Override
    public void toRecord(List<SelectGoodBean> data) {
        // Stored until the asynchronous auth answers; a later call replaces it.
        mDatas = data;
        mView.showLoadingView();
        mModel.checkKsyAuth();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onAuthSuccess() {
        if (mView != null) mView.hideLoadingView();
        Intent intent = new Intent(mContext, RecordVideoActivity2.class);
        // Cast to ArrayList for the Parcelable extra. A null list starts the recorder without
        // goods.
        if (mDatas != null) {
            intent.putParcelableArrayListExtra("select_goods", (ArrayList<? extends
                    Parcelable>) mDatas);
        }
        mContext.startActivity(intent);
        mContext.overridePendingTransition(R.anim.base_slide_right_in, R.anim
                .base_slide_remain);
    }

    @Override
    public void onAuthFail(int errCode, String errMsg) {
        if (mView != null) {
            mView.hideLoadingView();
            mView.showTips(errMsg);
        }
    }

}

/*
 * Requests the current user's invite earnings in two ways: an account balance, with the user id in
 * the path, and a paged detail list, with userId, start and amount as form fields. Both send the
 * login token as a bearer header. Unlike the other models here, neither method checks res_code:
 * any non-empty body goes to onSuccess, and an empty one fails with -1.
 */
package com.mirerex.zzht.activity.myactivity.invite.model;

import android.content.Context;
import android.text.TextUtils;

import cn.finalteam.okhttpfinal.RequestParams;

import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.mirerex.zzht.activity.myactivity.invite.RequestDataListener;
import com.mirerex.zzht.activity.myactivity.invite.api.IModelProfit;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ZzhtConstants;

/**
 * 描述：获取收益
 */
public class ModelProfitImpl implements IModelProfit {

    @Override
    public void requestProfitBalance(final Context context, final RequestDataListener listener) {
        String uid = MySelfInfo.getInstance().getId();
        String url = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/cash/invite/account/";
        RequestParams userRes = new RequestParams();
        userRes.addHeader("Authorization", "Bearer "+MySelfInfo.getInstance().getToken());
        // Without a user id, no request is made and the listener fails at once with code -2.
        if(!TextUtils.isEmpty(uid)){
            // The id is appended to the path, so user "42" requests ".../cash/invite/account/42".
            JsonRes.getInstance(context).getServiceRes(userRes, url+uid, new JsonCallback() {
                @Override
                public void onSuccess(String result) {
                    if(TextUtils.isEmpty(result)){
                        listener.onFailed("请求数据异常",-1);
                    }else{
                        listener.onSuccess(result);
                    }

                }

                @Override
                public void onError(int errorCode, String msg) {
                    // Transport errors forward the library's message and code unchanged, even when
                    // the message is empty.
                    listener.onFailed(msg,errorCode);
                }
            });
        }else{
            listener.onFailed("请求出错，请杀后再试",-2);
        }

    }

    @Override
    public void requestProfits(Context context, int startIndex, int pageSize, final
    RequestDataListener listener) {
        String url = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/cash/invite/details";
        RequestParams userRes = new RequestParams();
        userRes.addHeader("Authorization", "Bearer "+MySelfInfo.getInstance().getToken());
        userRes.addFormDataPart("userId", ""+MySelfInfo.getInstance().getId());
        userRes.addFormDataPart("start",startIndex);
        userRes.addFormDataPart("amount",pageSize);
        JsonRes.getInstance(context).getServiceRes(userRes, url, new JsonCallback() {
            @Override
            public void onSuccess(String result) {
                if(TextUtils.isEmpty(result)){
                    listener.onFailed("请求数据异常,请稍后再试",-1);
                }else{
                    // With no res_code check here, callers have to read the body themselves to
                    // detect server-side errors.
                    listener.onSuccess(result);
                }

            }

            @Override
            public void onError(int errorCode, String msg) {
                listener.onFailed(msg,errorCode);
            }
        });


    }
}

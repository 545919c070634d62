/*
 * Sends one authenticated form POST with the current user id to the seller-invite endpoint, and
 * ignores the response.
 */
package com.mirerex.zzht.activity.preview.activity.giftshare;

import android.content.Context;

import cn.finalteam.okhttpfinal.RequestParams;

import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ZzhtConstants;

/**
 * @ClassName: ShareGIftApiImpl
 * @Description: 请求卖家邀请接口
 */
public class ShareGIftApiImpl {
    /**
     * Fire-and-forget: both callbacks are empty, so neither success nor failure reaches the
     * caller.
     */
    void requestSellerInvite(Context context){
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        params.addFormDataPart("userId", "" + MySelfInfo.getInstance().getId());
        String urlbegin = ZzhtConstants.ZZHTHTTP+"/zzht/v1/api/users/sellerInvite";
        JsonRes.getInstance(context).postServiceRes(params, urlbegin, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }
}

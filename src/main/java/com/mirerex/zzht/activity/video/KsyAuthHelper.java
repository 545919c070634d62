/*
 * Fetches short-video SDK authorization in two separate steps. checkAuth posts the logged-in
 * user's id and token to the server's token endpoint and relays the raw response or error code to
 * a RequestListener. ksySdkAuth hands an app id and signature to the shared AuthInfoManager and
 * starts its check. The two methods share no state, so linking the server response to the SDK call
 * is left to the caller.
 */
package com.mirerex.zzht.activity.video;

import android.content.Context;
import android.text.TextUtils;

import cn.finalteam.okhttpfinal.RequestParams;

import com.ksyun.media.shortvideo.utils.AuthInfoManager;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.mirerex.zzht.impl.RequestListener;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

public class KsyAuthHelper {

    public void checkAuth(Context context, RequestListener listener) {

        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/video/jinShanToken";

        String userId = MySelfInfo.getInstance().getId();
        String userToken = MySelfInfo.getInstance().getToken();

        // Both id and token must be non-empty; otherwise no request is sent, the listener is never
        // called, and only a login toast is shown.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userToken)) {
            RequestParams params = new RequestParams();
            // The token goes out as a Bearer Authorization header, while the id and a fixed type
            // of 1 travel as form fields.
            params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
            params.addFormDataPart("userId", MySelfInfo.getInstance().getId());
            params.addFormDataPart("type", 1);
            JsonRes.getInstance(context).postServiceRes(params, url, new JsonCallback() {
                @Override
                public void onSuccess(String response) {
                    listener.onSuccess(response);
                }

                @Override
                public void onError(int error, String msg) {
                    listener.onFail(error,msg);
                }
            });
        } else {
            ToastUtils.showShort(context, "请登录以后再试..");
        }
    }

    /**
     * The listener is registered before checkAuth runs, so it is already in place when the check
     * reports its result.
     */
    public void ksySdkAuth(String appId, String signature, AuthInfoManager.CheckAuthResultListener authLis){
        AuthInfoManager.getInstance().setAuthInfo(appId,signature);
        AuthInfoManager.getInstance().addAuthResultListener(authLis);
        //校验鉴权信息
        AuthInfoManager.getInstance().checkAuth();
    }

}

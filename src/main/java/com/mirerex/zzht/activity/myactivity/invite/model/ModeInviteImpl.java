/*
 * Requests the current user's invite counts from the invitedUsersCount endpoint. The login token
 * goes in a bearer header and the user id in the query string. The reply reaches onSuccess only
 * when its res_code is 200; empty bodies and other codes go to onFailed.
 */
package com.mirerex.zzht.activity.myactivity.invite.model;

import android.content.Context;
import android.text.TextUtils;

import cn.finalteam.okhttpfinal.RequestParams;

import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.mirerex.zzht.activity.myactivity.invite.RequestDataListener;
import com.mirerex.zzht.activity.myactivity.invite.api.IModeInvite;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonHelper;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ZzhtConstants;

public class ModeInviteImpl implements IModeInvite {



    @Override
    public void getInviteData(final Context context,final RequestDataListener listener) {
        // With a null context, nothing is sent and the listener is never called.
        if(context != null){
            RequestParams params = new RequestParams();
            params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());

            String url = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/users/invitedUsersCount?"
                    + "userId=" + MySelfInfo.getInstance().getId();
            JsonRes.getInstance(context).getServiceRes(params, url, new JsonCallback() {
                @Override
                public void onSuccess(String result) {
                    if (TextUtils.isEmpty(result)) {
                        // An empty body reports code 0, and the listener gets the empty string as
                        // its message.
                        listener.onFailed(result,0);

                    } else {
                        int res_code = JsonHelper.getInt(JsonHelper.loadJSON(result), "res_code");
                        if(res_code == 200){
                            listener.onSuccess(result);
                        }else {
                            // Non-200 replies pass the whole body as the message, so callers that
                            // show err_msg display the raw JSON.
                            listener.onFailed(result,res_code);
                        }
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    listener.onFailed(msg,errorCode);
                }
            });
        }


    }
}

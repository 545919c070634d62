/*
 * Fetches two paged invitee lists for the current user, one from invitedUsers1 and one from
 * invitedUsers2. Both methods build the same request: a bearer token header plus the form fields
 * userId, start and amount, which carry the caller's start index and page size. Replies are
 * screened the same way: an empty body fails with code -1, a res_code other than 200 fails with
 * that code and a fixed message, and only a 200 reply reaches onSuccess with the full body.
 * Transport errors keep the library's message, or use a fixed text when that message is empty.
 */
package com.mirerex.zzht.activity.myactivity.invite.model;

import android.content.Context;
import android.text.TextUtils;

import cn.finalteam.okhttpfinal.RequestParams;

import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.mirerex.zzht.activity.myactivity.invite.RequestDataListener;
import com.mirerex.zzht.activity.myactivity.invite.api.IModelPeople;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonHelper;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ZzhtConstants;

import org.json.JSONObject;

/**
 * 描述：请求一级、二级邀请人
 */
public class ModelPeopleImpl implements IModelPeople{

    @Override
    public void requestClassA(final Context context, int startIndex, int pageSize, final
    RequestDataListener listener) {
        String url = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/users/invitedUsers1";
        RequestParams userRes = new RequestParams();
        userRes.addHeader("Authorization", "Bearer "+MySelfInfo.getInstance().getToken());
        userRes.addFormDataPart("userId", ""+MySelfInfo.getInstance().getId());
        // Paging values go through unchanged as the start and amount fields.
        userRes.addFormDataPart("start",startIndex);
        userRes.addFormDataPart("amount",pageSize);
        JsonRes.getInstance(context).getServiceRes(userRes, url, new JsonCallback() {
            @Override
            public void onSuccess(String result) {
                if(TextUtils.isEmpty(result)){
                    // Code -1 marks an empty reply, kept apart from any server res_code.
                    listener.onFailed("请求服务出错",-1);
                }else{
                    JSONObject mJsonObject = JsonHelper.loadJSON(result);
                    int res_code = JsonHelper.getInt(mJsonObject,"res_code");

                    // Only 200 counts as success. The listener receives the untouched body and
                    // parses it itself.
                    if (res_code == 200) {
                        listener.onSuccess(result);

                    }else {
                        // The server's own reply text is dropped, and only its res_code reaches
                        // the caller.
                        listener.onFailed("请求出错..",res_code);
                    }
                }

            }

            @Override
            public void onError(int errorCode, String msg) {
                // A fixed text replaces an empty transport message, so the listener always gets
                // non-empty text.
                if(TextUtils.isEmpty(msg)){
                    listener.onFailed("请求出错啦",errorCode);
                }else {
                    listener.onFailed(msg, errorCode);
                }
            }
        });


    }

    @Override
    public void requestClassB(final Context context, int startIndex, int pageSize, final
    RequestDataListener listener) {
        // Same request and reply handling as requestClassA; only the endpoint differs.
        String url = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/users/invitedUsers2";
        RequestParams userRes = new RequestParams();
        userRes.addHeader("Authorization", "Bearer "+MySelfInfo.getInstance().getToken());
        userRes.addFormDataPart("userId", ""+MySelfInfo.getInstance().getId());
        userRes.addFormDataPart("start",startIndex);
        userRes.addFormDataPart("amount",pageSize);
        JsonRes.getInstance(context).getServiceRes(userRes, url, new JsonCallback() {
            @Override
            public void onSuccess(String result) {
                if(TextUtils.isEmpty(result)){
                    listener.onFailed("请求服务出错",-1);
                }else{
                    JSONObject mJsonObject = JsonHelper.loadJSON(result);
                    int res_code = JsonHelper.getInt(mJsonObject,"res_code");

                    if (res_code == 200) {
                        listener.onSuccess(result);

                    }else {
                        listener.onFailed("请求出错..",res_code);
                    }
                }


            }

            @Override
            public void onError(int errorCode, String msg) {
                if(TextUtils.isEmpty(msg)){
                    listener.onFailed("请求出错啦",errorCode);
                }else {
                    listener.onFailed(msg, errorCode);
                }
            }
        });
    }

}

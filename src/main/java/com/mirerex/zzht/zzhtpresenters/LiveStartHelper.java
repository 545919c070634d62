/*
 * Loads data for a live-broadcast screen and passes each result to a LiveStartCallback. The five
 * requests fetch the live record, an audience list from the analog endpoint, the audience icons,
 * the order count and the gift list. Each success is tagged with a code: 1 content, 2 audience
 * icons, 3 order count, 4 analog audience list, 10 gifts. Errors go to onError(message, code).
 * Only setLiveFictitious unwraps the response envelope itself; the others hand back the raw
 * string. The url and requestParams fields are shared and replaced on every call.
 */
package com.mirerex.zzht.zzhtpresenters;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.bean.BaseBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.zzhtpresenters.viewinface.LiveStartCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveStartHelper {
    private Context mContext;
    private String url;
    private RequestParams requestParams;
    /**
     * Set only by the two-argument constructor; every request method reports through it.
     */
    private LiveStartCallback mJsonCallback;

    public LiveStartHelper(Context mContext) {
        this.mContext = mContext;
    }

    public LiveStartHelper(Context mContext, LiveStartCallback jsonCallback) {
        this.mContext = mContext;
        this.mJsonCallback = jsonCallback;
    }

    /**
     * 设置直播正文
     * @param itemId
     */
    public void setLiveContent(String itemId){
        // The query starts with "?&", followed by the device-info string from SplaActivity.
        url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/" + itemId + "?&" + SplaActivity.URL_DEVICE_INFO;
        requestParams = new RequestParams();
        JsonRes.getInstance(mContext).getServiceRes(requestParams, url, new JsonCallback() {
            @Override
            public void onSuccess(String strDa) {
                mJsonCallback.onSuccess(strDa,1);
            }

            @Override
            public void onError(int errCode, String msg) {
                mJsonCallback.onError(msg,errCode);
            }
        });
    }

    /**
     * POSTs form data: liveId, type 0, and appVersion taken from the installed package's
     * versionName. itemId must be a decimal integer; otherwise Integer.parseInt throws before any
     * request is sent.
     */
    public void setLiveFictitious(String itemId){
        url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/analog/audienceList?" + SplaActivity.URL_DEVICE_INFO;
        requestParams = new RequestParams();
        requestParams.addFormDataPart("liveId",Integer.parseInt(itemId));
        requestParams.addFormDataPart("type",0);
        requestParams.addFormDataPart("appVersion",getPackageInfo(mContext).versionName);
        JsonRes.getInstance(mContext).postServiceRes(requestParams, url, new JsonCallback() {
            @Override
            public void onSuccess(String strDa) {
                BaseBean baseBean = JSON.parseObject(strDa,BaseBean.class);
                if(baseBean != null){
                    // Compares against the literal 200 rather than RES_CODE_OK.
                    if(baseBean.getRes_code() == 200){
                        // A successful envelope with no datas is reported as an error with code
                        // 500.
                        if(baseBean.getDatas() == null){
                            mJsonCallback.onError("Error",500);
                        }else{
                           // datas is turned back into JSON text and reparsed with org.json to
                           // pull out audienceList. For example, {"audienceList":[...]} becomes
                           // "[...]", sent with code 4. If the reparse throws, str still holds the
                           // whole datas JSON. If the key is missing, optString yields an empty
                           // string.
                           String str = JSON.toJSONString(baseBean.getDatas());
                            try {
                                JSONObject jsonObject = new JSONObject(str);
                                str = jsonObject.optString("audienceList");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            mJsonCallback.onSuccess(str,4);
                        }
                    }else{
                        // A non-200 res_code is passed through as the error code with the fixed
                        // message "Error".
                        mJsonCallback.onError("Error",baseBean.getRes_code());
                    }
                }else{
                    mJsonCallback.onError("Error",500);
                }
            }

            @Override
            public void onError(int errCode, String msg) {

            }
        });
    }
    /**
     * 设置进场用户icon
     * @param itemId
     */
    public void setLiveUserIcon(String itemId){
        // Always requests the first page, start=0 and amount=20, with type=0 and the device-info
        // parameters.
        url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/audiences?liveId=" + itemId + "&start=0&amount=20&" + SplaActivity.URL_DEVICE_INFO + "&type=0";
        requestParams = new RequestParams();
        JsonRes.getInstance(mContext).getServiceRes(requestParams, url, new JsonCallback() {
            @Override
            public void onSuccess(String strDa) {
                mJsonCallback.onSuccess(strDa,2);
            }

            @Override
            public void onError(int errCode, String msg) {
                mJsonCallback.onError(msg,errCode);
            }
        });
    }
    /**
     * 设置订单数量
     * @param itemId
     */
    public void setLiveOrderNum(String itemId){
        // GETs the order count for the live item; the raw reply is sent with code 3.
        url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/corder/" + itemId;
        requestParams = new RequestParams();
        JsonRes.getInstance(mContext).getServiceRes(requestParams, url, new JsonCallback() {
            @Override
            public void onSuccess(String strDa) {
                mJsonCallback.onSuccess(strDa,3);
            }

            @Override
            public void onError(int errCode, String msg) {
                mJsonCallback.onError(msg,errCode);
            }
        });
    }
    /***
     * 获取package的信息
     *
     * @param context
     * @return
     */
    private static PackageInfo getPackageInfo(Context context) {

        // Returns null when the lookup throws, after printing the stack trace. The
        // GET_CONFIGURATIONS flag does not affect versionName, which is all this class reads.
        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);

            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pi;
    }

    /**
     * GETs the gift list through the static JsonRes.getServiceData rather than the context-bound
     * instance. On error, the literal text "string" is sent with the code instead of the server
     * message.
     */
    public void setLiveGift(String itemId){
        url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/gifts";
        requestParams = new RequestParams();
        JsonRes.getServiceData(requestParams, url, new JsonCallback() {
            @Override
            public void onSuccess(String strDa) {
                mJsonCallback.onSuccess(strDa,10);
            }

            @Override
            public void onError(int errCode, String msg) {
                mJsonCallback.onError("string",errCode);
            }
        });
    }
}

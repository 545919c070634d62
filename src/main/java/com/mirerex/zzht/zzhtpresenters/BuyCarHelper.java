/*
 * Sends the signed-in user's shopping-cart requests and passes each server reply to an
 * OnBuyCarReqListener. The four requests load the cart, delete goods, change a goods quantity and
 * change the check status. All four send a bearer token read from MySelfInfo at call time. The
 * three POST methods send the caller's JSONObject as a JSON body. The caller's typeCode comes back
 * unchanged with the raw response string, so one listener can tell which request answered. The
 * shared url field is overwritten by each call and only holds the last request's address.
 */
package com.mirerex.zzht.zzhtpresenters;

import android.content.Context;
import android.util.Log;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSONObject;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.zzhtpresenters.viewinface.OnBuyCarReqListener;

public class BuyCarHelper {
    private Context mContext;
    private String url;
    private RequestParams requestParams;
    /**
     * Set only by the two-argument constructor; all four request methods call it from their
     * network callbacks.
     */
    private OnBuyCarReqListener mOnBuyCarReqListener;

    public BuyCarHelper(Context mContext) {
        this.mContext = mContext;
    }

    public BuyCarHelper(Context mContext, OnBuyCarReqListener onBuyCarReqListener) {

        this.mContext = mContext;
        this.mOnBuyCarReqListener = onBuyCarReqListener;
    }
    /**
     * GETs the current user's cart by appending the MySelfInfo user id to the path, and hands the
     * unparsed body plus typeCode to the listener.
     */
    public void reqDataList(final int typeCode){
        RequestParams requestParams = new RequestParams();
        // The token is read from MySelfInfo on every call, so a token stored after this helper was
        // built is still used.
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/cart/user/" + MySelfInfo.getInstance().getId();
        JsonRes.getInstance(mContext).getServiceRes(requestParams, url, new JsonCallback() {
            @Override
            public void onSuccess(String strDa) {
                mOnBuyCarReqListener.onSuccess(strDa,typeCode);
            }
            @Override
            public void onError(int errCode, String msg) {
            }
        });
    }

    /**
     * POSTs the given JSON to cart/del. Success returns the raw body with typeCode; a transport
     * failure calls the listener's no-argument onError, so no code or message reaches it.
     */
    public void onDeleteGoods(JSONObject jsonObject, final int typeCode){
        url = "https://"+ZzhtConstants.ZZHTWAI+"/zzht/v1/api/shop/cart/del";
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Content-Type"," application/json");
        requestParams.addHeader("Authorization","Bearer "+MySelfInfo.getInstance().getToken());
        // Serialises the JSONObject into the request body; the Content-Type header above declares
        // it as JSON.
        requestParams.applicationJson(jsonObject);
        JsonRes.getInstance(mContext).postServiceRes(requestParams, url, new JsonCallback() {
            @Override
            public void onSuccess(String strDa) {
                mOnBuyCarReqListener.onSuccess(strDa,typeCode);
            }

            @Override
            public void onError(int errCode, String msg) {
                mOnBuyCarReqListener.onError();
            }
        });
    }

    /**
     * Same request shape as onDeleteGoods, but aimed at cart/goodsNum to change an item's
     * quantity.
     */
    public void onReviGoodsNum(JSONObject jsonObject,final int typeCode){
        url = "https://"+ZzhtConstants.ZZHTWAI+"/zzht/v1/api/shop/cart/goodsNum";
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Content-Type"," application/json");
        requestParams.addHeader("Authorization","Bearer "+MySelfInfo.getInstance().getToken());
        requestParams.applicationJson(jsonObject);
        // Logs the outgoing body before the request is sent.
        Log.d("sssd",jsonObject.toString());
        JsonRes.getInstance(mContext).postServiceRes(requestParams, url, new JsonCallback() {
            @Override
            public void onSuccess(String strDa) {
                mOnBuyCarReqListener.onSuccess(strDa,typeCode);
            }

            @Override
            public void onError(int errCode, String msg) {
                mOnBuyCarReqListener.onError();
            }
        });
    }
    /**
     * POSTs to cart/checkStatus to change which cart items are checked. On failure the listener is
     * notified first, then the error code and message are logged.
     */
    public void onCheckStatus(JSONObject jsonObject,final int typeCode){
        url = "https://"+ZzhtConstants.ZZHTWAI+"/zzht/v1/api/shop/cart/checkStatus";
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Content-Type"," application/json");
        requestParams.addHeader("Authorization","Bearer "+MySelfInfo.getInstance().getToken());
        requestParams.applicationJson(jsonObject);
        JsonRes.getInstance(mContext).postServiceRes(requestParams, url, new JsonCallback() {
            @Override
            public void onSuccess(String strDa) {
                mOnBuyCarReqListener.onSuccess(strDa,typeCode);
            }

            @Override
            public void onError(int errCode, String msg) {
                mOnBuyCarReqListener.onError();
                Log.d("sssd","改变购物车状态错误"+errCode+msg);
            }
        });
    }
}

/*
 * Drives the direct-purchase flow against the shop server: loading addresses, previewing an order,
 * consuming cash, placing an order, and starting payment for an order or a membership card. Each
 * method builds new RequestParams carrying the MySelfInfo bearer token, sends through the JsonRes
 * singleton, and reports to a single BaseNewCallback. The first onSuccess argument tells the
 * caller which step answered: 1 addresses, 2 preview, 3 cash, 4 order, 5 payment. The params and
 * url fields are shared and overwritten by every call, so only the latest request's values remain.
 */
package com.mirerex.zzht.zzhtpresenters;

import android.content.Context;
import android.util.Log;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.bean.AdressBean;
import com.mirerex.zzht.bean.BaseBean;
import com.mirerex.zzht.bean.BuyPreViewBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.zzhtpresenters.viewinface.BaseNewCallback;

import java.util.List;

/**
 * 直接订单处理
 */

public class BuyHelper {
    private Context mContext;
    private BaseNewCallback callback;
    /**
     * Reassigned at the start of each request method; it never carries values from one request to
     * the next.
     */
    private RequestParams params;
    private String url;

    public BuyHelper(Context mContext, BaseNewCallback callback) {
        this.mContext = mContext;
        this.callback = callback;
    }

    /**
     * GETs the user's addresses and parses them into AdressBean objects, delivered with code 1.
     * Every error path reports code 500, whether the error is a server res_code, an unparseable
     * body or a transport failure.
     */
    public void getUserAddress() {
        params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/address/user/" + MySelfInfo.getInstance().getId();
        JsonRes.getInstance(mContext).getServiceRes(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String strDa) {
                BaseBean baseBean = JSON.parseObject(strDa, BaseBean.class);
                if (baseBean != null) {
                    if (baseBean.getRes_code() == ZzhtConstants.RES_CODE_OK) {
                        List<AdressBean> mList = JSON.parseArray(baseBean.getDatas().toString(), AdressBean.class);
                        callback.onSuccess(1, mList);
                    } else {
                        // A parsed envelope with a non-OK res_code forwards the server's res_msg
                        // as the error text.
                        callback.onError(500, baseBean.getRes_msg());
                    }
                } else {
                    // When the body does not parse to a BaseBean, the error text comes from the
                    // string resource str_qqsb instead of the server.
                    callback.onError(500, mContext.getString(R.string.str_qqsb));
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                callback.onError(500, msg);
            }
        });
    }

    /**
     * POSTs the order JSON for a price preview. isTime inserts a path segment: true gives
     * .../shop/order/buytime/preview?<device info>, false gives .../shop/order/preview?<device
     * info>. The query string is SplaActivity.URL_DEVICE_INFO.
     */
    public void getPreview(JSONObject jsonObject, boolean isTime) {
        params = new RequestParams();
        params.applicationJson(jsonObject);
        params.addHeader("Content-Type", "application/json");
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/order/" + (isTime ? "buytime/" : "") + "preview?" + SplaActivity.URL_DEVICE_INFO;
        JsonRes.getInstance(mContext).postServiceRes(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String strDa) {
                Log.i("--->>", "onSuccess: " + strDa);
                BaseBean baseBean = JSON.parseObject(strDa, BaseBean.class);
                // If the envelope itself fails to parse, no callback fires here, unlike
                // getUserAddress.
                if (baseBean != null) {
                    if (baseBean.getRes_code() == ZzhtConstants.RES_CODE_OK) {
                        // datas is reparsed as a single BuyPreViewBean object and delivered with
                        // code 2.
                        BuyPreViewBean buyPreViewBean = JSON.parseObject(baseBean.getDatas().toString(), BuyPreViewBean.class);
                        callback.onSuccess(2, buyPreViewBean);
                        Log.i("--->>", "onSuccess: ");
                    } else {
                        // Here the server's own res_code is passed through as the error code, not
                        // a fixed 500.
                        callback.onError(baseBean.getRes_code(), baseBean.getRes_msg());
                    }
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                Log.i("--->>", "onError: code:" + errCode + "   String:" + msg);
                callback.onError(errCode, msg);
            }
        });
    }

    /**
     * 限时购预览
     *
     * @param jsonObject
     */
    public void getLimitedTimePreview(JSONObject jsonObject) {
        // Builds the same URL as getPreview(jsonObject, true) and handles the reply the same way,
        // without the logging.
        params = new RequestParams();
        params.applicationJson(jsonObject);
        params.addHeader("Content-Type", "application/json");
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/order/buytime/preview?" + SplaActivity.URL_DEVICE_INFO;
        JsonRes.getInstance(mContext).postServiceRes(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String strDa) {
                BaseBean baseBean = JSON.parseObject(strDa, BaseBean.class);
                if (baseBean != null) {
                    if (baseBean.getRes_code() == ZzhtConstants.RES_CODE_OK) {
                        BuyPreViewBean buyPreViewBean = JSON.parseObject(baseBean.getDatas().toString(), BuyPreViewBean.class);
                        callback.onSuccess(2, buyPreViewBean);
                    } else {
                        callback.onError(baseBean.getRes_code(), baseBean.getRes_msg());
                    }
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                callback.onError(errCode, msg);
            }
        });
    }

    public void getConsCash(JSONObject jsonObject) {
        params = new RequestParams();
        params.applicationJson(jsonObject);
        params.addHeader("Content-Type", "application/json");
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        url = ZzhtConstants.ZZHTHTTPS + "/zzht/v1/api/cash/consume";
        JsonRes.getInstance(mContext).postServiceRes(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String strDa) {
                callback.onSuccess(3, strDa);
            }

            @Override
            public void onError(int errCode, String msg) {
                callback.onError(errCode, msg);
            }
        });
    }

    /**
     * Places the order with the ZZHTHTTP base. isTime appends "/buytime" after "order", unlike the
     * preview URL, where buytime/ comes before "preview". The raw reply is passed with code 4, so
     * the caller must parse it.
     */
    public void getOrder(JSONObject jsonObject, boolean isTime) {
        params = new RequestParams();
        params.applicationJson(jsonObject);
        params.addHeader("Content-Type", "application/json");
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        url = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/shop/order" + (isTime ? "/buytime" : "");
        JsonRes.getInstance(mContext).postServiceRes(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String strDa) {
                Log.i("--->>", "onSuccess: " + strDa);
                callback.onSuccess(4, strDa);
            }
            @Override
            public void onError(int errCode, String msg) {
                Log.i("--->>", "onError: code:" + errCode + "   String:" + msg);
                callback.onError(errCode, msg);
            }
        });
    }

    /**
     * Same URL and handling as getOrder(jsonObject, true), without the logging.
     */
    public void getLimitedTimeOrder(JSONObject jsonObject) {
        params = new RequestParams();
        params.applicationJson(jsonObject);
        params.addHeader("Content-Type", "application/json");
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        url = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/shop/order/buytime";
        JsonRes.getInstance(mContext).postServiceRes(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String strDa) {
                callback.onSuccess(4, strDa);
            }

            @Override
            public void onError(int errCode, String msg) {
                callback.onError(errCode, msg);
            }
        });
    }

    /**
     * Sends orderId and channel as form-data fields rather than a JSON body; the raw reply goes
     * out with code 5.
     */
    public void getPay(String orderId, String channel) {
        params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        params.addFormDataPart("orderId", orderId);
        params.addFormDataPart("channel", channel);
        url = ZzhtConstants.ZZHTHTTPS + "/zzht/v1/api/shop/order/payOther";
        JsonRes.getInstance(mContext).postServiceRes(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String strDa) {
                callback.onSuccess(5, strDa);
            }

            @Override
            public void onError(int errCode, String msg) {
                callback.onError(errCode, msg);
            }
        });
    }

    /**
     * 购买vip
     *
     * @param channel
     * @param cardId
     */
    public void getVipPay(String channel, String cardId) {
        // Opens a membership card by sending the MySelfInfo user id, the card id and the payment
        // channel as form data. It also reports code 5, so code alone does not tell this reply
        // apart from getPay.
        params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        params.addFormDataPart("userId", MySelfInfo.getInstance().getId());
        params.addFormDataPart("memberCardId", cardId);
        params.addFormDataPart("channel", channel);
        url = ZzhtConstants.ZZHTHTTPS + "/zzht/v1/api/member/open";
        JsonRes.getInstance(mContext).postServiceRes(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String strDa) {
                callback.onSuccess(5, strDa);
            }

            @Override
            public void onError(int errCode, String msg) {
                callback.onError(errCode, msg);
            }
        });
    }
}

/*
 * Requests SMS verification codes in two ways. getLoginCode asks the app's own backend to send one
 * and reports through OnReceiveSmsListener. getCodeBySms hands the request to SMSSDK, whose
 * results arrive in the supplied EventHandler. The stored context only selects the JsonRes
 * instance.
 */
package com.mirerex.zzht.utils;

import android.content.Context;

import cn.finalteam.okhttpfinal.RequestParams;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import org.json.JSONObject;

public class SmsHelper {

    private Context mContext;


    public SmsHelper(Context context){
        mContext = context;
    }


    /**
     * Only ret_code 120001 counts as sent; any other ret_code is passed to onError. A failed
     * request is always reported as 400, whatever code it carried.
     */
    public void getLoginCode(String zone,final String number,final SmsHelper.OnReceiveSmsListener listener) {
        RequestParams rp = new RequestParams();
        rp.addFormDataPart("phoneNumber",number);
        rp.addFormDataPart("zone",zone);
        String url = "https://" + ZzhtConstants.ZZHTWAI +
                "/zzht/v1/api/verifycode/quickSend";

        JsonRes.getInstance(mContext).postServiceRes(rp, url,new JsonCallback() {

            @Override
            public void onSuccess(String response) {
                JSONObject dataObj = JsonHelper.loadJSON(response);
                int code = JsonHelper.getInt(dataObj, "ret_code");
                if (code == 120001) {
                    listener.onSuccess();
                }else{
                    listener.onError(code);
                }
            }

            @Override
            public void onError(int code, String msg) {
                listener.onError(400);
            }
        });
    }

    /**
     * 通过sms获得验证码
     * @param number 号码
     */
    public void getCodeBySms(String zone,String number, EventHandler handler){
        // The handler is registered before the code is requested, again on every call.
        SMSSDK.registerEventHandler(handler);
        SMSSDK.getVerificationCode(zone, number);
    }


    public interface OnReceiveSmsListener {

        void onSuccess();
        void onError(int errorCode);
    }

}

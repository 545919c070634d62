/*
 * Drives phone-number registration against the backend in three independent requests: checking
 * whether a number is registered, checking an SMS code, and creating the account. Each request
 * posts through JsonRes and reports back through the single onRegisterListener given to the
 * constructor. Every callback is tagged with CHECK_REG_TYPE, VERIFY_SMS_TYPE or REGISTER_TYPE, so
 * one listener can tell the replies apart. The device id and channel are read once in the
 * constructor and reused by register, which also uses the stored Context for the IP address,
 * version name and analytics events. The class itself enforces no order between the three calls.
 */
package com.mirerex.zzht.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import cn.finalteam.okhttpfinal.RequestParams;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.mirerex.zzht.bean.RegisBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterHelper {

    /**
     * Type tags passed as the first argument of every listener callback, because one listener
     * serves all three requests.
     */
    public final static int CHECK_REG_TYPE = 0;//判断号码是否注册
    public final static int VERIFY_SMS_TYPE = 1;//验证短信验证码
    public final static int REGISTER_TYPE = 2;//注册

    private TelephonyManager phoneManager;//设备id
    /**
     * Read once from TelephonyManager in the constructor and sent twice in the Device header by
     * register.
     */
    private final String deviceId;
    private final String mChannelName;

    private onRegisterListener mListener;
    private Context mContext;

    /**
     * The context must supply the telephony service. Device id and channel are final, so they stay
     * fixed for the helper's lifetime.
     */
    public RegisterHelper(Context context,onRegisterListener listener){
        phoneManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        deviceId = phoneManager.getDeviceId();
        mChannelName = AnalyticsConfig.getChannel(context);//渠道信息
        mContext = context;
        mListener = listener;
    }

    /**
     * Posts the phone as a form field. On res_code 200 the listener receives the integer datas
     * field as the result; otherwise res_code becomes the error code and the whole raw response
     * the message. The context argument, not mContext, selects the JsonRes instance.
     */
    public void checkHasRegisted(Context context,final String phone) {


        RequestParams rp = new RequestParams();
        rp.addHeader("Content-Type", "application/x-www-form-urlencoded");

        // Concatenating with an empty string turns a null phone into the text null instead of
        // throwing.
        rp.addFormDataPart("phone", "" + phone);

        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/users/check/phone";
        JsonRes.getInstance(context).postServiceRes(rp, url, new JsonCallback() {

            @Override
            public void onSuccess(String response) {
                JSONObject resultObj = JsonHelper.loadJSON(response);
                int resultCode = JsonHelper.getInt(resultObj, "res_code");
                if (resultCode == 200) {
                    int datas = JsonHelper.getInt(resultObj, "datas");
                    mListener.onResult(CHECK_REG_TYPE,datas);
                } else {
                    mListener.onError(CHECK_REG_TYPE,resultCode,response);
                }

            }

            @Override
            public void onError(int code, String response) {
                mListener.onError(CHECK_REG_TYPE,code,response);
            }
        });

    }

    /**
     * 验证短信验证码
     */

    public void verifySmsCode(Context context,String zone, final String phone, String sms, int type) {
        // Unlike the other two requests, the reply's ret_code is handed to the listener as the
        // result whatever its value, so the caller decides which codes mean a valid code. Only
        // request failures reach onError.
        RequestParams rparams = new RequestParams();
        rparams.addHeader("Content-Type", "application/x-www-form-urlencoded");
        rparams.addFormDataPart("zone", zone);
        rparams.addFormDataPart("mobile", phone);
        rparams.addFormDataPart("code", sms);
        rparams.addFormDataPart("type", type);
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/verifycode/check";

        JsonRes.getInstance(context).postServiceRes(rparams, url, new JsonCallback() {
            @Override
            public void onSuccess(String response) {
                JSONObject dataObj = JsonHelper.loadJSON(response);
                int code = JsonHelper.getInt(dataObj, "ret_code");
                mListener.onResult(VERIFY_SMS_TYPE,code);
            }

            @Override
            public void onError(int errorCode, String msg) {
                mListener.onError(VERIFY_SMS_TYPE,errorCode,msg);
            }
        });
    }

    /**
     * Builds a JSON body holding a single user object plus a Device header carrying the device id,
     * then posts it. The listener gets result 0 only when ret_code is 20000.
     */
    public void register(final String phone, String zone, final String password,
                         final String userName, boolean isGrab){

        // Example: model M1 on release 13 gives Android:M1 13, sent as app_os.
        String handSetInfo = "Android:" + Build.MODEL + " " + Build.VERSION.RELEASE;
        JSONObject obj = new JSONObject();
        com.alibaba.fastjson.JSONObject jso = null;
        try {
            obj.put("device_id", deviceId);
            obj.put("imeid", deviceId);
            obj.put("app_id", "YOUR_APP_ID");
            obj.put("app_key", "YOUR_APP_KEY");
            obj.put("client_id", "YOUR_APP_ID");
            jso = new com.alibaba.fastjson.JSONObject();
            com.alibaba.fastjson.JSONObject user = new com.alibaba.fastjson.JSONObject();
            user.put("mobile", phone);
            user.put("zone", zone);
            user.put("password", password);
            user.put("username", userName);
            user.put("account_type", "0");
            user.put("status", "0");
            user.put("nickname", "");
            user.put("register_ip", ToolFunUtil.getLocalIpAddress(mContext));
            user.put("app_version", IntentUtil.getVersionName(mContext));
            user.put("app_channel", "");
            user.put("app_os", handSetInfo);
            user.put("app_second_channel", mChannelName);

            // is_grab is sent as the number 1 or 0, not as a boolean.
            if (isGrab) {
                user.put("is_grab", 1);
            } else {
                user.put("is_grab", 0);
            }
            jso.put("user", user);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final RequestParams requestParams = new RequestParams();
        requestParams.applicationJson(jso);
        // The device fields travel as a JSON string in the Device header, separate from the user
        // body.
        requestParams.addHeader("Device", obj.toString());
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/users/mobileRegister";

        JsonRes.getInstance(mContext).postServiceRes(requestParams, url,  new JsonCallback() {

                @Override
                public void onSuccess(String response) {
                    JSONObject dataObj = JsonHelper.loadJSON(response);
                    int code = JsonHelper.getInt(dataObj, "ret_code");
                    // On success, a RegisBean is posted on the default EventBus, a success event
                    // is logged, the user is flagged as registered and a preference is set in the
                    // ZzhtShare store. All of this happens before onResult is called.
                    if (code == 20000) {

                        EventBus.getDefault().post(new RegisBean());

                        MobclickAgent.onEvent(mContext, "reg_success_pg");
                        MySelfInfo.getInstance().setIsreg(true);
                        SPUtils.getInstance("ZzhtShare").put("is_unapply_new_user_coupon",true);

                        mListener.onResult(REGISTER_TYPE,0);

                    } else if (code == 120007) {
                        MobclickAgent.onEvent(mContext, "eg_fail_pg");
                        mListener.onError(REGISTER_TYPE,code,"");
                    } else {
                        mListener.onError(REGISTER_TYPE,code,"");
                    }
                }

                // Request failures also log the failure event. Concatenating with an empty string
                // means a null msg reaches the listener as the text null.
                @Override
                public void onError(int code, String msg) {
                    MobclickAgent.onEvent(mContext, "eg_fail_pg");

                    mListener.onError(REGISTER_TYPE,code,""+msg);
                }

            });

    }


    /**
     * Implemented by callers. The meaning of result depends on type: the datas value for the
     * check, the ret_code for SMS verification, and 0 for registration.
     */
    public interface onRegisterListener{
        void onResult(int type,int result);
        void onError(int type,int code,String msg);
    }

}

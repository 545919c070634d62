/*
 * Groups app-level requests: checking for an update, asking whether an order item can be refunded,
 * fetching how many wants the seller may still quote on, and uploading the user's address. It also
 * has static helpers that read the installed version from PackageManager. The request methods
 * build their own RequestParams and add a Bearer token from MySelfInfo, except for the update
 * check. They report through the BaseCallback given at construction; the update check and the
 * address upload send no failures to it.
 */
package com.mirerex.zzht.zzhtpresenters;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.mirerex.zzht.bean.APPUpdateBean;
import com.mirerex.zzht.bean.BaseBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonLogUtils;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.zzhtpresenters.viewinface.BaseCallback;

public class ZZMethodHelper {


    private Context mContext;
    private BaseCallback mCallBack;
    private String strHttpUrl;

    public ZZMethodHelper(Context mContext, BaseCallback mCallBack) {
        this.mContext = mContext;
        this.mCallBack = mCallBack;
    }


    public void onInspectUpdate() {

        RequestParams params = new RequestParams();
        JsonRes.getServiceData(params, ZzhtConstants.APPUPDATE, new JsonCallback() {
            @Override
            public void onSuccess(String string) {


                try {
                    // Parse failures are swallowed, and the onError below is empty, so a failed
                    // check never reaches the callback and the caller simply hears nothing.
                    APPUpdateBean updateBean = JSON.parseObject(string, APPUpdateBean.class);
                    // This is the only method that checks mCallBack for null before using it.
                    if (mCallBack != null) {
                        mCallBack.onSuccess(updateBean);
                    }
                }catch (Exception e){

                }

            }

            @Override
            public void onError(int code, String string) {


            }
        });

    }

    /**
     * 获取VersionName
     *
     * @param context
     * @return
     */
    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    /**
     * 获取VersionCode
     *
     * @param context
     * @return
     */

    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    /**
     * Looks up this app's own package by its package name; returns null, after printing the stack
     * trace, when the lookup throws.
     */
    private static PackageInfo getPackageInfo(Context context) {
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

    public void getIsRefund(int orderId, int goodsId){
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        params.addFormDataPart("orderId",orderId);
        params.addFormDataPart("goodsId",goodsId);
        JsonRes.getInstance(mContext).postServiceRes(params, ZzhtConstants.ISREFUND, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                BaseBean baseBean = JSON.parseObject(string,BaseBean.class);
                // Passes the server's res_code and res_msg straight through, so the caller decides
                // from the code whether a refund is allowed.
                mCallBack.onSuccess(baseBean.getRes_code(),baseBean.getRes_msg());
            }

            @Override
            public void onError(int code, String string) {
                mCallBack.onError(code,string);
            }
        });

    }

    /**
     * 判断用户是否可以发布
     */

    public void getGrodReleaseNum() {

        RequestParams params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        // This URL is built inline from ZZHTHTTP and the current user id rather than taken from a
        // ZzhtConstants endpoint constant.
        String url = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/wantbuy/seller/price/canPriceCount" + "?sellerId=" + MySelfInfo.getInstance().getId();


        JsonRes.getServiceData(params, url, new JsonCallback() {

            @Override
            public void onSuccess(String string) {
                // Tag 224 carries the raw body; reading the count from it is left to the receiver.
                mCallBack.onSuccess(224,string);
            }

            @Override
            public void onError(int code, String string) {
                mCallBack.onError(code,string);

            }
        });
    }
    /**
     * 上传用户地址
     * @param appVersion
     */
    public void setUserAddress(String appVersion ) {

        RequestParams params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        params.addFormDataPart("userId", MySelfInfo.getInstance().getId());
        // address and coord are read from static fields of ZzhtConstants at call time, so whatever
        // those fields hold at that moment is what gets posted.
        params.addFormDataPart("address", ZzhtConstants.ADDRESS);
        params.addFormDataPart("appVersion",appVersion);
        params.addFormDataPart("coord", ZzhtConstants.mLatLong);
        params.addFormDataPart("deviceType", 1);


        JsonRes.getInstance(mContext).postServiceRes(params, ZzhtConstants.SELLER_ADDRESS, new JsonCallback() {
            @Override
            public void onSuccess(String string) {

                BaseBean baseBean = JSON.parseObject(string, BaseBean.class);
                if (baseBean != null) {
                    // A success is only logged; neither success nor failure of this upload is
                    // reported to mCallBack.
                    if (baseBean.getRes_code() == ZzhtConstants.RES_CODE_OK) {

                        JsonLogUtils.e("sssd", "上传地址成功" + ZzhtConstants.ADDRESS+ZzhtConstants.mLatLong);

                    }

                }


            }

            @Override
            public void onError(int code, String string) {

            }
        });
    }


}

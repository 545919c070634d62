/*
 * Wraps the demand (求购) requests of the "my" section: each public method builds a new
 * RequestParams, sends it through JsonRes and turns the JSON reply into a bean for the shared
 * BaseNewCallback, tagged with a request code. Detail loads and order linking report code 1, both
 * cancel calls report code 2, and the cancel-reason list reports code 3, so one callback can tell
 * the replies apart. The POST calls add the MySelfInfo user id and a Bearer token here; the detail
 * and reason-list GETs go through the static JsonRes.getServiceData without adding them. Replies
 * arrive asynchronously in the JsonCallback methods.
 */
package com.mirerex.zzht.zzhtpresenters;

import android.content.Context;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.mirerex.zzht.bean.BaseBean;
import com.mirerex.zzht.bean.CancelReasonBean;
import com.mirerex.zzht.bean.ReleaseSuccessBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonLogUtils;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.zzhtpresenters.viewinface.BaseNewCallback;

import java.util.List;

/**
 * 我的模块求购需求数据处理层
 */

public class MyBuyDemandHelper {
    /**
     * Replaced at the start of every request method, so it only ever holds the parameters of the
     * most recent call.
     */
    private RequestParams params;
    /**
     * Receives every result; the int passed to onSuccess identifies which request produced it.
     */
    private BaseNewCallback baseCallBack;
    private Context mContext;

    public MyBuyDemandHelper(Context mContext, BaseNewCallback baseCallBack) {
        super();
        this.mContext = mContext;
        this.baseCallBack = baseCallBack;
    }

    /**
     * 获取需求详情
     */
    public void getDemandDetails(final int deMandId){
        params = new RequestParams();
        // The demand id is appended straight onto the DEMAND_DETAILS path, e.g. id 42 requests
        // DEMAND_DETAILS + "42".
        JsonRes.getServiceData(params, ZzhtConstants.DEMAND_DETAILS+deMandId, new JsonCallback() {
            @Override
            public void onSuccess(String response) {
                // The whole body is parsed as a ReleaseSuccessBean, not unwrapped from a BaseBean
                // envelope as the POST calls below do.
                ReleaseSuccessBean successBean= JSON.parseObject(response,ReleaseSuccessBean.class);
                baseCallBack.onSuccess(1, successBean);
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                baseCallBack.onError(errorNo, strMsg);
            }
        });
    }
    /**
     *求购取消接口 取消id
     */
    public void getCancelDemand(final int deMandId){
        params = new RequestParams();
        params.addFormDataPart("userId", MySelfInfo.getInstance().getId());
        params.addFormDataPart("id", deMandId);
        // The token travels as "Bearer <token>" in the Authorization header, and the id form field
        // names the demand to cancel.
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        JsonRes.getInstance(mContext).postServiceRes(params, ZzhtConstants.MYBUY_CANCEL, new JsonCallback() {
            @Override
            public void onSuccess(String response) {
                BaseBean baseBean=JSON.parseObject(response,BaseBean.class);
                if(baseBean!=null){
                    // Only res_code 200 reaches the callback; any other code, or a null parse
                    // result, ends here with neither onSuccess nor onError called.
                    switch (baseBean.getRes_code()){
                        case 200:
                            baseCallBack.onSuccess(2, baseBean.getDatas());
                            break;
                    }
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                baseCallBack.onError(errorNo, strMsg);
            }
        });
    }
    /**
     * 求购取消并提交取消原因
     */
    public void getAddCancelDemand(final int deMandId,final int cancelReason){
        params = new RequestParams();
        params.addFormDataPart("userId", MySelfInfo.getInstance().getId());
        params.addFormDataPart("id", deMandId);
        // Same form as getCancelDemand plus cancelReason, posted to MYBUY_ADDCANCEL; it reports
        // with the same code 2, so a listener cannot tell the two cancel calls apart by code.
        params.addFormDataPart("cancelReason", cancelReason);
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        JsonRes.getInstance(mContext).postServiceRes(params, ZzhtConstants.MYBUY_ADDCANCEL, new JsonCallback() {
            @Override
            public void onSuccess(String response) {
                BaseBean baseBean=JSON.parseObject(response,BaseBean.class);
                if(baseBean!=null){
                    switch (baseBean.getRes_code()){
                        case 200:
                            baseCallBack.onSuccess(2, baseBean.getDatas());
                            break;
                    }
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                baseCallBack.onError(errorNo, strMsg);
            }
        });
    }

    /**
     *求购取消原因列表
     */
    public void getCancelReasonsList(){
        params = new RequestParams();
        JsonRes.getServiceData(params, ZzhtConstants.MYBUY_CANCELREASONLIST, new JsonCallback() {
            @Override
            public void onSuccess(String response) {
                // The body is parsed as a bare JSON array of CancelReasonBean; a null result is
                // dropped without any callback.
                List<CancelReasonBean> reasonList=JSON.parseArray(response,CancelReasonBean.class);
                if(reasonList!=null){
                    baseCallBack.onSuccess(3, reasonList);
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                baseCallBack.onError(errorNo, strMsg);
            }
        });
    }

    /**
     * 订单建立与求购建立关联
     */
    public void postNewOrderBuy(final int wantId){
        params = new RequestParams();
        // Links an order to demand wantId; unlike the other methods, failures here are shown to
        // the user through JsonLogUtils.onToastDialog instead of being passed to baseCallBack.
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        params.addFormDataPart("userId", MySelfInfo.getInstance().getId());
        params.addFormDataPart("wantId", wantId);
        JsonRes.getInstance(mContext).postServiceRes(params, ZzhtConstants.NEW_ORDER_WANTBUY, new JsonCallback() {
            @Override
            public void onSuccess(String response) {
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if (baseBean != null) {
                    if (baseBean.getRes_code() == 200) {
                        // datas arrives as an untyped object, so it is serialized back to JSON and
                        // parsed again to get a ReleaseSuccessBean; it is reported as code 1, the
                        // same code getDemandDetails uses.
                        ReleaseSuccessBean successBean=JSON.parseObject(JSON.toJSONString(baseBean.getDatas()),ReleaseSuccessBean.class);
                        baseCallBack.onSuccess(1, successBean);
                    } else {
                        // The dialog text is the code and message joined with no separator, e.g.
                        // 500 and "fail" show "500fail".
                        JsonLogUtils.onToastDialog(mContext, baseBean.getRes_code() + baseBean.getRes_msg());
                    }
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                JsonLogUtils.onToastDialog(mContext, errorNo + strMsg);
            }
        });
    }
}

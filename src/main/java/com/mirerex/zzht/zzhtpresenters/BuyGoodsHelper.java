/*
 * Fetches the current user's saved addresses with a token-authorised POST and delivers them to a
 * BaseNewCallback as a list of UserAddress. The reply is first read as a BaseBean envelope. Only
 * when its res_code equals RES_CODE_OK is the datas field parsed as an array and passed on with
 * code 1.
 */
package com.mirerex.zzht.zzhtpresenters;

import android.content.Context;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.mirerex.zzht.bean.BaseBean;
import com.mirerex.zzht.bean.UserAddress;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.zzhtpresenters.viewinface.BaseNewCallback;

import java.util.List;

public class BuyGoodsHelper {
    private Context mContext;
    private BaseNewCallback baseCallBack;
    /**
     * Replaced with a new RequestParams on each getUserAddress call.
     */
    private RequestParams params;

    public BuyGoodsHelper(Context mContext, BaseNewCallback baseCallBack) {
        this.mContext = mContext;
        this.baseCallBack = baseCallBack;
    }

    public void getUserAddress() {
        params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/address/user/" + MySelfInfo.getInstance().getId();
        JsonRes.getInstance(mContext).postServiceRes(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String strDa) {
                BaseBean baseBean = JSON.parseObject(strDa, BaseBean.class);
                // A null envelope or any other res_code gives no callback at all, so the caller
                // only ever hears of a successful load.
                if (baseBean != null && baseBean.getRes_code() == ZzhtConstants.RES_CODE_OK) {
                    // datas is turned back into text and reparsed, so it must hold a JSON array of
                    // address objects.
                    List<UserAddress> mList = JSON.parseArray(baseBean.getDatas().toString(), UserAddress.class);
                    baseCallBack.onSuccess(1, mList);
                }
            }

            @Override
            public void onError(int errCode, String msg) {

            }
        });
    }
}

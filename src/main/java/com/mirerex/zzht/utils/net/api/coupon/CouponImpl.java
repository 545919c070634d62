/*
 * Sends a POST that claims one coupon for the current user, authorized with a bearer token, and
 * hands the outcome to a CouponEvent.
 */
package com.mirerex.zzht.utils.net.api.coupon;

import cn.finalteam.okhttpfinal.RequestParams;

import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.mirerex.zzht.utils.UUIDGenerator;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.net.NetApi;
import com.mirerex.zzht.utils.net.event.CouponEvent;

public class CouponImpl implements CouponApi {

    @Override
    public void receiveCoupon(int couponId, int position) {
        final String URL = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/coupon/gainCoupon";
        RequestParams params=new RequestParams();
        params.addHeader("Authorization","Bearer "+MySelfInfo.getInstance().getToken());

        params.addFormDataPart("couponId",couponId);
        // The CouponEvent is given a fresh UUID together with couponId and position; position is
        // not sent to the server.
        NetApi.getInstance().requestPost(URL,params,new CouponEvent(UUIDGenerator.getUUID(),couponId,position));
    }
}

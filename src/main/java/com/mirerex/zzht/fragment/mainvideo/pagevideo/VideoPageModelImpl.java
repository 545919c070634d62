/*
 * Fetches one page of feed videos for the presenter and reports the outcome through a
 * RequestListener. Without a network it fails at once with code -3; otherwise it builds the list
 * URL and sends it through JsonRes, and the callback sorts the reply into success or failure.
 */
package com.mirerex.zzht.fragment.mainvideo.pagevideo;

import android.content.Context;

import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.utils.NetUtils;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.impl.RequestListener;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonHelper;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ZzhtConstants;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoPageModelImpl implements IModelApi{
    @Override
    public void requestData(Context context, String version,
                            int start,
                            int count, final RequestListener listener) {
        if(!NetUtils.isNetworkAvailable(context)){
            listener.onFail(-3, context.getString(R.string.str_qqsb));
        }else {
            // The query sets country to all and carries the start page, page size, current user
            // id, the shared device info string and the app version.
            String url = "https://" + ZzhtConstants.ZZHTWAI +
                    "/zzht/v1/api/live"+
                    "/lives" +
                    "?country=all&start="+start+"&amount="+count+"&"+
                    "userId="+ MySelfInfo.getInstance().getId()+"&"+
                    SplaActivity.URL_DEVICE_INFO + "&" +
                    "app_version=" + version;
            JsonRes.getInstance(context).getServiceRes(null,url, new JsonCallback() {
                @Override
                public void onSuccess(String string) {
                    JSONObject resultObj = JsonHelper.loadJSON(string);
                    // Only res_code 200 counts as success. It forwards the whole body, or an empty
                    // string when datas is missing. Other codes fail with that code and empty
                    // text, and a body that cannot be parsed fails with code 0.
                    if(resultObj != null){
                        int resCode = JsonHelper.getInt(resultObj,"res_code");
                        if(resCode == 200) {
                            JSONArray datas = JsonHelper.getJSONArray(resultObj,"datas");
                            listener.onSuccess(datas == null ? "" : string);
                        } else {
                            listener.onFail(resCode, "");
                        }
                    }else{
                        listener.onFail(0, "");
                    }
                }


                @Override
                public void onError(int code, String string) {
                    // Transport errors pass their own code and message through unchanged.
                    listener.onFail(code, ""+string);
                }
            });
        }
    }
}

/*
 * Issues the want-to-buy HTTP requests and hands the parsed results to a BaseNewCallback. These
 * cover release counts, the demand list, a standard goods-name search, user addresses and two
 * release posts. Each method builds a RequestParams, adds a bearer token from MySelfInfo where the
 * endpoint needs one, and sends it through JsonRes. The response is parsed with fastjson and
 * passed to onSuccess with an integer code naming the request: 1 counts, 2 demands, 3 and 233
 * releases, 5 goods names, 6 addresses. Failures go to onError, with 500 used for server-side
 * res_code failures and for bodies that parse to null.
 */
package com.mirerex.zzht.zzhtpresenters;

import android.content.Context;
import android.util.Log;

import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.AdressBean;
import com.mirerex.zzht.bean.BaseBean;
import com.mirerex.zzht.bean.MyBuyAllDemand;
import com.mirerex.zzht.bean.MyBuySerllerReleaseBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.ChongZhiDialog;
import com.mirerex.zzht.zzhtpresenters.viewinface.BaseNewCallback;

import java.io.File;
import java.util.List;

public class MyBuyHelper {
    /**
     * Reused by the four query methods; each call overwrites it with a fresh RequestParams before
     * sending.
     */
    private   RequestParams params;
    /**
     * Receives every result; the int passed to onSuccess tells the caller which request produced
     * it.
     */
    private   BaseNewCallback baseCallBack;
    private Context mContext;
    public MyBuyHelper(Context mContext,BaseNewCallback baseCallBack) {
        this.mContext=mContext;
        this.baseCallBack = baseCallBack;
    }

    /**
     * 需求角色和全部发布数量
     */
    public void getSellerAndRelease(){
        params = new RequestParams();
        // Goes through the static getServiceData path without a token header; the whole body is
        // read as a JSON array of MyBuySerllerReleaseBean and reported with code 1.
        JsonRes.getServiceData(params,ZzhtConstants.WANTBUY_COUNT,new JsonCallback() {
            @Override
            public void onSuccess(String response) {
                List<MyBuySerllerReleaseBean> sellerList=JSON.parseArray(response,MyBuySerllerReleaseBean.class);
                baseCallBack.onSuccess(1,sellerList);
            }
            @Override
            public void onError(int errorNo, String strMsg) {
                baseCallBack.onError(errorNo,strMsg);
            }
        });
    }
    /**
     * 根据名称匹配标准商品名称
     * @param goodsName  输入框中的名称
     */
    public void getSearchGoods(String goodsName){
        params = new RequestParams();
        // The header value is "Bearer " followed by the stored token, so a token of abc is sent as
        // "Bearer abc".
        params.addHeader("Authorization", "Bearer "+MySelfInfo.getInstance().getToken());
        params.addHeader("Content-Type","application/json");
        Log.i("--->>", "getSearchGoods");
        // goodsName is appended directly to the end of SEARCH_LIBRARY_STANDARD_GOODS, so the
        // caller's text becomes part of the URL unchanged.
        JsonRes.getInstance(mContext).getServiceRes(params,ZzhtConstants.SEARCH_LIBRARY_STANDARD_GOODS+goodsName,new JsonCallback() {
            @Override
            public void onSuccess(String response) {
                BaseBean baseBean= JSON.parseObject(response,BaseBean.class);
                if(baseBean!=null){
                    // Only RES_CODE_OK unwraps datas; any other res_code reaches the caller as
                    // error 500 carrying the server's res_msg.
                    if(baseBean.getRes_code()==ZzhtConstants.RES_CODE_OK){
                        // datas is turned back into a string and re-parsed as a list of plain
                        // names, which is reported with code 5.
                        List<String> mList=JSON.parseArray(baseBean.getDatas().toString(),String.class);
                        baseCallBack.onSuccess(5,mList);
                    }else{
                        baseCallBack.onError(500,baseBean.getRes_msg());
                    }}else{
                    // A body that parses to null is reported as 500 with the str_qqsb string
                    // resource.
                    baseCallBack.onError(500,mContext.getString(R.string.str_qqsb));
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                baseCallBack.onError(errorNo, strMsg);
            }
        });
    }
    //获取用户通讯地址
    public void getUserAddress(){
        params = new RequestParams();
        params.addHeader("Authorization", "Bearer "+MySelfInfo.getInstance().getToken());
        // The address list is keyed by the current user's id in the URL path, so MySelfInfo must
        // already hold the id before this is called.
        String url="https://"+ZzhtConstants.ZZHTWAI+"/zzht/v1/api/shop/address/user/"+MySelfInfo.getInstance().getId();
        JsonRes.getInstance(mContext).getServiceRes(params,url,new JsonCallback() {
            @Override
            public void onSuccess(String response) {
                BaseBean baseBean= JSON.parseObject(response,BaseBean.class);
                if(baseBean!=null){
                    if(baseBean.getRes_code()==ZzhtConstants.RES_CODE_OK){
                        // Uses the same unwrap as the goods search, but into AdressBean items,
                        // reported with code 6.
                        List<AdressBean> mList=JSON.parseArray(baseBean.getDatas().toString(),AdressBean.class);
                        baseCallBack.onSuccess(6,mList);
                    }else{
                        baseCallBack.onError(500,baseBean.getRes_msg());
                    }}else{
                    baseCallBack.onError(500,mContext.getString(R.string.str_qqsb));
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                baseCallBack.onError(errorNo, strMsg);
            }
        });
    }

    /**
     * 全部需求列表
     */
    public void getRecommendList(final int intStart,int intAmount) {
        params = new RequestParams();
        // Paging goes in the query string: intStart 20 and intAmount 10 give
        // RELEASE_LIST?start=20&amount=10. The body is parsed as a bare array and reported with
        // code 2.
        JsonRes.getServiceData(params,ZzhtConstants.RELEASE_LIST+"?start="+intStart+"&amount="+intAmount,new JsonCallback() {
            @Override
            public void onSuccess(String response) {
                List<MyBuyAllDemand> demandList=JSON.parseArray(response,MyBuyAllDemand.class);
                baseCallBack.onSuccess(2,demandList);
            }
            @Override
            public void onError(int errorNo, String strMsg) {
                baseCallBack.onError(errorNo,strMsg);
            }
        });
    }

    /**
     * 求购发布
     * @param strName 名称
     * @param strRemark 说明
     * @param imgFiel 上传图片
     * @param fileType 0 时图片作为 file 上传，否则作为 filenull 上传
     */
    public void postRelease(String strName,String strRemark,File imgFiel,int fileType,String imgUrl){
        // Uses its own RequestParams rather than the shared field, so the query methods cannot
        // overwrite this request's parts.
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", "Bearer "+MySelfInfo.getInstance().getToken());
        params.addFormDataPart("userId", MySelfInfo.getInstance().getId());
        params.addFormDataPart("name", strName);
        // remark is trimmed and sent only if something remains: "  " is left out, while " red bag
        // " is sent as "red bag".
        if(strRemark.trim().length()>0){
            params.addFormDataPart("remark", strRemark.trim());
        }
        // fileType picks the form field name for the same file: 0 sends it as file, and any other
        // value sends it as filenull.
        if(fileType==0){
            params.addFormDataPart("file", imgFiel);
        }else{
            params.addFormDataPart("filenull", imgFiel);
        }
        // img is sent only when imgUrl passes the StringUtils not-blank check.
        if (!StringUtils.isBlank(imgUrl)){
            params.addFormDataPart("img",imgUrl);
        }
        JsonRes.getInstance(mContext).postServiceRes(params, ZzhtConstants.WANTBUY, new JsonCallback() {
            @Override
            public void onSuccess(String response) {
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if (baseBean != null) {
                    // Dispatches on res_code. 200 forwards datas, re-serialized as a JSON string,
                    // with code 3. When the body parses to null, no callback fires at all.
                    switch (baseBean.getRes_code()) {
                        case 200:
                            String datas=JSON.toJSONString(baseBean.getDatas());
                            baseCallBack.onSuccess(3,datas);
                            break;
                        // For 230000 the caller gets both onSuccess(230000, msg) and
                        // onError(230000, msg), with a ChongZhiDialog shown between them, so
                        // handlers must cope with two calls for one request.
                        case 230000:
                            baseCallBack.onSuccess(230000,baseBean.getRes_msg());
                            ChongZhiDialog chongZhiDialog=new ChongZhiDialog(mContext,R.style.zbdialog,"您的叫单有点多哦，请稍后再试");
                            chongZhiDialog.show();
                            baseCallBack.onError(baseBean.getRes_code(),baseBean.getRes_msg());
                            break;
                        // Any other code also produces both callbacks: onSuccess with 500 first,
                        // then onError with the real code. The dialog shows that code and the
                        // message joined together.
                        default:
                            baseCallBack.onSuccess(500,baseBean.getRes_msg());
                            baseCallBack.onError(baseBean.getRes_code(),baseBean.getRes_msg());
                            ChongZhiDialog chongZhiDialog1=new ChongZhiDialog(mContext,R.style.zbdialog,"错误"+baseBean.getRes_code()+baseBean.getRes_msg());
                            chongZhiDialog1.show();
                            break;

                    }
                }

            }

            @Override
            public void onError(int errorNo, String strMsg) {
                // Transport-level failures pass JsonRes's error code and message through unchanged
                // and are also logged.
                baseCallBack.onError(errorNo, strMsg);
                Log.e("sssd", "错误"+errorNo + strMsg);
            }
        });
    }
    //求购发布（带渠道，不上传图片）
    public void postReleaseV2(String strName,String strRemark,String channel){
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", "Bearer "+MySelfInfo.getInstance().getToken());
        params.addFormDataPart("userId", MySelfInfo.getInstance().getId());
        params.addFormDataPart("name", strName);
        params.addFormDataPart("channel",channel);
        if(strRemark.trim().length()>0){
            params.addFormDataPart("remark", strRemark.trim());
        }
        JsonRes.getInstance(mContext).postServiceRes(params, ZzhtConstants.WANTBUY_CREATE, new JsonCallback() {
            @Override
            public void onSuccess(String response) {
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if (baseBean != null) {
                    switch (baseBean.getRes_code()) {
                        case 200:
                            // Success here hands back the raw response body with code 233, not the
                            // datas part.
                            baseCallBack.onSuccess(233,response);
                            break;
                        // 230000 and all other codes are handled exactly as in postRelease,
                        // including the double callback.
                        case 230000:
                            baseCallBack.onSuccess(230000,baseBean.getRes_msg());
                            ChongZhiDialog chongZhiDialog=new ChongZhiDialog(mContext,R.style.zbdialog,"您的叫单有点多哦，请稍后再试");
                            chongZhiDialog.show();
                            baseCallBack.onError(baseBean.getRes_code(),baseBean.getRes_msg());
                            break;
                        default:
                            baseCallBack.onSuccess(500,baseBean.getRes_msg());
                            baseCallBack.onError(baseBean.getRes_code(),baseBean.getRes_msg());
                            ChongZhiDialog chongZhiDialog1=new ChongZhiDialog(mContext,R.style.zbdialog,"错误"+baseBean.getRes_code()+baseBean.getRes_msg());
                            chongZhiDialog1.show();
                            break;

                    }
                }

            }

            @Override
            public void onError(int errorNo, String strMsg) {
                baseCallBack.onError(errorNo, strMsg);
                Log.e("sssd", "错误"+errorNo + strMsg);
            }
        });
    }
}

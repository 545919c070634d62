/*
 * Wraps the seller's requests around buyer wants: listing the wants the seller can quote on,
 * toggling whether the seller takes orders, and submitting, listing, viewing and editing quotes.
 * Every method rebuilds the shared params field with a Bearer token from MySelfInfo. It then sends
 * a GET through JsonRes.getServiceData or a form POST through
 * JsonRes.getInstance(mContext).postServiceRes. Results go to the one BaseNewCallback with an
 * integer tag: 1 for wants and totals, 66 for the toggle, 2 for a new quote, 3 for the quote list,
 * 4 for quote detail and 5 for an edit, plus 231000, 233000 and 500 for rejected quotes. The
 * receiver must switch on that tag.
 */
package com.mirerex.zzht.zzhtpresenters;

import android.content.Context;
import android.util.Log;

import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.BaseBean;
import com.mirerex.zzht.bean.MyBuyAllDemand;
import com.mirerex.zzht.bean.MyBuyAllDemandNew;
import com.mirerex.zzht.bean.SellerOfferItemBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.ChongZhiDialog;
import com.mirerex.zzht.zzhtpresenters.viewinface.BaseNewCallback;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SellerGrodHelper {


    private BaseNewCallback baseCallBack;
    private Context mContext;
    /**
     * Replaced at the start of every request method, so it only holds the parameters of the most
     * recent call.
     */
    private RequestParams params;

    /**
     * Holds the last dialog shown for a rejected quote or edit; each rejection creates a new
     * dialog.
     */
    private ChongZhiDialog chongZhiDialog;

    public SellerGrodHelper(Context context, BaseNewCallback baseCallBack) {
        this.mContext = context;
        this.baseCallBack = baseCallBack;
    }

    //获取可报价交易列表
    public void getCanPriceList(int start, int number) {
        params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        JsonRes.getServiceData(params, ZzhtConstants.CANPRICE_LIST + MySelfInfo.getInstance().getId() + "&start=" + start + "&amount=" + number, new JsonCallback() {
            @Override
            public void onSuccess(String string) {

                try {
                    JSONObject object = new JSONObject(string);
                    // getDouble and getInt throw when a field is missing or not numeric; the catch
                    // below only logs this, so the callback receives nothing for that response.
                    Double todayOrderAmount = object.getDouble("todayOrderAmount");
                    int todayOrderCount = object.getInt("todayOrderCount");
                    Double totalOrderAmount = object.getDouble("totalOrderAmount");
                    int totalOrderCount = object.getInt("totalOrderCount");

                    MyBuyAllDemandNew demandNew = new MyBuyAllDemandNew(todayOrderAmount, todayOrderCount, totalOrderAmount, totalOrderCount);

                    JSONArray jsonArray = object.getJSONArray("wantBuyWants");
                    List<MyBuyAllDemand> orderList = JSON.parseArray(jsonArray.toString(), MyBuyAllDemand.class);

                    // Tag 1 fires twice, first with the List<MyBuyAllDemand> from wantBuyWants and
                    // then with the MyBuyAllDemandNew totals, so the receiver has to tell them
                    // apart by payload type.
                    baseCallBack.onSuccess(1, orderList);
                    baseCallBack.onSuccess(1, demandNew);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int code, String string) {

                baseCallBack.onError(code, string);
            }
        });
    }


    //切换商户接单权限
    public void getIsWantBuySeller(int isWant) {

        params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        params.addFormDataPart("sellerId", MySelfInfo.getInstance().getId() + "");
        // Posts the opposite of the current state: isWant 0 sends type "1", and any other value,
        // such as 1 or 2, sends type "0".
        params.addFormDataPart("type", isWant == 0 ? 1 + "" : 0 + "");

        JsonRes.getInstance(mContext).postServiceRes(params, ZzhtConstants.MERCHANTS_ORDER_PERMISSIONS, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                // The raw body is reported under tag 66 without looking at its result code.
                baseCallBack.onSuccess(66, string);
            }

            @Override
            public void onError(int code, String string) {
                baseCallBack.onError(code, string);
            }
        });


    }


    /**
     * 商户报价
     *
     * @param wantId
     * @param price
     * @param strRemarks
     */
    public void getSellerOffer(String wantId, String price, String strRemarks) {

        params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        params.addFormDataPart("sellerId", MySelfInfo.getInstance().getId());
        params.addFormDataPart("wantId", wantId);
        // Parsed before anything is sent: "12.5" becomes 12.5f, while a non-numeric string throws
        // NumberFormatException to the caller and nothing is posted.
        params.addFormDataPart("price", Float.parseFloat(price));
        // The remark field is left out of the form entirely when strRemarks is blank.
        if (!StringUtils.isBlank(strRemarks)) {
            params.addFormDataPart("remark", strRemarks);

        }

        JsonRes.getInstance(mContext).postServiceRes(params, ZzhtConstants.SELLEROFFER, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                BaseBean baseBean = JSON.parseObject(string, BaseBean.class);
                // If fastjson yields null for the body, no callback is made at all.
                if (baseBean != null) {
                    switch (baseBean.getRes_code()) {
                        case 200:

                            baseCallBack.onSuccess(2, baseBean.getDatas().toString());

                            break;
                        // The dialog shows a fixed text here rather than the server message,
                        // though that message still goes to the callback.
                        case 231000:
                            baseCallBack.onSuccess(231000, baseBean.getRes_msg());

                            chongZhiDialog = new ChongZhiDialog(mContext, R.style.zbdialog, " 需求当前状态不允许报价");
                            chongZhiDialog.show();

                            break;
                        // Unlike 231000, this case shows the server's own res_msg in the dialog.
                        case 233000:


                            baseCallBack.onSuccess(233000, baseBean.getRes_msg());

                            chongZhiDialog = new ChongZhiDialog(mContext, R.style.zbdialog, baseBean.getRes_msg());
                            chongZhiDialog.show();

                            break;

                        // Any other code reaches the callback twice: code 400 with message m, for
                        // example, gives onSuccess(500, m) followed by onError(400, m).
                        default:

                            baseCallBack.onSuccess(500, baseBean.getRes_msg());
                            baseCallBack.onError(baseBean.getRes_code(), baseBean.getRes_msg());


                            break;
                    }
                }
            }

            @Override
            public void onError(int code, String string) {
                baseCallBack.onError(code, string);
            }
        });
    }


    //获取我的报价列表

    public void getOfferOrderList(int start, int number) {

        params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        JsonRes.getServiceData(params, ZzhtConstants.MYOFFER_LIST + "?sellerId=" + MySelfInfo.getInstance().getId()
                + "&start=" + start + "&amount=" + number, new JsonCallback() {
            @Override
            public void onSuccess(String string) {


                // The body is expected to be a bare JSON array of quotes and is parsed directly,
                // with no result-code envelope.
                List<SellerOfferItemBean> offerList = JSON.parseArray(string, SellerOfferItemBean.class);

                baseCallBack.onSuccess(3, offerList);

            }

            @Override
            public void onError(int code, String string) {
                baseCallBack.onError(code, string);

            }
        });
    }


    //获取我的报价详情

    public void getOfferDemand(String wantId, String priceId) {
        params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());


        // priceId and wantId are appended exactly as given, without URL encoding.
        JsonRes.getServiceData(params, ZzhtConstants.OFFER_DEMAND + "?priceId=" + priceId + "&wantId=" + wantId, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                // Tag 4 carries the raw body; parsing the detail is left to the receiver.
                baseCallBack.onSuccess(4, string);
            }

            @Override
            public void onError(int code, String string) {
                baseCallBack.onError(code, string);
            }
        });
    }

    //编辑报价

    public void postEditOfferDemand(int wantId, int id, String price, String remark) {

        params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        params.addFormDataPart("id", id);
        params.addFormDataPart("wantId", wantId);
        params.addFormDataPart("price", Float.parseFloat(price));
        // Unlike getSellerOffer, sellerId goes out as an int, so a user id that is not a decimal
        // integer throws NumberFormatException here before anything is posted.
        params.addFormDataPart("sellerId", Integer.parseInt(MySelfInfo.getInstance().getId()));
        if (!StringUtils.isBlank(remark)) {
            params.addFormDataPart("remark", remark);
        }


        Log.e("sssd", id + "-----" + wantId + "-----" + price + "------" + Integer.parseInt(MySelfInfo.getInstance().getId()));

        JsonRes.getInstance(mContext).postServiceRes(params, ZzhtConstants.EDIT_OFFER_DEMAND, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                BaseBean baseBean = JSON.parseObject(string, BaseBean.class);
                if (baseBean != null) {
                    switch (baseBean.getRes_code()) {
                        case 200:

                            // Tag 5 returns the price string the caller passed in, not a value
                            // taken from the response.
                            baseCallBack.onSuccess(5, price);

                            break;
                        // The non-200 branches match getSellerOffer: a fixed dialog for 231000,
                        // the server message for 233000, and tag 500 plus onError for anything
                        // else.
                        case 231000:
                            baseCallBack.onSuccess(231000, baseBean.getRes_msg());

                            chongZhiDialog = new ChongZhiDialog(mContext, R.style.zbdialog, " 需求当前状态不允许报价");
                            chongZhiDialog.show();

                            break;
                        case 233000:


                            baseCallBack.onSuccess(233000, baseBean.getRes_msg());

                            chongZhiDialog = new ChongZhiDialog(mContext, R.style.zbdialog, baseBean.getRes_msg());
                            chongZhiDialog.show();

                            break;

                        default:

                            baseCallBack.onSuccess(500, baseBean.getRes_msg());
                            baseCallBack.onError(baseBean.getRes_code(), baseBean.getRes_msg());


                            break;
                    }
                }
            }

            @Override
            public void onError(int code, String string) {
                // Failures here also show a toast of the code joined directly to the message, e.g.
                // 404 and "Not Found" give "404Not Found".
                ToastUtils.showShort(mContext, code + string);
                baseCallBack.onError(code, string);
            }
        });
    }


}

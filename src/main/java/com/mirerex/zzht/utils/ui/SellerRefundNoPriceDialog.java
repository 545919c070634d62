/*
 * Shows a seller the refund breakdown when money is owed and lets them pay the total through a
 * chosen channel. The constructor fills six amount labels from OrderRefundedBean and starts
 * loading the payment channels. The pay button opens a ListDialog over those channels, the chosen
 * index goes to pay_price, and payPrice posts the margin payment. A successful reply hands the
 * server's charge data to Pingpp, which needs the context to be an Activity. fPrice and
 * withdrawalsList are shared between these steps.
 */
package com.mirerex.zzht.utils.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.pingplusplus.android.Pingpp;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.OrderRefundedBean;
import com.mirerex.zzht.bean.WithdrawalsChannelBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ListDialog;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小于0实需要支付的dialog
 */
public class SellerRefundNoPriceDialog extends Dialog {

    private TextView textCancel,textPay;
    private TextView textRefundAmount, textWithdrawalAmount, textMarginAmount, textNeedPayForRefund, textNeedPayForMargin, textNeedPayTotal;

    private OrderRefundedBean refundeBean;
    private Context mContext;
    /**
     * Total to pay, parsed from the formatted needPayTotal in initView; payPrice sends this value
     * rather than reading the bean again.
     */
    private Float fPrice = 0f;
    private ListDialog listDialog;
    /**
     * Payment channels from getWithdraw; empty until that request succeeds, and indexed by the
     * position picked in listDialog.
     */
    private List<WithdrawalsChannelBean> withdrawalsList = new ArrayList<>();

    public SellerRefundNoPriceDialog(@NonNull Context context, @StyleRes int themeResId, OrderRefundedBean refundedBean) {
        super(context, themeResId);
        mContext = context;
        refundeBean = refundedBean;
        setContentView(R.layout.seller_refund_no_price_layout);
        initView();
        // The channel request starts after initView, so the labels are filled at once while the
        // list arrives later; a pay click before then gives ListDialog the still-empty list.
        getWithdraw();
    }

    private void initView() {
        textCancel = (TextView) findViewById(R.id.seller_refund_cancel);
        textPay = (TextView) findViewById(R.id.seller_refund_pay);
        textRefundAmount = (TextView) findViewById(R.id.refundAmount_text);
        textWithdrawalAmount = (TextView) findViewById(R.id.withdrawalAmount_text);
        textMarginAmount = (TextView) findViewById(R.id.marginAmount_text);
        textNeedPayForRefund = (TextView) findViewById(R.id.needPayForRefund_text);
        textNeedPayForMargin = (TextView) findViewById(R.id.needPayForMargin_text);
        textNeedPayTotal = (TextView) findViewById(R.id.needPayTotal_text);

        textRefundAmount.setText("¥" + JsonRes.getDoublePrice(refundeBean.getRefundAmount()));
        textWithdrawalAmount.setText("¥" + JsonRes.getDoublePrice(refundeBean.getWithdrawalAmount()));
        textMarginAmount.setText("¥" + JsonRes.getDoublePrice(refundeBean.getMarginAmount()));
        textNeedPayForRefund.setText("¥" + JsonRes.getDoublePrice(refundeBean.getNeedPayForRefund()));
        textNeedPayForMargin.setText("¥" + JsonRes.getDoublePrice(refundeBean.getNeedPayForMargin()));
        textNeedPayTotal.setText("¥" + JsonRes.getDoublePrice(refundeBean.getNeedPayTotal()));
        // Parses the same formatted string shown in the total label, so the amount sent matches
        // what the seller sees.
        fPrice = Float.parseFloat(JsonRes.getDoublePrice(refundeBean.getNeedPayTotal()));


        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SellerRefundNoPriceDialog.this.dismiss();
            }
        });
        textPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listDialog == null) {
                    // Created with the list object as it is at this click; getWithdraw drops it
                    // when it replaces the list, so the next click builds it again.
                    listDialog = new ListDialog(mContext, R.style.floag_dialog, withdrawalsList, 1);
                }
                listDialog.show();
                // 选择支付的类型
                listDialog.setOnDiaBackItemClickLitener(new ListDialog.OnDiaBackItemClickLitener() {
                    @Override
                    public void onClickListener(int postion) {
                        if (listDialog != null && listDialog.isShowing()) {
                            listDialog.dismiss();
                        }
                        pay_price(postion);
                    }
                });
            }
        });
    }

    private void pay_price(int postion) {

        // Re-reads the total from the bean rather than using fPrice; a zero or negative total,
        // e.g. 0.00, stops here with a toast and no request is sent.
        if (Float.parseFloat(JsonRes.getDoublePrice(refundeBean.getNeedPayTotal())) > 0) {
            payPrice(postion);
        } else {
            ToastUtils.showShort(mContext, "缴费金额不得少于0元");
        }
    }

    /**
     * 充钱
     */
    private void payPrice(final int postion) {
        // Posts a margin payment with no service charge; channel is the channelKey of the picked
        // entry, so postion must be inside withdrawalsList.
        String url = ZzhtConstants.ZZHTHTTPS + "/zzht/v1/api/cash/margin";
        // The request id 100 is what MyStringCallback switches on; a request with any other id is
        // ignored by both of its callbacks.
        OkHttpUtils
                .post()
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken())
                .addParams("sellerId", MySelfInfo.getInstance().getId())
                .addParams("marginAmount", fPrice + "")
                .addParams("serviceChargeAmount", "0")
                .addParams("channel", withdrawalsList.get(postion).getChannelKey())
                .addParams("type", "0")
                .url(url)
                .id(100)
                .build()
                .execute(new MyStringCallback());
    }

    /**
     * Handles the payment request: on error or a res_code other than 200 it shows the default
     * short toast; on 200 the datas string is passed to Pingpp.createPayment.
     */
    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            switch (id) {
                case 100:
                    Log.e("sssd", e.toString() + id);
                    ToastUtils.showShort(mContext);
                    break;
            }
        }

        @Override
        public void onResponse(String response, int id) {
            switch (id) {
                case 100:
                    Log.e("sssd", "结果" + response);
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response);
                        // optInt returns 0 when res_code is missing, so such a reply takes the
                        // toast branch; a body that is not JSON lands in the catch and shows
                        // nothing.
                        if (jsonObject.optInt("res_code") == 200) {
                            String data = jsonObject.getString("datas");
                            Pingpp.createPayment((Activity) mContext, data);
                        } else {
                            ToastUtils.showShort(mContext);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Loads the payment channels with type=1; on failure the list keeps its previous value and a
     * retry toast is shown.
     */
    private void getWithdraw() {
        // 请求支付渠道
        String strUrl = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/withdraw/channels?type=1";
        RequestParams params = new RequestParams();
        JsonRes.getServiceData(params, strUrl, new JsonCallback() {
            @Override
            public void onSuccess(String string) {

                // Replaces the field rather than filling it, so a ListDialog that holds the old
                // list is dropped.
                withdrawalsList = JSON.parseArray(string, WithdrawalsChannelBean.class);
                listDialog = null;
            }

            @Override
            public void onError(int code, String string) {
                ToastUtils.showShort(mContext, "获取支付渠道，请重试");
            }
        });
    }
}

/*
 * Lets a seller pay the difference owed on a refund. The refund figures arrive in an
 * OrderRefundedBean extra and are shown as text, while getWithdraw fetches the payment channels.
 * Tapping pay opens a ListDialog of those channels. Picking one posts the total to the margin
 * endpoint, and the reply is handed to Pingpp.createPayment. The payment outcome returns through
 * onActivityResult, which finishes with result code 1 on success; close and cancel finish with
 * code 2. A progress dialog stays up from the post until a reply or a payment result arrives.
 */
package com.mirerex.zzht.activity.myactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.pingplusplus.android.Pingpp;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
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
 * des:卖家退款时缴纳应付差额
 **/

public class SellerRefundNoPriceActivity extends BaseActivity {
    private ImageView imgClose;
    private TextView textCancel,textPay,
                     textRefundAmount,textWithdrawalAmount,
                     textMarginAmount,textNeedPayForRefund,
                     textNeedPayForMargin,textNeedPayTotal;//取消、缴纳

    private Intent intent;
    private OrderRefundedBean refundeBean;
    /**
     * Starts empty and is replaced by getWithdraw. payPrice reads the channel key from this list
     * at the position the dialog reports.
     */
    private List<WithdrawalsChannelBean> withdrawalsList = new ArrayList<>();
    /**
     * Null means the next pay tap builds a fresh dialog over the current withdrawalsList.
     */
    private ListDialog listDialog;
    private Context mContext;

    /**
     * Set once in initView from the formatted need-pay total and posted as marginAmount, so the
     * amount sent is the formatted value that is displayed.
     */
    private Float fPrice=0.0f;//保证金


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seller_refund_no_price_layout);
        mContext =this;
        intent = getIntent();
        // initView reads the intent field set just above, so the two assignments must come before
        // it.
        initView();
        getWithdraw();
    }



    private void initView() {
        // The caller must pass this extra under "refundedBean"; every amount below and fPrice are
        // read from it.
        refundeBean = (OrderRefundedBean)intent.getSerializableExtra("refundedBean");
        imgClose = (ImageView)findViewById(R.id.sell_refu_close);
        textCancel = (TextView)findViewById(R.id.seller_refund_cancel);
        textPay = (TextView) findViewById(R.id.seller_refund_pay);

        textRefundAmount = (TextView)findViewById(R.id.refundAmount_text);
        textWithdrawalAmount = (TextView)findViewById(R.id.withdrawalAmount_text);
        textMarginAmount = (TextView)findViewById(R.id.marginAmount_text);
        textNeedPayForRefund = (TextView)findViewById(R.id.needPayForRefund_text);
        textNeedPayForMargin = (TextView)findViewById(R.id.needPayForMargin_text);
        textNeedPayTotal = (TextView)findViewById(R.id.needPayTotal_text);

        // Each figure goes through JsonRes.getDoublePrice and gets the ¥ prefix. The same helper
        // feeds fPrice and the check in pay_price, so the display and the payment use one format.
        textRefundAmount.setText("¥"+JsonRes.getDoublePrice(refundeBean.getRefundAmount()));
        textWithdrawalAmount.setText("¥"+JsonRes.getDoublePrice(refundeBean.getWithdrawalAmount()));
        textMarginAmount.setText("¥"+JsonRes.getDoublePrice(refundeBean.getMarginAmount()));
        textNeedPayForRefund.setText("¥"+JsonRes.getDoublePrice(refundeBean.getNeedPayForRefund()));
        textNeedPayForMargin.setText("¥"+JsonRes.getDoublePrice(refundeBean.getNeedPayForMargin()));
        textNeedPayTotal.setText("¥"+JsonRes.getDoublePrice(refundeBean.getNeedPayTotal()));

        fPrice=Float.parseFloat( JsonRes.getDoublePrice(refundeBean.getNeedPayTotal()));

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without paying returns result code 2 with payType "success". The caller
                // can tell this apart from a completed payment (code 1) only by the code.
                onIntentFinish("success", 2);

            }
        });
        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onIntentFinish("success", 2);

            }
        });
        textPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built with the list reference held at that moment; getWithdraw
                // drops it when it replaces withdrawalsList, so the next click builds it again.
                if (listDialog == null) {
                    listDialog = new ListDialog(mContext, R.style.floag_dialog, withdrawalsList, 1);
                }
                listDialog.show();
                // Item positions map onto withdrawalsList. The dialog is dismissed before the
                // request, so the progress dialog opened in pay_price takes its place.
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
        // The total is parsed again here rather than read from fPrice. A total that formats to
        // zero or below, e.g. "0.00" giving 0.0f, stops here with a toast and sends no request.
        if (Float.parseFloat(JsonRes.getDoublePrice(refundeBean.getNeedPayTotal()))>0.0f) {
            // The progress dialog opened here is closed on a non-200 reply, a failed request or in
            // onActivityResult.
            onShowProdialog();
            payPrice(postion);
        }else {
            ToastUtils.showShort(mContext, "缴费金额不得少于0元");

        }
    }

    /**
     * 获取支付渠道
     */
    private void getWithdraw() {
        String strUrl = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/withdraw/channels?type=1";
        RequestParams mParams = new RequestParams();
        // The query fixes type=1; on success the reply string is parsed as a JSON array of
        // WithdrawalsChannelBean.
        JsonRes.getServiceData(mParams, strUrl, new JsonCallback() {
            @Override
            public void onSuccess(String strJson) {
                // Replaces the list object rather than filling it, so the dialog built on the old
                // list is dropped.
                withdrawalsList = JSON.parseArray(strJson, WithdrawalsChannelBean.class);
                listDialog = null;
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // On failure withdrawalsList keeps its previous contents. Before any success that
                // is the empty starting list, so the dialog offers nothing to pick.
                ToastUtils.showShort(mContext, "获取支付渠道，请重试");
            }
        });
    }

    /**
     * 支付保证金
     */
    private void payPrice(int postion) {
        String url = ZzhtConstants.ZZHTHTTPS + "/zzht/v1/api/cash/margin";
        // Form post carrying the current user's bearer token. The channel key is taken from
        // withdrawalsList at the chosen position, so that position must be in range for the
        // current list. fPrice is sent as float text, e.g. 12.5f becomes "12.5". The id 100 is the
        // value MyStringCallback switches on.
        PostFormBuilder formBulder = OkHttpUtils.post()
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken())
                .addParams("sellerId",MySelfInfo.getInstance().getId())//卖家ID
                .addParams("marginAmount",fPrice+"")//保证金金额
                .addParams("serviceChargeAmount","0")
                .addParams("channel",withdrawalsList.get(postion).getChannelKey())//支付渠道
                .addParams("type","0")
                .url(url)
                .id(100);
        formBulder.build().execute(new MyStringCallback());
    }
    /**
     * Routes replies by request id; both methods act only on id 100 from payPrice and ignore any
     * other id.
     */
    private class MyStringCallback extends StringCallback{
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            switch (id) {
                case 100:
                    onDismisProDialog();
                    ToastUtils.showShort(mContext);
                    break;
            }
        }

        @Override
        public void onResponse(String response, int id) {
            switch (id) {
                case 100:
                    Log.e("sssd", "结果" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // optInt yields 0 when res_code is missing, which falls into the else
                        // branch. A missing "datas" makes getString throw, and the exception lands
                        // in the catch.
                        if (jsonObject.optInt("res_code") == 200) {
                            String data = jsonObject.getString("datas");
                            // The data string goes to Pingpp, which starts the payment flow; its
                            // outcome comes back in onActivityResult under
                            // Pingpp.REQUEST_CODE_PAYMENT.
                            Pingpp.createPayment((Activity)mContext, data);
                        } else {
                            onDismisProDialog();
                            ToastUtils.showShort(mContext);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * 支付成功失败回掉
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returning result closes the progress dialog opened in pay_price.
        onDismisProDialog();
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            onDismisProDialog();
            // Results other than RESULT_OK are not acted on; with RESULT_OK the pay_result extra
            // picks the branch.
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                // Only "success" finishes the screen, with result code 1. "fail" and "cancel" show
                // a toast and leave the screen open, so the user can tap pay again; the toast is
                // skipped if the activity is already finishing.
                if (result.equals("success")) {
                    onIntentFinish("success", 1);
                    ToastUtils.showShort(mContext, "支付成功");
                } else if (result.equals("fail")) {
                    if (!isFinishing()) {
                        /***失败*/
                        ToastUtils.showShort(this, R.string.str_pay_fail_g);
                    }
                } else if (result.equals("cancel")) {
                    if (!isFinishing()) {
                        /***取消*/
                        ToastUtils.showShort(this, R.string.str_pay_cancel_g);
                    }
                } else if (result.equals("invalid")) {
                }
                String error_msg = data.getExtras().getString("error_msg");
                String extra_msg = data.getExtras().getString("extra_msg");
            }
        }
    }

    /**
     * Packs payType into a result intent and finishes. finishType becomes the result code the
     * calling activity receives: 1 after a successful payment and 2 after close or cancel.
     */
    private void onIntentFinish(String payType, int finishType) {
        Intent intent = new Intent();
        intent.putExtra("payType", payType);
        setResult(finishType, intent);
        finish();

    }
}

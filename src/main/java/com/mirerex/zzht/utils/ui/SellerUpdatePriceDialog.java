/*
 * Lets a seller change an order's price: it shows the original price, checks the typed new price
 * and posts it for orderId. Only a numeric value above zero reaches updatePrice. On a 200 reply
 * the caller's callBack gets "200" and the dialog closes, while errors and other codes appear in a
 * ToastDialog.
 */
package com.mirerex.zzht.utils.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.BaseBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

/**
 * 修改订单价格
 */
public class SellerUpdatePriceDialog extends Dialog {
    /**
     * Original price in hundredths; initData divides it by 100 before formatting, e.g. 1999 is
     * shown from 19.99.
     */
    private float fPrice;
    //原价
    private TextView textPrice;
    //编辑框
    private EditText editText;
    private Button btnSure, btnCancel;
    private Context mContext;
    private JsonCallback callBack;
    private ToastDialog toastDialog;
    private int orderId;

    /**
     * The fields are set before setContentView and initView, since initData reads fPrice right
     * away and the listeners use orderId and callBack later.
     */
    public SellerUpdatePriceDialog(@NonNull Context context, @StyleRes int themeResId, int orderId, float fPrice, JsonCallback callBack) {
        super(context, themeResId);
        mContext = context;
        this.fPrice = fPrice;
        this.callBack = callBack;
        this.orderId = orderId;
        setContentView(R.layout.seller_update_price);
        initView();
    }

    private void initView() {
        textPrice = (TextView) findViewById(R.id.update_text_price);
        editText = (EditText) findViewById(R.id.update_edit_price);
        btnSure = (Button) findViewById(R.id.update_btn_sure);
        btnCancel = (Button) findViewById(R.id.update_btn_cancel);
        initData();

    }

    private void initData() {
        textPrice.setText("原价： " + JsonRes.getPrice(fPrice / 100));

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SellerUpdatePriceDialog.this.dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank or whitespace-only input gets the prompt toast; only non-empty trimmed
                // text goes on to parsing.
                if (editText.getText().toString().trim().length() != 0 && !editText.getText().toString().trim().equals("")) {
                    // Parses the untrimmed text; a non-numeric entry such as "abc" is rejected
                    // with a prompt.
                    float fNewPrice;
                    try {
                        fNewPrice = Float.parseFloat(editText.getText().toString());
                    } catch (NumberFormatException e) {
                        ToastUtils.showShort(mContext, "请输入新的价格");
                        return;
                    }
                    // Zero or a negative entry, e.g. -5, is reported in a ToastDialog rather than
                    // a toast, and no request is sent.
                    if (fNewPrice > 0) {
                        updatePrice();
                    } else {
                        setToastDialog("请输入大于0的金额");
                    }
                } else {
                    ToastUtils.showShort(mContext, "请输入新的价格");
                }
            }
        });
    }

    /**
     * Reads the edit text again, which the click handler has already parsed, so it relies on that
     * check running first.
     */
    private void updatePrice() {
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        String strUrl = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/shop/order/amount";
        params.addFormDataPart("orderId", orderId);
        // Yuan are converted to the smallest unit by ×100 and rounded, so float error does not
        // turn 19.99 into 1998.
        params.addFormDataPart("amount", Math.round(Float.parseFloat(editText.getText().toString()) * 100.0));
        // Logs the order id and the converted amount, e.g. 12.5 typed gives 1250.
        Log.e("sssd", "order" + orderId + "----" + Math.round(Float.parseFloat(editText.getText().toString()) * 100.0));
        JsonRes.getInstance(mContext).postServiceRes(params, strUrl, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                BaseBean baseBean = JSON.parseObject(string, BaseBean.class);
                // A reply that parses to null gives no message and leaves the dialog open.
                if (baseBean != null) {
                    switch (baseBean.getRes_code()) {
                        case 200: {
                            // callBack receives the literal "200", not the server body; the dialog
                            // closes only after it returns.
                            SellerUpdatePriceDialog.this.callBack.onSuccess("200");
                            SellerUpdatePriceDialog.this.dismiss();
                            break;
                        }
                        default: {
                            setToastDialog(baseBean.getRes_msg());
                            break;
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String string) {
                setToastDialog(string);
            }
        });

    }

    /**
     * Each call builds a new ToastDialog and stores it in toastDialog; either callback of that
     * dialog dismisses whichever one the field holds at that time.
     */
    private void setToastDialog(String strMsg) {
        toastDialog = new ToastDialog(mContext, R.style.toastDialog, strMsg, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                toastDialog.dismiss();
            }

            @Override
            public void onError(int code, String string) {
                toastDialog.dismiss();
            }
        });
        toastDialog.show();
    }
}

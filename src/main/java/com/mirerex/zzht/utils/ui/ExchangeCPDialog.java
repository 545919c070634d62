/*
 * A dialog where the user types a code and submits it to the server's invite coupon endpoint.
 * Confirming with a nonblank code shows a progress dialog and posts the code with the user's token
 * and id through JsonRes. The reply is parsed as a BaseBean, and its result code picks a message
 * that is shown in a ToastDialog. On success an ExchangeCPEvent is posted on the default EventBus,
 * and this dialog closes only once that ToastDialog reports success for a successful exchange.
 */
package com.mirerex.zzht.utils.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.BaseBean;
import com.mirerex.zzht.bean.ExchangeCPEvent;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ZzhtConstants;

import org.greenrobot.eventbus.EventBus;

public class ExchangeCPDialog extends Dialog {
    private TextView textCancle, textTrue;
    private EditText editText;
    private Context mContext;
    /**
     * proDialog is created anew on each submit and dismissed when the request answers. toastDialog
     * is kept in a field so that its own callback can dismiss it.
     */
    private Dialog proDialog;
    private ToastDialog toastDialog;

    public ExchangeCPDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
        setContentView(R.layout.privilegebond_exchange);
        initView();
    }

    private void initView() {
        editText = (EditText) findViewById(R.id.privilegebond_exchange_code);
        textCancle = (TextView) findViewById(R.id.privilegebond_exchange_cancle);
        textTrue = (TextView) findViewById(R.id.privilegebond_exchange_true);
        textCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        textTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code is trimmed, so input made only of spaces counts as empty and shows the
                // prompt toast instead of sending a request.
                String code = editText.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    // The cast requires an Activity context, and the toast is skipped once that
                    // activity is finishing.
                    if (!((Activity) mContext).isFinishing()) {
                        Toast.makeText(mContext, R.string.str_input_coupon_code, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    proDialog = new Dialog(mContext, R.style.peogress_dialog);
                    proDialog.setContentView(R.layout.progress_dialog);
                    proDialog.show();
                    getServiceResult(code);
                }
            }
        });
    }

    private void getServiceResult(String code) {
        RequestParams rp = new RequestParams();
        // The code and user id are sent as form fields, with a header naming that encoding and a
        // bearer token taken from MySelfInfo.
        rp.addHeader("Content-Type", "application/x-www-form-urlencoded");
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        rp.addFormDataPart("invite_code", code);
        rp.addFormDataPart("invitee_userId", MySelfInfo.getInstance().getId());
        final String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/invite/coupon";
        JsonRes.getInstance(mContext).postServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                if (proDialog != null) {
                    proDialog.dismiss();
                }

                // If parsing yields null, no message is shown; the progress dialog has already
                // been dismissed above.
                final BaseBean baseBean = JSON.parseObject(string, BaseBean.class);
                String strMsg;
                if (null != baseBean) {
                    // RES_CODE_OK, 500 and 400 each pick a fixed string resource. Any other code
                    // shows the server's res_msg, and the "" prefix turns a null message into the
                    // text "null".
                    if (baseBean.getRes_code() == ZzhtConstants.RES_CODE_OK) {
                        strMsg = mContext.getString(R.string.str_exchange_coupon_success);
                        // Code elsewhere learns of the successful exchange through this event,
                        // which is posted before the message dialog appears.
                        EventBus.getDefault().post(new ExchangeCPEvent());
                    } else if (baseBean.getRes_code() == 500) {
                        strMsg = mContext.getString(R.string.str_coupon_code_invalid);
                    } else if (baseBean.getRes_code() == 400) {
                        strMsg = mContext.getString(R.string.str_coupon_code_exists);
                    } else {
                        strMsg = "" + baseBean.getRes_msg();
                    }


                    // ToastDialog reports back through a JsonCallback, and both outcomes close it.
                    // onSuccess also closes this dialog, but only when the exchange itself
                    // succeeded, so after a failure the input stays open for another try.
                    toastDialog = new ToastDialog(mContext, R.style.toastDialog, strMsg, new JsonCallback() {
                        @Override
                        public void onError(int code, String string) {
                            toastDialog.dismiss();
                        }

                        @Override
                        public void onSuccess(String string) {
                            toastDialog.dismiss();
                            if (baseBean.getRes_code() == ZzhtConstants.RES_CODE_OK) {
                                dismiss();
                            }
                        }
                    });
                    toastDialog.show();
                }
            }

            @Override
            public void onError(int code, String string) {
                // On a request error only the progress dialog closes; no message is shown and the
                // input dialog stays open.
                proDialog.dismiss();
            }
        });
    }

}

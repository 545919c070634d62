/*
 * Collects a bank card number, holder name and ID number, asks the server which bank the card
 * belongs to, and passes the details on to FillInCardInforActivity. Tapping the bank label or its
 * corner icon with more than 12 digits entered shows a progress dialog and posts the number to the
 * bank/type endpoint; the success callback parses the reply into bean_bankcardinfo and sends
 * message 200, and handler writes the bank name into tv_select_bank. The bind button accepts the
 * form only after that lookup has replaced the "选择银行" placeholder. The isClick flag, shared by the
 * click handler, both request callbacks and onResume, blocks repeated actions until a response
 * arrives or the screen resumes.
 */
package com.mirerex.zzht.activity.myactivity.bankcard;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.bean.ReasonBankCardBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.BandCardEditText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加银行卡
 */

public class AddBankCardActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_bank_card_add_back, tv_bank_jiaobiao;
    private Button btn_bank_card_add;
    private TextView tv_select_bank;
    private EditText bank_card_name, editIdCard;
    private BandCardEditText bank_card_tail_number;
    /**
     * Assigned in onCreate to the newest instance, so other classes can reach this screen through
     * the class.
     */
    public static AddBankCardActivity addBankCardActivity;
    /**
     * Progress dialog shown while the bank lookup runs and dismissed by either callback.
     */
    private Dialog proDialog;
    private boolean isClick = false;//防止重复点击

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        addBankCardActivity = this;
        initView();
    }

    private void initView() {
        editIdCard = (EditText) findViewById(R.id.bank_idcard_tail_number);
        proDialog = new Dialog(this, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        iv_bank_card_add_back = (ImageView) findViewById(R.id.iv_bank_card_add_back);
        bank_card_name = (EditText) findViewById(R.id.bank_card_name);
        bank_card_tail_number = (BandCardEditText) findViewById(R.id.bank_card_tail_number);
        tv_bank_jiaobiao = (ImageView) findViewById(R.id.tv_bank_jiaobiao);
        tv_select_bank = (TextView) findViewById(R.id.tv_select_bank);
        btn_bank_card_add = (Button) findViewById(R.id.btn_bank_card_add);
        iv_bank_card_add_back.setOnClickListener(this);
        tv_bank_jiaobiao.setOnClickListener(this);
        tv_select_bank.setOnClickListener(this);
        btn_bank_card_add.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_bank_card_add_back://返回
                if (!isClick) {
                    isClick = true;
                    finish();
                    overridePendingTransition(0, R.anim.base_slide_right_out);
                }
                break;
            case R.id.tv_bank_jiaobiao://选择银行
            case R.id.tv_select_bank:
                // Spaces are stripped before counting, so "6222 0000 0000 1" counts as 13 digits
                // and passes the more-than-12 check.
                if (bank_card_tail_number.getText().toString().replaceAll(" ", "").length() > 12) {
                    // initView always creates the dialog, so this only rebuilds it if the field
                    // has been cleared.
                    if (proDialog == null) {
                        proDialog = new Dialog(this, R.style.peogress_dialog);
                        proDialog.setContentView(R.layout.progress_dialog);
                    }
                    // The dialog is shown before the isClick check, so a second tap during a
                    // pending lookup shows it again but sends no new request.
                    proDialog.show();
                    if (!isClick) {
                        isClick = true;
                        getCardInfomation();//根据卡号查询银行
                    }

                } else {
                    ToastUtils.showShort(AddBankCardActivity.this, "请填写正确的银行卡号");
                }

                break;
            case R.id.btn_bank_card_add://绑卡
                // Requires more than 12 card digits, a non-blank name, an ID of exactly 18
                // characters after trimming, a bank label other than the placeholder, and a
                // finished lookup.
                if (bank_card_tail_number.getText().toString().replaceAll(" ", "").length() > 12 && bank_card_name.getText().toString().trim().length() > 0 && editIdCard.getText().toString().trim().length() == 18 && !tv_select_bank.getText().toString().equals("选择银行") && bean_bankcardinfo != null) {
                    if (!isClick) {
                        isClick = true;
                        Intent intent = new Intent(this, FillInCardInforActivity.class);
                        intent.putExtra("bank_card", bank_card_tail_number.getText().toString().replaceAll(" ", ""));
                        intent.putExtra("bank_name", tv_select_bank.getText().toString().trim());
                        intent.putExtra("bank_user_name", bank_card_name.getText().toString().trim());
                        // Icon URL comes from the icon message when present, otherwise from the
                        // result logo; prefixing "" turns a null URL into the text "null".
                        if (bean_bankcardinfo.getBankIconMessage() != null) {
                            intent.putExtra("bank_icon", "" + bean_bankcardinfo.getBankIconMessage().getBankIconUrl());
                        } else {
                            intent.putExtra("bank_icon", "" + bean_bankcardinfo.getResult().getLogo());
                        }
                        // Unlike the name, the ID number is passed without trimming.
                        intent.putExtra("bank_idcard", "" + editIdCard.getText().toString());
                        startActivity(intent);
                        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                    }


                } else {//填写完整
                    // Messages are chosen by checking name, then card length, then bank label;
                    // e.g. name "A", 16 digits, bank chosen and a 17-character ID gives "请填写完整".
                    if (bank_card_name.getText().length() > 0) {
                        if (bank_card_tail_number.getText().toString().replaceAll(" ", "").length() > 12) {
                            if (tv_select_bank.getText().toString().equals("选择银行")) {
                                ToastUtils.showShort(AddBankCardActivity.this, "请选择银行");
                            } else {
                                ToastUtils.showShort(AddBankCardActivity.this, "请填写完整");
                            }
                        } else {
                            ToastUtils.showShort(AddBankCardActivity.this, "请填写正确的卡号");
                        }
                    } else {//持卡人
                        ToastUtils.showShort(AddBankCardActivity.this, "请填写正确的持卡人");
                    }

                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen, for example from FillInCardInforActivity, clears the guard so
        // the buttons respond again.
        if (isClick) {
            isClick = false;
        }
    }

    /**
     * 根据银行卡号获取银行
     */
    private void getCardInfomation() {
        RequestParams rp = new RequestParams();
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        // The card number is sent as a URL-encoded form field, with spaces removed as in the
        // length checks.
        rp.addHeader("Content-Type", "application/x-www-form-urlencoded");
        rp.addFormDataPart("bank_card", bank_card_tail_number.getText().toString().replaceAll(" ", ""));
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/bank/type";

        JsonRes.getInstance(this).postServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    JSONObject obj = new JSONObject(string);
                    // optInt yields 0 when res_code is missing, which falls through to the generic
                    // toast.
                    int res_code = obj.optInt("res_code");
                    // The dialog is closed and the guard cleared before the code is examined, so
                    // every reply ends the pending state.
                    if (AddBankCardActivity.this.proDialog != null && AddBankCardActivity.this.proDialog.isShowing()) {
                        AddBankCardActivity.this.proDialog.dismiss();
                    }
                    if (isClick) {
                        isClick = false;
                    }
                    if (res_code == 200) {
                        String datas = obj.optString("datas");
                        // An empty "datas" leaves the previous bean and bank label unchanged.
                        if (!datas.equals("")) {
                            JSONObject obj_obj = new JSONObject(datas);
                            // The bean is stored before the message is sent, because handler and
                            // the bind button both read it.
                            bean_bankcardinfo = JSON.parseObject(obj_obj.toString(), ReasonBankCardBean.class);
                            handler.sendEmptyMessage(200);
                        }

                    } else if (res_code == 22027) {
                        ToastUtils.showShort(AddBankCardActivity.this, "获取银行卡信息失败");
                    } else if (res_code == 22028) {
                        ToastUtils.showShort(AddBankCardActivity.this, "验证银行卡超过5次");
                    } else if (res_code == 22029) {
                        ToastUtils.showShort(AddBankCardActivity.this, "银行卡已经绑定");
                    } else if (res_code == 221301) {
                        ToastUtils.showShort(AddBankCardActivity.this, "暂不支持银行卡");
                    } else {
                        ToastUtils.showShort(AddBankCardActivity.this);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                Log.i("sssd", code + "根据卡号获取银行信息失败" + string.toString());
                // On a transport error the dialog and guard are reset just as on success, so the
                // user can tap again.
                if (AddBankCardActivity.this.proDialog != null && AddBankCardActivity.this.proDialog.isShowing()) {
                    AddBankCardActivity.this.proDialog.dismiss();
                }
                if (isClick) {
                    isClick = false;
                }
                ToastUtils.showShort(AddBankCardActivity.this);
            }
        });
    }

    /**
     * Set only by a successful lookup; the bind button requires it to be non-null.
     */
    private ReasonBankCardBean bean_bankcardinfo;
    /**
     * Built with the activity, so label updates run on that thread's looper rather than inside the
     * request callback.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    if (bean_bankcardinfo != null) {
                        // When the result or its bank is missing the label goes back to the
                        // placeholder, which keeps the bind check failing even though the bean is
                        // non-null.
                        if (bean_bankcardinfo.getResult() != null && bean_bankcardinfo.getResult().getBank() != null) {
                                tv_select_bank.setText(bean_bankcardinfo.getResult().getBank()+"");
                                tv_select_bank.setTextColor(AddBankCardActivity.this.getResources().getColor(R.color.liusan));
                        } else {
                            tv_select_bank.setText("选择银行");
                        }
                    }
                    break;
            }
        }
    };

}

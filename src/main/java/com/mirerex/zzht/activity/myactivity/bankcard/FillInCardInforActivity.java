/*
 * Collects a phone number and a four-digit SMS code for a bank card whose details (card number,
 * bank name, holder name, icon, ID number) arrive as intent extras, then binds that card on the
 * server. Tapping the get-code label asks SMSSDK to send a code and registers an event handler
 * that forwards each result as a Message to handleMessage, which hides the progress dialog, shows
 * the outcome and starts a 60-second countdown that locks the label. Tapping next validates the
 * inputs locally, then getCheckCode asks the server to verify the code. Only ret_code 120010
 * continues to checkBankCard, whose success sends message 200 to the field handler, which closes
 * this screen and AddBankCardActivity. The single progress dialog stays visible across both
 * chained requests, and each failure branch dismisses it.
 */
package com.mirerex.zzht.activity.myactivity.bankcard;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.alibaba.fastjson.JSON;
import com.mob.MobSDK;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.mirerex.zzht.utils.ui.TemplateTitle;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.bean.AddBankCardResultBean;
import com.mirerex.zzht.bean.VerifycodeBean;
import com.mirerex.zzht.bean.WithdrawEventBusBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonLogUtils;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class FillInCardInforActivity extends BaseActivity implements View.OnClickListener, Handler.Callback {
    private TemplateTitle fill_in_card_infor_title;
    private EditText et_fill_in_number;//手机号码
    private EditText fill_in_code_et;//验证码
    private TextView tv_get_code;//获取验证码
    private Button btn_bank_card_next;//下一步
    /**
     * Guards the back button against a double tap; it is set when finishing and cleared in
     * onResume.
     */
    private boolean isClick = false;
    /**
     * Filled from intent extras in onCreate and posted unchanged by checkBankCard.
     */
    private String bank_card = "", bank_name = "", bank_user_name = "", bank_icon = "";
    private Dialog proDialog;
    private TimeCount time;
    /**
     * Passed to MobSDK.init in onCreate before any SMSSDK call is made.
     */
    private String APPKEY = "YOUR_MOB_APP_KEY";
    private String APPS = "YOUR_MOB_APP_SECRET";
    private Context mContext;
    private String idCard = "";
    private AddBankCardResultBean resultBean;
    /**
     * At most one SMS event handler is kept registered; it is replaced on each code request and
     * unregistered in onDestroy.
     */
    private EventHandler eventHandler;

    /**
     * Message 200 is sent only by checkBankCard, after the server accepts the card.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200://添加银行卡成功
                    EventBus.getDefault().post(new WithdrawEventBusBean());
                    // Setting refCard to true makes MyBankCardActivity.onResume reload the card
                    // list when that screen returns to the front.
                    MySelfInfo.getInstance().setRefCard(true);
                    FillInCardInforActivity.this.finish();
                    // Closes the previous step through its static reference, so both screens leave
                    // the back stack together.
                    AddBankCardActivity.addBankCardActivity.finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_in_card_infor);
        bank_card = getIntent().getStringExtra("bank_card");
        bank_name = getIntent().getStringExtra("bank_name");
        bank_user_name = getIntent().getStringExtra("bank_user_name");
        bank_icon = getIntent().getStringExtra("bank_icon");
        idCard = getIntent().getStringExtra("bank_idcard");
        mContext = this;
        // Must run before SMSSDK.getVerificationCode is called in onClick.
        MobSDK.init(this, APPKEY, APPS);
        initView();
    }

    private void initView() {
        // This one dialog is reused for the SMS request and for both chained server requests.
        proDialog = new Dialog(this, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        fill_in_card_infor_title = (TemplateTitle) findViewById(R.id.fill_in_card_infor_title);
        fill_in_card_infor_title.setTitle("填写银行卡信息");
        fill_in_card_infor_title.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isClick) {
                    isClick = true;
                    FillInCardInforActivity.this.finish();
                    FillInCardInforActivity.this.overridePendingTransition(0, R.anim.base_slide_right_out);
                }
            }
        });
        et_fill_in_number = (EditText) findViewById(R.id.et_fill_in_number);
        fill_in_code_et = (EditText) findViewById(R.id.fill_in_code_et);
        tv_get_code = (TextView) findViewById(R.id.tv_get_code);
        tv_get_code.setOnClickListener(this);
        btn_bank_card_next = (Button) findViewById(R.id.btn_bank_card_next);
        btn_bank_card_next.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isClick) {
            isClick = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                // All whitespace is removed here, so "138 0013 8000" counts as 11 characters for
                // the length check below.
                String phone = et_fill_in_number.getText().toString().trim().replaceAll("\\s*", "");
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(this, getString(R.string.str_correct_phone));
                } else {
                    // Only the length is checked: "1234567" passes, while "123456" shows the
                    // input-phone toast.
                    if (phone.length() > 6) {
                        proDialog.show();
                        SMSSDK.getVerificationCode("86", et_fill_in_number.getText().toString().trim());
                        // Unregisters the earlier handler so that repeated taps do not deliver
                        // each result more than once.
                        if (eventHandler != null) {
                            SMSSDK.unregisterEventHandler(eventHandler);
                        }
                        // afterEvent only packs the event into arg1, the result into arg2 and the
                        // data into obj. The UI work happens in handleMessage on the thread that
                        // created this Handler, which is the one running onClick.
                        Handler handler = new Handler(this);
                        eventHandler = new EventHandler() {
                            @Override
                            public void afterEvent(int event, int result, Object data) {
                                Message msg = new Message();
                                msg.arg1 = event;
                                msg.arg2 = result;
                                msg.obj = data;
                                handler.sendMessage(msg);
                            }
                        };
                        SMSSDK.registerEventHandler(eventHandler);
                    } else {
                        ToastUtils.showShort(this, getString(R.string.str_input_phone));
                    }
                }
                break;
            case R.id.btn_bank_card_next:
                // The checks run in order and stop at the first failure: empty phone, fewer than 7
                // characters, empty code, then a code that is not exactly four digits.
                if (et_fill_in_number.getText().toString().trim().replaceAll("\\s*", "").equals("")) {
                    ToastUtils.showShort(this, getString(R.string.str_input_phone));
                } else if (et_fill_in_number.getText().toString().trim().length() < 7) {
                    ToastUtils.showShort(this, getString(R.string.str_correct_phone));
                } else if (fill_in_code_et.getText().toString().trim().replaceAll("\\s*", "").equals("")) {
                    ToastUtils.showShort(this, getString(R.string.str_input_code));
                } else if (!checkCode(fill_in_code_et.getText().toString().trim().replaceAll("\\s*", ""))) {
                    ToastUtils.showShort(this, getString(R.string.str_correct_code));
                } else {
                    // Re-tests the same conditions the branches above have already passed.
                    if (!et_fill_in_number.getText().toString().trim().replaceAll("\\s*", "").equals("") && et_fill_in_number.getText().toString().trim().length() > 6 && !fill_in_code_et.getText().toString().trim().replaceAll("\\s*", "").equals("") && checkCode(fill_in_code_et.getText().toString().trim().replaceAll("\\s*", ""))) {
                        // proDialog is created in initView; this recreates it only if it is null.
                        if (proDialog == null) {
                            proDialog = new Dialog(this, R.style.peogress_dialog);
                            proDialog.setContentView(R.layout.progress_dialog);
                        }
                        proDialog.show();
                        // Starts the chain: the code is verified first, and the bank check runs
                        // only after that succeeds.
                        getCheckCode();

                    } else {
                        ToastUtils.showShort(this, "请填写完整");
                    }
                }
                break;
        }
    }

    /**
     * Called only from getCheckCode after ret_code 120010. It sends the stored card details and
     * the entered phone, with the bearer token taken from MySelfInfo.
     */
    private void checkBankCard() {
        RequestParams rp = new RequestParams();
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        rp.addHeader("Content-Type", "application/x-www-form-urlencoded");
        rp.addFormDataPart("bank_card", bank_card);
        rp.addFormDataPart("bank_name", bank_name);
        rp.addFormDataPart("bank_user_name", bank_user_name);
        rp.addFormDataPart("bank_icon", bank_icon);
        rp.addFormDataPart("mobile", "" + et_fill_in_number.getText().toString().trim());
        rp.addFormDataPart("idcard", idCard);
        String url = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/bank/check";
        JsonRes.getInstance(this).postServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                JSONObject obj = null;
                try {
                    obj = new JSONObject(string);
                    int res_code = obj.optInt("res_code");
                    // The dialog is dismissed before branching, so every res_code outcome hides
                    // it.
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    // Any code other than 200 only shows a toast and leaves the screen open for
                    // another try.
                    if (res_code == 200) {//验证成功
                        String datas = obj.optString("datas");
                        JSONObject obj_ = new JSONObject(datas);
                        // The result is stored in resultBean, and the screen is closed through
                        // message 200 on the handler.
                        resultBean = JSON.parseObject(obj_.toString(), AddBankCardResultBean.class);
                        handler.sendEmptyMessage(200);
                    } else if (res_code == 22026) {
                        ToastUtils.showShort(FillInCardInforActivity.this, "银行卡验证失败");
                    } else if (res_code == 22027) {//获取银行信息失败
                        ToastUtils.showShort(FillInCardInforActivity.this, "银行卡获取银行信息失败");
                    } else if (res_code == 22028) {//验证银行卡超过5次
                        ToastUtils.showShort(FillInCardInforActivity.this, "验证银行卡超过5次");
                    } else if (res_code == 22029) {//银行卡已经绑定
                        ToastUtils.showShort(FillInCardInforActivity.this, "银行卡已经绑定");
                    } else if (res_code == 221301) {
                        ToastUtils.showShort(FillInCardInforActivity.this, "暂不支持银行卡");
                    } else {
                        // Any res_code not listed above falls back to the default ToastUtils
                        // message.
                        ToastUtils.showShort(FillInCardInforActivity.this);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                ToastUtils.showShort(FillInCardInforActivity.this);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (eventHandler != null) {
            SMSSDK.unregisterEventHandler(eventHandler);
        }
    }

    /**
     * matches requires the whole input to fit, so "1234" passes while "12345" and "12a4" fail.
     */
    private boolean checkCode(String code) {
        Pattern p = Pattern.compile("[0-9]{4}");
        Matcher m = p.matcher(code);
        return m.matches();
    }


    /**
     * Receives the messages built in afterEvent. Only event code 2 is acted on, and every other
     * event is ignored. For event 2, the dialog is dismissed, result -1 and result 0 each get
     * their own toast, and the countdown starts whatever the result was.
     */
    @Override
    public boolean handleMessage(Message msg) {
        int event = msg.arg1;
        int result = msg.arg2;
        Object obj = msg.obj;
        if (event == 2) {
            proDialog.dismiss();
            if (result == -1) {
                ToastUtils.showShort(this, R.string.str_request_code_correct);
            } else if (result == 0) {
                ToastUtils.showShort(this, R.string.str_request_code_error);
            }
            // Created once, with a 60 s total and 1 s ticks, then started again on later requests.
            if (time == null) {
                time = new TimeCount(60000, 1000);
            }
            time.start();
        }
        return false;
    }

    /**
     * Drives the get-code label. Each tick disables it and shows the whole seconds left, and
     * onFinish re-enables it with the request-again text.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            tv_get_code.setText(getString(R.string.str_new_request));
            tv_get_code.setClickable(true);

        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            tv_get_code.setClickable(false);
            // Integer division truncates, so 45800 ms remaining shows 45.
            tv_get_code.setText((millisUntilFinished / 1000) + getString(R.string.str_second));
        }
    }

    //校验验证码
    private void getCheckCode() {
        // Only plain spaces are stripped from the code and the phone before they are sent.
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("code", fill_in_code_et.getText().toString().replaceAll(" ", ""));
        requestParams.addFormDataPart("zone", "86");
        requestParams.addFormDataPart("mobile", et_fill_in_number.getText().toString().replaceAll(" ", ""));
        requestParams.addFormDataPart("type", 1);
        String strUrl = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/verifycode/check";
        JsonRes.getInstance(mContext)
                .postServiceRes(requestParams, strUrl, new JsonCallback() {
                    @Override
                    public void onSuccess(String string) {
                        JsonLogUtils.e("sssd", string);
                        // The branch is chosen by ret_code in the body, not by HTTP status, and
                        // 120010 is the only value that continues.
                        VerifycodeBean verifycodeBean = JSON.parseObject(string, VerifycodeBean.class);
                        switch (verifycodeBean.getRet_code()) {
                            case 120004:
                                if (proDialog != null && proDialog.isShowing()) {
                                    proDialog.dismiss();
                                }
                                ToastUtils.showShort(mContext, "手机号或验证码错误");
                                break;
                            // The dialog is left open here because checkBankCard dismisses it when
                            // its own response arrives.
                            case 120010:
                                checkBankCard();
                                break;
                            default:
                                if (proDialog != null && proDialog.isShowing()) {
                                    proDialog.dismiss();
                                }
                                ToastUtils.showShort(FillInCardInforActivity.this);
                                break;
                        }

                    }

                    @Override
                    public void onError(int code, String string) {
                        // Transport failures dismiss the dialog and show the default toast, so the
                        // user can tap next again.
                        if (proDialog != null && proDialog.isShowing()) {
                            proDialog.dismiss();
                        }
                        ToastUtils.showShort(FillInCardInforActivity.this);
                    }
                });
    }
}

/*
 * Verifies the code sent to a phone number during sign-up. The launching intent supplies phone and
 * zone, and the submit button posts them with the typed code to a verify-code check endpoint. The
 * JSON reply's ret_code and ret_msg go through mHandler, which, when the code is accepted, opens
 * RegisterNewActivity with code, phone and zone. auth_code is set in onClick before getdat reads
 * it and before the handler forwards it. proDialog is created just before each request and
 * dismissed either by the handler or by the network failure callback.
 */
package com.mirerex.zzht.activity.logreg;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.tencent.qcloud.suixinbo.utils.AppManager;
import com.umeng.analytics.MobclickAgent;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Shares the Message.what space with server ret_code values; a message with what 1 only copies
     * msg.obj into the input box and never touches the dialog.
     */
    public static final int MSG_RECEIVED_CODE = 1;
    /**
     * Server ret_code values that get their own branches in mHandler; any other code falls through
     * to the generic message branch.
     */
    public static final int RET_CODE_FAIL = 120004;
    public static final int RET_CODE_SUCCESS = 120010;
    private EditText et_input_auth_code;
    private String auth_code;
    private String phone;
    private String zone;
    private Button btn_submit;
    private ImageView verify_btn_back;
    private Dialog proDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify);
        AppManager.getAppManager().addActivity(this);

        // The launching intent must carry extras holding phone and zone, because getExtras returns
        // null when there are none.
        Bundle bundle = getIntent().getExtras();
        phone = bundle.getString("phone");
        zone = bundle.getString("zone");
        initView();

    }


    private void initView() {
        et_input_auth_code = (EditText) findViewById(R.id.verify_auth_code);
        btn_submit = (Button) findViewById(R.id.verify_next);
        btn_submit.setOnClickListener(this);
        verify_btn_back = (ImageView) findViewById(R.id.verify_btn_back);
        verify_btn_back.setOnClickListener(this);
        // Switches the submit button's background as the user types, using the same four-character
        // threshold that checkCode applies.
        et_input_auth_code.addTextChangedListener(
                new EditChangedListener());

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.verify_next) {
            // Trimming means input made only of spaces counts as empty and gets the prompt toast.
            auth_code = et_input_auth_code.getText().toString().trim();
            if (auth_code.equals("")) {
                Toast.makeText(this, "请输入验证码", Toast.LENGTH_LONG).show();
            } else {
                MobclickAgent.onEvent(this, "input_pincode_pg");
                // For example, "1234" passes and sends a request, while "123", "12345" or "12a4"
                // only show a toast and send nothing.
                if (checkCode(auth_code)) {
                    // A new dialog is created on each valid submit and stays up until the reply or
                    // failure callback dismisses it.
                    proDialog = new Dialog(this, R.style.peogress_dialog);
                    proDialog.setContentView(R.layout.progress_dialog);
                    proDialog.show();
                    getdat();
                } else {
                    Toast.makeText(this, "验证码不正确", Toast.LENGTH_LONG).show();
                }

            }
        } else if (v.getId() == R.id.verify_btn_back) {
            finish();
        }
    }

    class EditChangedListener implements TextWatcher {
        private CharSequence temp;//监听前的文本
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            // Holds the editor's own text object, so the length checked in afterTextChanged
            // reflects the text after the edit.
            temp = s;
        }


        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }


        @Override
        public void afterTextChanged(Editable s) {
            // For example, at four or more characters the button takes the selected style, and
            // below four it takes the bordered style.
            if (temp.length() >= 4) {
                btn_submit.setBackgroundResource(R.drawable.button_select);
            } else if (temp.length() < 4) {
                btn_submit.setBackgroundResource(R.drawable.textview_biankuang_fen3);
            }

        }
    }

    private void getdat() {
        RequestParams rparams = new RequestParams();
        rparams.addFormDataPart("zone", zone);
        rparams.addFormDataPart("mobile", phone);
        rparams.addFormDataPart("code", auth_code);
        // The type field is always sent as 1 from this screen.
        rparams.addFormDataPart("type", 1);
        Log.i("sssd", zone + "--" + phone + "---");
        HttpRequest.post("https://" + ZzhtConstants.ZZHTWAI +
                "/zzht/v1/api/verifycode/check", rparams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    Log.i("sssd", s.toString() + "---");
                    JSONObject object = new JSONObject(s);
                    // If ret_code is missing or the body is not JSON, the JSONException is caught
                    // and logged and no message is sent.
                    int ret_code = object.getInt("ret_code");
                    String ret_msg = object.optString("ret_msg");
                    // Passes the result through mHandler, so the UI changes run on the looper the
                    // handler was bound to when the activity was constructed.
                    android.os.Message message = new android.os.Message();
                    message.obj = ret_msg;
                    message.what = ret_code;
                    mHandler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.i("sssd", msg.toString() + "---" + errorCode);
                // Network and HTTP failures come here instead of mHandler, so the dialog must be
                // dismissed here as well.
                proDialog.dismiss();
                Toast.makeText(VerifyActivity.this, "网络错误，请重试", Toast.LENGTH_LONG).show();
            }
        });

    }


    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_RECEIVED_CODE) {
                String code = (String) msg.obj;
                et_input_auth_code.setText(code);
            }
            // On success the code, phone and zone are forwarded as extras and this activity is not
            // finished, so the back button returns here.
            if (msg.what == RET_CODE_SUCCESS) {
                proDialog.dismiss();
                Intent intent = new Intent(VerifyActivity.this, RegisterNewActivity.class);
                intent.putExtra("code", auth_code);
                intent.putExtra("phone", phone);
                intent.putExtra("zone", zone);
                startActivity(intent);

            } else if (msg.what == RET_CODE_FAIL) {
                proDialog.dismiss();
                Toast.makeText(VerifyActivity.this, "验证码不正确！", Toast.LENGTH_LONG).show();
            } else if (msg.what != MSG_RECEIVED_CODE) {
                proDialog.dismiss();
                String ret_msg = (String) msg.obj;
                Toast.makeText(VerifyActivity.this,
                        (ret_msg == null || ret_msg.equals("")) ? "验证失败，请重试" : ret_msg,
                        Toast.LENGTH_LONG).show();
            }


        }
    };


    private boolean checkCode(String code) {
        // matches() must cover the whole string, so only exactly four ASCII digits are accepted.
        Pattern p = Pattern.compile("[0-9]{4}");
        Matcher m = p.matcher(code);

        return m.matches();
    }


}

/*
 * Lets a seller change the customer-service phone number. The current number from the "phone"
 * extra is shown as the input hint. Confirm validates the typed number and POSTs it through
 * JsonRes with this activity as the callback. On a 200 reply the new number goes back to the
 * caller with RESULT_OK and the screen closes.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改客服电话
 */
public class MyServicePhoneActivity extends BaseActivity implements JsonCallback {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service_phone);
        ButterKnife.bind(this);
        initView();
    }
    /**
     * 校验手机号格式
     */
    public boolean isMobile(String mobile) {
        Pattern p = Pattern
                .compile(
                        "^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(17[0,3,5-8])|(18[0-9])|166|198|199|(147))\\d{8}$",
                        Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(mobile);
        return m.matches();
    }
    private void setServiceMobile() {
        String phone = etPhone.getText().toString();
        // Empty input is rejected before the pattern check, and nothing is sent.
        if (TextUtils.isEmpty(phone)||!isMobile(phone)) {
            ToastUtils.showShort(this, getString(R.string.str_correct_phone));
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        requestParams.addFormDataPart("sellerId", MySelfInfo.getInstance().getId());
        requestParams.addFormDataPart("mobile",phone);
        // The seller id is both appended to the URL and sent as the sellerId form field.
        String url = ZzhtConstants.SERVICE_MOBILE + MySelfInfo.getInstance().getId();
        // The progress dialog shown here is dismissed in both onSuccess and onError.
        onShowProdialog();
        JsonRes.getInstance(this).postServiceRes(requestParams, url, this);
    }
    private void initView() {
        etPhone.setSelection(etPhone.getText().length());
        String phone = getIntent().getStringExtra("phone");
        // The existing number is only a hint, so the field starts empty and the user must type the
        // full number.
        etPhone.setHint(TextUtils.isEmpty(phone)?"请输入客服电话":phone);
    }


    @OnClick({R.id.setting_back, R.id.tv_confirm,R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_back:
                finish();
                break;
            case R.id.tv_confirm:
                setServiceMobile();
                break;
        }
    }

    @Override
    public void onSuccess(String response) {
        onDismisProDialog();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getInt("res_code") == 200) {
                ToastUtils.showShort(this,"设置成功");
                // The typed number is returned under "phone" on the launching intent for the
                // caller to read.
                setResult(Activity.RESULT_OK,getIntent().putExtra("phone",etPhone.getText().toString()));
                finish();
            }else {
                // A non-200 reply shows a generic toast and leaves the screen open for another
                // try.
                ToastUtils.showShort(this);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int code, String message) {
        onDismisProDialog();
        ToastUtils.showShort(this);
    }
}

/*
 * Lets the user edit their personal signature and save it to the server. initView sets the title,
 * the text field and the character counter from the "from" extra and the cached MySelfInfo
 * signature. EditChangedListener keeps the counter in step with typing. Tapping done trims the
 * text and rejects it if empty; otherwise setSignature sends a PUT with the bearer token and user
 * id. Only a res_code of 200 copies the text into MySelfInfo and closes the screen, so the content
 * field links the click handler and the callback.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.utils.ZzhtConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class MySignature extends BaseActivity implements View.OnClickListener {

    private ImageView signature_iv_back;//返回
    private TextView signature_tv_accomplish;//完成
    private EditText signature_et_content;//内容
    private TextView new_signature_num;
    /**
     * Holds the trimmed text taken at submit time; the success callback stores this value, not the
     * live field, into MySelfInfo.
     */
    private String content;
    private Dialog proDialog;
    /**
     * Caller tag from the intent extra "from"; it is null when the extra is missing, and the title
     * is then chosen by the user's role.
     */
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_signature);

        initView();
    }

    private void initView() {
        if (getIntent() != null) {
            from = getIntent().getStringExtra("from");
        }
        signature_iv_back = (ImageView) findViewById(R.id.signature_iv_back);
        signature_iv_back.setOnClickListener(this);
        signature_tv_accomplish = (TextView) findViewById(R.id.signature_tv_accomplish);
        signature_tv_accomplish.setOnClickListener(this);
        signature_et_content = (EditText) findViewById(R.id.signature_et_content);
        TextView tvTitle = (TextView) findViewById(R.id.tv_my);
        //显示已输入字数（上限100个字）
        signature_et_content.addTextChangedListener(new EditChangedListener());
        new_signature_num = (TextView) findViewById(R.id.new_signature_num);

        // An explicit "merchants" tag sets the store-notice title. "userCenter" or any other tag
        // keeps the layout's own title.
        if (from != null) {
            switch (from) {
                case "merchants":
                    tvTitle.setText("店铺公告");
                    break;
                case "userCenter":
                    break;
            }
        } else {
            // With no tag, any role other than 0 gets the store-notice title and role 0 keeps the
            // default.
            int role = MySelfInfo.getInstance().getRole();
            if (role != 0) {
                tvTitle.setText("店铺公告");
            }
        }

        // The field is prefilled only when a cached signature exists. For example, a 12-character
        // signature shows "12/100"; otherwise the counter keeps its layout text until the first
        // edit.
        if (null != MySelfInfo.getInstance().getSignature()) {
            content = MySelfInfo.getInstance().getSignature();
            signature_et_content.setText(content + "");
            new_signature_num.setText(content.length() + "" + "/100");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.signature_iv_back:
                //返回
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.signature_tv_accomplish:
                // Trimming makes a field of only spaces count as empty, so it triggers the prompt
                // instead of a request.
                content = signature_et_content.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(this, "请填写个性签名", Toast.LENGTH_SHORT).show();
                } else {
                    setSignature();
                }

                break;
        }

    }

    /**
     * 提交个性签名
     */
    private void setSignature() {
        // The dialog is built on the first submit and reused on later ones.
        if (proDialog == null) {
            proDialog = new Dialog(this, R.style.peogress_dialog);
            proDialog.setContentView(R.layout.progress_dialog);
        }
        proDialog.show();

        RequestParams rparams = new RequestParams();
        rparams.addHeader("Content-Type", "application/x-www-form-urlencoded");
        rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        rparams.addFormDataPart("userId", MySelfInfo.getInstance().getId());
        rparams.addFormDataPart("signature", content);

        HttpRequest.put("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/users/signature", rparams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                // Dismissal is skipped once the activity is finishing, so a late reply does not
                // touch a closing window.
                if (proDialog != null && !MySignature.this.isFinishing()) {
                    proDialog.dismiss();
                }
                try {
                    JSONObject jo = new JSONObject(s);
                    int res_code = jo.getInt("res_code");
                    // Any res_code other than 200 gets the generic toast and the screen stays
                    // open; a body that is not valid JSON is only logged.
                    if (res_code == 200) {
                        Toast.makeText(MySignature.this, "保存成功！", Toast.LENGTH_LONG).show();
                        //设置个签
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MySelfInfo.getInstance().setSignature(content);
                                finish();
                                MySignature.this.overridePendingTransition(0, R.anim.base_slide_right_out);
                            }
                        });
                    } else {
                        Toast.makeText(MySignature.this, "网络不佳！", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Transport failures get their own toast and leave the screen open with the typed
            // text, so the user can tap done again.
            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                if (proDialog != null && !MySignature.this.isFinishing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(MySignature.this, "签名失败！", Toast.LENGTH_LONG).show();
            }
        });
    }

    //显示已输入字数（上限100个字）
    class EditChangedListener implements TextWatcher {
        /**
         * Keeps the sequence passed to beforeTextChanged; afterTextChanged formats its length as
         * the counter, for example "37/100".
         */
        private CharSequence temp;//监听前的文本
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            temp = charSequence;
            new_signature_num.setText(temp.length() + "" + "/100");
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            new_signature_num.setText(temp.length() + "" + "/100");


        }
    }


}

/*
 * Collects feedback text and posts it, with the current user's id, as a JSON body to the feedback
 * endpoint. commitContent rejects empty input, and putcontent shows a progress dialog and sends
 * the request. The callbacks dismiss the dialog and report the outcome with a toast. Only a
 * res_code of 200 closes the screen, which happens through the handler.
 */
package com.mirerex.zzht.activity.myactivity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSONObject;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import org.json.JSONException;

/**
 * 意见反馈  Activity
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {


    private EditText feedback_et_content;
    private String content;
    private ImageView feedback_iv_back;
    private TextView feedback_tv_accomplish;
    /**
     * Built on the first submit and reused for later ones, so repeated submissions show the same
     * dialog instance.
     */
    private Dialog proDialog;

    /**
     * Only what == 0 finishes the activity; any other message is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initView();

    }

    private void initView() {
        feedback_iv_back = (ImageView) findViewById(R.id.feedback_iv_back);
        feedback_tv_accomplish = (TextView) findViewById(R.id.feedback_tv_accomplish);
        feedback_et_content = (EditText) findViewById(R.id.feedback_et_content);

        feedback_iv_back.setOnClickListener(this);
        feedback_tv_accomplish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.feedback_iv_back:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;

            case R.id.feedback_tv_accomplish:
                commitContent();
                break;

        }
    }

    /**
     * 提交内容  判空
     */
    private void commitContent() {
        content = feedback_et_content.getText().toString().trim();
        if (!content.equals("")) {
            putcontent();
        } else {
            ToastUtils.showShort(this, R.string.str_please_input_tucao_content_g);
        }
    }

    private void putcontent() {

        if (proDialog == null) {
            proDialog = new Dialog(this, R.style.peogress_dialog);
            proDialog.setContentView(R.layout.progress_dialog);
            proDialog.show();
        } else {
            proDialog.show();
        }

        // The request body uses fastjson's JSONObject, while the response below is read with the
        // org.json class of the same name.
        JSONObject obj = new JSONObject();
        obj.put("userId", MySelfInfo.getInstance().getId());
        obj.put("content", content);

        RequestParams rparams = new RequestParams();
        rparams.applicationJson(obj);

        // This request is sent to ZZHTWAI, unlike the deposit list, which uses the ZZHTHTTPS base.
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/feedback/add";

        JsonRes.getInstance(this).postServiceRes(rparams, url, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                try {

                    org.json.JSONObject obj = new org.json.JSONObject(s);

                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }

                    // getInt throws JSONException if res_code is missing or not numeric; that is
                    // caught below and only printed, with no toast. Any code other than 200 shows
                    // the failure toast and leaves the screen open for another try.
                    if (obj.getInt("res_code") == 200) {
                        ToastUtils.showShort(FeedbackActivity.this, R.string.str_tucao_successed_g);

                        // The success toast is shown first, and the activity finishes when the
                        // handler processes message 0.
                        handler.sendEmptyMessage(0);
                    } else {
                        ToastUtils.showShort(FeedbackActivity.this, R.string.str_tucao_fail_g);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                // On a transport error the screen stays open with the entered text, so the user
                // can submit again.
                ToastUtils.showShort(FeedbackActivity.this);
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
            }
        });
    }
}

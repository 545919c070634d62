/*
 * Collects a refund request for the order passed in through the intent extra "refund" and shows
 * its amount read-only. On submit it checks the contact name, mobile number and reason, then posts
 * them as a form to the shop refund endpoint using the signed-in user's bearer token. A progress
 * dialog is shown before the request and dismissed when a response arrives. On a 200 result it
 * posts the string event "11" through EventBus and uses the handler to grey out and disable the
 * submit button, while the back button posts "122" before closing.
 */
package com.mirerex.zzht.activity.myactivity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.bean.MyOrderAllBean;
import com.mirerex.zzht.utils.ZzhtConstants;

import dmax.dialog.SpotsDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RefundSQActivity extends BaseActivity implements View.OnClickListener{
    private EditText et_tuikuan_name,et_tuikuan_phone,et_jine,et_yuanyi;
    private Button btn_tijiao;
    private ImageView tuikuan_btn_back;
    /**
     * Order being refunded, read in onCreate before initView; the intent must carry it because
     * initView reads its amount straight away and the request reads its buyer and order ids.
     */
    private MyOrderAllBean bean;
    private String name,phone,jine,yuanyin;
    private AlertDialog dialog;
    /**
     * Becomes true only after a response with res_code 200 and gates posting the "11" event.
     */
    private boolean boo = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_sq);
        bean = (MyOrderAllBean) getIntent().getSerializableExtra("refund");
        initView();
    }

    private void initView() {
        et_jine = (EditText) findViewById(R.id.et_jine);
        // The amount is held in cents and shown in yuan, e.g. 1999 becomes 1999.0f, then 19.99f,
        // then the text " 19.99" with its leading space.
        int cents = bean.getAmount();
        float centsFloat = (float) (cents * 1.0);
        float amount = (float) (centsFloat / 100.00);
        et_jine.setText(" "+amount);
        // Not focusable, so the amount is display-only and only the other fields can be edited.
        et_jine.setFocusable(false);
        et_tuikuan_name = (EditText) findViewById(R.id.et_tuikuan_name);
        et_tuikuan_phone = (EditText) findViewById(R.id.et_tuikuan_phone);
        et_yuanyi = (EditText) findViewById(R.id.et_yuanyin);
        btn_tijiao = (Button) findViewById(R.id.btn_tuikuan_shenqing);
        btn_tijiao.setOnClickListener(this);

        tuikuan_btn_back = (ImageView) findViewById(R.id.tuikuan_btn_back);
        tuikuan_btn_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.tuikuan_btn_back:
                EventBus.getDefault().post("122");
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;

            case  R.id.btn_tuikuan_shenqing:
                panduan();
                break;
        }
    }

    /**
     * Every field must pass before anything is sent: the phone gets its own toast when invalid,
     * then any bad phone, empty name or empty reason shows the general toast and stops the submit.
     */
    private void panduan() {
        name = et_tuikuan_name.getText().toString().trim();
        phone = et_tuikuan_phone.getText().toString().trim();
        yuanyin = et_yuanyi.getText().toString().trim();
        float amountYuan = bean.getAmount()/100;

        if (!isMobileNO(phone)){
            Toast.makeText(this, "请填写正确手机号", Toast.LENGTH_LONG).show();
        }
        if (!isMobileNO(phone) || name.equals("") || yuanyin.equals("")){
            Toast.makeText(this, "请填写正确的退款信息", Toast.LENGTH_LONG).show();
        }else {
            // A new dialog is created for each submit and kept in the field so the callbacks can
            // dismiss it.
            dialog= new SpotsDialog(this);
            dialog.show();
            tijiaoshenqing();

        }
    }

    private void tijiaoshenqing() {
        RequestParams rparams = new RequestParams();
        rparams.addHeader("Authorization","Bearer " + MySelfInfo.getInstance().getToken());
        rparams.addFormDataPart("userId",bean.getBuyerId());
        rparams.addFormDataPart("orderId",bean.getOrderId());
        rparams.addFormDataPart("reason",yuanyin);
        rparams.addFormDataPart("contacts",name);
        rparams.addFormDataPart("phoneNumber",phone);
        Log.i("sssd",bean.getBuyerId()+"--"+bean.getOrderId()+"---"+yuanyin+"---"+name+"---"+phone);
        // The form sends userId, orderId, reason, contacts and phoneNumber; the response body is
        // parsed as JSON and only res_code 200 counts as success.
        HttpRequest.post("https://"+ ZzhtConstants.ZZHTWAI+"/zzht/v1/api/shop/order/refund",rparams,new StringHttpRequestCallback(){
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                Log.i("sssd",s+"-----");
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int res_code = jsonObject.getInt("res_code");
                    if (res_code ==200){
                        boo = true;
                        dialog.dismiss();
                        if (boo){
                            EventBus.getDefault().post("11");
                        }
                        // The button update goes through the handler as message 0.
                        handler.sendEmptyMessage(0);
                    }else {
                        dialog.dismiss();
                        Toast.makeText(RefundSQActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.i("sssd",errorCode+"---"+msg);
                dialog.dismiss();
                Toast.makeText(RefundSQActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Message 0 sets the success text and grey background and makes the button neither clickable
     * nor enabled, so the same refund cannot be submitted again from this screen.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what ==0){
                btn_tijiao.setText("提交成功");
                btn_tijiao.setBackgroundResource(R.drawable.textview_biankuang_hui2);
                btn_tijiao.setClickable(false);
                btn_tijiao.setEnabled(false);
            }
        }
    };

    /** 判断输入是正确的手机号 */
    public boolean isMobileNO(String mobiles){
        // Anchored to eleven digits starting with 1 then 3 to 9: a number starting 13 through 19
        // with eleven digits matches, while one starting 12 or with only ten digits fails.
        Pattern p = Pattern.compile("^1[3-9]\\d{9}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }


}

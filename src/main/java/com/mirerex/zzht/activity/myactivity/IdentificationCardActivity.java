/*
 * Collects a real name and an ID number, checks them locally, and posts them with the user's
 * bearer token to the realAuth endpoint. onClick routes taps on the back button, the submit button
 * and the agreement row. Submit shows a progress dialog and calls VerifyIdentity. Its callback
 * either reports a refusal in a toast or posts a message to the handler, which dismisses the
 * dialog, sets the user's role to 3, and finishes both this screen and the instance stored in
 * ProxyVerifiedActivity.pvActivity. The shared isClick flag blocks repeat taps while a finish, a
 * navigation or a request is pending.
 */
package com.mirerex.zzht.activity.myactivity;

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
import android.widget.LinearLayout;

import cn.finalteam.okhttpfinal.RequestParams;

import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.activity.preview.activity.ADShowActivity;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 身份证认证页面
 */
public class IdentificationCardActivity extends BaseActivity implements View.OnClickListener{
    private ImageView identification_card_back;
    private Button btn_apply_immediately_ic;
    /**
     * Double-tap guard: set true when a tap starts a finish, a navigation or a request, and
     * cleared in onResume and in both request callbacks, so a second tap in between does nothing.
     */
    private boolean isClick = false;
    private LinearLayout ll_xieyi_ic;
    private Intent intent;
    private EditText identification_name,identification_car;
    /**
     * Built lazily on the first valid submit and reused on later ones; every branch of the request
     * callbacks except the JSON parse failure dismisses it if it is showing.
     */
    private Dialog proDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identification_card);
        initView();
    }

    private void initView() {
        identification_card_back = (ImageView) findViewById(R.id.identification_card_back);
        identification_card_back.setOnClickListener(this);
        btn_apply_immediately_ic = (Button) findViewById(R.id.btn_apply_immediately_ic);
        btn_apply_immediately_ic.setOnClickListener(this);
        ll_xieyi_ic = (LinearLayout) findViewById(R.id.ll_xieyi_ic);
        ll_xieyi_ic.setOnClickListener(this);
        identification_name = (EditText) findViewById(R.id.identification_name);
        identification_car = (EditText) findViewById(R.id.identification_car);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.identification_card_back:
                if(isClick==false){
                    isClick = true;
                    IdentificationCardActivity.this.finish();
                    overridePendingTransition(0, R.anim.base_slide_right_out);
                }
                break;
            case R.id.btn_apply_immediately_ic:
                // Submit only when the name is non-empty and the ID number has at least 14
                // characters; a name plus a 13-character number falls to the else branch.
                if(identification_name.getText().length()>0&&identification_car.getText().length()>=14){
                    if(isClick==false){
                        isClick = true;

                        if(proDialog==null){
                            proDialog = new Dialog(this, R.style.peogress_dialog);
                            proDialog.setContentView(R.layout.progress_dialog);
                        }
                        proDialog.show();

                        VerifyIdentity();
                    }
                }else{
                    // A short ID number with a name present asks for a correct ID number; any
                    // other gap, such as an empty name, asks the user to fill in everything.
                    if(identification_car.getText().length()<14&&identification_name.getText().length()>0){
                        ToastUtils.showShort(this, "请填写正确的身份证号！");
                    }else{
                        ToastUtils.showShort(this, "请填写完整！");
                    }
                }
                break;
            case R.id.ll_xieyi_ic:
                if(isClick==false){
                    isClick = true;
                    intent = new Intent(this, ADShowActivity.class);
                    // Opens the agreement page in ADShowActivity, passing its address, a title and
                    // the current token as extras.
                    intent.putExtra("url", "http://service.shop.example/mobile/agreement/agency.html");
                    intent.putExtra("title", "真真海淘代理协议");
                    intent.putExtra("token", MySelfInfo.getInstance().getToken());
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_right_out);
                }
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Coming back from the agreement page or any other screen re-enables the taps that isClick
        // blocked.
        if(isClick){
            isClick = false;
        }
    }
    /**
     * Bound to the looper of the thread that created the activity, normally the main thread; only
     * what 200 is handled.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 200:
                    if(proDialog!=null&&proDialog.isShowing()){
                        proDialog.dismiss();
                    }
                    // The new role is stored in MySelfInfo before both screens close, so later
                    // readers of the shared user info see it.
                    MySelfInfo.getInstance().setRole(3);
                    IdentificationCardActivity.this.finish();
                    ProxyVerifiedActivity.pvActivity.finish();
                    break;
            }



        }
    };

    /**
     * Sends the trimmed name and ID number as the form fields realName and idCard, and appends the
     * device info query string to the URL.
     */
    private void VerifyIdentity(){
        RequestParams rp = new RequestParams();
        rp.addFormDataPart("realName",identification_name.getText().toString().trim());
        rp.addFormDataPart("idCard",identification_car.getText().toString().trim());
        rp.addHeader("Authorization","Bearer "+ MySelfInfo.getInstance().getToken());
        String url = "https://"+ZzhtConstants.ZZHTWAI+"/zzht/v1/api/users/realAuth?"+SplaActivity.URL_DEVICE_INFO;
        JsonRes.getInstance(IdentificationCardActivity.this).postServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String rs) {
                Log.i("sssd",""+rs.toString());
                try {
                    // Cleared before parsing, so the user can submit again whatever code comes
                    // back.
                    isClick=false;
                    JSONObject json = new JSONObject(rs);
                    int res_code = json.optInt("res_code");
                    // On 200 the value of datas.result goes into arg1 and the message is posted to
                    // the handler; 22023, 22025 and 22024 each dismiss the dialog and show their
                    // own message, and any other code shows the default toast.
                    if(res_code==200){
                        JSONObject object = json.optJSONObject("datas");
                        int result = object.optInt("result");
                        Message msg = new Message();
                        msg.what=200;
                        msg.arg1=result;
                        handler.sendMessage(msg);
                    }else if(res_code==22023){
                        if(proDialog!=null&&proDialog.isShowing()){
                            proDialog.dismiss();
                        }
                        ToastUtils.showShort(IdentificationCardActivity.this,"认证失败");
                    }else if(res_code==22025){
                        if(proDialog!=null&&proDialog.isShowing()){
                            proDialog.dismiss();
                        }
                        ToastUtils.showShort(IdentificationCardActivity.this,"实名认证不允许");
                    }else if(res_code==22024){
                        if(proDialog!=null&&proDialog.isShowing()){
                            proDialog.dismiss();
                        }
                        ToastUtils.showShort(IdentificationCardActivity.this,"已经实名认证过");
                    }else{
                        if(proDialog!=null&&proDialog.isShowing()){
                            proDialog.dismiss();
                        }
                        ToastUtils.showShort(IdentificationCardActivity.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int rs, String err) {
                if(proDialog!=null&&proDialog.isShowing()){
                    proDialog.dismiss();
                }
                isClick=false;
                ToastUtils.showShort(IdentificationCardActivity.this);
            }

        });
    }
}

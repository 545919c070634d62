/*
 * Seller-side screen for an order under refund: it reads the order passed in the intent, fetches
 * that order's refund record, shows its amount, contact name and phone, and lets the seller
 * confirm the refund. Both network callbacks hand results to the shared handler, which updates the
 * views. Message 11 fills in the refund details from tuibean, and message 0 marks the confirm
 * button as done. The order bean must be read before initView and puanduan run, because both use
 * it.
 */
package com.mirerex.zzht.activity.myactivity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.bean.SellerOrderBean;
import com.mirerex.zzht.bean.TuiBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ZzhtConstants;

import dmax.dialog.SpotsDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退款申清请中 信息填写页面 ( 卖家 )
 */
public class TuiXinXiActivity extends BaseActivity implements View.OnClickListener {
    private TextView set_jine;
    private TextView set_tuikuan_name;
    private TextView set_tuikuan_phone;
    private Button sbtn_tijiao;
    private SellerOrderBean bean;
    private ImageView stuikuan_btn_back;
    /**
     * Set in the fetch callback just before message 11 is sent. The handler reads this field, not
     * msg.obj.
     */
    private TuiBean tuibean;
    /**
     * A new progress dialog is made on each confirm click. The confirm request's callbacks dismiss
     * whichever one is current.
     */
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tui_xin_xi);
        // The extra under "xiangqing" must be present, because initView and puanduan call methods
        // on bean without a null check.
        bean = (SellerOrderBean) getIntent().getSerializableExtra("xiangqing");
        initView();
        puanduan();
    }

    private void initView() {
        set_jine = (TextView) findViewById(R.id.set_jine);
        set_tuikuan_name = (TextView) findViewById(R.id.set_tuikuan_name);
        set_tuikuan_phone = (TextView) findViewById(R.id.set_tuikuan_phone);
        sbtn_tijiao = (Button) findViewById(R.id.sbtn_tuikuan_shenqing);
        // A status of 5 hides the confirm button and never attaches its listener, so the confirm
        // request is only possible for other statuses.
        if (bean.getStatus() == 5) {
            sbtn_tijiao.setVisibility(View.GONE);
        } else {
            sbtn_tijiao.setOnClickListener(this);
        }
        stuikuan_btn_back = (ImageView) findViewById(R.id.stuikuan_btn_back);
        stuikuan_btn_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stuikuan_btn_back:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.sbtn_tuikuan_shenqing:
                // The dialog is shown before queren starts, because queren's success and failure
                // callbacks dismiss it.
                dialog = new SpotsDialog(this);
                dialog.show();
                queren();
                break;
        }
    }

    /**
     * 获取退款信息并显示
     */
    private void puanduan() {
        RequestParams rparams = new RequestParams();
        rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        // The refund record is looked up by order id in the path. Only the bearer token header is
        // sent, with no form fields.
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/refunds/" + bean.getOrderId();
        JsonRes.getInstance(this).postServiceRes(rparams, url, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.i("sssd", s + "-----");
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only res_code 200 is parsed into a TuiBean. Any other code shows a toast,
                    // and a malformed body is only logged, so the text views keep their layout
                    // values.
                    if (jsonObject.getInt("res_code") == 200) {
                        JSONObject obj = jsonObject.getJSONObject("datas");
                        tuibean = JSON.parseObject(obj.toString(), TuiBean.class);
                        Message msg = new Message();
                        msg.what = 11;
                        msg.obj = tuibean;
                        handler.sendMessage(msg);
                    } else {
                        Toast.makeText(TuiXinXiActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int errorCode, String msg) {
                Log.i("sssd", errorCode + "---" + msg);
                Toast.makeText(TuiXinXiActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void queren() {
        RequestParams rparams = new RequestParams();
        rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        // The confirm call sends the seller id as userId together with the order id as form
        // fields.
        rparams.addFormDataPart("userId", bean.getSellerId());
        rparams.addFormDataPart("orderId", bean.getOrderId());
        Log.i("sssd", bean.getSellerId() + "--" + bean.getOrderId());
        HttpRequest.post("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/order/refunded", rparams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                Log.i("sssd", s + "----");
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("res_code");
                    // Only 200 counts as success and triggers message 0. A 500 and every other
                    // code dismiss the dialog and show the same failure toast.
                    if (code == 200) {
                        dialog.dismiss();
                        Toast.makeText(TuiXinXiActivity.this, "确认成功！", Toast.LENGTH_LONG).show();
                        handler.sendEmptyMessage(0);
                    } else if (code == 500) {
                        dialog.dismiss();
                        Toast.makeText(TuiXinXiActivity.this, "确认退款失败！", Toast.LENGTH_LONG).show();
                    } else {
                        dialog.dismiss();
                        Toast.makeText(TuiXinXiActivity.this, "确认退款失败！", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.i("sssd", errorCode + "---" + msg);
                dialog.dismiss();
                Toast.makeText(TuiXinXiActivity.this, "确认退款失败！", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Created during field initialisation with no looper argument, so it binds to the thread
     * building the activity. handleMessage therefore runs there, where view updates are allowed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Making the button unclickable after a successful confirm stops a second confirm
                // request from this screen.
                sbtn_tijiao.setClickable(false);
                sbtn_tijiao.setBackgroundResource(R.drawable.textview_biankuang_hui2);
                sbtn_tijiao.setText("已确认退款");
            } else if (msg.what == 11) {
                // The amount arrives as an integer in hundredths and is divided by 100 as a float.
                // For example, 1999 becomes 19.99 and is shown as "19.99", while 500 is shown as
                // "5.0".
                int i = tuibean.getAmount();
                float t = (float) (i * 1.0);
                float amount = (float) (t / 100.0);
                set_jine.setText(amount + "");
                set_tuikuan_name.setText(tuibean.getContacts());
                set_tuikuan_phone.setText(tuibean.getPhoneNumber());
            }
        }
    };
}

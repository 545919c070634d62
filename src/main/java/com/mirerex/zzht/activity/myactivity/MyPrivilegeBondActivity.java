/*
 * Hosts a PrivilegeBondFragment in the id_content container and lets the user redeem a code
 * through a dialog. Confirming a non-empty code shows a progress dialog and posts the code, the
 * user's id and a bearer token to the invite coupon endpoint. The response's res_code is passed as
 * a message to the handler field, which shows a result dialog for 200 or 500, or a prompt for 400.
 * On 200, a CouponIsRefresh event is posted on EventBus. Umeng analytics is told about resume and
 * pause, and the handler's pending messages are cleared on destroy.
 */
package com.mirerex.zzht.activity.myactivity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.umeng.analytics.MobclickAgent;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragmentActivity;
import com.mirerex.zzht.bean.CouponIsRefresh;
import com.mirerex.zzht.fragment.PrivilegeBondFragment;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.PromptBoxDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPrivilegeBondActivity extends BaseFragmentActivity implements View.OnClickListener {

    private TextView privilege_bond_back, privilege_bond_exchange;
    private FrameLayout id_content;
    private PrivilegeBondFragment privilegeBondFragment;
    /**
     * Kept as fields so the click listeners and the network callback can dismiss them. Each one is
     * replaced by a new instance every time its dialog is opened.
     */
    private Dialog dialog, proDialog, resultDialog;
    private String way;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_privilege_bond);
        // Views must be looked up before initEvent attaches listeners to them. setSelect relies on
        // the layout set above already containing id_content.
        initView();
        initEvent();
        setSelect();

    }

    private void initView() {
        privilege_bond_back = (TextView) findViewById(R.id.privilege_bond_back);
        privilege_bond_exchange = (TextView) findViewById(R.id.privilege_bond_exchange);
        id_content = (FrameLayout) findViewById(R.id.id_content);
    }

    private void initEvent() {
        privilege_bond_back.setOnClickListener(this);
        privilege_bond_exchange.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.privilege_bond_back:
                finish();
                // Runs right after finish so the closing screen slides out to the right, with no
                // enter animation for the screen underneath.
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.privilege_bond_exchange:
                privilege_bond_dialog();
                break;
        }
    }


    /**
     * On the first call the field is null, so the fragment is created and added to id_content; on
     * a later call it would be shown instead. In this class it is called only from onCreate.
     */
    private void setSelect() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (privilegeBondFragment == null) {
            privilegeBondFragment = new PrivilegeBondFragment();
            fragmentTransaction.add(R.id.id_content, privilegeBondFragment);

        } else {
            fragmentTransaction.show(privilegeBondFragment);
        }
        fragmentTransaction.commit();
    }

    private void privilege_bond_dialog() {
        // A fresh dialog is built on every click of the exchange button, and the field keeps only
        // the latest one.
        dialog = new Dialog(MyPrivilegeBondActivity.this, R.style.floag_dialog);
        dialog.setContentView(R.layout.privilegebond_exchange);
        dialog.show();
        final EditText privilegebond_exchange_code = (EditText) dialog.findViewById(R.id.privilegebond_exchange_code);
        TextView privilegebond_exchange_cancle = (TextView) dialog.findViewById(R.id.privilegebond_exchange_cancle);
        TextView privilegebond_exchange_true = (TextView) dialog.findViewById(R.id.privilegebond_exchange_true);
        privilegebond_exchange_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        privilegebond_exchange_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes whitespace-only input count as empty. For example, "   " shows
                // the toast and leaves the input dialog open.
                String code = privilegebond_exchange_code.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShort(MyPrivilegeBondActivity.this, R.string.str_please_input_tuihuanma_g);
                } else {
                    // The input dialog closes before the progress dialog appears. The progress
                    // dialog is stored in proDialog so that both callbacks below can close it.
                    dialog.dismiss();
                    proDialog = new Dialog(MyPrivilegeBondActivity.this, R.style.peogress_dialog);
                    proDialog.setContentView(R.layout.progress_dialog);
                    proDialog.show();
                    getServiceResult(code);
                }
            }
        });
    }

    /**
     * Handles the codes forwarded by getServiceResult's callback and builds the matching UI. Any
     * res_code other than 200, 400 or 500 is ignored, so no result is shown, although the progress
     * dialog has already been closed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    getResult(200);
                    break;
                case 400:
                    // For 400, a PromptBoxDialog with a fixed message appears. It closes on its
                    // button or on a touch outside it.
                    final PromptBoxDialog liveZBDialog5 = new PromptBoxDialog(MyPrivilegeBondActivity.this, R.style.host_info_dlg, "优惠码不可重复兑换");
                    liveZBDialog5.setCanceledOnTouchOutside(true);
                    liveZBDialog5.show();
                    liveZBDialog5.setmOnButClickLister(new PromptBoxDialog.OnButClickLister() {
                        @Override
                        public void mOnButClick() {
                            liveZBDialog5.dismiss();
                        }
                    });
                    break;
                case 500:
                    getResult(500);
                    break;
            }
        }
    };

    private void getServiceResult(String code) {
        RequestParams rp = new RequestParams();
        rp.addHeader("Content-Type", "application/x-www-form-urlencoded");
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        rp.addFormDataPart("invite_code", code);
        rp.addFormDataPart("invitee_userId", MySelfInfo.getInstance().getId());
        // The host comes from ZzhtConstants.ZZHTWAI, and the request is sent as a form-encoded
        // POST through JsonRes.
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/invite/coupon";
        JsonRes.getInstance(this).postServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    // If res_code is missing or not an integer, getInt throws. The catch only
                    // prints the trace, so the dismiss and the message below are skipped.
                    int res_code = jsonObject.getInt("res_code");
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    // res_code itself becomes the message's what value. For example, a body with
                    // res_code 500 reaches the handler's 500 case.
                    handler.sendEmptyMessage(res_code);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int i, String s) {
                // On a request error, the progress dialog is closed and a failure toast is shown;
                // the handler is not involved.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                ToastUtils.showShort(MyPrivilegeBondActivity.this, R.string.str_get_fail_g);
            }
        });
    }

    /**
     * Builds a short-lived result dialog. For 200 it shows the success text and posts
     * CouponIsRefresh("yes") for subscribers. For 500 it shows the invalid-code text. Any other
     * code leaves the layout's own text.
     */
    private void getResult(int resultCode) {
        resultDialog = new Dialog(MyPrivilegeBondActivity.this, R.style.floag_dialog);
        resultDialog.setContentView(R.layout.exchange_result);
        TextView result = (TextView) resultDialog.findViewById(R.id.exchange_result);
        if (resultCode == 200) {
            result.setText(R.string.str_youhuiquan_gouwu_g);
            EventBus.getDefault().post(new CouponIsRefresh("yes"));
        } else if (resultCode == 500) {
            result.setText(R.string.str_tuihuanmawuxiao_g);
        }
        resultDialog.show();
        // This local handler closes the result dialog 1000 ms after it is shown. It is separate
        // from the handler field, so onDestroy does not remove its message.
        Handler myHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                resultDialog.dismiss();
            }
        };
        myHandler.sendEmptyMessageDelayed(0, 1000);
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message and callback of this handler, so no result
        // dialog is built after the activity is destroyed.
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }
    }
}

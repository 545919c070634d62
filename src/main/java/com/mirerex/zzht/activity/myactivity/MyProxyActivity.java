/*
 * Shows an agent's account screen with a withdrawable amount, a toggle that masks it, and rows
 * that open the income, live, goods and bank-card screens. On creation it sets the current user's
 * role to 4, shows a progress dialog and starts two requests. The channel request reveals the
 * bank-card row, and the amount request dismisses the dialog and posts the "datas" object to
 * handler. The handler saves amount and today's amount in MySelfInfo and shows the amount.
 * Navigation clicks are gated by isClick, which onResume clears, and onResume also shows a stored
 * amount when it differs from the last fetched one.
 */
package com.mirerex.zzht.activity.myactivity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.activity.myactivity.bankcard.MyBankCardActivity;
import com.mirerex.zzht.bean.WithdrawalsChannelBean;
import com.mirerex.zzht.utils.AppManager;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyProxyActivity extends BaseActivity implements View.OnClickListener {

    private ImageView myproxy_back;//返回题目
    private LinearLayout myproxy_commodity;//我的商品
    private LinearLayout myproxy_live;//我的直播
    private TextView my_eye_proxy;// 眼睛
    private TextView my_income_sign_proxy;// 收益
    private Intent intent;
    /**
     * Set by every navigation click and cleared in onResume, so repeated taps before this screen
     * is resumed again launch only one screen or finish only once.
     */
    private boolean isClick = false;// 是否允许点击
    /**
     * True while the amount text is shown unmasked; each tap on my_eye_proxy flips it and swaps
     * the eye drawable to match.
     */
    private boolean isProclaimed = true;// 是否隐藏收益
    private RelativeLayout myproxy_income;
    private LinearLayout myproxy_bankcard;
    private Dialog proDialog;
    /**
     * Last amount received from the server, starting at "0.00"; onResume compares it with the
     * value kept in MySelfInfo.
     */
    private String amount1 = "0.00";// 现在账户钱数
    /**
     * Replaced as a whole by each channel response and read only inside that callback.
     */
    private List<WithdrawalsChannelBean> withdrawalsList = new ArrayList<>();
    /**
     * Created during construction without a Looper argument, so it handles messages on the looper
     * of the constructing thread, where the views are updated.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only code 200 is handled, which is the code getProxyAmount sends with the "datas"
            // object.
            if (msg.what == 200) {
                JSONObject datas = (JSONObject) msg.obj;
                // optString yields "" when the key is missing; an empty amount1 makes the onResume
                // check skip its update.
                amount1 = datas.optString("amount");
                String today_amount = datas.optString("today_amount");// 本日收益
                // Saved so onResume, and anything else reading MySelfInfo, can show the amount
                // without another request.
                MySelfInfo.getInstance().setProxy_amount("" + amount1);// 本地保存代理可以提现的金额
                MySelfInfo.getInstance().setProxy_today_amount(today_amount);// 本日收益
                my_income_sign_proxy.setText(getString(R.string.str_qian) + amount1);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_proxy);
        AppManager.getAppManager().addActivity(this);
        MySelfInfo.getInstance().setRole(4);// 角色为代理
        initView();//初始化界面
        initData();
        // initView must run first because it creates and shows proDialog, which only
        // getProxyAmount's callbacks dismiss.
        getProxyAmount();
    }

    private void initView() {
        // Shown at once and dismissed only by getProxyAmount's callbacks, so it covers the screen
        // until the amount request returns.
        proDialog = new Dialog(this, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        proDialog.show();
        // 初始化控件
        myproxy_back = (ImageView) findViewById(R.id.myproxy_back);
        myproxy_back.setOnClickListener(this);
        myproxy_commodity = (LinearLayout) findViewById(R.id.myproxy_commodity);
        myproxy_commodity.setOnClickListener(this);
        myproxy_live = (LinearLayout) findViewById(R.id.myproxy_live);
        myproxy_live.setOnClickListener(this);
        my_eye_proxy = (TextView) findViewById(R.id.my_eye_proxy);
        my_eye_proxy.setOnClickListener(this);
        my_income_sign_proxy = (TextView) findViewById(R.id.my_income_sign_proxy);
        myproxy_income = (RelativeLayout) findViewById(R.id.myproxy_income);
        myproxy_income.setOnClickListener(this);
        myproxy_bankcard = (LinearLayout) findViewById(R.id.myproxy_bankcard);
        myproxy_bankcard.setOnClickListener(this);
    }

    //获取支持的提现渠道
    private void initData() {

        // Requested without an Authorization header, unlike the amount request below.
        String strUrl = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/withdraw/channels";
        RequestParams params = new RequestParams();
        JsonRes.getServiceData(params, strUrl, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                withdrawalsList = JSON.parseArray(string, WithdrawalsChannelBean.class);
                for (int i = 0; i < withdrawalsList.size(); i++) {
                    // The bank-card row is made visible when any returned channel has id 10000;
                    // nothing here hides it again, so otherwise the layout's own visibility
                    // applies.
                    if (withdrawalsList.get(i).getChannelId() == 10000) {
                        myproxy_bankcard.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(int code, String string) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myproxy_back:
                // Only the first tap acts; isClick stays true until onResume clears it.
                if (!isClick) {
                    isClick = true;
                    finish();
                    overridePendingTransition(0, R.anim.base_slide_right_out);// 返回时移动动画
                }
                break;
            case R.id.myproxy_income:
                if (!isClick) {
                    isClick = true;
                    intent = new Intent(this,
                            ProxyIncomeActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_remain);
                }
                break;
            case R.id.my_eye_proxy:
                // PasswordTransformationMethod draws the amount as mask dots and
                // HideReturnsTransformationMethod shows it as plain text; the text itself is not
                // changed.
                if (!isProclaimed) {
                    isProclaimed = true;
                    my_eye_proxy.setBackgroundResource(R.drawable.eye_open_white);
                    my_income_sign_proxy.setTransformationMethod(HideReturnsTransformationMethod.getInstance());// 显示密码
                } else {
                    isProclaimed = false;
                    my_eye_proxy.setBackgroundResource(R.drawable.eye_close_white);
                    my_income_sign_proxy.setTransformationMethod(PasswordTransformationMethod.getInstance());// 隐藏密码
                }
                break;
            case R.id.myproxy_live:
                if (!isClick) {
                    isClick = true;
                    intent = new Intent(this, ProxyHomePageActivity.class);
                    intent.putExtra("strZBType", "zbzb");// 区分直播还商品
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_remain);
                }
                break;
            case R.id.myproxy_commodity:
                if (!isClick) {
                    isClick = true;
                    intent = new Intent(this,
                            MyAgentGoodsActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_remain);
                }
                break;
            case R.id.myproxy_bankcard:
                if (!isClick) {
                    isClick = true;
                    intent = new Intent(this, MyBankCardActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_remain);
                }
                break;
            default:
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing here re-enables navigation once the user comes back from a launched screen.
        if (isClick) {
            isClick = false;
        }
        // Shows the stored amount only when both values are non-empty and differ, e.g. stored
        // "80.00" with amount1 "100.00" shows 80.00; amount1 is not updated, so the same
        // comparison applies on later resumes.
        if (MySelfInfo.getInstance().getProxy_amount() != null
                && amount1 != null
                && !MySelfInfo.getInstance().getProxy_amount().equals("")
                && !amount1.equals("")
                && !MySelfInfo.getInstance().getProxy_amount().equals(amount1)) {
            my_income_sign_proxy.setText(getString(R.string.str_qian)
                    + MySelfInfo.getInstance().getProxy_amount());// 本地保存代理可以提现的金额
        }
    }

    /**
     * 可提现金额
     */
    private void getProxyAmount() {
        // The seller id and device info go in the query string, while the token goes in a Bearer
        // Authorization header.
        String url = "https://" + ZzhtConstants.ZZHTWAI
                + "/zzht/v1/api/withdraw/agentWithdraw?seller_id="
                + MySelfInfo.getInstance().getId() + "&"
                + SplaActivity.URL_DEVICE_INFO;
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", "Bearer "
                + MySelfInfo.getInstance().getToken());
        JsonRes.getInstance(this).getServiceRes(params, url,
                new JsonCallback() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject obj = new JSONObject(s);
                            int res_code = obj.optInt("res_code");
                            // Placed after parsing, so the dialog closes on any response that
                            // parses as JSON, whatever its res_code.
                            if (proDialog != null && proDialog.isShowing()) {
                                proDialog.dismiss();
                            }
                            if (res_code == 200) {
                                JSONObject datas = obj
                                        .optJSONObject("datas");
                                // The data is passed to handler, which stores the amount and
                                // updates the label.
                                Message msg = new Message();
                                msg.what = 200;
                                msg.obj = datas;
                                handler.sendMessage(msg);
                            } else {
                                // Any res_code other than 200 only shows a short toast and leaves
                                // the amount label as it was.
                                ToastUtils.showShort(MyProxyActivity.this);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        // A failed request also closes the dialog, so the screen is not left
                        // covered.
                        if (proDialog != null && proDialog.isShowing()) {
                            proDialog.dismiss();
                        }
                        ToastUtils.showShort(MyProxyActivity.this);
                    }
                });
    }

}

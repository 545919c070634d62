/*
 * Withdraws income to the user's bound WeChat account. onCreate picks the agent or seller path
 * from the role and reads the per-withdrawal cap. initView wires the title bar, shows the bound
 * account and the hint. onClick checks the typed amount against getTodayAmount and the cap before
 * applyWithdrawal posts it. On success getWithdrawable reloads the amounts into MySelfInfo and
 * redraws the hint. isProxy chooses both the endpoint suffix and which MySelfInfo fields are read
 * and written.
 */
package com.mirerex.zzht.activity.myactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.utils.AppManager;
import com.mirerex.zzht.utils.BaseTopLayout;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.ChongZhiDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现到微信：the WeChat channel (10001) of the seller's income (MyIncomeActivity) and the agent's
 * income (ProxyIncomeActivity; role 4). "maxWithdrawalAmount" is the most one withdrawal may take
 * (2000 when not given). The amount typed must be above 0, within today's withdrawable amount and
 * that maximum; it is sent to withdraw (withdraw/agent for an agent) as withdrawal_type 1, to the
 * bound WeChat account. Afterwards the withdrawable amounts are read again into MySelfInfo, which
 * the income screens show on return.
 */
public class WithdrawalPageActivity extends BaseActivity implements View.OnClickListener {

    private BaseTopLayout mTopLayout;
    private TextView tvAccount;
    private TextView tvHint;
    private EditText etPrice;
    private Button btnSubmit;
    private ChongZhiDialog chongZhiDialog;
    private boolean isProxy;
    /**
     * Keeps 2000 when the extra is missing, empty or not a number.
     */
    private float maxWithdrawalAmount = 2000;
    /**
     * Stops a double tap from opening the permission-amount screen twice; onResume clears it.
     */
    private boolean isClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_page);
        AppManager.getAppManager().addActivity(this);
        // Fixed once here; every later URL and MySelfInfo field choice follows it.
        isProxy = MySelfInfo.getInstance().getRole() == 4;
        String max = getIntent().getStringExtra("maxWithdrawalAmount");
        if (!TextUtils.isEmpty(max)) {
            try {
                // For example, "500" caps single withdrawals at 500; unparsable text leaves the
                // 2000 default.
                maxWithdrawalAmount = Float.parseFloat(max);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        initView();
    }

    private void initView() {
        mTopLayout = (BaseTopLayout) findViewById(R.id.withdrawal_page_title);
        tvAccount = (TextView) findViewById(R.id.withdrawal_page_account);
        tvHint = (TextView) findViewById(R.id.withdrawal_page_hint);
        etPrice = (EditText) findViewById(R.id.withdrawal_page_price);
        btnSubmit = (Button) findViewById(R.id.withdrawal_page_btn);
        btnSubmit.setOnClickListener(this);
        mTopLayout.setOnBackClickListener(new BaseTopLayout.OnBackClickListener() {
            @Override
            public void onBackClick() {
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        });
        mTopLayout.setOnRightClickLitener(new BaseTopLayout.OnRightClickLitener() {
            @Override
            public void onRightClick() {
                if (!isClick) {
                    isClick = true;
                    Intent intent = new Intent(WithdrawalPageActivity.this, PermissionAmountActivity.class);
                    // Tells the next screen which amounts to show: "proxy" for agents, "seller"
                    // otherwise.
                    intent.putExtra("types", isProxy ? "proxy" : "seller");
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
            }
        });
        if (TextUtils.isEmpty(MySelfInfo.getInstance().getWechat_account())) {
            tvAccount.setText("未绑定微信：请关注微信号：示例优选服务号，并授权");
            // With no bound WeChat account the submit button is disabled, so no request can be
            // made from this screen.
            btnSubmit.setEnabled(false);
        } else {
            tvAccount.setText("微信账户" + MySelfInfo.getInstance().getWechat_account());
        }
        showHint();
    }

    private void showHint() {
        tvHint.setText("当日可提现￥" + getTodayAmount() + "，单次最高可提现￥" + JsonRes.getPrice(maxWithdrawalAmount));
    }

    private String getTodayAmount() {
        // Falls back from today's amount to the overall amount, then to "0", e.g. an empty
        // seller_today_amount with seller_withdrawals "150.00" gives "150.00".
        String today = isProxy ? MySelfInfo.getInstance().getProxy_today_amount() : MySelfInfo.getInstance().getSeller_today_amount();
        if (TextUtils.isEmpty(today)) {
            today = isProxy ? MySelfInfo.getInstance().getProxy_amount() : MySelfInfo.getInstance().getSeller_withdrawals();
        }
        return TextUtils.isEmpty(today) ? "0" : today;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.withdrawal_page_btn:
                String text = etPrice.getText().toString().trim();
                float price;
                try {
                    // Empty or non-numeric input becomes 0 and is rejected as not filled in.
                    price = TextUtils.isEmpty(text) ? 0 : Float.parseFloat(text);
                } catch (NumberFormatException e) {
                    price = 0;
                }
                if (price <= 0) {
                    ToastUtils.showShort(this, "请填写提现金额");
                    return;
                }
                float today;
                try {
                    // If the stored amount cannot be parsed it counts as 0, so any positive
                    // request fails as insufficient balance.
                    today = Float.parseFloat(getTodayAmount());
                } catch (NumberFormatException e) {
                    today = 0;
                }
                // Checks run in order: positive, then within today's amount, then within the cap.
                // With today 150, a request of 200 shows the balance message; with today 3000 and
                // cap 2000, a request of 2500 shows the cap message.
                if (price > today) {
                    ToastUtils.showShort(this, "账户余额不足");
                    return;
                }
                if (price > maxWithdrawalAmount) {
                    ToastUtils.showShort(this, "单次最高可提现￥" + JsonRes.getPrice(maxWithdrawalAmount));
                    return;
                }
                applyWithdrawal(price);
                break;
        }
    }

    /**
     * 申请提现到微信
     */
    private void applyWithdrawal(float price) {
        onShowProdialog();
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        params.addHeader("Content-Type", "application/x-www-form-urlencoded");
        params.addFormDataPart("seller_id", MySelfInfo.getInstance().getId());
        // Sent as a float in yuan, as typed, not converted to cents.
        params.addFormDataPart("withdrawal_amount", price);
        params.addFormDataPart("withdrawal_type", 1);
        // Sellers post to withdraw; agents post to withdraw/agent.
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/withdraw" + (isProxy ? "/agent" : "");
        JsonRes.getInstance(this).postServiceRes(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                onDismisProDialog();
                try {
                    JSONObject obj = new JSONObject(string);
                    int res_code = obj.optInt("res_code");
                    // Disabling and restyling the button allows one successful request per visit;
                    // the amounts are then refreshed in the background.
                    if (res_code == 200) {
                        btnSubmit.setEnabled(false);
                        btnSubmit.setBackgroundResource(R.drawable.textview_biankuang_fen2_fang);
                        onCZReq("您的提现申请已提交，我们会尽快给您答复~");
                        getWithdrawable();
                    } else if (res_code == 21500) {
                        onCZReq("您已有提现正在审核中，暂不能提现");
                    } else {
                        ToastUtils.showShort(WithdrawalPageActivity.this, "提现失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                onDismisProDialog();
                ToastUtils.showShort(WithdrawalPageActivity.this);
            }
        });
    }

    /**
     * 刷新可提现余额
     */
    private void getWithdrawable() {
        // The refresh is a GET with seller_id in the query; agents read from
        // withdraw/agentWithdraw.
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/withdraw" + (isProxy ? "/agentWithdraw" : "")
                + "?seller_id=" + MySelfInfo.getInstance().getId();
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        JsonRes.getInstance(this).getServiceRes(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject obj = new JSONObject(s);
                    if (obj.optInt("res_code") == 200) {
                        JSONObject datas = obj.optJSONObject("datas");
                        if (datas != null) {
                            // optString gives "" for a missing key, which getTodayAmount treats as
                            // empty and so falls back.
                            String amount = datas.optString("amount");
                            String todayAmount = datas.optString("today_amount");
                            if (isProxy) {
                                MySelfInfo.getInstance().setProxy_amount(amount);
                                MySelfInfo.getInstance().setProxy_today_amount(todayAmount);
                            } else {
                                MySelfInfo.getInstance().setSeller_withdrawals(amount);
                                MySelfInfo.getInstance().setSeller_today_amount(todayAmount);
                            }
                            // The response can arrive after the user has left, so the hint is
                            // redrawn only while the screen is live.
                            if (!isFinishing()) {
                                showHint();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
            }
        });
    }

    private void onCZReq(String strCZ) {
        chongZhiDialog = new ChongZhiDialog(this, R.style.zbdialog, strCZ);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = chongZhiDialog.getWindow().getAttributes();
        // Stretches the result dialog to the full display width before it is shown.
        lp.width = display.getWidth();
        chongZhiDialog.getWindow().setGravity(Gravity.CENTER);
        // Results can come back after the activity started finishing, so the dialog is shown only
        // while it is not.
        if (!isFinishing()) {
            chongZhiDialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the permission-amount screen lets the title's right button work again.
        isClick = false;
    }
}

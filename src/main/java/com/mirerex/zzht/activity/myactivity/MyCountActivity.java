/*
 * Shows the balance kept in MySelfInfo at once, then asks the server for the current amount every
 * time the screen resumes, stores it in MySelfInfo and shows it again. The recharge button and the
 * title's right button each open another screen, guarded by one shared flag so a quick double tap
 * starts only one. The flag is cleared in onResume, the same place the balance is re-requested.
 */
package com.mirerex.zzht.activity.myactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.impl.RequestListener;
import com.mirerex.zzht.utils.BaseTopLayout;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的账户：the account balance (cash/account, kept in MySelfInfo as cash and price, which the pay
 * screens compare against), a recharge button (RechargeActivity) and the account's details
 * (AccountDetailActivity). The balance is read again each time the screen shows, so a recharge
 * or a payment is seen on return.
 */
public class MyCountActivity extends BaseActivity implements View.OnClickListener {

    private BaseTopLayout mTopLayout;
    private TextView tvBalance;
    private TextView tvRecharge;
    /**
     * Set when either button starts a screen and cleared in onResume, so only one screen can be
     * started until this one shows again.
     */
    private boolean isClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_count);
        initView();
    }

    private void initView() {
        mTopLayout = (BaseTopLayout) findViewById(R.id.my_count_title);
        tvBalance = (TextView) findViewById(R.id.my_count_balance);
        tvRecharge = (TextView) findViewById(R.id.my_count_recharge);
        tvRecharge.setOnClickListener(this);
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
                    startActivity(new Intent(MyCountActivity.this, AccountDetailActivity.class));
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
            }
        });
        // Shows the stored value at once, before any reply arrives.
        showBalance();
    }

    private void showBalance() {
        // The shown figure is always the stored price, formatted by JsonRes.getDoublePrice.
        tvBalance.setText("¥ " + JsonRes.getDoublePrice(MySelfInfo.getInstance().getPrice()));
    }

    /**
     * 获取账户余额
     */
    private void getBalance() {
        // On a 200 reply with a non-empty datas.amount, the amount becomes both the cash and the
        // price values in MySelfInfo.
        JsonRes.reqCurBalance(this, new RequestListener() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing datas object makes getJSONObject throw JSONException, which is
                    // only logged.
                    if (jsonObject.optInt("res_code") == 200) {
                        String amount = jsonObject.getJSONObject("datas").optString("amount");
                        if (!TextUtils.isEmpty(amount)) {
                            double price = Double.parseDouble(amount);
                            MySelfInfo.getInstance().setCash(price);
                            MySelfInfo.getInstance().setPrice(price);
                        }
                    } else {
                        ToastUtils.showShort(MyCountActivity.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after a failed code or a parse error too, redrawing the value already
                // stored.
                showBalance();
            }

            @Override
            public void onFail(int code, String error) {
                // On failure the stored balance stays on screen and only a toast is shown.
                if (!isFinishing()) {
                    ToastUtils.showShort(MyCountActivity.this);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_count_recharge://充值
                if (!isClick) {
                    isClick = true;
                    startActivity(new Intent(this, RechargeActivity.class));
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return here, whether from recharge, details or a payment, re-enables the buttons
        // and refetches the balance.
        isClick = false;
        getBalance();
    }
}

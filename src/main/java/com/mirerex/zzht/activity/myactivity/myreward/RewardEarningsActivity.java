/*
 * On creation it copies the reward income and its yuan value from the shared MySelfInfo into two
 * labels, and it disables the button when the income is not above zero. Tapping the button posts
 * the full income amount. A 200 answer stores the returned balance back into MySelfInfo, zeroes
 * the income there and on screen, and disables the button. Any other answer or a failed request
 * leaves the values as they were. The isClick flag lets only one back or exchange action run at a
 * time.
 */
package com.mirerex.zzht.activity.myactivity.myreward;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.ChongZhiDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收益兑换：opened from 我的收益 (MyFragmentIncomeActivity) once it has loaded the income. Shows the
 * income in 真币 (MySelfInfo rewardEarnings_xu) and what it is worth in yuan at the withdrawal
 * discount (rewardEarnings_amount), and exchanges the whole income into the account balance
 * (cash/currency/exchange). The answer's datas is the new balance; the income is then 0, which
 * 我的收益 sees on return.
 */
public class RewardEarningsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView btnBack;
    private TextView tvNum;
    private TextView tvExchange;
    private Button btnExchange;
    private ChongZhiDialog chongZhiDialog;
    /**
     * Set before finishing or before starting the request, and cleared when the request answers or
     * the screen resumes, so repeated taps do nothing in between.
     */
    private boolean isClick = false;
    /**
     * Income string that is sent as the exchange amount; canExchange tests it, and it becomes "0"
     * after a successful exchange.
     */
    private String amount = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_earnings);
        initView();
    }

    private void initView() {
        btnBack = (ImageView) findViewById(R.id.earnings_btn_back);
        tvNum = (TextView) findViewById(R.id.earnings_num);
        tvExchange = (TextView) findViewById(R.id.earnings_exchange);
        btnExchange = (Button) findViewById(R.id.btn_earnings_exchange);
        btnBack.setOnClickListener(this);
        btnExchange.setOnClickListener(this);
        amount = MySelfInfo.getInstance().getRewardEarnings_xu();
        tvNum.setText(TextUtils.isEmpty(amount) ? "0" : amount);
        String exchange = MySelfInfo.getInstance().getRewardEarnings_amount();
        tvExchange.setText(TextUtils.isEmpty(exchange) ? "0.00" : exchange);
        // An income of "0" or an unparsable value leaves the button disabled, with its disabled
        // background, from the start.
        if (!canExchange()) {
            btnExchange.setEnabled(false);
            btnExchange.setBackgroundResource(R.drawable.textview_biankuang_fen2_fang);
        }
    }

    /**
     * True only when amount parses as a float above zero: "12.5" gives true, "0" gives false, and
     * "abc" throws inside parseFloat and gives false.
     */
    private boolean canExchange() {
        try {
            return !TextUtils.isEmpty(amount) && Float.parseFloat(amount) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.earnings_btn_back:
                if (!isClick) {
                    isClick = true;
                    finish();
                    overridePendingTransition(0, R.anim.base_slide_right_out);
                }
                break;
            case R.id.btn_earnings_exchange:
                // canExchange is checked again here, so a zero income never sends a request even
                // if the button still receives the click.
                if (canExchange() && !isClick) {
                    isClick = true;
                    exchange();
                }
                break;
        }
    }

    /**
     * 收益全部兑换到账户余额
     */
    private void exchange() {
        onShowProdialog();
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        params.addHeader("Content-Type", "application/x-www-form-urlencoded");
        // The whole income string is sent, so an exchange always converts everything rather than a
        // part.
        params.addFormDataPart("amount", amount);
        String url = ZzhtConstants.ZZHTHTTPS + "/zzht/v1/api/cash/currency/exchange";
        JsonRes.getInstance(this).postServiceRes(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                onDismisProDialog();
                isClick = false;
                try {
                    JSONObject obj = new JSONObject(string);
                    if (obj.optInt("res_code") == 200) {
                        // optDouble yields NaN when datas is missing or not a number; the stored
                        // balance is then left unchanged, but the income is still zeroed below.
                        double balance = obj.optDouble("datas");
                        if (!Double.isNaN(balance)) {
                            MySelfInfo.getInstance().setCash(balance);
                            MySelfInfo.getInstance().setPrice(balance);
                        }
                        // Zeroing amount makes canExchange false, so later taps cannot send a
                        // second exchange.
                        amount = "0";
                        MySelfInfo.getInstance().setRewardEarnings_xu(amount);
                        MySelfInfo.getInstance().setRewardEarnings_amount(JsonRes.getPrice(0));
                        tvNum.setText(amount);
                        tvExchange.setText(JsonRes.getPrice(0));
                        btnExchange.setEnabled(false);
                        btnExchange.setBackgroundResource(R.drawable.textview_biankuang_fen2_fang);
                        onCZReq("兑换成功，已转入您的真真账户余额");
                    } else {
                        onCZReq("兑换失败，请稍后重试");
                    }
                } catch (JSONException e) {
                    // A body that is not JSON shows no dialog; isClick was already cleared above,
                    // so the button can be tried again.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                onDismisProDialog();
                isClick = false;
                // A transport failure only clears the flag and shows a short toast; the income
                // values are untouched.
                ToastUtils.showShort(RewardEarningsActivity.this);
            }
        });
    }

    /**
     * Builds a new message dialog each time, sets the width in its window attributes to the
     * display width and centres it.
     */
    private void onCZReq(String strCZ) {
        chongZhiDialog = new ChongZhiDialog(this, R.style.zbdialog, strCZ);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = chongZhiDialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        chongZhiDialog.getWindow().setGravity(Gravity.CENTER);
        // Showing a dialog on an activity that is finishing fails with a window token error, so
        // the dialog is skipped once the user has left.
        if (!isFinishing()) {
            chongZhiDialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any guard left set, so taps work again whenever the screen comes back to the
        // front.
        isClick = false;
    }
}

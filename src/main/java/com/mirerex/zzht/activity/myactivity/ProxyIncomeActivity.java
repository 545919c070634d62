/*
 * Shows the agent's balance from MySelfInfo and fetches the list of withdrawal channels, offering
 * them in a ListDialog when the apply button is tapped. Picking a channel opens the matching
 * withdrawal screen. isOneClick blocks repeat navigation until the activity resumes. On resume, a
 * balance that differs from the value captured at creation is redrawn, and the apply button is
 * made unclickable.
 */
package com.mirerex.zzht.activity.myactivity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.mirerex.zzht.utils.ui.TemplateTitle;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.myactivity.bankcard.BankCardWithdrawActivity;
import com.mirerex.zzht.bean.WithdrawalsChannelBean;
import com.mirerex.zzht.utils.AppManager;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ListDialog;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 代理 我的 --- 零钱余额
 */
public class ProxyIncomeActivity extends BaseActivity implements View.OnClickListener {
    private TemplateTitle top_title_back;
    private Button apply_price;
    private Intent intent;
    private Dialog proDialog;
    /**
     * Set before each navigation so a double tap cannot open two screens; onResume clears it.
     */
    private boolean isOneClick = false;//是否只点击一次
    private TextView count_text_price;
    /**
     * Holds the balance as it was when the activity was created; onResume compares against it to
     * detect a change.
     */
    private String amount1 = "0.00";//判断零钱余额是否发生改变
    private ListDialog listDialog;
    /**
     * Starts empty and is replaced by the server's channel list in initData.
     */
    private List<WithdrawalsChannelBean> withdrawalsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proxy_income);
        amount1 = MySelfInfo.getInstance().getProxy_amount();
        AppManager.getAppManager().addActivity(this);
        initView();
        initData();
    }

    private void initView() {
        proDialog = new Dialog(this, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        if (proDialog != null) {
            proDialog.show();
        }
        top_title_back = (TemplateTitle) findViewById(R.id.top_title_back_proxy);
        top_title_back.setTitle(getString(R.string.str_myshouru_g));
        top_title_back.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isOneClick) {
                    isOneClick = true;
                    ProxyIncomeActivity.this.finish();
                    overridePendingTransition(0, R.anim.base_slide_right_out);
                }
            }
        });
        top_title_back.setMoreText(getString(R.string.str_sz_details_g));
        top_title_back.setMoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isOneClick) {
                    isOneClick = true;
                    intent = new Intent(ProxyIncomeActivity.this, ProxyBudgetParticularsActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
            }
        });
        apply_price = (Button) findViewById(R.id.apply_price_proxy);
        apply_price.setOnClickListener(this);
        count_text_price = (TextView) findViewById(R.id.count_text_price_proxy);
        // The balance text is built from the str_qian string followed by the stored proxy amount.
        count_text_price.setText(getString(R.string.str_qian) + MySelfInfo.getInstance().getProxy_amount());
    }


    private void initData() {
        String strUrl = ZzhtConstants.ZZHTHTTP+"/zzht/v1/api/withdraw/channels";
        RequestParams params = new RequestParams();
        // Requests the channel list with empty parameters. On success the list is replaced and
        // listDialog is set to null, so the next tap builds a new dialog from the new list. On
        // error only a toast is shown and the list keeps its old contents.
        JsonRes.getServiceData(params, strUrl, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                if (proDialog != null) {
                    proDialog.dismiss();
                }
                withdrawalsList = JSON.parseArray(string, WithdrawalsChannelBean.class);
                listDialog = null;
            }

            @Override
            public void onError(int code, String string) {
                if (proDialog != null) {
                    proDialog.dismiss();
                }
                ToastUtils.showShort(ProxyIncomeActivity.this, "提现渠道获取失败，请重试");
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apply_price_proxy:
                //提现
                if (listDialog == null) {
                    // The dialog is built once and reused until initData clears it. A tap before
                    // the channels arrive builds it with the list held at that moment.
                    listDialog = new ListDialog(ProxyIncomeActivity.this, R.style.floag_dialog, withdrawalsList, 0);
                }
                listDialog.show();
                // The listener is set again on every tap; it reads withdrawalsList at the time of
                // the choice, so postion must index the same list the dialog shows.
                listDialog.setOnDiaBackItemClickLitener(new ListDialog.OnDiaBackItemClickLitener() {
                    @Override
                    public void onClickListener(int postion) {
                        // Channel id 10000 opens BankCardWithdrawActivity with isProxy set to 1,
                        // and channel id 10001 opens WithdrawalPageActivity. Any other id does
                        // nothing and leaves the dialog open.
                        switch (withdrawalsList.get(postion).getChannelId()){
                            case 10000:
                                listDialog.dismiss();
                                if (!isOneClick) {
                                    isOneClick = true;
                                    intent = new Intent(ProxyIncomeActivity.this, BankCardWithdrawActivity.class);
                                    intent.putExtra("isProxy", 1);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                                }
                                break;
                            case 10001:
                                listDialog.dismiss();
                                if (!isOneClick) {
                                    isOneClick = true;
                                    intent = new Intent(ProxyIncomeActivity.this, WithdrawalPageActivity.class);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //只点击一次
        if (isOneClick) {
            isOneClick = false;
        }
        //发生改变，赋值
        if (MySelfInfo.getInstance().getProxy_amount() != null && amount1 != null && !MySelfInfo.getInstance().getProxy_amount().
                equals("") && !amount1.equals("") && !MySelfInfo.getInstance().getProxy_amount().equals(amount1)) {
            count_text_price.setText(getString(R.string.str_qian) + MySelfInfo.getInstance().getProxy_amount());
            if (apply_price != null) {
                apply_price.setClickable(false);
                apply_price.setBackgroundResource(R.drawable.textview_biankuang_fen2_fang);
            }
        }
    }
}

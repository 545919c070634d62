/*
 * Shows one income or expense record passed in by the previous screen. onCreate reads the "types"
 * extra: "seller" reads the "bean" extra as a SellerWithdrawalsDetailsBean and fills the views
 * through initData, and any other value reads it as a ProxyBudgetParticularsBean and uses
 * initData2. Both methods fill the amount, type, time and remark from the record, while the
 * remaining balance comes from the MySelfInfo singleton, not from the record.
 */
package com.mirerex.zzht.activity.myactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.mirerex.zzht.utils.ui.TemplateTitle;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.bean.ProxyBudgetParticularsBean;
import com.mirerex.zzht.bean.SellerWithdrawalsDetailsBean;
import com.mirerex.zzht.utils.AppManager;
import com.mirerex.zzht.utils.JsonRes;

import java.text.SimpleDateFormat;

public class BudgetParticularsDetailsActivity extends BaseActivity {

    private SellerWithdrawalsDetailsBean bean;
    private ProxyBudgetParticularsBean bean1;

    /**
     * Becomes true on the first back tap, so further taps before the activity closes don't call
     * finish again.
     */
    private boolean isRefresh = false;//取消连续点击
    private String types = "";//根据类型传递界面间的值

    private TemplateTitle top_back_tem;
    private TextView budget_particulars_details_price;//金额
    private TextView details_type_content;//类型
    private TextView details_time_content;//时间
    private TextView details_remaining_content;//剩余
    private TextView details_remarks_content;//备注

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_budget_particulars_details);
        AppManager.getAppManager().addActivity(this);
        // The launching intent must carry a "types" string, because equals is called on it
        // directly.
        types = getIntent().getStringExtra("types");
        if (types.equals("seller")) {
            bean = (SellerWithdrawalsDetailsBean) getIntent().getSerializableExtra("bean");
        } else {
            bean1 = (ProxyBudgetParticularsBean) getIntent().getSerializableExtra("bean");
        }
        initView();
    }

    private void initView() {
        top_back_tem = (TemplateTitle) findViewById(R.id.top_back_tem);
        top_back_tem.setTitle(getString(R.string.str_sz_details_g));
        top_back_tem.setReturnListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!isRefresh) {
                    isRefresh = true;
                    BudgetParticularsDetailsActivity.this.finish();
                    BudgetParticularsDetailsActivity.this.overridePendingTransition(
                            0, R.anim.base_slide_right_out);
                }
            }
        });

        budget_particulars_details_price = (TextView) findViewById(R.id.budget_particulars_details_price);
        details_type_content = (TextView) findViewById(R.id.details_type_content);
        details_time_content = (TextView) findViewById(R.id.details_time_content);
        details_remaining_content = (TextView) findViewById(R.id.details_remaining_content);
        details_remarks_content = (TextView) findViewById(R.id.details_remarks_content);

        // This must run after onCreate has set bean or bean1, because the chosen fill method reads
        // it.
        if (types.equals("seller")) {
            initData();
        } else {
            initData2();
        }
    }

    private void initData() {
        // calc 0 shows the amount with str_jian_g and the expense label, and calc 1 shows it with
        // str_jia_g and the income label; any other value blanks both views. If changeF2Y throws,
        // the amount and type views are left unchanged.
        switch (bean.getCalc()) {
            case 0:
                try {
                    budget_particulars_details_price.setText(getString(R.string.str_jian_g) + JsonRes.changeF2Y(String.valueOf(bean.getAmount())));
                    details_type_content.setText(R.string.str_zhichu_g);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    budget_particulars_details_price.setText(getString(R.string.str_jia_g) + JsonRes.changeF2Y(String.valueOf(bean.getAmount())));
                    details_type_content.setText(R.string.str_shouru_g);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                budget_particulars_details_price.setText("");
                details_type_content.setText("");
                break;
        }

        //时间戳转换
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // createTime is taken as epoch milliseconds; a value of 0 shows an empty time.
        if (bean.getCreateTime() != 0) {
            String time = sdr.format(bean.getCreateTime());
            details_time_content.setText("" + time);
        } else {
            details_time_content.setText("");
        }
        //剩余
        details_remaining_content.setText("" + MySelfInfo.getInstance().getSeller_withdrawals());

        details_remarks_content.setText("" + bean.getReason());
    }

    private void initData2() {
        // Same steps as initData, but the amount comes from getAgentAmount.
        switch (bean1.getCalc()) {
            case 0:
                try {
                    budget_particulars_details_price.setText(getString(R.string.str_jian_g) + JsonRes.changeF2Y(String.valueOf(bean1.getAgentAmount())));
                    details_type_content.setText(R.string.str_zhichu_g);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    budget_particulars_details_price.setText(getString(R.string.str_jia_g) + JsonRes.changeF2Y(String.valueOf(bean1.getAgentAmount())));
                    details_type_content.setText(R.string.str_shouru_g);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                budget_particulars_details_price.setText("");
                details_type_content.setText("");
                break;
        }

        //时间戳转换
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (bean1.getCreateTime() != 0) {
            String time = sdr.format(bean1.getCreateTime());
            details_time_content.setText("" + time);
        } else {
            details_time_content.setText("");
        }
        // The balance for this branch comes from MySelfInfo's proxy amount rather than from the
        // seller withdrawals value.
        details_remaining_content.setText("" + MySelfInfo.getInstance().getProxy_amount());
        details_remarks_content.setText("" + bean1.getReason());
    }
}

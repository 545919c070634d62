/*
 * Shows a confirmation screen after a successful purchase and reports the "pay_success_pg"
 * analytics event each time the screen resumes. From it the user can close the screen or open the
 * order list. On creation it asks the JsonRes singleton for the "order" result and passes itself
 * as the RedPacketListener. JsonRes can then call showDialog with a bean, which builds and shows a
 * RegBackDiaLog.
 */
package com.mirerex.zzht.activity.myactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.bean.RegDiaCouBean;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ui.RegBackDiaLog;

public class BuyYuGaoYesActivity extends BaseActivity implements View.OnClickListener, JsonRes.RedPacketListener {

    private ImageView back;
    private Button butOrderList;
    private Button butfinsh;
    private Intent intent;
    RegBackDiaLog mRegBackDiaLog;
    private RegDiaCouBean regisDiaBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_yu_gao_yes);
        // Registers this activity as the listener, so a later showDialog call reaches it. The bean
        // returned here is kept in regisDiaBean, but showDialog displays the bean it is handed.
        regisDiaBean = JsonRes.getInstance(this).getRegRes("order", this);
        initView();
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.buy_yg_yes_comm_back);
        butOrderList = (Button) findViewById(R.id.buy_yg_order_content);
        butfinsh = (Button) findViewById(R.id.buy_yg_order_back);
        back.setOnClickListener(this);
        butOrderList.setOnClickListener(this);
        butfinsh.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buy_yg_yes_comm_back:
                finish();
                break;
            case R.id.buy_yg_order_content:
                intent = new Intent(BuyYuGaoYesActivity.this, OrderPageActivity.class);
                // OrderPageActivity receives "ordernum" as an int extra, and the value is the
                // fixed 10.
                intent.putExtra("ordernum", 10);
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case R.id.buy_yg_order_back:
                finish();
                // The exit animation must be set right after finish() to replace the default
                // transition with a slide out to the right. The top back button above finishes
                // with the default transition.
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, "pay_success_pg");
    }

    @Override
    public void showDialog(String strWay, RegDiaCouBean bean) {
        // Drops the reference to any earlier dialog and builds a new one from the given bean and
        // way string. The earlier dialog is not dismissed here.
        mRegBackDiaLog = null;
        mRegBackDiaLog = new RegBackDiaLog(this, R.style.comm_info_dlg, bean, strWay);
        mRegBackDiaLog.show();
    }
}

/*
 * Shows the purchase-success screen. onCreate asks JsonRes for the "order" data with this activity
 * as its listener, calls setIsQue(true) on MySelfInfo and wires the three buttons. JsonRes can
 * then call showDialog to display a RegBackDiaLog. The back icon and the back button both close
 * the screen with a slide-out, while the order button opens OrderPageActivity.
 */
package com.mirerex.zzht.activity.myactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.umeng.analytics.MobclickAgent;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.bean.RegDiaCouBean;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ui.RegBackDiaLog;

/**
 * 购买成功界面
 */
public class BuyOrderYesActivity extends BaseActivity implements
        View.OnClickListener, JsonRes.RedPacketListener {
    private ImageView back;
    private Button butOrderList, butfinsh;
    private Intent intent;
    private RegDiaCouBean regisDiaBean;
    private Context mContext;
    RegBackDiaLog mRegBackDiaLog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_order_yes);
        mContext = this;
        // Passing this registers the activity as the RedPacketListener, so showDialog may be
        // called with the result.
        regisDiaBean = JsonRes.getInstance(this).getRegRes("order", this);
        MySelfInfo.getInstance().setIsQue(true);
        initView();
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.buy_yes_comm_back);
        butOrderList = (Button) findViewById(R.id.buy_zb_order_content);
        butfinsh = (Button) findViewById(R.id.buy_zb_order_back);

        back.setOnClickListener(BuyOrderYesActivity.this);
        butOrderList.setOnClickListener(BuyOrderYesActivity.this);
        butfinsh.setOnClickListener(BuyOrderYesActivity.this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.buy_yes_comm_back:
                this.finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.buy_zb_order_content://订单列表
                // This activity is not finished here, so returning from the order list lands back
                // on this screen.
                intent = new Intent(this, OrderPageActivity.class);
                intent.putExtra("ordernum", 10);
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case R.id.buy_zb_order_back:
                this.finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, including returns from the order list.
        MobclickAgent.onEvent(this, "pay_success_pg");
    }

    @Override
    public void showDialog(String strWay, RegDiaCouBean bean) {
        // Each call builds a new dialog from the bean and way string and replaces the previous
        // reference.
        mRegBackDiaLog = null;
        mRegBackDiaLog = new RegBackDiaLog(mContext, R.style.comm_info_dlg,
                bean, strWay);
        mRegBackDiaLog.show();
    }
}

/*
 * Shows a read-only summary of a refund request (amount, contact name, phone and reason) from the
 * SellerOrderBean2 passed under the "xiangqing" extra; the only action is the back button.
 */
package com.mirerex.zzht.activity.myactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.bean.SellerOrderBean2;

public class SellerTuiXiangQingActivity extends BaseActivity implements View.OnClickListener {


    private TextView et_jine, et_tuikuan_name, et_tuikuan_phone, et_yuanyi;

    private ImageView tuikuan_btn_back;


    private SellerOrderBean2 bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_tui_xiang_qing);

        bean = (SellerOrderBean2) getIntent().getSerializableExtra("xiangqing");

        this.initView();


    }

    private void initView() {
        et_jine = (TextView) findViewById(R.id.et_jine2);
        // The amount is divided by 100 for display, so 250 shows as " 2.5". The field is made
        // non-focusable so it can't take input focus.
        et_jine.setText(" " + bean.getAmount() / 100.0f);
        et_jine.setFocusable(false);


        et_tuikuan_name = (TextView) findViewById(R.id.et_tuikuan_name2);
        et_tuikuan_name.setText(bean.getContacts());

        et_tuikuan_phone = (TextView) findViewById(R.id.et_tuikuan_phone2);
        et_tuikuan_phone.setText(bean.getPhoneNumber());


        et_yuanyi = (TextView) findViewById(R.id.et_yuanyin2);
        et_yuanyi.setText(bean.getReason());

        tuikuan_btn_back = (ImageView) findViewById(R.id.tuikuan_btn_back2);
        tuikuan_btn_back.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Leaves with the same slide-right exit animation that SellerTuiActivity uses.
            case R.id.tuikuan_btn_back2:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
        }
    }
}

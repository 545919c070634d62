/*
 * Shows the membership explanation layout, sets its title after ButterKnife injection and closes
 * when the back image is tapped.
 */
package com.mirerex.zzht.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.gui.R;

public class VipDescActivity extends BaseAPPCompatActivity implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.lorvitro.zhenzhenhaitao.R.layout.activity_vip_desc);
        // Must come after setContentView so tv_title exists when it is injected and then written.
        ButterKnife.bind(this);
        tv_title.setText("真真会员说明");
    }

    @Override
    @OnClick({com.lorvitro.zhenzhenhaitao.R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.lorvitro.zhenzhenhaitao.R.id.img_back:
                finish();
                break;
            default:
                break;
        }
    }
}

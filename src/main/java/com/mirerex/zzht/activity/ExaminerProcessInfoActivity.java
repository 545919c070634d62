/*
 * Shows a static page headed by a fixed title and closes when the back image is tapped. Butter
 * Knife wires its views and click handler.
 */
package com.mirerex.zzht.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvitro.zhenzhenhaitao.R;

public class ExaminerProcessInfoActivity extends BaseAPPCompatActivity {

    @BindView(cn.smssdk.gui.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_back)
    ImageView img_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examiner_process_info);
        // Must follow setContentView: the binding looks up required views in the inflated layout
        // and throws if they are not there yet.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tv_title.setText(String.valueOf("鉴定流程"));
    }

    @OnClick(R.id.img_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Back only closes this screen; nothing is returned to the caller.
                finish();
                break;
        }
    }
}

/*
 * Edits a product description and hands it back to the caller by posting a TwoDetailsBean on
 * EventBus, not through an activity result. The text passed in as the "content" extra prefills the
 * editor; back posts that text unchanged, and Done posts the trimmed new text once it is
 * non-empty.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.bean.TwoDetailsBean;

import org.greenrobot.eventbus.EventBus;

//发布商品详情界面
public class NewCommodityDetailsActivity extends BaseActivity implements View.OnClickListener {

    private TextView new_commodity_details_back;
    private TextView new_commodity_details_sure;
    private EditText new_commodity_details_et_content;//内容
    private String content;
    /**
     * The description passed in; it is posted back unchanged when the user leaves with back.
     */
    private String oldContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_commodity_details);
        oldContent = getIntent().getStringExtra("content");
        initView();
        // Prefill only when the passed text is non-empty.
        if (oldContent.length() > 0) {
            new_commodity_details_et_content.setText(oldContent);
        }
    }

    private void initView() {
        new_commodity_details_back = (TextView) findViewById(R.id.new_commodity_details_back);
        new_commodity_details_back.setOnClickListener(this);
        new_commodity_details_sure = (TextView) findViewById(R.id.new_commodity_details_sure);
        new_commodity_details_sure.setOnClickListener(this);

        new_commodity_details_et_content = (EditText) findViewById(R.id.new_commodity_details_et_content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_commodity_details_back:
                //返回
                //发送界面
                EventBus.getDefault().post(new TwoDetailsBean(oldContent));
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.new_commodity_details_sure:
                //完成获取信息
                getdata();
                break;
        }
    }

    private void getdata() {
        content = new_commodity_details_et_content.getText().toString().trim();
        // Empty trimmed input is rejected and the screen stays; otherwise the new text replaces
        // the old one for subscribers.
        if (content.equals("")) {
            Toast.makeText(this, "请填写商品介绍！", Toast.LENGTH_LONG).show();
        } else {
            //发送界面
            EventBus.getDefault().post(new TwoDetailsBean(content));
            finish();
            overridePendingTransition(0, R.anim.base_slide_right_out);
        }
    }
}

/*
 * Edits a product description passed in the "details" extra and returns text to the caller as an
 * EditdetailsBean on the default EventBus. Back returns the text that arrived, while confirm
 * returns the trimmed field contents only when they are non-empty. Both close the screen with the
 * right slide-out animation.
 */
package com.mirerex.zzht.activity.myactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.bean.EditdetailsBean;
import com.mirerex.zzht.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class EditCommodityDetailsActivity extends BaseActivity implements View.OnClickListener {

    private TextView edit_commodity_details_back,edit_commodity_details_sure;
    private EditText edit_commodity_details_et_content;
    private String content;
    /**
     * Set once from the extra and never changed, so Back always reports the original text whatever
     * was typed.
     */
    private String newContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_commodity_details);

        content = getIntent().getStringExtra("details");
        newContent = content;
        initView();

        // An empty incoming description leaves the field untouched, so the layout's own initial
        // state stays visible.
        if (content.length()>0){
            edit_commodity_details_et_content.setText(content);
        }

    }

    private void initView() {
        edit_commodity_details_back = (TextView) findViewById(R.id.edit_commodity_details_back);
        edit_commodity_details_back.setOnClickListener(this);
        edit_commodity_details_sure = (TextView) findViewById(R.id.edit_commodity_details_sure);
        edit_commodity_details_sure.setOnClickListener(this);

        edit_commodity_details_et_content = (EditText) findViewById(R.id.edit_commodity_details_et_content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.edit_commodity_details_back:
                EventBus.getDefault().post(new EditdetailsBean(newContent));
                finish();
                overridePendingTransition(0,R.anim.base_slide_right_out);

                break;

            case R.id.edit_commodity_details_sure:
                getdata();
                break;

        }

    }

    private void getdata() {
        content = edit_commodity_details_et_content.getText().toString().trim();
        // Whitespace-only input trims to empty and is rejected with a prompt, and the screen stays
        // open.
        if (!content.equals("")){

            EventBus.getDefault().post(new EditdetailsBean(content));
            finish();
            overridePendingTransition(0,R.anim.base_slide_right_out);
        }else {
            ToastUtils.showShort(this, R.string.str_please_input_shop_jieshao_g);
        }

    }

}

/*
 * Screen for a completed group purchase. onCreate inflates its layout and looks up the header,
 * product, price, status, address and time views into fields. It then registers the activity as
 * the click listener for the back image, the share text, the reopen text and the rl_ layout.
 * Clicks from all four arrive in onClick, where the view id selects the branch.
 */
package com.mirerex.zzht.activity.myactivity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;

/**
 * 拼团成功
 */
public class PellGroupSucceedActivity extends BaseActivity implements View.OnClickListener{

    private ImageView pell_group_back;
    private TextView tv_share;
    private ImageView pell_comm_iv;
    private TextView pell_comm_tv;
    private TextView pell_person_num;
    private TextView pell_price;
    private ImageView pell_group_state;
    private ImageView pell_group_state_iv;
    private TextView pell_group_title;
    private TextView pell_group_content;
    private TextView reopen_pell_group;
    private TextView pell_comm_name;
    private TextView pell_shouhuoren;
    private TextView pell_address;
    private TextView pell_time;
    private RecyclerView member_message;
    private RelativeLayout rl_;
    private boolean isClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pell_group_succeed);
        initView();
        initEvent();
    }

    /**
     * Each lookup casts to the view type the layout is expected to hold. initEvent depends on
     * these fields being set first, so the order of the two calls in onCreate matters.
     */
    private void initView() {
        pell_group_back = (ImageView)findViewById(R.id.pell_group_back);
        tv_share = (TextView)findViewById(R.id.tv_share);
        pell_comm_iv = (ImageView)findViewById(R.id.pell_comm_iv);
        pell_comm_tv = (TextView)findViewById(R.id.pell_comm_tv);
        pell_person_num = (TextView)findViewById(R.id.pell_person_num);
        pell_price = (TextView)findViewById(R.id.pell_price);
        pell_group_state = (ImageView)findViewById(R.id.pell_group_state);
        pell_group_state_iv = (ImageView)findViewById(R.id.pell_group_state_iv);
        pell_group_title = (TextView)findViewById(R.id.pell_group_title);
        pell_group_content = (TextView)findViewById(R.id.pell_group_content);
        reopen_pell_group = (TextView)findViewById(R.id.reopen_pell_group);
        pell_comm_name = (TextView)findViewById(R.id.pell_comm_name);
        pell_shouhuoren = (TextView)findViewById(R.id.pell_shouhuoren);
        pell_address = (TextView)findViewById(R.id.pell_address);
        pell_time = (TextView)findViewById(R.id.pell_time);
        rl_ = (RelativeLayout)findViewById(R.id.rl_);
    }

    /**
     * One listener instance serves all four views, so adding a clickable view means registering it
     * here and adding its id to the switch in onClick.
     */
    private void initEvent() {
        pell_group_back.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        reopen_pell_group.setOnClickListener(this);
        rl_.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isClick) {
            isClick = false;
        }
    }
}

/*
 * Menu screen with three rows that open MyZCurrencyActivity, MyFragmentIncomeActivity and
 * MyRewardActivity, plus a back button that finishes with a slide-out animation. All four click
 * paths share the isClick flag. The first tap sets it, and later taps on any row or on back are
 * ignored until onResume clears it, which happens when this screen is in front again. Each opened
 * screen slides in from the right while this one stays in place.
 */
package com.mirerex.zzht.activity.myactivity.myreward;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;

public class MyZBIncomeRewardActivity extends BaseActivity implements View.OnClickListener{
    private ImageView zb_income_reward_btn_back;
    private RelativeLayout rl_myZb;
    private RelativeLayout rl_myincome;
    private RelativeLayout rl_myreward;
    /**
     * One guard shared by all four buttons, so two rows tapped in quick succession start only one
     * activity.
     */
    private boolean isClick=false;
    /**
     * Reused for every launch; only the most recent Intent is kept.
     */
    private Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_zbincome_reward);
        initView();
    }

    private void initView() {
        zb_income_reward_btn_back = (ImageView) findViewById(R.id.zb_income_reward_btn_back);
        rl_myZb = (RelativeLayout) findViewById(R.id.rl_myZb);
        rl_myincome = (RelativeLayout) findViewById(R.id.rl_myincome);
        rl_myreward = (RelativeLayout) findViewById(R.id.rl_myreward);

        zb_income_reward_btn_back.setOnClickListener(this);
        rl_myZb.setOnClickListener(this);
        rl_myincome.setOnClickListener(this);
        rl_myreward.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.zb_income_reward_btn_back:
                if(!isClick){
                    isClick=true;
                    finish();
                    overridePendingTransition(0,R.anim.base_slide_right_out);
                }

                break;
            case R.id.rl_myZb:
                if(!isClick){
                    isClick=true;
                    intent=new Intent(MyZBIncomeRewardActivity.this, MyZCurrencyActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }

                break;
            case R.id.rl_myincome:
                if(!isClick){
                    isClick=true;
                    intent=new Intent(MyZBIncomeRewardActivity.this, MyFragmentIncomeActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }

                break;
            case R.id.rl_myreward:
                if(!isClick){
                    isClick=true;
                    intent=new Intent(MyZBIncomeRewardActivity.this, MyRewardActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without this reset, every row and the back button would stay unresponsive after
        // returning from an opened screen.
        if(isClick){
            isClick=false;
        }
    }
}

/*
 * Hosts one RewardContentFragment in the id_content container, below a back button that finishes
 * the activity with a slide-out animation. onCreate wires the back button first and then calls
 * setSelect once to attach the fragment. isClick stops repeated back taps from calling finish more
 * than once; onResume clears it.
 */
package com.mirerex.zzht.activity.myactivity.myreward;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragmentActivity;
import com.mirerex.zzht.fragment.RewardContentFragment;

public class MyRewardActivity extends BaseFragmentActivity implements View.OnClickListener{
    private ImageView reward_btn_back;
    /**
     * Guards the back button against repeated taps; it is reset whenever the activity resumes.
     */
    private boolean isClick=false;
    private RewardContentFragment rewardContentFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_reward);
        initView();
        setSelect();
    }

    private void initView() {
        reward_btn_back = (ImageView) findViewById(R.id.reward_btn_back);
        reward_btn_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.reward_btn_back:
                if(!isClick){
                    isClick=true;
                    finish();
                    overridePendingTransition(0,R.anim.base_slide_right_out);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isClick){
            isClick=false;
        }
    }

    /**
     * Adds the fragment the first time; if the field already exists it is shown instead of added
     * again. A fragment already restored into id_content is picked up first, so it is not added twice.
     */
    private void setSelect() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (rewardContentFragment == null) {
            rewardContentFragment = (RewardContentFragment) fragmentManager.findFragmentById(R.id.id_content);
        }
        if (rewardContentFragment == null) {
            rewardContentFragment = new RewardContentFragment();
            transaction.add(R.id.id_content, rewardContentFragment);
        } else {
            transaction.show(rewardContentFragment);
        }
        // commit schedules the transaction, so the fragment is attached after this call returns,
        // not during it.
        transaction.commit();
    }
}

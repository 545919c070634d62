/*
 * Shows a screen for a user who is not yet verified, with three tappable views. The back arrow
 * closes the screen, the apply button opens IdentificationCardActivity, and the seller text opens
 * ApplyActivity. The single isClick flag lets only the first tap act, so a quick second tap cannot
 * start a second screen or finish twice. onResume clears the flag when the user comes back.
 */
package com.mirerex.zzht.activity.myactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.preview.activity.ApplyActivity;

public class ProxyVerifiedActivity extends BaseActivity implements View.OnClickListener {

    private Button btn_apply_immediately;
    private TextView textSeller;
    private ImageView pv_back;
    private Intent intent ;
    /**
     * Set in onCreate to the most recently created instance; nothing in this class ever clears it.
     */
    public static ProxyVerifiedActivity pvActivity;
    /**
     * True from the first handled tap until the next onResume; every branch of onClick checks it
     * before acting.
     */
    private boolean isClick = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proxy_verified);
        pvActivity = this;
        initView();

    }

    private void initView() {
        textSeller = (TextView)findViewById(R.id.tv_no_verified_content3);
        btn_apply_immediately = (Button)findViewById(R.id.btn_apply_immediately);
        pv_back = (ImageView)findViewById(R.id.pv_back);


        btn_apply_immediately.setOnClickListener(this);
        pv_back.setOnClickListener(this);
        textSeller.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.pv_back:
                if (!isClick){
                    isClick = true;
                    finish();
                    // Passing 0 means no enter animation for the screen underneath; only this
                    // screen slides out to the right.
                    overridePendingTransition(0, R.anim.base_slide_right_out);
                }
                break;
            case R.id.btn_apply_immediately:
                if (!isClick){
                    isClick = true;
                    intent = new Intent(this,IdentificationCardActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_right_out);
                }
                break;
            case R.id.tv_no_verified_content3:
                if (!isClick){
                    isClick = true;
                    intent = new Intent(this, ApplyActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_right_out);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from IdentificationCardActivity or ApplyActivity resumes this screen, and the
        // taps work again only because the flag is reset here.
        if (isClick){
            isClick = false;
        }

    }
}

/*
 * Security settings screen whose only action is changing the login password. The back arrow closes
 * the screen, and tapping the password row opens FindBackPasswordActivity in change mode with the
 * current user's phone. The isClick flag stops repeated taps from opening that screen more than
 * once, and onResume clears the flag when the user comes back.
 */
package com.mirerex.zzht.activity.myactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.logreg.FindBackPasswordActivity;

/**
 * 安全设置界面
 */
public class SafetyActivity extends BaseActivity implements View.OnClickListener{
    private ImageView safety_iv_back;
    private LinearLayout safety_ll_amendphone,safety_ll_amendpassword;
    private TextView safety_tv_phone,tv_pwd_status;
    private String phone;
    private Intent intent;
    /**
     * True from the moment the password screen is launched until this activity resumes again.
     */
    private boolean isClick=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety);
        initView();

    }

    private void initView() {
        safety_iv_back = (ImageView) findViewById(R.id.safety_iv_back);
        safety_ll_amendpassword = (LinearLayout) findViewById(R.id.safety_ll_amendpassword);
        tv_pwd_status = (TextView) findViewById(R.id.tv_pwd_status);
        safety_iv_back.setOnClickListener(this);
        safety_ll_amendpassword.setOnClickListener(this);
        // The password status text is always hidden on this screen.
        tv_pwd_status.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.safety_iv_back:
                finish();
                overridePendingTransition(0,R.anim.base_slide_right_out);
                break;
            case R.id.safety_ll_amendpassword:
                if (!isClick){
                    isClick = true;
                    intent = new Intent(this,FindBackPasswordActivity.class);
                    // Change mode is chosen through the login_pwd_type extra, and the phone comes
                    // from the logged-in user's info.
                    intent.putExtra("login_pwd_type","login_pwd_type_change");
                    intent.putExtra("login_pwd_phone", String.valueOf(MySelfInfo.getInstance().getPhone()));
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_remain);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs on first display, when isClick is already false, so clearing it only
        // matters after returning from the password screen.
        if (isClick){
            isClick=false;
        }
    }


}

/*
 * Shows the guide page full screen and records in shared preferences that the guide has been seen.
 * Either of two buttons leaves the page: a user who is logged in goes to the main screen with the
 * incoming logType, and otherwise a flag is stored and the login screen opens.
 */
package com.mirerex.zzht.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.qcloud.suixinbo.views.LoginActivity;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.utils.ZZMainUtils;

public class GuidePageActivity extends Activity implements View.OnClickListener {
    private Context mContext;
    private String mLoginType;
    private SPUtils sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
        setContentView(R.layout.activity_guide_page);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mContext = this;
        mLoginType = getIntent().getStringExtra("logType");
        findViewById(R.id.iv_jump_to_main).setOnClickListener(this);
        findViewById(R.id.bt_launch_main).setOnClickListener(this);

        sp = SPUtils.getInstance("ZzhtShare_other");
        // Written when the page opens, not when a button is tapped, so leaving by Back still
        // counts as shown.
        sp.put("is_showed_guide", true);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_jump_to_main:
            case R.id.bt_launch_main:
                toIntent();
                break;
        }
    }

    private void toIntent() {
        // The flag means not logged in: false opens the main screen, and true sets "un_loign" and
        // opens login.
        boolean isUnLogin = ZZMainUtils.onIsLog();
        if (!isUnLogin) {
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.putExtra("logType", mLoginType);
            startActivity(intent);
            // Both branches finish this page so Back cannot return to the guide.
            finish();
        } else {
            sp.put("un_loign", true);
            Intent intent = new Intent(GuidePageActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

}

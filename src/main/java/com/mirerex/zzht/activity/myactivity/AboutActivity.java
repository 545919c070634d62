/*
 * Shows the app's name with its version and opens the user agreement screen, which slides in from
 * the right; the back button closes this screen with the matching slide-out. A flag is set on the
 * first tap and cleared in onResume, so a fast double tap starts the agreement screen only once.
 */
package com.mirerex.zzht.activity.myactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.utils.BaseTopLayout;
import com.mirerex.zzht.utils.GetAppVersionAndCode;

/**
 * 关于我们：opened from the settings' "about" row; shows the app's name and version and leads to
 * the user agreement (ZZXYActivity).
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    private BaseTopLayout mTopLayout;
    private TextView tvVersion;
    private RelativeLayout rlAgreement;
    /**
     * True from the tap that starts the agreement screen until this screen resumes again; onClick
     * ignores taps on the row while it is set.
     */
    private boolean isClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initView();
    }

    private void initView() {
        mTopLayout = (BaseTopLayout) findViewById(R.id.about_title);
        tvVersion = (TextView) findViewById(R.id.about_version);
        rlAgreement = (RelativeLayout) findViewById(R.id.about_agreement);
        rlAgreement.setOnClickListener(this);
        mTopLayout.setOnBackClickListener(new BaseTopLayout.OnBackClickListener() {
            @Override
            public void onBackClick() {
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        });
        // The text is the app name, a space, "v" and then the version name, so a version name that
        // already starts with "v" would show it twice.
        tvVersion.setText(getString(R.string.app_name) + " v" + GetAppVersionAndCode.getVersionName(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about_agreement:
                if (!isClick) {
                    isClick = true;
                    startActivity(new Intent(this, ZZXYActivity.class));
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared here because returning from the agreement screen resumes this one, which makes
        // the row tappable again.
        isClick = false;
    }
}

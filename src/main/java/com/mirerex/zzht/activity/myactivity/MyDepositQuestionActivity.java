/*
 * Shows a static common-questions page for the deposit; it only sets its layout.
 */
package com.mirerex.zzht.activity.myactivity;

import android.os.Bundle;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;

/**
 * 常见问题
 */
public class MyDepositQuestionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_deposit_question);
    }

}

/*
 * Shows the bank card selection layout and nothing else: it adds no views, listeners or data
 * handling.
 */
package com.mirerex.zzht.activity.myactivity.bankcard;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lorvitro.zhenzhenhaitao.R;

/**
 * 银行卡选择界面
 */
public class CardSelectActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_select);
    }
}

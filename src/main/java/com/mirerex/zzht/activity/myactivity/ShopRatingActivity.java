/*
 * Shows a shop score, read from the "shopscore" extra with a default of 0, as the same "<score>分"
 * text in all three rating labels. The back icon finishes the screen.
 */
package com.mirerex.zzht.activity.myactivity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseAPPCompatActivity;

public class ShopRatingActivity extends BaseAPPCompatActivity {
    @BindView(R.id.tv_rating)
    TextView tv_rating;
    @BindView(R.id.tv_rating_two)
    TextView tv_rating_two;
    @BindView(R.id.tv_rating_three)
    TextView tv_rating_three;
    private int score;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_rating);
        ButterKnife.bind(this);
        // A missing extra leaves score at 0.
        if (getIntent()!=null){
            score = getIntent().getIntExtra("shopscore",0);
        }
        initView();
    }

    private void initView() {
        // The concatenation already produces the text, so for example score 4 gives "4分".
        tv_rating.setText(String.valueOf(score+"分"));
        tv_rating_two.setText(String.valueOf(score+"分"));
        tv_rating_three.setText(String.valueOf(score+"分"));
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}

/*
 * Lists the goods a coupon applies to, ordered by a choice in a three-part sort bar. onCreate
 * stores the coupon id and text in static fields before it adds ApplyFragment, which reads them.
 * Each later sort tap recolours the bar, swaps the price arrow and posts an ApplyCouBean through
 * EventBus so the fragment reloads. sortIndex keeps the current index, so a repeated tap on 综合 or
 * 销量 posts nothing, while every tap on 价格 posts and flips between its two indexes.
 */
package com.mirerex.zzht.activity.myactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragmentActivity;
import com.mirerex.zzht.bean.ApplyCouBean;
import com.mirerex.zzht.fragment.ApplyFragment;
import com.mirerex.zzht.utils.BaseTopLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 优惠券适用商品：opened from a coupon with "couponId" and "topStr" (the coupon's text). It keeps
 * them in strCouId and strTopText, which ApplyFragment reads for its heading and its request
 * (coupon/goods), and hosts that fragment under a sort bar: 综合, 销量, 价格 (a second tap on
 * price turns the order). A sort choice reaches the fragment as ApplyCouBean(index), the index
 * into its sort codes 0, 3, 1 (price high to low), 2 (price low to high).
 */
public class ApplyCouponActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Static so that the fragment can read it without fragment arguments. Each onCreate overwrites
     * it, and an intent without the extra leaves it null.
     */
    public static String strCouId = "";
    public static String strTopText = "";

    private BaseTopLayout mTopLayout;
    private TextView butZH, butXL, textJG;
    private LinearLayout linJG;
    private ImageView imgJG;
    /**
     * 0 is 综合, 1 is 销量, 2 is price in its first order and 3 is price in the other order. It starts
     * at 0 to match the fragment, which is created with index 0.
     */
    private int sortIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_coupon);
        strCouId = getIntent().getStringExtra("couponId");
        strTopText = getIntent().getStringExtra("topStr");
        initView();
        // On recreation the fragment manager restores the fragment by itself, so adding it only on
        // a fresh start keeps a second copy out of the frame.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.apply_coupon_frame, ApplyFragment.newInstance(0))
                    .commit();
        }
    }

    private void initView() {
        mTopLayout = (BaseTopLayout) findViewById(R.id.apply_coupon_title);
        butZH = (TextView) findViewById(R.id.apply_coupon_btn_zh);
        butXL = (TextView) findViewById(R.id.apply_coupon_btn_xl);
        linJG = (LinearLayout) findViewById(R.id.apply_coupon_lin_jg);
        textJG = (TextView) findViewById(R.id.apply_coupon_text_jg);
        imgJG = (ImageView) findViewById(R.id.apply_coupon_img_jg);
        butZH.setOnClickListener(this);
        butXL.setOnClickListener(this);
        linJG.setOnClickListener(this);
        mTopLayout.setOnBackClickListener(new BaseTopLayout.OnBackClickListener() {
            @Override
            public void onBackClick() {
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apply_coupon_btn_zh://综合
                if (sortIndex != 0) {
                    setSortColor(butZH);
                    imgJG.setImageResource(R.drawable.apply_mr_img);
                    changeSort(0);
                }
                break;
            case R.id.apply_coupon_btn_xl://销量
                if (sortIndex != 1) {
                    setSortColor(butXL);
                    imgJG.setImageResource(R.drawable.apply_mr_img);
                    changeSort(1);
                }
                break;
            case R.id.apply_coupon_lin_jg://价格降序、升序
                // The price label is coloured on every tap, even when only the direction changes.
                setSortColor(textJG);
                // From 0, 1 or 3, a tap goes to 2 with the up arrow; from 2 it goes to 3 with the
                // down arrow. Three taps in a row starting from 综合 post 2, then 3, then 2.
                if (sortIndex != 2) {
                    imgJG.setImageResource(R.drawable.apply_top_img);
                    changeSort(2);
                } else {
                    imgJG.setImageResource(R.drawable.apply_dom_img);
                    changeSort(3);
                }
                break;
        }
    }

    private void setSortColor(TextView selected) {
        butZH.setTextColor(getResources().getColor(R.color.liuliu));
        butXL.setTextColor(getResources().getColor(R.color.liuliu));
        textJG.setTextColor(getResources().getColor(R.color.liuliu));
        // All three labels are first reset to the idle colour, so only the chosen label stands
        // out.
        selected.setTextColor(getResources().getColor(R.color.tabhost_text_color));
    }

    private void changeSort(int index) {
        // Stored before posting, so the next tap is compared against the choice just sent.
        sortIndex = index;
        EventBus.getDefault().post(new ApplyCouBean(index));
    }
}
